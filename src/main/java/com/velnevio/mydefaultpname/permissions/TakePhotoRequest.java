/*
 * Asks for the camera permission and, when it is granted, launches the square-camera
 * CameraActivity to save its photo into a timestamped JPEG file. The file goes in an app folder
 * under the public Pictures directory. The target Uri is put on the intent and also in the static
 * ActivityResultHandler.photoUri. The activity is then started for a result with request code 5. A
 * Toast replaces the launch if no camera is found or if the folder cannot be reached. A denied
 * permission shows the camera-disabled dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.ActivityResultHandler;
import com.desmond.squarecamera.CameraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoRequest extends PermissionRequest {

    public TakePhotoRequest(final BaseActivity baseActivity) {
        super(baseActivity, new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
            @Override
            public int getMode() {
                return 1;
            }

            @Override
            public void onGranted() {

                // Widened to ComponentActivity so the same reference serves as the Toast context
                // and as the caller of startActivityForResult.
                final ComponentActivity activity = baseActivity;

                // Even with the permission granted, a device without a camera gets a Toast and no
                // launch.
                if (!EventUtils.hasCamera()) {
                    Toast.makeText(activity, "No camera detected.", Toast.LENGTH_LONG).show();
                } else {
                    // Start Camera
                    Intent intent = new Intent(activity, CameraActivity.class);

                    // Value 1 is sent under the CAMERA_FACING extra key.
                    int cameraFacing = 1;
                    intent.putExtra("android.intent.extras.CAMERA_FACING", cameraFacing);

                    // Create a File object of the directory for the image
                    File esDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "EventScribe");
                    File frontImageFile = null;
                    // The short-circuit means mkdirs runs only when the folder is missing. If both
                    // checks fail, frontImageFile stays null.
                    if (esDir.exists() || esDir.mkdirs()) {
                        // Create a filename with a timestamp
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        // The name is IMG_ plus a second-resolution timestamp plus .jpg.
                        frontImageFile = new File(esDir.getPath() + File.separator + "IMG_" + timeStamp
                                + ".jpg");
                    }

                    Uri output = null;
                    if (frontImageFile != null) {
                        output = Uri.fromFile(frontImageFile);
                    }

                    // Output is null only when the folder could not be found or made. The Toast
                    // then tells the user to check storage access.
                    if (output == null) {
                        Toast.makeText(
                                activity,
                                "There was an issue accessing your image directory.  Please make sure your SD Card is "
                                        + "not mounted to your computer or try again later. Also ensure this app "
                                        + "has permission to use device storage.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                        // The Uri is kept in a shared static before launch, so it is set by the
                        // time the result for code 5 comes back.
                        ActivityResultHandler.photoUri = output;
                        activity.startActivityForResult(intent, 5);
                    }
                }
            }

            @Override
            public void onDenied() {
                baseActivity.showCameraDisabledDialog();
            }


        });
    }
}
