/*
 * Shows the terms and conditions when the contentID extra is 1, or the front matter when it is 2,
 * loading the configured text into a WebView and labelling the action bar and button. Pressing the
 * button sets the matching signed flag on the account, saves it, starts the launch intent and
 * finishes. Any other id leaves the title, text and button label null and sets no flag.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;

/**
 * Shows the terms and conditions or the front matter, depending on the content id.
 */
public class ContentDetailsActivity extends BaseActivity {
	
	String 		title 	= null;
	String 		text	= null;
	String 		buttonText 	= null;
	
    /**
     * Read from the contentID extra, defaulting to 0 when absent; only 1 and 2 select content.
     */
    private int contentId = 0;

	public void contentBtnPressed(View v) {

		if(contentId == 1) {
			EventScribeApplication.getAccountDetails().setPrivacySigned(true);
		} else if(contentId == 2) {
			EventScribeApplication.getAccountDetails().setFrontMatterSigned(true);
		}
		// The account is saved after its flag is set and before the launch intent is built from
		// the same account details.
		new AccountDao(this).save(EventScribeApplication.getAccountDetails());
		startActivity(ShareUtils.getLaunchIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo()));
		// Finishing removes this screen, so Back does not return to it.
		finish();
	}

	@Override
	protected void initViews() {
		// Picks the title by the same id rule as onCreate; other ids leave it null.
		if(contentId == 1) {
			title = getConfigInfo().getTermsConditionsTitle();
		} else if(contentId == 2) {
			title = getConfigInfo().getFrontMatterTitle();
		}
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(com.velnevio.stsevents.R.layout.action_bar);
		
		TextView uxAppNameView = (TextView) findViewById(com.velnevio.stsevents.R.id.action_bar_title);
		uxAppNameView.setText(title);
		uxAppNameView.setTextColor(getConfigInfo().getNavigationForegroundColor());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		contentId = getIntent().getIntExtra("contentID", 0);
		super.onCreate(savedInstanceState);
		setContentView(com.velnevio.stsevents.R.layout.content_view);

	    
		
		WebView 			contentWebView 		= (WebView)findViewById(com.velnevio.stsevents.R.id.content);
	    // Large screens, by the islarge resource flag, get 18 as both default font sizes; others
	    // get 14.
	    if(this.getResources().getBoolean(com.velnevio.stsevents.R.bool.islarge)) {
	    	contentWebView.getSettings().setDefaultFixedFontSize(18);
	    	contentWebView.getSettings().setDefaultFontSize(18);
	    } else {
	    	contentWebView.getSettings().setDefaultFixedFontSize(14);
	    	contentWebView.getSettings().setDefaultFontSize(14);
	    }
	    
		if(contentId == 1) {
			title = getConfigInfo().getTermsConditionsTitle();
			text = getConfigInfo().getTermsConditionsText();
			buttonText = getConfigInfo().getTermsConditionsButton();
		} else if(contentId == 2) {
			title = getConfigInfo().getFrontMatterTitle();
			text = getConfigInfo().getFrontMatterText();
			buttonText = getConfigInfo().getFrontMatterButton();
		}
		
		UiHelper.loadWhiteHtml(contentWebView, text, UiHelper.getBodyFontSize());
		((TextView)findViewById(com.velnevio.stsevents.R.id.content_btn)).setText(buttonText);        
	}
}
