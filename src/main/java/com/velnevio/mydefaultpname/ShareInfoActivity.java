/*
 * Asks the user whether to share their info and records the answer. The two button handlers differ
 * only in the flag they write: "1" for share, "0" for not. Each one updates the in-memory account
 * details, the matching app user row if one exists, and the stored account. It then replaces this
 * screen with the one ShareUtils chooses.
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

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.stsevents.R;

public class ShareInfoActivity extends BaseActivity {

    @BindView(R.id.button_holder) LinearLayout buttonHolder;
    @BindView(R.id.share_info_iv) ImageView shareInfoImage;

    /**
     * Takes the tapped View as click handlers do; the view is not read.
     */
    public void noShareBtnPressed(View v) {
        EventScribeApplication.getAccountDetails().setAccountShareFlag("0");

        // Sets the user as "not shared"
        AbstractDao<AppUser, String> userDao = new AppUserDao(
                this.getApplicationContext());
        // The user row is looked up by account ID. When none exists, only the account is updated.
        AppUser user = userDao.findById(EventScribeApplication.getAccountDetails().getAccountID());
        if (user != null) {
            user.setShareStatus("0");
            userDao.update((user));
        }

        AbstractDao<AccountDetails, Integer> dao = new AccountDao(this);
        // Set before the save, so the flag and the fact that a choice was made are written
        // together.
        EventScribeApplication.getAccountDetails().setAccountShareOptionSet(true);
        dao.update((EventScribeApplication
                .getAccountDetails()));

        // The launch intent is built from the account details after the update, so it sees the new
        // flag. finish then removes this screen from the back stack.
        startActivity(ShareUtils.getLaunchIntent(
                ShareInfoActivity.this, EventScribeApplication
                        .getAccountDetails(), getSettingsInfo()));
        finish();
    }

    @Override
    protected void initViews() {
        // Adds Custom Nav Menu
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView view = (TextView) findViewById(com.velnevio.stsevents.R.id.action_bar_title);
        view.setText(R.string.sharing);
        view.setTextColor(getConfigInfo().getNavigationForegroundColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_info);
        // Binding must follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);

        // Draws the separator only between the buttons.
        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));
        // The question image is tinted only when the config supplies a tint.
        if (getConfigInfo().hasQuestionImageTint())
            EventUtils.tintDrawable(shareInfoImage, getConfigInfo().getQuestionImageTint());
    }

    public void shareBtnPressed(View v) {
        EventScribeApplication.getAccountDetails().setAccountShareFlag("1");

        // Sets the user as "shared"
        AbstractDao<AppUser, String> userDao = new AppUserDao(
                this.getApplicationContext());
        AppUser user = userDao.findById(EventScribeApplication.getAccountDetails().getAccountID());
        if (user != null) {
            user.setShareStatus("1");
            userDao.update((user));
        }

        AbstractDao<AccountDetails, Integer> dao = new AccountDao(this);
        // Same ordering as the other handler: the flags are set on the shared account details
        // before the DAO saves them.
        EventScribeApplication.getAccountDetails().setAccountShareOptionSet(true);

        dao.update((EventScribeApplication
                .getAccountDetails()));

        startActivity(ShareUtils.getLaunchIntent(
                ShareInfoActivity.this, EventScribeApplication
                        .getAccountDetails(), getSettingsInfo()));
        finish();
    }

}
