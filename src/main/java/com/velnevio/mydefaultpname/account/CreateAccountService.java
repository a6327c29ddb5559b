/*
 * Background service that checks sign-up fields from its intent, calls the account-creation
 * endpoint and reports the result on the default EventBus. Each validation failure posts a
 * StringPair of a title and a message, then stops. A network or parse failure posts the
 * system-error pair. On a reply, AccountLoginCallback parses the XML and stores the account. This
 * method then posts an AccountDetailsHolder if there is no error and the account ID is all digits,
 * or otherwise a StringPair carrying the server message.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CreateAccountService extends BaseIntentService
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
	}

	/**
	 * The service is only started with intents; binding is refused.
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	public CreateAccountService() {
		super("CreateAccountService");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		// passwordRequired defaults to false, so the password rules run only when the caller sets
		// it. The email extra must be present, because replace is called on it before the blank
		// check.
		String eID = intent.getStringExtra("eventId");
		String cID = intent.getStringExtra("clientId");
		String fname = intent.getStringExtra("firstName");
		String lname = intent.getStringExtra("lastName");
		String email = intent.getStringExtra("email");
		String passwd = intent.getStringExtra("createPassword");
		String passwdConfirm = intent.getStringExtra("confirmPassword");
		boolean optionnp = intent.getBooleanExtra("passwordRequired",false);
		
		// restore the "@" that arrives percent-encoded
		email = email.replace("%40", "@");

        // Fields are checked in the order first name, last name, email presence, email format, and
        // only the first failure is reported.
        if (!DefaultValues.isNotBlank(fname)) {
            EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_fname_req)));
            return;
        }

        if (!DefaultValues.isNotBlank(lname)) {
            EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_lname_req)));
            return;
        }

        if (!DefaultValues.isNotBlank(email)) {
            EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_email_req)));
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_bad_email)));
            return;
        }

        // validate password if required
        boolean passwordGood = true;
        // The password rules run in sequence and only the first failing rule posts a message.
        // Length is measured on the URL-decoded text: "Abc%21def" decodes to "Abc!def", which is 7
        // characters and too short. The other rules test the raw string.
        if (optionnp) {

            if (TextUtils.isEmpty(passwd) || TextUtils.isEmpty(passwd)) {
                passwordGood = false;
                EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing)));
            } else if (!passwd.equals(passwdConfirm)) {
                passwordGood = false;
                EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_password_dont_match)));
            } else if (!(URLDecoder.decode(passwd).length() >= 8)) {
                passwordGood = false;
                EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_password_too_short)));
            } else if (!!passwd.equals(passwd.toLowerCase())) {
                passwordGood = false;
                EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_uppercase)));
            } else if (!passwd.matches(".*\\d.*")) {
                passwordGood = false;
                EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_number)));
            } else if (!!passwd.equals(passwd.toUpperCase())) {
                passwordGood = false;
                EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_lowercase)));
            } else if (!!passwd.equals(passwd.toLowerCase())) {
                passwordGood = false;
                EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_uppercase)));
            } else if (!passwd.matches(".*[!@#$%^*].*")) {
                passwordGood = false;
                EventBus.getDefault().post(new StringPair(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_special)));
            }
        }

        // Reaching this point with a false flag means exactly one message was posted above.
        if (!passwordGood) return;

        if (!ViewUtils.isOnline(getApplicationContext())) {
            EventBus.getDefault().post(new StringPair(getString(R.string.system_error), getString(R.string.internet_is_down)));
        }
        
        // The conference supplies the server URL and the event code, and it is also handed to the
        // callback below.
        Conference event = Conference.getConference(eID);

        String url;
        if (passwd != null) {
            // NO_WRAP leaves out the trailing newline, and Uri.encode escapes the Base64
            // characters '+', '/' and '='. For example, "ab" becomes "YWI=" and then "YWI%3D".
            passwd = Uri.encode(Base64.encodeToString(passwd.getBytes(), Base64.NO_WRAP));
        }

        // no eventcode
        url = String.format("%s/app/accounts/AccountCreate2019-02.asp?FirstName=%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s&Option=%s",
                event.getApp().getServerUrl(), fname, lname, email, cID, eID, passwd);

        // When an event code is set, the limited-create endpoint with an EventCode parameter
        // replaces the plain URL built above. Names and email are inserted exactly as received
        // from the intent.
        if (DefaultValues.isNotBlank(event.getApp().getEventCode())) {
            url = String.format("%s/app/accounts/AccountCreateLimited2019-02.asp?FirstName=%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s&EventCode=%s&Option=%s", 
            		event.getApp().getServerUrl(), fname, lname, email, cID, eID, event.getApp().getEventCode(), passwd);
        }
        
        // Built from the conference, the callback stamps the saved row with this event's event and
        // client IDs.
        AccountLoginCallback alp = new AccountLoginCallback(getApplicationContext(), event);

        try {
            OkHttpClient httpClient = com.velnevio.mydefaultpname.EventScribeApplication.getHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // try-with-resources closes the response and its body once parsing ends or fails.
            try (Response basicHttpResponse = FirebasePerfOkHttpClient.execute(httpClient.newCall(requestBuilder.build()))) {

            // throw an exception if response code is out of 200 range which will be handled in the catch block
            if (basicHttpResponse.isSuccessful()) {
                // Parsing runs synchronously on this worker thread, and the callback saves the
                // account when the AccountDetails element closes.
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();

                // never resolve external entities from the response
                xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                xr.setContentHandler(alp);
                InputSource is = new InputSource(basicHttpResponse.body().byteStream());
                xr.parse(is);
            } else {
                throw new IOException("Unexpected response code");
            }
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new StringPair(getString(R.string.system_error), getString(R.string.internet_is_down)));
            return;
        }

        // The details object comes from startDocument; the consent flag is set only on this posted
        // object, after the callback has already stored the row.
        AccountDetails ad = alp.getAccountDetails();
        ad.setPrivacyConsent("0");
        // Success needs no decoded error and an ID of digits only, so "12345" passes while "" or
        // "-1" does not.
        if (DefaultValues.isBlank(alp.getErrorMessage()) && ad.getAccountID().matches("^[0-9]+$")) {
            EventBus.getDefault().post(new AccountDetailsHolder(ad));
        } else {
            EventBus.getDefault().post(new StringPair(getString(R.string.system_error), alp.getErrorMessage()));
        }
	}

}
