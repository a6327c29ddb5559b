/*
 * Lets the user pick a poster image quality, then moves on to the app's launch screen. Each of the
 * three public handlers stores its quality constant on the shared account details and marks the
 * choice as made. It then writes the account through AccountDao, starts the intent built by
 * ShareUtils and finishes this screen. onCreate sets the layout and binds the views before it
 * styles the divided button row and the optional image tint.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class PosterQualitySelectionActivity extends BaseActivity {

    @BindView(R.id.button_holder)
    LinearLayout buttonHolder;

    @BindView(R.id.poster_quality_iv)
    ImageView posterQualityImage;

    @Override
    protected void initViews() {
        // Replaces the default title with a custom action bar view whose text colour follows the
        // navigation foreground colour.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView title = (TextView) findViewById(R.id.action_bar_title);
        title.setText(getResources().getString(R.string.poster_quality_title));

        title.setTextColor(getConfigInfo().getNavigationForegroundColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_quality_selection);

        ButterKnife.bind(this);

        // Dividers are drawn only between buttons, not before the first or after the last.
        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

	    // The image is tinted only when the config defines a question-image tint.
	    if(getConfigInfo().hasQuestionImageTint())
	    {
		    EventUtils.tintDrawable(posterQualityImage, getConfigInfo().getQuestionImageTint());
		}

    }

    /**
     * Sets the quality-chosen flag and writes the whole account record, so the handler must set
     * the quality on the account before calling this for it to be saved.
     */
    private void saveQualityPreference() {
        AbstractDao<AccountDetails, Integer> dao = new AccountDao(this);
        EventScribeApplication.getAccountDetails().setPosterQualitySet(true);
        dao.update(EventScribeApplication.getAccountDetails());
    }

    /**
     * finish ends this screen after the next one starts, so Back does not return to the quality
     * choice.
     */
    private void openNextScreen() {
        Intent intent = ShareUtils.getLaunchIntentForced(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), true);
        startActivity(intent);
        finish();
    }

    public void highQualityPressed(View view) {
        EventScribeApplication.getAccountDetails().setPosterQuality(PosterData.HIGH_QUALITY_POSTER);
        saveQualityPreference();
        openNextScreen();
    }

    public void normalQualityPressed(View view) {
        EventScribeApplication.getAccountDetails().setPosterQuality(PosterData.NORMAL_QUALITY_POSTER);
        saveQualityPreference();
        openNextScreen();
    }

    public void superHighQualityPressed(View view) {
        EventScribeApplication.getAccountDetails().setPosterQuality(PosterData.SUPER_HIGH_QUALITY_POSTER);
        saveQualityPreference();
        openNextScreen();
    }
}
