package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

/**
 * Class that provides quality options for viewing the Slides
 *
 */
public class SlideQualityActivity extends BaseActivity {

    @BindView(R.id.quality_txt)
    TextView slideQualityInstructions;
    @BindView(R.id.button_holder)
    LinearLayout buttonHolder;
    @BindView(R.id.normal_btn)
    TextView option1;
    @BindView(R.id.high_btn)
    TextView option2;
    @BindView(R.id.slide_quality_iv)
    ImageView slideQualityImage;

    private FieldRow labels = null;

    /**
     * Save the slide quality preference information for later use.
     * Sets the flag that the user has made a choice (retinaSlidesOptionSet).
     * Sets the flag for the high resolution slide preference (retinaSlidesWhenAvailable).
     * @param setIsRetina whether high resolution slides should be used when available
     */
    private void saveRetinaPreference(boolean setIsRetina) {
        getSettingsInfo().setRetinaSlidesWhenAvailable(setIsRetina);
        // The stored flag means the choice has been made, so it is set along with the quality
        // value before one update writes both.
        AbstractDao<SettingsInfo, Integer> setInfoDAO = new SettingsInfoRepository(this);
        getSettingsInfo().setRetinaSlidesOptionSet(true);
        setInfoDAO.update(getSettingsInfo());
    }

    /**
     * Calls save method for the choice and starts the launch intent
     */
    public void highBtnPressed(View v){
        saveRetinaPreference(true);
        // Both buttons save first, so the launch intent is built from the settings that include
        // the new choice.
        startActivity(ShareUtils.getLaunchIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo()));
        finish();
    }

    /**
     * Calls save method for the choice and starts the launch intent
     */
    public void normalBtnPressed(View v){
        saveRetinaPreference(false);
        startActivity(ShareUtils.getLaunchIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo()));
        finish();
    }

    @Override
    protected void initViews() {

        // The action bar is set to a custom view before the title view is looked up, because the
        // title lives in that layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);

        TextView iv = findViewById(R.id.action_bar_title);
        iv.setText(labels.getLabel(29));
        iv.setTextColor(getConfigInfo().getNavigationForegroundColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Labels are loaded before super.onCreate because initViews, which reads them, may run
        // during it; otherwise labels would still be null.
        this.labels = new FieldRow(getConfigInfo().getLabels());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slide_quality);

        ButterKnife.bind(this);

        slideQualityInstructions.setText(labels.getLabel(30));
        option1.setText(labels.getLabel(31));
        option2.setText(labels.getLabel(32));

        // Dividers are drawn only between the two option buttons, not at the ends.
        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

        if (getConfigInfo().hasQuestionImageTint()) {
            DefaultValues.tintDrawable(slideQualityImage, getConfigInfo().getQuestionImageTint());
        }
    }
}
