package com.velnevio.mydefaultpname.listeners;

import android.view.View;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.utils.DialogUtils;
import com.velnevio.stsevents.R;

/**
 * A Click Listener that runs a user-input OnClickListener based on user
 * access level.
 * 
 * Valid Listener behavior is to call onClick(View v).
 */
public class AccessClickListener implements View.OnClickListener {

	/**
	 * Constants
	 */
	private final String accessLevel;
	private final String accessKey;
	private final View.OnClickListener grantedListener;
	private final String errorMessage;

	/**
	 * Constructor
	 * 
	 * @param accessKey
	 * @param accessLevel
	 * @param accessGrantedListener
	 */
	public AccessClickListener(final String accessKey,
			final String accessLevel, final String errorMessage,
			final View.OnClickListener accessGrantedListener) {
		this.accessKey = accessKey;
		this.accessLevel = accessLevel;
		this.errorMessage = errorMessage;
		this.grantedListener = accessGrantedListener;
	}

	/**
	 * An empty level or key grants access. Otherwise the match is a case-insensitive substring
	 * test, so key "vip" passes for level "Staff,VIP".
	 */
	@Override
	public void onClick(View v) {

		// If the access strings are empty, fire for free pass
		if (!DefaultValues.isNotEmpty(accessLevel)
				|| !DefaultValues.isNotEmpty(accessKey)) {
			grantedListener.onClick(v);

			// If the access key is in the access level string, fire the listener
		} else if (accessLevel.toLowerCase().contains(accessKey.toLowerCase())) {
			grantedListener.onClick(v);

			// Show an alert to the user that they don't have the appropriate
			// access level
		} else {
			// Prefers the caller's message and falls back to the shared resource string when it is
			// empty.
			if (DefaultValues.isNotEmpty(errorMessage)) {
				DialogUtils.showDialog(v.getContext(), "Error", errorMessage);
			} else {

				DialogUtils.showDialog(v.getContext(), "Error", v.getContext()
						.getString(R.string.access_level_error_message));
			}
		}
	}

}
