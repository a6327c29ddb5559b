/*
 * Edits the user's shared profile for the current event. onCreate fills the fields from
 * AccountDetails, using each "share" value when it is set and otherwise the account's own value.
 * The country spinner decides whether the state field offers US states or Canadian provinces. The
 * photo is picked through a dialog that starts the camera request or the gallery, and the result
 * comes back in onActivityResult. sendInfo checks the URL fields and the required fields, writes
 * the share values into AccountDetails, starts the account sync and updates the matching local
 * AppUser row. photoDeleted and photoUri survive activity recreation through the saved-state
 * bundle.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.ViewCollections;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLoginTask;
import com.velnevio.mydefaultpname.adapters.HiddenItemAdapter;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.attendees.HintFocusListener;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.images.AppImageListener;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.permissions.TakePhotoRequest;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.FileNameUtils;
import com.velnevio.stsevents.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JanusProfileActivity extends BaseActivity {
	@BindView(R.id.toolbar) Toolbar toolbar;

	/**
	 * These exact strings are compared with the country list entries and the text fields to choose
	 * between the state list, the province list or neither.
	 */
	String usCountry = "United States";
	String canadaCountry = "Canada";

	@BindView(R.id.first_name_et) EditText first_name_et = null;
	@BindView(R.id.last_name_et) EditText last_name_et = null;
	@BindView(R.id.position_et) EditText position_et = null;
	@BindView(R.id.organization_et) EditText organization_et = null;
	@BindView(R.id.city_et) EditText city_et = null;
	@BindView(R.id.state_et) EditText state_et = null;
	@BindView(R.id.state_spinner) Spinner stateSpinner = null;
	@BindView(R.id.country_et) EditText country_et = null;
	@BindView(R.id.country_spinner) Spinner countrySpinner = null;
	@BindView(R.id.cell_phone_et) EditText cell_phone_et = null;
	@BindView(R.id.office_phone_et) EditText office_phone_et = null;
	@BindView(R.id.email_et) EditText email_et = null;

	/**
	 * Filled from string-array resources in onCreate and null before that, so the spinner
	 * listeners and sendInfo depend on onCreate having run.
	 */
	ArrayList<String> countries = null;
	ArrayList<String> states = null;
	ArrayList<String> provinces = null;

	@BindView(R.id.facebook_et) EditText facebook;
	@BindView(R.id.linkedin_et) EditText linkedIn;
	@BindView(R.id.twitter_et) EditText twitter;
	@BindView(R.id.blog_et) EditText blog;
	@BindView(R.id.bio_et) EditText bio;
	@BindView(R.id.organization_website_et) EditText organizationWebsite;

	/**
	 * The prefixes are the same ones sendInfo checks with validateUrlField, so the hint a field
	 * shows matches the prefix it must start with.
	 */
	private HintFocusListener facebookPrefixWatcher = new HintFocusListener("https://www.facebook.com/");
	private HintFocusListener twitterPrefixWatcher = new HintFocusListener("https://twitter.com/");
	private HintFocusListener linkedInPrefixWatcher = new HintFocusListener("https://www.linkedin.com/in/");

	@BindView(R.id.attendeePhotoIV) ImageView attendeePhotoIV;

	/**
	 * photoDeleted and photoUri together give the photo outcome sendInfo acts on: deleted,
	 * replaced by photoUri, or untouched when photoUri is null and nothing was deleted.
	 */
	private boolean photoDeleted = false;
	@BindView(R.id.state_hider_view) View stateHider;
	@BindView(R.id.contact_details_holder) View contactDetailsHolder;
	private String photoUri = null;

	@BindViews({R.id.organization_details_iv, R.id.personal_details_iv,
			R.id.bio_details_iv, R.id.social_media_details_iv, R.id.location_details_iv, R.id.contact_details_iv})
	List<ImageView> icons;

	@BindViews({R.id.contact_details_txt, R.id.personal_details_txt, R.id.organization_details_txt,
			R.id.location_details_txt, R.id.social_details_txt, R.id.bio_details_txt})
	List<TextView> details;

	private AccountDetails accountDetails = null;

	/**
	 * Position 0 is skipped, so only a real entry is copied into state_et.
	 */
	private AdapterView.OnItemSelectedListener stateSpinnerListener = new AdapterView.OnItemSelectedListener(){

		public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                long id) {
			if(position != 0) {
				state_et.setText(states.get(position));
			}
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}

	};

	private AdapterView.OnItemSelectedListener provinceSpinnerListener = new AdapterView.OnItemSelectedListener(){

		public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                long id) {
			if(position != 0) {
				state_et.setText(provinces.get(position));
			}
		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}

	};

	/**
	 * Position 0 is ignored. Picking "Canada" switches to the province list and "United States" to
	 * the state list. Any other country clears the state text and shows stateHider over the state
	 * input.
	 */
	private AdapterView.OnItemSelectedListener countrySpinnerListener = new AdapterView.OnItemSelectedListener(){

		public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                long id) {
			if(position != 0) {
				country_et.setText(countries.get(position));

				if (countries.get(position).equals(canadaCountry)) {
					showProvinceSpinner();
				} else if (countries.get(position).equals(usCountry)) {
					showStateSpinner();
				} else {
					state_et.setText("");
					stateHider.setVisibility(View.VISIBLE);
				}
			}
		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}

	};

	/**
	 * The one stateSpinner is reused for both lists, so the adapter and listener are swapped
	 * together; a mismatched pair would index the wrong list. The stored share state is restored
	 * only when it belongs to the province list.
	 */
	private void showProvinceSpinner() {

		stateHider.setVisibility(View.GONE);
		ArrayAdapter<String> provinceAdapter = new HiddenItemAdapter<String>(this, R.layout.attendee_profile_spinner_textview, provinces, 0);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(provinceAdapter);
		stateSpinner.setOnItemSelectedListener(provinceSpinnerListener);

		String shareState = getAccountDetails().getAccountShareState();
		if (DefaultValues.hasValue(shareState) && provinces.indexOf(shareState) != -1) {
			state_et.setText(shareState);
		}
	}

	/**
	 * Mirrors showProvinceSpinner with the US state list. A share state that is not in that list,
	 * such as a province, is not written back.
	 */
	private void showStateSpinner() {

		stateHider.setVisibility(View.GONE);
		ArrayAdapter<String> provinceAdapter = new HiddenItemAdapter<String>(this, R.layout.attendee_profile_spinner_textview, states, 0);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(provinceAdapter);
		stateSpinner.setOnItemSelectedListener(stateSpinnerListener);

		String shareState = getAccountDetails().getAccountShareState();
		if (DefaultValues.hasValue(shareState) && states.indexOf(shareState) != -1) {
			state_et.setText(shareState);
		}
	}

	/**
	 * If loading fails, the default photo and its two-option dialog replace it. On success the
	 * click listener offers the delete option, since a photo is shown.
	 */
	private void loadAttendeePhoto(String deviceFilePath) {
		imageCache.loadImage(attendeePhotoIV, deviceFilePath, new AppImageListener() {

			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
				showDefaultPhoto();
			}

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
		attendeePhotoIV.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showPhotoOptions(true);

			}

		});

	}

	void showDefaultPhoto() {
		imageCache.showImage(attendeePhotoIV, "drawable://" + R.drawable.add_photo_button_selector);
		attendeePhotoIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPhotoOptions(false);
			}

		});
	}

	void showPhotoOptions(boolean showDeleteCurrentPhoto) {
		CharSequence[] options = null;

		if (showDeleteCurrentPhoto) {
			options = new CharSequence[3];
			options[0] = Html.fromHtml(
					new StringBuilder().append("<font color='#ff0000'>").append(getString(R.string.delete_current_photo))
							.append("</font>").toString());
			options[1] = getString(R.string.take_photo);
			options[2] = getString(R.string.use_image_libary);
		} else {
			options = new CharSequence[2];
			options[0] = getString(R.string.take_photo);
			options[1] = getString(R.string.use_image_libary);
		}

		// Without the delete entry the tapped index is shifted up by one, so the same branches
		// serve both layouts. For example, tapping "take photo" at index 0 becomes 1 and starts
		// TakePhotoRequest, and tapping the library entry at index 1 becomes 2 and opens the
		// gallery.
		final boolean deletePhotoNotDisplayed = !showDeleteCurrentPhoto;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.add_photo_dialog_title));
		builder.setItems(options, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	if(deletePhotoNotDisplayed)
		    		item++;

		        if(item == 0) {
		        	photoDeleted = true;
		        	showDefaultPhoto();
		        	showDefaultPhoto();
		        } else if(item == 1) {
					(new TakePhotoRequest(JanusProfileActivity.this)).request();
		        } else if(item == 2) {
					// pick an image from the gallery; the result arrives with request code 4
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					JanusProfileActivity.this.startActivityForResult(intent, 4);
		        }
		    }
		});

		builder.show();
	}

	@Override
	protected AccountDetails getAccountDetails() {
		if (accountDetails == null) {
			accountDetails = new AccountDetails();
			accountDetails.setAccountFirstName("");
			accountDetails.setAccountLastName("");
		}

		return accountDetails;
	}

	private boolean validateUrlField(EditText fieldText, String urlPrefixHint) {
		String fieldValue = fieldText.getText().toString();

		if(DefaultValues.hasValue(fieldValue) && !fieldValue.startsWith(urlPrefixHint)){
			fieldText.setTextColor(Color.RED);
			return false;
		}

		return true;
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks return here and leave photoUri and photoDeleted as they were.
		if (resultCode != RESULT_OK) {
			return;
		}

		if (requestCode == 4) {
			Uri selectedImageUri = data.getData();
			InputStream tempStream = null;
			// The stream is opened only to confirm the URI can be read before it is shown and
			// stored. A FileNotFoundException leaves the current photo unchanged, and the finally
			// block closes the stream.
			try {
				tempStream = getContentResolver().openInputStream(selectedImageUri);
				loadAttendeePhoto(selectedImageUri.toString());
				photoUri = selectedImageUri.toString();
				photoDeleted = false;
			} catch (FileNotFoundException e) {
			} catch (NullPointerException npe){

				String filePath = FileNameUtils.getPathFromUri(getApplicationContext(),selectedImageUri);
				
				loadAttendeePhoto("file://"+filePath);
				photoUri = "file://"+filePath;
				photoDeleted = false;
			}
			finally {
				if (tempStream != null) {
					try {
						tempStream.close();
					} catch (IOException e) {
					}
				}
			}
		} else if (requestCode == 5) {
			// For request code 5 the returned data URI is used directly, without the readability
			// check done for the gallery result.
			loadAttendeePhoto(data.getData().toString());
			photoUri = data.getData().toString();
			photoDeleted = false;
		}
	}

	@Override
	protected void initViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// clearSession runs before super.onCreate, so the base setup already sees the cleared
		// session.
		clearSession();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.janus_profile);
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);

		countries = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.countries_array)));
		states = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.states_array)));
		provinces = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.provinces_array)));

		// The country spinner's listener is attached only after the stored country and state are
		// written into the fields, so that setup does not pass through countrySpinnerListener.
		String country = DefaultValues.firstNonBlank(getAccountDetails().getAccountShareCountry(), getAccountDetails().getAccountCountry());
		ArrayAdapter<String> countryAdapter = new HiddenItemAdapter<String>(this, R.layout.attendee_profile_spinner_textview, countries, 0);
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(countryAdapter);
		if (DefaultValues.hasValue(country)) {
			country_et.setText(country);
			if (country.equals(usCountry)) {
				showStateSpinner();
			} else if (country.equals(canadaCountry)){
				showProvinceSpinner();
			}
		}

		// This write comes after any showStateSpinner or showProvinceSpinner call, so the stored
		// state (share value first, then the account value) ends up in state_et even if it is not
		// in the chosen list.
		String state = DefaultValues.firstNonBlank(getAccountDetails().getAccountShareState(), getAccountDetails().getAccountState());
		if (DefaultValues.hasValue(state)) {
			state_et.setText(state);
		}

		countrySpinner.setOnItemSelectedListener(countrySpinnerListener);

		cell_phone_et.setText(
			DefaultValues.firstNonBlank(
				getAccountDetails().getAccountShareTelephoneCell(),
				getAccountDetails().getAccountTelephoneCell()));
		office_phone_et.setText(
			DefaultValues.firstNonBlank(
				getAccountDetails().getAccountShareTelephoneOffice(),
				getAccountDetails().getAccountTelephoneOffice()));
		email_et.setText(
			DefaultValues.firstNonBlank(
				getAccountDetails().getAccountShareEmail(),
				getAccountDetails().getAccountEmail()));

		// The photo state is read here as well as in onRestoreInstanceState, so it is available
		// before showDefaultPhoto runs.
		if(savedInstanceState != null){
			photoDeleted = savedInstanceState.getBoolean("deletePhotoState");
			photoUri = savedInstanceState.getString("photoUriState");
		}

		showDefaultPhoto();

		// Color.parseColor throws IllegalArgumentException for a malformed colour string.
		// ViewCollections.run applies each action to every view in the icons and details lists.
		if(getConfigInfo() != null && DefaultValues.hasValue(getConfigInfo().getNavBgColor())){
			int config_color = Color.parseColor(getConfigInfo().getNavBgColor());
			ViewCollections.run(icons, new ImageResourceAction(config_color));
			ViewCollections.run(details, new ColorTextAction(config_color));
		}

		facebook.setOnFocusChangeListener(facebookPrefixWatcher);
		twitter.setOnFocusChangeListener(twitterPrefixWatcher);
		linkedIn.setOnFocusChangeListener(linkedInPrefixWatcher);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		throw null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getString(R.string.eventscribe);
		throw null;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Uses the same keys as onSaveInstanceState. getString returns null when no URI was saved,
		// which restores the "no new photo" state.
		if(savedInstanceState != null){
			photoDeleted = savedInstanceState.getBoolean("deletePhotoState");
			photoUri = savedInstanceState.getString("photoUriState");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// photoUriState is written only when a photo was picked, so a null photoUri restores as a
		// missing key.
		outState.putBoolean("deletePhotoState", photoDeleted);

		if(photoUri != null){
			outState.putString("photoUriState", photoUri);
		}

		super.onSaveInstanceState(outState);
	}

	public void sendInfo(View view) {

		// All the URL checks run before any single result is tested, so every invalid field turns
		// red in the same pass.
		boolean validFacebook = validateUrlField(facebook, "https://www.facebook.com/");
		boolean validTwitter = validateUrlField(twitter, "https://twitter.com/");
		boolean validLinkedIn = validateUrlField(linkedIn, "https://www.linkedin.com/in/");

		// The blog passes when it is empty or contains a dot. For example, "myblog" fails and
		// "myblog.net" passes.
		boolean validBlog = !DefaultValues.hasValue(blog.getText())
							|| blog.getText().toString().contains(".");

		boolean validUrlFields = validFacebook && validTwitter && validLinkedIn && validBlog;

		if (validUrlFields) {
			AccountDetails accountDetails = getAccountDetails();
			String photoFileUri = "";

			// The photo preference is saved before the name and email checks, so it is stored even
			// when those checks stop the submit. A deletion is saved as "-1", and a new photo is
			// both saved and handed to the sync as photoFileUri.
			if (photoDeleted) {
				DefaultValues.saveStringWithPrefix("appUserImage", "-1", getConference().getEventId());
				accountDetails.setAccountSharePhoto("");
			} else if (photoUri != null) {
				DefaultValues.saveStringWithPrefix("appUserImage", photoUri, getConference().getEventId());
				photoFileUri = photoUri;
			}

			String first_name = first_name_et.getText().toString();
			String last_name = last_name_et.getText().toString();
			String position = position_et.getText().toString();
			String organization = organization_et.getText().toString();
			String city = city_et.getText().toString();

			// The country comes from the text field, which holds the stored or picked value. The
			// "Country" placeholder becomes an empty string.
			String country = country_et.getText().toString();
			if("Country".equals(country)) {
				country = "";
			}

			// The state text is kept only if it is in the list that matches the chosen country. The
			// placeholder entries "State" and "Provinces" become empty.
			String state = "";
			String stateText = state_et.getText().toString();
			// For example, with country "Canada" and state text "Ontario", the state is kept only
			// if the province list contains it. A country outside the US and Canada always yields
			// an empty state.
			if (country.equals(usCountry) && states.contains(stateText)) {
				state = stateText;
			} else if (country.equals(canadaCountry) && provinces.contains(stateText)){
				state = stateText;
			}

			if("State".equals(state) || "Provinces".equals(state)) {
				state = "";
			}

			String cell_phone = cell_phone_et.getText().toString();
			String office_phone = office_phone_et.getText().toString();
			String email = email_et.getText().toString();

			// The required fields are checked in this order and only the first one missing is
			// reported, with nothing synced or updated.
			if (!DefaultValues.hasValue(first_name)) {
				DefaultValues.showCustomDialog(this, "First Name Required", getString(R.string.valid_first_name));
				return;
			}
			if (!DefaultValues.hasValue(last_name)) {
				DefaultValues.showCustomDialog(this, "Last Name Required", getString(R.string.valid_last_name));
				return;
			}
			if (!DefaultValues.hasValue(email)) {
				DefaultValues.showCustomDialog(this, "Valid Email Required", getString(R.string.valid_email));
				return;
			}

			accountDetails.setAccountShareFirstName(first_name);
			accountDetails.setAccountShareLastName(last_name);
			accountDetails.setAccountSharePosition(position);
			accountDetails.setAccountShareCity(city);
			accountDetails.setAccountShareState(state);
			accountDetails.setAccountShareCountry(country);
			accountDetails.setAccountShareTelephoneCell(cell_phone);
			accountDetails.setAccountShareTelephoneOffice(office_phone);
			accountDetails.setAccountShareEmail(email);

			accountDetails.setAccountShareOrganization(organization);
			accountDetails.setShareProfilePosted(true);

			String accountBiography = bio.getText().toString();
			accountDetails.setAccountBiography(accountBiography);

			String orgWebsite = organizationWebsite.getText().toString();
			accountDetails.setAccountWebsite(orgWebsite);

			String accountFacebook = facebook.getText().toString();
			accountDetails.setAccountFacebook(accountFacebook);

			String accountLinkedIn = linkedIn.getText().toString();
			accountDetails.setAccountLinkedIn(accountLinkedIn);

			String accountTwitter = twitter.getText().toString();
			accountDetails.setAccountTwitter(accountTwitter);

			String accountBlog = blog.getText().toString();
			accountDetails.setAccountBlog(accountBlog);

			SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConference());
			SyncParamDao syncParamDao = new SyncParamDao(getApplicationContext());
			SyncFileDao syncFileDao = new SyncFileDao(getApplicationContext());
			// The sync receives the same photoDeleted flag that chose between "-1" and photoUri
			// above, so the stored preference and the synced photo stay consistent.
			new AccountLoginTask(syncDataDao, syncParamDao, syncFileDao).syncAccount(accountDetails, photoFileUri, photoDeleted);
			ActivityNavigator.clearEventData(getApplicationContext(), getConference().getEventId());

			// Saving the profile information to user's database
			AbstractDao<AppUser, String> appUserDao = new AppUserDao(this);
			QueryParams queryParams = new QueryParams();
			// The row is matched by both event id and account id. If there is no local row, only
			// the sync and the AccountDetails changes take effect.
			queryParams.addEqualFilter("appEventID", getConference().getEventId());
			queryParams.addEqualFilter("accountID", accountDetails.getAccountID());

			AppUser user = appUserDao.findFirst(queryParams);

			if (user != null) {
				user.setFirstName(first_name);
				user.setLastName(last_name);
				user.setPosition(position);
				user.setCity(city);
				user.setState(state);
				user.setCountry(country);
				user.setCellPhone(cell_phone);
				user.setOfficePhone(office_phone);
				user.setEmail(email);
				user.setOrganization(organization);
				user.setBio(accountBiography);
				user.setBlog(accountBlog);
				user.setFacebook(accountFacebook);
				user.setLinkedIn(accountLinkedIn);
				user.setTwitter(accountTwitter);
				user.setWebsite(orgWebsite);
				appUserDao.update(user);
			}
		} else {
			showCustomToast(getString(R.string.please_enter_valid_urls), Gravity.CENTER, getColor(R.color.deep_red));
		}

	}

	@OnClick(R.id.submit)
	public void submit(View view) {
		// Only shows a toast. It chooses between the missing-country message and the
		// unavailable-state message by whether country_et is empty, and saves nothing.
		if (!DefaultValues.hasValue(country_et.getText())) {
			DefaultValues.showToast(this, getString(R.string.please_select_a_country));
		} else {
			DefaultValues.showToast(this, getString(R.string.state_unavailable_for_selected_country));
		}
	}
}
