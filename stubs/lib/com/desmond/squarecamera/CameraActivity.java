// Stand-in for SquareCamera's camera screen (no registry serves SquareCamera; a camera is a device): instead of
// taking a picture it writes a small placeholder JPEG to the MediaStore.EXTRA_OUTPUT file that the caller names,
// and returns RESULT_OK with that Uri, as the camera screen does after a shot.
package com.desmond.squarecamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null || output.getPath() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(70, 130, 180));
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
