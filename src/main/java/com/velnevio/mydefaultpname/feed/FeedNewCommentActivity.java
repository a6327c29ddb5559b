/*
 * Lets the user write a comment on a feed item that arrives as a parcelable under the "FEED"
 * intent extra. onCreate colours the toolbar, post button, icon, label and character counter from
 * the config's navigation colours, hides the counter, attaches FeedCommentWatcher to the input and
 * asks for the keyboard. A click on the post view, wired by @OnClick, rejects blank input with a
 * popup. Otherwise it writes the text, account ID and current time into that same FeedData, hands
 * it to FeedCommentSync with no file, refreshes the event and closes the screen.
 */
package com.velnevio.mydefaultpname.feed;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.DaggerBaseActivity;
import com.velnevio.mydefaultpname.base.toolbar.ToolbarStyler;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.stsevents.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class FeedNewCommentActivity extends DaggerBaseActivity {
    /**
     * Used-character count shown when the screen opens, so the counter starts at "0" against 500
     * remaining.
     */
    public static final int DEFAULT_COUNT = 0;
    /**
     * Item being commented on; read in onCreate and then filled in and sent by postComment, so the
     * launching intent must carry it under "FEED".
     */
    private FeedData feedData;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.feed_comment_icon) ImageView commentIcon;
    @BindView(R.id.feed_comment_text) TextView commentText;
    @BindView(R.id.post)  TextView post;
    @BindView(R.id.new_comment) EditText newComment;
    @BindView(R.id.character_count_layout) LinearLayout characterCountLayout;
    @BindView(R.id.chars_remaining_textview) TextView charsRemainingTV;
    @BindView(R.id.chars_used_textview) TextView charsUsedTV;
    @BindView(R.id.slash_textview) TextView slashTV;
    int pendingCount = 0;

    @Override protected int getLayoutResId() {
        return R.layout.feed_new_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are used right after this call, so it must already have set the
        // layout and bound the views.
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        DefaultValues.applyNavigationColors(this, getConfigInfo().getNavigationForegroundColor(), getConfigInfo().getNavigationBackgroundColor());
        int color = getConfigInfo().getNavigationForegroundColor();
        int bgcolor = getConfigInfo().getNavigationBackgroundColor();
        // The post text takes the foreground colour, while the icon and its label take the
        // background colour, as the counter does below.
        post.setTextColor(color);
        DefaultValues.tintImage(commentIcon, bgcolor);
        commentText.setTextColor(bgcolor);

        feedData = getIntent().getParcelableExtra("FEED");
        int counterColor = getConfigInfo().getNavigationBackgroundColor();
        charsUsedTV.setTextColor(counterColor);
        charsRemainingTV.setTextColor(counterColor);
        slashTV.setTextColor(counterColor);
        charsRemainingTV.setText(Integer.toString(500));
        charsUsedTV.setText(Integer.toString(DEFAULT_COUNT));

        // The counter is hidden when the screen opens.
        characterCountLayout.setVisibility(View.GONE);
        newComment.addTextChangedListener(new FeedCommentWatcher(this));

        // The keyboard is forced visible only when the input actually took focus.
        if(newComment.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Titles the toolbar with the new-comment string and inflates an empty menu; returning
        // true keeps the menu shown.
        new ToolbarStyler(getString(R.string.new_comment), R.menu.empty,
                getConfigInfo().getNavigationForegroundColor(),
                getConfigInfo().getNavigationBackgroundColor()) {
        }.styleMenu(toolbar, menu, getMenuInflater());

        return true;
    }

    @OnClick(R.id.post) void postComment(View view) {
        if (!ImageBinder.hasText(newComment)) {
            openPopup(getString(R.string.add_comment_to_post));
            return;
        }

        feedData.setCommentText(newComment.getText().toString());
        feedData.setAccountId(EventScribeApplication.getAccountDetails().getAccountID());

        // The timestamp is the current time in FeedData.SERVER_FORMAT, using the device's default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(FeedData.SERVER_FORMAT, Locale.getDefault());
        feedData.setDate(sdf.format(Calendar.getInstance().getTime()));


        // Fresh DAOs are made for each post; the second sendComment argument is null because a
        // comment carries no photo.
        new FeedCommentSync(new SyncDataDao(getApplicationContext(), null),
                new SyncParamDao(getApplicationContext()),
                new SyncFileDao(getApplicationContext()))
                .sendComment(feedData, null);
        // The event is refreshed by its configured app event ID, and the keyboard is hidden before
        // the screen closes.
        ActivityNavigator.refreshEvent(getApplication(), getConfigInfo().getAppEventID());
        hideKeyboard();
        finish();
    }
}
