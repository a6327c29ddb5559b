/*
 * Runs the forgot-password request. The user types an email and picks a transmit method, and the
 * reset button starts a ForgotPasswordTask. The task locks orientation and shows a cancelable
 * progress dialog, then on a background thread checks connectivity and queries the server's
 * account endpoint. A response containing "1" finishes the activity with RESULT_OK; anything else
 * shows an error popup. Cancelling the dialog through ProgressCancelListener, or stopping the
 * screen, cancels the task so its result is not acted on.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.fields.FieldTable;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ShadeOnTouchListener;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;
import com.velnevio.stsevents.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ForgotPasswordScreen extends AbstractActivityDelegate {

    private ProgressDialog progressDialog = null;
    /**
     * The orientation requested before lockOrientation ran; restoreOrientation sets it back after
     * the request completes or is cancelled.
     */
    private int originalOrientation;
    /**
     * Copy of the email text taken on the UI thread in startPasswordReset, so the background
     * thread reads this string rather than the EditText.
     */
    private String email;

    /**
     * Package-visible because ClearIconTextWatcher and ClearTextTouchListener read and change this
     * field.
     */
    EditText emailField = null;
    ForgotPasswordTask resetTask = null;
    /**
     * Value sent as transmitmethod: "0" for the spinner's first entry and "1" for any other
     * position. It stays "0" until a selection arrives.
     */
    private String transmitMethod = "0";
    private List<String> transmitMethods;

    private FieldTable labels = null;
    private TextView resetButton = null;

    @Override
    protected void onHeaderUpdated() {
        setupResetButton(labels);
    }

    /**
     * Turns the reset button into a retry control with a red background; onHeaderUpdated restores
     * it through setupResetButton.
     */
    @Override
    protected void onContentUpdated() {
        resetButton.setText(activity.getString(R.string.no_internet_connection));
        resetButton.setOnClickListener(resetClickListener);
        GradientDrawable accountDrawable = (GradientDrawable) resetButton.getBackground();
        accountDrawable.setColor(activity.getResources().getColor(R.color.red));
        resetButton.setOnTouchListener(new ShadeOnTouchListener("#ff0000"));
    }

    public ForgotPasswordScreen(Activity activity) {
        super(activity);
        this.setBannerEnabled(true);
    }

    static void hideProgress(ForgotPasswordScreen resetScreen) {
        if ((resetScreen.progressDialog != null) && resetScreen.progressDialog.isShowing()) {
            resetScreen.progressDialog.dismiss();
        }
    }

    private AdapterView.OnItemSelectedListener transmitSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            transmitMethod = (i == 0) ? "0" : "1";
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    private void setupResetButton(FieldTable appInfoLabels) {
        resetButton = (TextView) activity.findViewById(R.id.submitForgotPasswordBtn);
        resetButton.setText(appInfoLabels.getField(14));
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPasswordReset(ForgotPasswordScreen.this);
            }
        });
        if (this.getAppInfo().hasLoginButtonColor()) {
            GradientDrawable resetDrawable = (GradientDrawable) resetButton.getBackground();
            resetDrawable.setColor(getAppInfo().getLoginBtnColor());

            resetButton.setOnTouchListener(new ShadeOnTouchListener(getAppInfo().getLoginBtnColor()));
        }
    }

    private View.OnClickListener resetClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startInternetCheck();
        }
    };

    /**
     * An AsyncTask can execute only once, so each reset builds a new task. resetTask keeps the
     * latest one so onStop and the cancel listener can reach it.
     */
    static void startPasswordReset(ForgotPasswordScreen fpScreen) {
        fpScreen.email = fpScreen.emailField.getText().toString();

        fpScreen.resetTask = fpScreen.new ForgotPasswordTask();
        fpScreen.resetTask.execute();
    }

    class ForgotPasswordTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            lockOrientation(ForgotPasswordScreen.this);

            showProgress(ForgotPasswordScreen.this);
        }

        @Override
        protected String doInBackground(Void... args) {
            // null means success. onPostExecute tests only for null, so the offline text and
            // "Error" both lead to the same popup.
            String result = null; 
            if (!ViewUtils.isOnline(activity)) {
                result ="Internet Connection is down.  Please check internet and try " +
                        "again later.";
            } else {

                String email = URLEncoder.encode(ForgotPasswordScreen.this.email);
                String eventId = getAppInfo().getEventID();

                // The request succeeds only when the fetched response contains "1"; otherwise
                // result becomes "Error".
                boolean responseOk = EventUtils.fetchUrlContains(String.format(
                        "%s/app/accounts/AccountQuery2019-01.asp?" +
                                "Email=%s" +
                                "&EventID=%s" +
                                "&transmitmethod=%s", 
                        getAppInfo().getServerUrl(), email, eventId, transmitMethod),
                        "1");

                if (!responseOk) {
                    result = "Error";
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Because of the way onCancelListener can interact with
            // onPostExecute, we need to prevent onPostExecute from
            // running off a cancel. Otherwise the messages would show.
            if (isCancelled()) {
                return;
            }

            // The dialog is dismissed and orientation restored before the screen finishes or shows
            // the popup.
            hideProgress(ForgotPasswordScreen.this);
            restoreOrientation(ForgotPasswordScreen.this);

            if (result == null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // The message fills forgot_password_error with label 18, the same email caption
                // shown above the field.
                EventUtils.startPopupActivity(activity, null,
                        String.format(activity.getString(R.string.forgot_password_error), labels.getField(18)));
            }
        }
    }

    static void restoreOrientation(ForgotPasswordScreen fpScreen) {
        fpScreen.activity.setRequestedOrientation(fpScreen.originalOrientation);
    }

    /**
     * Saves the current requested orientation before locking, so restoreOrientation can return to
     * it. A second call without a restore in between would save the locked value instead.
     */
    static void lockOrientation(ForgotPasswordScreen fpScreen) {
        fpScreen.originalOrientation = fpScreen.activity.getRequestedOrientation();

        fpScreen.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Builds a new dialog on every call. It is cancelable, and its cancel listener restores
     * orientation and cancels the task.
     */
    static void showProgress(ForgotPasswordScreen resetScreen) {
        resetScreen.progressDialog = new ProgressDialog(resetScreen.activity);
        resetScreen.progressDialog.setMessage(resetScreen.activity.getString(R.string.connecting_prompt));

        resetScreen.progressDialog.setIndeterminate(true);
        resetScreen.progressDialog.setCancelable(true);
        resetScreen.progressDialog.setOnCancelListener(new ProgressCancelListener(resetScreen));

        resetScreen.progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startInternetCheck();

        activity.setContentView(R.layout.forgot_password);

        setupHeader();

        labels = new FieldTable(getAppInfo().getLoginLabels());

        setupResetButton(labels);

        WebView forgotPasswordDetailsTV = (WebView) activity.findViewById(R.id.forgotPasswordDetailsTV);
        UiHelper.loadWhiteHtml(forgotPasswordDetailsTV, labels.getField(15),
                UiHelper.getHeadingFontSize());

        TextView emailLabel = (TextView) activity.findViewById(R.id.emailTV);
        emailLabel.setText(labels.getField(18));

        emailField = (EditText) activity.findViewById(R.id.emailET);
        // One touch listener instance is shared, and the watcher attaches it only while the field
        // has text and the clear icon is shown.
        ClearTextTouchListener clearTextTouchListener = new ClearTextTouchListener(this);
        emailField.addTextChangedListener(new ClearIconTextWatcher(this, clearTextTouchListener));

        // Entries come from the transmit_methods array; transmitSelectedListener maps position 0
        // to "0" and any other position to "1".
        Spinner transmitSpinner = (Spinner) activity.findViewById(R.id.transmit_method_spinner);
        String[] data_array = activity.getResources().getStringArray(R.array.transmit_methods);

        transmitMethods = new ArrayList<String>(Arrays.asList(data_array));
        ArrayAdapter<String> transmitAdapter = new ArrayAdapter<String>(
                activity, R.layout.forgot_password_spinner, transmitMethods);
        transmitAdapter.setDropDownViewResource(R.layout.forgot_password_spinner_item);
        transmitSpinner.setAdapter(transmitAdapter);
        transmitSpinner.setOnItemSelectedListener(transmitSelectedListener);

        TextView technical_support = (TextView) activity.findViewById(R.id.technical_support);
        technical_support.setOnClickListener(new ForgotPasswordSupportListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();

        // cancel(true) may interrupt the background fetch, and after cancellation neither finish
        // nor the error popup runs for that request.
        if (resetTask != null) {
            resetTask.cancel(true);
        }
    }

    @Override
    public boolean onMenuItemSelected(Activity fragment, MenuItem item) {
        return false;
    }
}
