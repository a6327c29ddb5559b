/*
 * Asks the user whether event downloads should run over Wi-Fi only and then moves on to the share
 * launch screen. Either button saves the choice to the settings, marks the choice as made, opens
 * the intent from ShareUtils and closes this screen. Button text and the bar title come from the
 * configured labels.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.fields.FieldRow;
import com.velnevio.mydefaultpname.settings.SettingsInfoRepository;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class WifiRequiredActivity extends BaseActivity {
    private FieldRow labels = null;

    @BindView(R.id.normal_btn)
    TextView option1;
    @BindView(R.id.high_btn)
    TextView option2;
    @BindView(R.id.button_holder)
    LinearLayout buttonHolder;
    @BindView(R.id.wifi_request_iv)
    ImageView wifiRequestImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built first; initViews reads labels, which stays null until this line runs.
        labels = new FieldRow(getConfigInfo().getLabels());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_required);
        // Binds the annotated view fields; option1, option2, buttonHolder and wifiRequestImage can
        // be used only after this call.
        ButterKnife.bind(this);

        option1.setText(labels.getLabel(27));
        option2.setText(labels.getLabel(28));
        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        buttonHolder.setDividerDrawable(this.getResources().getDrawable(
                R.drawable.separator));

        // The image is tinted only when the config supplies a question image tint.
        if (getConfigInfo().hasQuestionImageTint()) {
            EventUtils.tintDrawable(wifiRequestImage,
                    getConfigInfo().getQuestionImageTint());
        }
    }

    /**
     * Stores Wi-Fi only as true, then launches the next screen and removes this one from the back
     * stack.
     */
    public void highBtnPressed(View view) {
        saveWifiPreference(true);
        startActivity(ShareUtils.getLaunchIntent(this,
                EventScribeApplication.getAccountDetails(), getSettingsInfo()));
        finish();
    }

    /**
     * Stores Wi-Fi only as false; everything else matches highBtnPressed.
     */
    public void normalBtnPressed(View view) {
        saveWifiPreference(false);
        startActivity(ShareUtils.getLaunchIntent(this,
                EventScribeApplication.getAccountDetails(), getSettingsInfo()));
        finish();
    }

    /**
     * Sets both flags on the shared settings object and persists it, so the choice is recorded as
     * made whichever value is stored.
     */
    private void saveWifiPreference(boolean tf) {
        getSettingsInfo().setWifiOnly(tf);
        getSettingsInfo().setWifiDownloadSet(true);
        new SettingsInfoRepository(this).save(getSettingsInfo());
    }

    /**
     * Replaces the action bar content with a custom layout titled from labels and coloured with
     * the navigation foreground colour.
     */
    @Override
    protected void initViews() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView textView = (TextView) findViewById(R.id.action_bar_title);
        textView.setText(labels.getLabel(25));
        textView.setTextColor(getConfigInfo()
                .getNavigationForegroundColor());
    }
}
