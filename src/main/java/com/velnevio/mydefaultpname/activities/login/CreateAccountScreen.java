/*
 * Drives the create-account form. onCreate starts an internet check, inflates the layout and fills
 * labels from the login label table. It also wires the submit button and keyboard actions to
 * startCreateAccount, which shows a non-cancelable progress dialog and hands the form values to
 * CreateAccountService as a foreground service. Results come back as EventBus events: an
 * AccountDetailsHolder marks the app logged in, saves it and opens the banner screen, while a
 * StringPair shows an error popup and re-arms the submit button. onHeaderUpdated and
 * onContentUpdated switch the button between its normal submit setup and a red retry state.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetailsHolder;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.account.StringPair;
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.janus.EventIdRecord;
import com.velnevio.mydefaultpname.janus.EventIdStore;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.fields.FieldTable;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.ui.ShadeOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.velnevio.mydefaultpname.utils.ImageBinder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;

public class CreateAccountScreen extends AbstractActivityDelegate {

    private TextView firstNameLabel = null;
    private EditText firstNameField = null;
    private TextView lastNameLabel = null;
    private EditText lastNameField = null;
    private TextView emailLabel = null;
    private EditText emailField = null;
    private EditText customPasswordField = null;
    private EditText confirmPasswordField = null;
    private ProgressDialogFragment progressFragment = null;
    private TextView createAccountButton = null;
    private LinearLayout passwordLayout = null;
    /**
     * Time of the last accepted submit tap on the SystemClock.elapsedRealtime clock, used for the
     * one-second debounce in submitClickListener.
     */
    private long lastClickTime = 0;

    /**
     * Built in onCreate and reused by onHeaderUpdated, so it must be set before that callback
     * restores the button.
     */
    private FieldTable labels = null;

    @Override
    protected void onHeaderUpdated() {
        // Re-applies the normal caption, submit listener and button colour, undoing the red retry
        // state that onContentUpdated sets.
        setupCreateAccountButton(labels);
    }

    @Override
    protected void onContentUpdated() {
        // Turns the create button into a retry control: text, click handler, background colour and
        // touch shading all change, and a tap reruns the internet check instead of submitting.
        createAccountButton.setText(activity.getString(R.string.no_internet_connection));
        createAccountButton.setOnClickListener(retryClickListener);
        // The cast requires the button's background to be a GradientDrawable; setColor tints it in
        // place.
        GradientDrawable accountDrawable = (GradientDrawable) createAccountButton.getBackground();
        accountDrawable.setColor(activity.getColor(R.color.red));

        createAccountButton.setOnTouchListener(new ShadeOnTouchListener("#ff0000"));
    }

    public CreateAccountScreen(Activity activity) {
        super(activity);
        this.setBannerEnabled(true);
    }

    /**
     * Ignores taps within 1000 ms of the last accepted one. It then detaches itself from the
     * button, so further taps do nothing until the StringPair error handler reattaches it; on
     * success the activity finishes instead.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //Makes it so the button can't be rapidly clicked
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                return;
            }
            v.setOnClickListener(null);
            lastClickTime = SystemClock.elapsedRealtime();
            try {
                startCreateAccount(CreateAccountScreen.this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Done, Go, Next or a hardware Enter submits, but only when first name, last name and email
     * all have text. Otherwise it returns false so the keyboard's default action still runs.
     * Unlike the button path, it neither debounces nor detaches the button listener.
     */
    private TextView.OnEditorActionListener submitEditorListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if ((actionId == EditorInfo.IME_ACTION_DONE)
                    || (actionId == EditorInfo.IME_ACTION_GO)
                    || (actionId == EditorInfo.IME_ACTION_NEXT)
                    || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                if (isFormFilled(CreateAccountScreen.this)) {
                    try {
                        startCreateAccount(CreateAccountScreen.this);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
            return false;
        }

    };

    /**
     * Installed by onContentUpdated; it only restarts the internet check and leaves the button's
     * state to the update callbacks.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startInternetCheck();
        }

    };

    static void startCreateAccount(
            CreateAccountScreen createAccount) throws UnsupportedEncodingException {
        if (createAccount.progressFragment == null) {
            createAccount.progressFragment = ProgressDialogFragment
                    .newInstance(createAccount.activity.getString(R.string.connecting_prompt));
            createAccount.progressFragment.show(
                    ((BaseActivity) createAccount.activity).getSupportFragmentManager(), "dialog");
            // Not cancelable, so only dismissProgress removes it once a result event arrives.
            createAccount.progressFragment.setCancelable(false);
        }

        Intent intent = new Intent(createAccount.activity, CreateAccountService.class);
        intent.putExtra("email", URLEncoder.encode(createAccount.emailField.getText().toString(), "UTF-8"));
        intent.putExtra("firstName", URLEncoder.encode(createAccount.firstNameField.getText().toString(), "UTF-8"));
        intent.putExtra("lastName", URLEncoder.encode(createAccount.lastNameField.getText().toString(), "UTF-8"));
        intent.putExtra("eventId", createAccount.getAppInfo().getEventID());
        intent.putExtra("clientId", createAccount.getAppInfo().getClientID());
        intent.putExtra("createPassword", URLEncoder.encode(createAccount.customPasswordField.getText().toString(), "UTF-8"));
        intent.putExtra("confirmPassword",
                URLEncoder.encode(createAccount.confirmPasswordField.getText().toString(), "UTF-8"));
        intent.putExtra("passwordRequired",
                EventUtils.isTruthyString(createAccount.getAppInfo().getCreateAccountPW()));

        // The outcome does not come back from this call; it arrives later through the EventBus
        // handlers below.
        ContextCompat.startForegroundService(createAccount.activity, intent);
    }

    /**
     * Only the three name and email fields are checked; the password fields are not.
     */
    static boolean isFormFilled(CreateAccountScreen createAccount) {
        return (ImageBinder.hasText(
                createAccount.emailField) && ImageBinder.hasText(
                createAccount.lastNameField) && ImageBinder.hasText(createAccount.firstNameField));
    }

    /**
     * Finds the dialog by the "dialog" tag used in startCreateAccount and clears the field only
     * when one was found, so the next submit can show a fresh dialog.
     */
    static void dismissProgress(CreateAccountScreen createAccount) {
        Fragment prev = ((BaseActivity) createAccount.activity).getSupportFragmentManager()
                .findFragmentByTag("dialog");
        if (prev != null) {
            ((DialogFragment) prev).dismiss();
            createAccount.progressFragment = null;
        }
    }

    /**
     * Label 24 is the button caption. The custom colour and matching touch shading apply only when
     * the app defines a login button colour; otherwise the layout's background stays.
     */
    private void setupCreateAccountButton(FieldTable appInfoLabels) {
        createAccountButton = (TextView) activity.findViewById(R.id.createAccountBtn);
        createAccountButton.setText(appInfoLabels.getField(24));
        createAccountButton.setOnClickListener(submitClickListener);

        if (this.getAppInfo().hasLoginButtonColor()) {
            GradientDrawable accountDrawable = (GradientDrawable) createAccountButton.getBackground();
            accountDrawable.setColor(getAppInfo().getLoginBtnColor());

            createAccountButton.setOnTouchListener(new ShadeOnTouchListener(getAppInfo().getLoginBtnColor()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startInternetCheck();

        activity.setContentView(R.layout.create_account);
        setupHeader();

        // Label indexes used on this screen: 16 first name, 17 last name, 18 email, 19 details
        // HTML, 24 button caption.
        labels = new FieldTable(getAppInfo().getLoginLabels());

        setupCreateAccountButton(labels);

        WebView createAccountDetailsTV = (WebView) activity.findViewById(R.id.createAccountDetailsTV);
        UiHelper.loadWhiteHtml(createAccountDetailsTV, labels.getField(19),
                UiHelper.getHeadingFontSize());

        firstNameLabel = (TextView) activity.findViewById(R.id.firstNameTV);
        firstNameLabel.setText(labels.getField(16));
        firstNameField = (EditText) activity.findViewById(R.id.firstNameET);

        lastNameLabel = (TextView) activity.findViewById(R.id.lastNameTV);
        lastNameLabel.setText(labels.getField(17));
        lastNameField = (EditText) activity.findViewById(R.id.lastNameET);

        emailLabel = (TextView) activity.findViewById(R.id.emailTV);
        emailLabel.setText(labels.getField(18));
        emailField = (EditText) activity.findViewById(R.id.emailET);
        emailField.setOnEditorActionListener(submitEditorListener);

        TextView customPasswordLabel = (TextView) activity.findViewById(R.id.customPWTV);
        customPasswordField = (EditText) activity.findViewById(R.id.customPWET);
        TextView confirmPasswordLabel = (TextView) activity.findViewById(R.id.confirmPWTV);
        confirmPasswordField = (EditText) activity.findViewById(R.id.confirmPWET);
        passwordLayout = (LinearLayout) activity.findViewById(R.id.passwordLayout);
        // Without a truthy create-account password flag the password block is removed from layout,
        // and the same flag makes startCreateAccount send passwordRequired as false.
        if (!EventUtils.isTruthyString(this.getAppInfo().getCreateAccountPW())) {
            passwordLayout.setVisibility(View.GONE);
            emailField.setBackground(activity.getDrawable(R.drawable.login_rounded_se));
            emailLabel.setBackground(activity.getDrawable(R.drawable.login_rounded_sw));
        } else {
            // Masking is opt-in: the password fields switch to password input only when the hide
            // flag is truthy, otherwise they keep the layout's input type.
            if (EventUtils.isTruthyString(this.getAppInfo().getLoginPWhide())) {
                customPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        confirmPasswordField.setOnEditorActionListener(submitEditorListener);
        customPasswordField.setOnEditorActionListener(submitEditorListener);

        final TextView technical_support = (TextView) activity.findViewById(R.id.technical_support);
        technical_support.setOnClickListener(new CreateAccountSupportListener(this));
    }

    @Override
    public boolean onMenuItemSelected(Activity activity, MenuItem item) {
        return false;
    }

    /**
     * Priority 1 together with cancelEventDelivery lets this screen consume the success event
     * before lower-priority subscribers receive it. The work is posted to the UI thread because it
     * touches views and starts activities.
     */
    @Subscribe(priority = 1)
    public void onEvent(final AccountDetailsHolder holder) {
        EventBus.getDefault().cancelEventDelivery(holder);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress(CreateAccountScreen.this);

                // The steps run in order: dismiss the progress dialog, store the account details,
                // then mark AppInfo logged in and save it. A database failure shows an error but
                // still continues to navigation.
                setAccountDetails(holder.getDetails());

                AppInfo info = getAppInfo();
                info.setLoggedIn(true);
                EventUtils.saveLoadedIds(info.getEventID(), info.getClientID());
                try {
                    getDatabaseHelper().getDao(AppInfo.class).update(info);
                } catch (SQLException e) {
                    showDatabaseError();
                }

                // Looks up the app row whose appEventID equals this event and, only when one is
                // found, stores its event ID as a new record.
                AbstractDao<EventIdRecord, String> eventIdDao =
                        new EventIdStore(activity);
                AbstractDao<JanusAppData, String> appsDao = new JanusAppDao(activity);
                QueryParams q = new QueryParams();
                q.addEqualFilter("appEventID", info.getEventID());
                JanusAppData data = appsDao.findFirst(q);
                EventIdRecord record = new EventIdRecord();
                if (data != null) {
                    record.setEventId(data.getEventId());
                    System.currentTimeMillis();
                    eventIdDao.insert(record);
                }

                // finish removes this screen, so Back does not return to the form after login.
                Intent intent = NavigationIntents.getInstance().createBannerIntent(activity);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Consumes the StringPair the same way and shows its first and second strings in a popup. It
     * then reattaches the submit listener that submitClickListener detached, so the user can try
     * again.
     */
    @Subscribe(priority = 1)
    public void onEvent(final StringPair pair) {
        EventBus.getDefault().cancelEventDelivery(pair);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress(CreateAccountScreen.this);
                EventUtils.startPopupActivity(activity, pair.getFirst(),
                        pair.getSecond());
                createAccountButton.setOnClickListener(submitClickListener);
            }
        });
    }
}
