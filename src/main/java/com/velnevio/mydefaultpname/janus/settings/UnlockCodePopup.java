/*
 * Shows a dialog-style screen that asks for an unlock code and checks it against stored Janus app
 * records. The title and message come from intent extras set by the caller. On a match it queues
 * unique background work that carries the matched event id, hides the keyboard, closes itself and
 * posts UnlockSuccessEvent. On no match or empty input it keeps the screen open and shows an error
 * in the message view. The soft keyboard is forced open when the screen starts.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.listeners.DarkenTouchListener;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

public class UnlockCodePopup extends Activity {

    @BindView(R.id.title_tv) TextView titleView;
    @BindView(R.id.message_tv) TextView messageView;
    @BindView(R.id.cancel_tv) TextView cancel;
    @BindView(R.id.continue_tv) TextView continueTv;
    @BindView(R.id.unlock_code) EditText unlockCode;

    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ios_unlock_code_dialog);
        // Binding must follow setContentView, because the fields are looked up in the layout set
        // just above.
        ButterKnife.bind(this);

        Intent thisIntent = getIntent();
        CharSequence title = thisIntent.getCharSequenceExtra("titleExtra");
        CharSequence message = thisIntent.getCharSequenceExtra("messageExtra");

        // With a title, the message goes under it as HTML. Without one, the message takes the
        // title's place and the message view is shrunk to zero size. Either way the message extra
        // must be present, since toString is called on it.
        if (DefaultValues.isNotEmpty(title)) {
            titleView.setText(title);
            messageView.setText(Html.fromHtml(message.toString()));
        } else {
            titleView.setText(Html.fromHtml(message.toString()));
            ViewStyler.setZeroSize(messageView);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(unlockCode.getWindowToken(), 0);
                finish();
            }
        });
        cancel.setOnTouchListener(new DarkenTouchListener());

        continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String unlockText = unlockCode.getText().toString();

                // Empty input never reaches the database; it only shows the no-code message.
                if (DefaultValues.isNotEmpty(unlockText)) {
                    AbstractDao<JanusAppData, String> janusAppDao = new JanusAppDao(getApplicationContext());
                    QueryParams queryParams = new QueryParams();
                    // The input is lowercased before matching, so a stored code matches only if it
                    // is stored in lowercase; for example, typing ABC looks up abc.
                    queryParams.addEqualFilter("unlockCode", unlockText.toLowerCase());
                    // findFirst returns one record even when several share the same code.
                    JanusAppData appData = janusAppDao.findFirst(queryParams);

                    if (appData != null) {
                        // The matched event id is passed to the worker under the key
                        // containerEventIdExtra.
                        OneTimeWorkRequest containerWork = new OneTimeWorkRequest.Builder(ContainerWorkService.class)
                                .setInputData(new Data.Builder()
                                        .putString("containerEventIdExtra", appData.getEventId()).build())
                                .build();
                        // REPLACE cancels any pending work already queued under the name
                        // containerWork and queues this request in its place, so only the latest
                        // unlock runs.
                        WorkManagerImpl.getInstance(UnlockCodePopup.this).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, containerWork);

                        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(unlockCode.getWindowToken(), 0);
                        // The success event is posted after finish is called, so subscribers
                        // receive it while this screen is closing.
                        finish();
                        EventBus.getDefault().post(new UnlockSuccessEvent());
                    } else {
                        // Puts the typed code into the error text and keeps the popup open for
                        // another try.
                        messageView.setText(getString(R.string.invalid_unlock_code, unlockText));
                    }
                } else {
                    messageView.setText(getString(R.string.no_event_code_entered));
                }
            }
        });
        continueTv.setOnTouchListener(new DarkenTouchListener());

        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Forces the keyboard open right away, so the code can be typed without tapping the field
        // first.
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
