/*
 * Builds the first login screen, which offers two buttons driven by the app's login settings: one
 * opens an alternative login (a web page or the presentations screen) and the other starts account
 * creation. onCreate inflates the layout, fills the intro text from the login label table and
 * picks which side each button sits on from the login style. Each setup method then sets the
 * button's text, its click target and an optional custom color. The screen closes itself on resume
 * once the app info reports a logged-in user.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.fields.FieldTable;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.ui.ShadeOnTouchListener;
import com.velnevio.stsevents.R;

public class LoginEntryDelegate extends AbstractActivityDelegate {

    /**
     * Shows the create-account button only when the event login style contains CREATE_ACCOUNT;
     * otherwise both the button and the spacer beside it are removed from the layout.
     */
    private void setupCreateAccountButton(TextView btn, String buttonText) {
        if (getAppInfo().getEventLoginStyle().contains(AppInfo.CREATE_ACCOUNT)) {

            btn.setText(buttonText);
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View buttonView) {
                    // The click target is picked in order: the event-code flow when the style also
                    // contains EVENT_CODE and an event code is set, then the tutorial when the
                    // create-account style is truthy, and account creation otherwise.
                    if (getAppInfo().getEventLoginStyle().contains(AppInfo.EVENT_CODE) && DefaultValues.isNotEmpty(getAppInfo().getEventCode())) {
                        Intent intent = new Intent(activity, DelegatedActivity.class);
                        intent.putExtra("activityDelegateExtraId", 5);
                        activity.startActivity(intent);
                    } else if (DefaultValues.isTruthyString(getAppInfo().getEventCreateAccStyle())) {
                        activity.startActivity(NavigationIntents.getInstance().createTutorialIntent(activity));
                    } else {
                        activity.startActivity(NavigationIntents.getInstance().createAccountIntent(activity, getAppInfo()));
                    }
                }

            });

        } else {
            // GONE rather than INVISIBLE lets the remaining button take the freed space instead of
            // leaving a gap.
            activity.findViewById(R.id.spacer).setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
        }

        // The color is applied even when the button was hidden above. The cast requires the layout
        // to give the button a GradientDrawable background.
        if (getAppInfo().hasLoginButtonColor()) {
            GradientDrawable bgShape = (GradientDrawable) btn.getBackground();
            bgShape.setColor(getAppInfo().getLoginBtnColor());
            btn.setOnTouchListener(new ShadeOnTouchListener(getAppInfo().getLoginBtnColor()));
        }
    }

    /**
     * Configures the alternative login button on the view.
     */
    private void setupAltLoginButton(TextView btn, String buttonText) {
        btn.setText(buttonText);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View buttonView) {
                // If URL exists, go to URL
                if (!TextUtils.isEmpty(getAppInfo().getAltLogInUrl())) {

                    activity.startActivity(WebviewActivity.createIntent(activity, getAppInfo().getAltLogInUrl(), false, true));
                }

                // If not, go to Presentations
                else {
                    activity.startActivity(NavigationIntents.getInstance().createPresentationsIntent(activity));
                }
            }

        });

        // Same coloring as the create-account button, so both buttons match when a login button
        // color is set.
        if (getAppInfo().hasLoginButtonColor()) {
            GradientDrawable bgShape = (GradientDrawable) btn.getBackground();
            bgShape.setColor(getAppInfo().getLoginBtnColor());
            btn.setOnTouchListener(new ShadeOnTouchListener(getAppInfo().getLoginBtnColor()));
        }
    }

    /**
     * @see Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * @see Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Closes this entry screen when the user is already logged in, for example after returning
        // from a login started here.
        if (loadAppInfo().isLoggedIn()) {
            activity.finish();
        }
    }

    /**
     * @see Activity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(com.velnevio.stsevents.R.layout.login_entry);
        setupHeader();

        // Label indexes used here: 0 is the intro text, 1 the alternative-login button text and 2
        // the create-account button text.
        FieldTable labels = new FieldTable(getAppInfo().getLoginLabels());

        TextView introTxt = (TextView) activity.findViewById(com.velnevio.stsevents.R.id.introTV);
        introTxt.setText(labels.getField(0));

        TextView leftBtn = (TextView) activity.findViewById(com.velnevio.stsevents.R.id.leftBtn);
        TextView rightBtn = (TextView) activity.findViewById(com.velnevio.stsevents.R.id.rightBtn);

        // startsWith, unlike the contains check in setupCreateAccountButton, only decides
        // placement: a style that begins with CREATE_ACCOUNT puts create-account on the left,
        // while one that merely contains it keeps create-account on the right.
        if (getAppInfo().getEventLoginStyle().startsWith(AppInfo.CREATE_ACCOUNT)) {
            setupAltLoginButton(rightBtn, labels.getField(1));
            setupCreateAccountButton(leftBtn, labels.getField(2));
        } else {
            // 1 for LeftButton, 2 for right
            setupAltLoginButton(leftBtn, labels.getField(1));
            setupCreateAccountButton(rightBtn, labels.getField(2));
        }

    }

    /**
     * @see AbstractActivityDelegate#onHeaderUpdated()
     */
    @Override
    protected void onHeaderUpdated() {

    }

    /**
     * @see AbstractActivityDelegate#onContentUpdated()
     */
    @Override
    protected void onContentUpdated() {
    }

    @Override
    public boolean onMenuItemSelected(final Activity activity, MenuItem item) {

        return false;
    }

    public LoginEntryDelegate(Activity activity) {
        super(activity);
        // Turns on the banner for this screen before any lifecycle callback runs.
        bannerEnabled = true;
    }
}
