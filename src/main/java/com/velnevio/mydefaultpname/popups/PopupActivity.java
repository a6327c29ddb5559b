/*
 * Shows a dialog-style popup with an optional title, an HTML message and an OK button that closes
 * it. createIntent packs title and message into extras that onCreate reads back;
 * createMessageIntent passes no title.
 */
package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.listeners.DarkenTouchListener;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

public class PopupActivity extends Activity {

	@BindView(R.id.ok_tv) TextView ok;
	@BindView(R.id.title_tv) TextView titleView;
	@BindView(R.id.message_tv) TextView messageView;
	
	public static Intent createIntent(Context context, CharSequence title, CharSequence message) {
		Intent intent = new Intent(context, PopupActivity.class);
		intent.putExtra("messageExtra", message);
		intent.putExtra("titleExtra", title);
		return intent;
	}
	
	public static Intent createMessageIntent(Context context, String message) {
		return createIntent(context, null, message);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ios_dialog);
        ButterKnife.bind(this);
        
        CharSequence title = getIntent().getCharSequenceExtra("titleExtra");
        CharSequence message = getIntent().getCharSequenceExtra("messageExtra");
        // With a title, the message gets its own view; without one, the message is shown in the
        // title view and the message view is collapsed to zero size.
        if (EventUtils.hasText(title)) {
        	titleView.setText(title);
        	// message must be non-null, since toString is called on it in either branch.
        	messageView.setText(Html.fromHtml(message.toString()));	
        } else {
        	titleView.setText(Html.fromHtml(message.toString()));
        	ViewStyler.setZeroSize(messageView);
        }
        
        ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        ok.setOnTouchListener(new DarkenTouchListener());
    }
}
