/*
 * Gates login behind an event code. The screen shows a code field and a submit button labelled
 * from the login label table, and upper-cases text as it is typed. On submit it compares the entry
 * with the app's event code, ignoring case. A match opens either the tutorial or the
 * create-account screen, chosen by the create-account style flag; a mismatch shows an error popup
 * and leaves this screen open.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.fields.FieldTable;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.ui.ShadeOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import com.velnevio.mydefaultpname.utils.ImageBinder;

public class EventCodeScreen extends AbstractActivityDelegate {

    /**
     * Both update callbacks are no-ops here, so unlike the other login screens this button never
     * switches to a retry state.
     */
    @Override
    protected void onHeaderUpdated() {

    }

    @Override
    protected void onContentUpdated() {

    }

    public EventCodeScreen(Activity activity) {
        super(activity);
        this.setBannerEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(R.layout.event_code);
        setupHeader();

        FieldTable labels = new FieldTable(getAppInfo().getLoginLabels());

        final TextView eventCodeLabel = (TextView) activity.findViewById(R.id.eventCodeTV);
        final EditText eventCodeField = (EditText) activity.findViewById(R.id.eventCodeET);

        eventCodeLabel.setText(labels.getField(20));

        eventCodeField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            // setText runs this watcher again, but the second pass finds the text already upper
            // case and stops, so it does not loop. Moving the selection to the end keeps the caret
            // after the last character, so typing "ab" shows "AB" with the cursor after B.
            @Override
            public void afterTextChanged(Editable s) {
                String newString = s.toString();

                if (!newString.equals(newString.toUpperCase())) {
                    newString = newString.toUpperCase();
                    eventCodeField.setText(newString);
                    eventCodeField.setSelection(newString.length());
                }
            }
        });

        TextView submitEventCodeButton = (TextView) activity.findViewById(R.id.submitEventCodeBtn);
        submitEventCodeButton.setText(labels.getField(21));

        if (this.getAppInfo().hasLoginButtonColor()) {
            GradientDrawable eventCOdeBtnDrawable = (GradientDrawable) submitEventCodeButton
                    .getBackground();
            eventCOdeBtnDrawable.setColor(getAppInfo().getLoginBtnColor());

            submitEventCodeButton.setOnTouchListener(new ShadeOnTouchListener(getAppInfo().getLoginBtnColor()));
        }

        // The button submits whatever is in the field, while the keyboard path below requires text
        // first.
        submitEventCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitEventCode(EventCodeScreen.this, eventCodeField.getText().toString());
            }
        });

        eventCodeField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                // Done, Go, Next or a hardware Enter submits. When the field is empty it returns
                // false, so the keyboard's default action runs instead.
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_GO)
                        || (actionId == EditorInfo.IME_ACTION_NEXT)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                    if (ImageBinder.hasText(eventCodeField)) {
                        submitEventCode(EventCodeScreen.this, eventCodeField.getText().toString());
                        return true;
                    }
                }
                return false;
            }

        });

        // Label 22 is HTML loaded into the WebView; labels 20 and 21 above are the field caption
        // and button text.
        WebView eventCodeDetailsTV = (WebView) activity.findViewById(R.id.eventCodeDetailsTV);
        UiHelper.loadWhiteHtml(eventCodeDetailsTV, labels.getField(22),
                UiHelper.getHeadingFontSize());
    }

    @Override
    public boolean onMenuItemSelected(Activity activity, MenuItem item) {
        return false;
    }

    /**
     * Because equalsIgnoreCase is used, the upper-casing above only affects display: a stored
     * "abc1" still matches an entered "ABC1". On a match the next screen is started on top without
     * finishing this one.
     */
    static void submitEventCode(EventCodeScreen eventCode, String enteredCode) {
        if (eventCode.getAppInfo().getEventCode().equalsIgnoreCase(enteredCode)) {
            if (EventUtils.isTruthyString(eventCode.getAppInfo().getEventCreateAccStyle())) {
                eventCode.activity.startActivity(
                        NavigationIntents.getInstance().createTutorialIntent(eventCode.activity));

            } else {
                eventCode.activity.startActivity(NavigationIntents.getInstance()
                        .createAccountIntent(eventCode.activity, eventCode.getAppInfo()));
            }

        } else {
            EventUtils.startPopupActivity(eventCode.activity, "Data Entry Error",
                    "Event code is not valid for this event");
        }

    }
}
