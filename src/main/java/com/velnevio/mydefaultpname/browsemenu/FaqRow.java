/*
 * Menu row tied to a document address. Its action puts file access behind a storage-permission
 * request whose callback is an anonymous PermissionCallback. Only after permission is granted does
 * it look for a local copy. A refused request shows a long toast with the storage-permission
 * message and opens nothing.
 */
package com.velnevio.mydefaultpname.browsemenu;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.ActivityCallback;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.stsevents.R;

import java.io.File;

public class FaqRow extends BrowseMenuItem {

	private String fileName;

	public FaqRow(String label, String fileName) {
		super(label);
		this.fileName = fileName;
		setAction(downloadAction );
	}

	// Opens the already downloaded file if present, otherwise the remote URL.
	private ActivityCallback downloadAction = new ActivityCallback() {
		@Override
		public void onReady(final Activity hostActivity) {
			// The host is cast to BaseActivity, so a host of any other type throws
			// ClassCastException before the permission request is made.
			StoragePermissionRequest.forStorage((BaseActivity) hostActivity, new PermissionCallback() {
				@Override
				public int getMode() {
					return 3;
				}

				@Override
				public void onGranted() {
					final File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					// The local name comes from fileName through EventUtils.getFileNameFromUrl, so
					// fileName is treated as a URL both here and in the fallback.
					final File outgoingFile = new File(path,EventUtils.getFileNameFromUrl(fileName));
					if (outgoingFile.exists()) {
						ActivityNavigator.openPdfFile(hostActivity, outgoingFile);
					} else {
						ActivityNavigator.openUrl(hostActivity, fileName);
					}
				}

				@Override
				public void onDenied() {
					Toast.makeText(
							hostActivity,
							hostActivity.getString(R.string.storage_required_permission_basic),
							Toast.LENGTH_LONG
					).show();
				}
			}).request();
		}
	};
}
