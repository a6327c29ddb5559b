/*
 * Composes a new feed post for a channel, with an optional picture. The picture state lives in
 * photoUri and deletePhoto. Both are seeded from the intent, replaced from saved state, changed by
 * the photo options dialog and onActivityResult, and written back in onSaveInstanceState. onCreate
 * styles the screen, then shows the sharing dialog when the account's share flag is not set, or
 * else starts the camera when asked to, or else focuses the text field. Posting builds a fresh
 * FeedData and queues it with FeedCommentSync, then refreshes the event, closes this screen and
 * opens FeedSearchActivity on the same channel.
 */
package com.velnevio.mydefaultpname.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import com.velnevio.mydefaultpname.account.AccountLoginTask;
import com.velnevio.mydefaultpname.base.DaggerBaseActivity;
import com.velnevio.mydefaultpname.base.toolbar.ToolbarStyler;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.permissions.ScanTokenRequest;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.ActivityResultHandler;
import com.velnevio.mydefaultpname.utils.FileNameUtils;
import com.velnevio.stsevents.R;
import com.canhub.cropper.CropImageContract;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class FeedNewFeedActivity extends DaggerBaseActivity {
    /**
     * Built in onCreate from the account, config, app and settings info, and passed on to
     * ActivityResultHandler for request code 6.
     */
    protected Conference conference;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.feed_comment_icon) ImageView commentIcon;
    @BindView(R.id.feed_comment_text) TextView commentText;
    @BindView(R.id.post) TextView post;
    @BindView(R.id.comment_picture) ImageView commentPicture;
    @BindView(R.id.new_comment) EditText newComment;
    @BindView(R.id.character_count_layout) LinearLayout characterCountLayout;
    @BindView(R.id.chars_remaining_textview) TextView charsRemainingTV;
    @BindView(R.id.chars_used_textview) TextView charsUsedTV;
    @BindView(R.id.slash_textview) TextView slashTV;

    /**
     * Channel name from the "CHANNEL" extra, or "General" when that has no value. It goes to
     * ScanTokenRequest, the posted FeedData and FeedSearchActivity.
     */
    private String channel;
    int pendingCount = 0;
    /**
     * Uri string of the chosen picture, or null when none was given or picked. Deleting does not
     * clear it; deletePhoto masks it instead.
     */
    private String photoUri = null;
    /**
     * True after the user chose delete, and reset by each successful pick in onActivityResult.
     * While it is true, postComment sends no photo even though photoUri still holds one.
     */
    private boolean deletePhoto = false;

    /**
     * Builds the launch intent; its three keys are the ones onCreate reads back.
     */
    public static Intent createIntent(Context context, String c, String photoUri, Boolean b) {
        Intent intent = ImageBinder.intentWithExtra(context, FeedNewFeedActivity.class, "PhotoUriExtra", photoUri);
        intent.putExtra("CHANNEL", c);
        intent.putExtra("SHOULDLAUNCHCAMERAEXTRA", b);
        return intent;
    }

    /**
     * Read from "SHOULDLAUNCHCAMERAEXTRA", false when absent, and consulted only when the sharing
     * dialog is not shown.
     */
    boolean shouldLaunchCamera = false;

    @Override protected int getLayoutResId() {
        return R.layout.feed_new_feed;
    }

    /**
     * Starts photo capture through ScanTokenRequest for the current channel.
     */
    final void takePhoto() {
        new ScanTokenRequest(this, channel).request();
    }

    /**
     * Loads the path into commentPicture. A failed load falls back to the placeholder, which also
     * replaces the tap handler set below.
     */
    private void showPhoto(String path) {
        this.imageLoader.displayImageWithListener(this.commentPicture, path, new AppImageListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showPlaceholderPhoto();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        // After a successful load, a tap offers the options list with the delete entry.
        this.commentPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoOptions(true);
            }
        });
    }

    /**
     * Shows the default drawable and rewires taps to the no-delete path, which goes straight to
     * takePhoto.
     */
    void showPlaceholderPhoto() {
        this.imageLoader.displayDefault(this.commentPicture, "drawable://2131230825");
        this.commentPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoOptions(false);
            }
        });
    }

    /**
     * Without the delete entry no dialog appears and takePhoto runs at once. With it, a list of
     * delete (drawn in red through an HTML font tag), take photo and pick from library is shown.
     */
    void showPhotoOptions(final boolean showDelete){
        CharSequence options[];
        if(showDelete) {
            options = new CharSequence[] {
                    Html.fromHtml(ImageBinder.newStringBuilder("<font color='#ff0000'>")
                            .append(getString(R.string.delete_current_photo))
                            .append("</font>").toString()),
                    getString(R.string.take_photo),
                    getString(R.string.get_photo_from_library)};
        }
        else {
            options = new CharSequence[] {
                    getString(R.string.take_photo)};
        }

        if (!showDelete) {
            takePhoto();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int pos){
                    // without the delete entry the list starts at "take photo"
                    if(!showDelete){
                        pos += 1;
                    }
                    // Index 0 marks the photo deleted and shows the placeholder but keeps
                    // photoUri, so a later pick simply overwrites it. Index 1 takes a photo and
                    // index 2 opens the gallery.
                    if (pos == 0) {
                        deletePhoto = true;
                        showPlaceholderPhoto();
                    } else if (pos == 1) {
                        takePhoto();
                    } else if (pos == 2) {
                        // pick an image from the gallery; the result arrives with request code 4
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 4);
                    }
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only RESULT_OK results are handled; any other result, or an unknown request code, leaves
        // the photo state as it was.
        if (resultCode == Activity.RESULT_OK) {
            InputStream inputStream;
            // Gallery pick: the stream is opened only to check that the uri can be read, and it is
            // closed in finally. A FileNotFoundException keeps the previous photo.
            if (requestCode == 4) {
                Uri fullPhotoUri = imageReturnedIntent.getData();
                inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(fullPhotoUri);
                    showPhoto(fullPhotoUri.toString());
                    photoUri = fullPhotoUri.toString();
                    deletePhoto = false;
                } catch (FileNotFoundException e) {
                } catch (NullPointerException e2) {
                    // fall back to a file path resolved from the uri
                    String path = FileNameUtils.getPath(this.getApplicationContext(), fullPhotoUri);
                    showPhoto("file://" + path);
                    photoUri = "file://" + path;
                    deletePhoto = false;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return;
            } else if (requestCode == 5) {
                // Request code 5 uses the returned uri as it is.
                showPhoto(imageReturnedIntent.getData().toString());
                photoUri = imageReturnedIntent.getData().toString();
                deletePhoto = false;
                return;
            } else if (requestCode == 6 && DefaultValues.hasValue(ActivityResultHandler.currentPhotoPath.toString())) {
                this.finish();
                ActivityResultHandler.handlePhotoResult(this, requestCode, conference, imageReturnedIntent);
                return;
            } else if (requestCode == 203) {
                // result of the image cropper
                Uri uri = new CropImageContract().parseResult(resultCode, imageReturnedIntent).getUriContent();
                // The cropped image is stored through ActivityResultHandler before it is shown and
                // kept as the post's photo.
                ActivityResultHandler.storeCroppedPhoto(this, uri, EventScribeApplication.getAppInfo());
                showPhoto(uri.toString());
                photoUri = uri.toString();
                deletePhoto = false;
            } else {
                return;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built first so that a later request-code-6 result can pass it on.
        conference = new Conference(EventScribeApplication.getAccountDetails(), getConfigInfo(),
                EventScribeApplication.getAppInfo(), EventScribeApplication.getSettingsInfo());

        setSupportActionBar(toolbar);
        DefaultValues.applyNavigationColors(this, getConfigInfo().getNavigationForegroundColor(), getConfigInfo().getNavigationBackgroundColor());
        int color = getConfigInfo().getNavigationForegroundColor();
        int bgcolor = getConfigInfo().getNavigationBackgroundColor();
        post.setTextColor(color);
        DefaultValues.tintImage(commentIcon, bgcolor);
        commentText.setTextColor(bgcolor);

        shouldLaunchCamera = getIntent().getBooleanExtra(
            "SHOULDLAUNCHCAMERAEXTRA", false);

        channel = getIntent().getStringExtra("CHANNEL");
        if (!DefaultValues.hasValue(channel)) {
            channel = "General";
        }

        // Saved state wins over the intent extra. photoUriState is written only when photoUri is
        // non-null, so a restore without that key yields null.
        photoUri = getIntent().getStringExtra("PhotoUriExtra");
        if (savedInstanceState != null) {
            deletePhoto = savedInstanceState.getBoolean("deletePhotoState");
            photoUri = savedInstanceState.getString("photoUriState");
        }

        // The counter's three text views take the background colour; it starts at 500 remaining
        // and 0 used and is hidden.
        int count = getConfigInfo().getNavigationBackgroundColor();
        charsUsedTV.setTextColor(count);
        charsRemainingTV.setTextColor(count);
        slashTV.setTextColor(count);
        charsRemainingTV.setText(Integer.toString(500));
        charsUsedTV.setText(Integer.toString(0));


        characterCountLayout.setVisibility(View.GONE);
        newComment.addTextChangedListener(new FeedNewFeedTextWatcher(this));

        // A photo from the intent or from saved state is shown unless it was deleted; otherwise a
        // tap goes straight to the camera.
        if (photoUri != null && !deletePhoto) {
            showPhoto(photoUri);
        } else {
            commentPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhotoOptions(false);
                }
            });
        }

        // When the account's share flag is not set, a dialog that the user cannot cancel asks Yes
        // or No, routed to FeedShareDialogListener and FeedExitDialogListener. In that case
        // neither the camera nor keyboard focus is started here.
        if (!DefaultValues.isFlagSet(EventScribeApplication.getAccountDetails().getAccountShareFlag())) {
            final FeedShareDialogListener fsdl = new FeedShareDialogListener(this);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getResources().getString(R.string.activity_feed_sharing_violation_title));
            dialog.setMessage(getResources().getString(R.string.activity_feed_sharing_violation_body));
            dialog.setCancelable(false);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", fsdl);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new FeedExitDialogListener(this));
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            dialog.show();
        } else if (shouldLaunchCamera) {
            takePhoto();
        } else {
            if(newComment.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new ToolbarStyler(getString(R.string.new_post), R.menu.empty,
                getConfigInfo().getNavigationForegroundColor(),
                getConfigInfo().getNavigationBackgroundColor()) {
        }.styleMenu(toolbar, menu, getMenuInflater());

        return true;
    }

    /**
     * deletePhoto is always saved and photoUri only when it is non-null, matching how onCreate
     * restores them.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("deletePhotoState", deletePhoto);
        if(photoUri != null) {
            outState.putString("photoUriState", photoUri);
        }
    }

    /**
     * Blank input only shows a popup. Each post gets a new random GUID, the client and event IDs
     * from config, and a timestamp in FeedData.SERVER_FORMAT using the default locale.
     */
    @OnClick(R.id.post) void postComment(View view) {
        if (!ImageBinder.hasText(newComment)) {
            openPopup(getString(R.string.add_comment_to_post));
            return;
        }

        FeedData feedData = new FeedData();

        feedData.setAppClientID(getConfigInfo().getAppClientID());
        feedData.setAppEventID(getConfigInfo().getAppEventID());
        feedData.setGuid(UUID.randomUUID().toString());
        feedData.setCommentText(newComment.getText().toString());
        feedData.setAccountId(EventScribeApplication.getAccountDetails().getAccountID());

        SimpleDateFormat sdf = new SimpleDateFormat(FeedData.SERVER_FORMAT, Locale.getDefault());
        feedData.setDateFromServer(sdf.format(Calendar.getInstance().getTime()));
        feedData.setChannel(channel);
        // An empty string is sent when there is no photo or it was deleted, while the raw uri,
        // possibly null, goes as the file argument unless it was deleted.
        feedData.setPhoto((!deletePhoto && DefaultValues.hasValue(photoUri)) ? photoUri : "");

        // The three DAOs are created anew for each post.
        new FeedCommentSync(new SyncDataDao(getApplicationContext(), null),
                new SyncParamDao(getApplicationContext()),
                new SyncFileDao(getApplicationContext()))
                .sendComment(feedData, deletePhoto ? null : photoUri);

        ActivityNavigator.refreshEvent(getApplication(), getConfigInfo().getAppEventID());
        hideKeyboard();
        finish();

        // finish only marks this screen to close, so it can still start the search screen, passing
        // the channel under "channelExtra".
        Intent feedSearchIntent = new Intent(this, FeedSearchActivity.class);
        feedSearchIntent.putExtra("channelExtra", channel);
        startActivity(feedSearchIntent);
    }

    /**
     * Syncs the account with its share photo, using a data DAO tied to activity.getConference(),
     * then refreshes the event through that conference's event ID.
     */
    static void syncAccountPhoto(FeedNewFeedActivity activity) {
        SyncDataDao dataDao = new SyncDataDao(activity.getApplicationContext(), activity.getConference());
        SyncParamDao paramDao = new SyncParamDao(activity.getApplicationContext());
        SyncFileDao fileDao = new SyncFileDao(activity.getApplicationContext());
        new AccountLoginTask(dataDao, paramDao, fileDao).syncAccount(EventScribeApplication.getAccountDetails(),
                EventScribeApplication.getAccountDetails().getAccountSharePhoto(), false);
        ActivityNavigator.refreshEvent(activity.getApplicationContext(), activity.getConference().getEventId());
    }
}
