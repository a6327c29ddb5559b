/*
 * Shows the settings screen as a sectioned list of SettingItem rows and carries out the action
 * behind each row. onCreate reads the settingsOption extra and the stored SettingsInfo before the
 * base activity sets up. filterItems then builds one of two row sets, and showResults binds them
 * into a RecyclerView whose headers come from each row's sectionTitle. Row taps are matched by
 * label text in onItemClick, while switch rows go through SettingToggleListener, which flips both
 * the row and the backing SettingsInfo or AccountDetails value and then saves them. Slow work
 * (event list download, account update, network test) reports back through EventBus subscribers
 * and the AsyncCheckFragment callbacks, which close the progress dialog tagged "dialog" and show a
 * result.
 */
package com.velnevio.mydefaultpname.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLoginTask;
import com.velnevio.mydefaultpname.account.AccountUpdateFailedEvent;
import com.velnevio.mydefaultpname.account.AccountUpdatedEvent;
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.account.LogoutPopupActivity;
import com.velnevio.mydefaultpname.actionbar.fragments.AsyncCheckFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.banners.BannerBinderFactory;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.ActionEvent;
import com.velnevio.mydefaultpname.events.DownloadFailedEvent;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.navigation.HamburgerLabels;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionGrouper;
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.reporting.StatsCollector;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * SettingItem is the row type the base recycler activity filters and shows, and the activity is
 * also the NetworkTestCallback that AsyncCheckFragment reports to.
 */
public class SettingsActivity extends BaseRecyclerActivity<SettingsActivity.SettingItem>
	implements AsyncCheckFragment.NetworkTestCallback {

	/**
	 * Only DEFAULT_OPTION (0) gives the full account settings list, and only 1 gives the event
	 * banner in initViews. For example, 2 gives the short list with the default banner.
	 */
	public int settingsOption;
	AccountDao accountManager;
	/**
	 * The list last passed to showResults; onItemClick indexes it by adapter position, so it must
	 * stay in the same order as the adapter's rows.
	 */
	List<SettingItem> items;
	/**
	 * Loaded in onCreate and changed in place by toggles and dialogs; each change is written
	 * through settingsInfoStore and republished on EventScribeApplication.
	 */
	SettingsInfo settingsInfo;
	SettingsInfoRepository settingsInfoStore;
	/**
	 * Rebuilt on every showResults call and then set on the RecyclerView.
	 */
	private RecyclerViewAdapter recyclerAdapter;

	public static final int DEFAULT_OPTION = 0;
	/**
	 * The image options built here make SettingsImageBinder cache row icons both in memory and on
	 * disk.
	 */
	public SettingsActivity(){
		settingsOption = 0;
		accountManager = null;
		items = null;
		settingsInfo = null;
		settingsInfoStore = null;
		recyclerAdapter = null;
		asyncFragment = null;
		wifiOnlyItem = null;
		retinaSlidesItem = null;
		shareItem = null;
		saveAudioItem = null;
		autoPlayItem = null;
		progressDialog = null;
		ImageOptions.Builder optionsBuilder = new ImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		imageOptions = optionsBuilder.build();
		networkConnected = false;
		headerDecoration = null;
	}

	//Determines the calendar set option.
	static void requestCalendarPermission(final SettingsActivity a, int setting){
		// CAL_NO_SAVE writes no calendar entries, so it is saved straight away without asking for
		// permission. Any other option waits for the permission callback.
		if(setting == SettingsInfo.CAL_NO_SAVE) {
            a.saveCalendarFavsOption(setting);
        }
		else {
            //Check for calendar permissions
            String[] permissions = new String[]{android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR};

            // SettingsCallbacks is given the activity and the chosen option so the permission
            // result can be tied back to that choice.
            SettingsCallbacks c = new SettingsCallbacks(a, setting);

            a.requestPermissionsWithCallback(permissions, c);
        }
	}

	/**
	 * Marking the option as set records that the user made an explicit choice. The record is saved
	 * and then republished, so code reading the shared copy on EventScribeApplication sees the new
	 * value.
	 */
	final void saveCalendarFavsOption(int option){
		settingsInfo.setCalendarFavsOption(option);
		settingsInfo.setCalendarOptionSet(true);
		settingsInfoStore.update(settingsInfo);
		EventScribeApplication.setSettingsInfo(settingsInfo);
	}

	@Override
	protected void initViews() {
		// The menu built for the current conference keeps its items, but its title is replaced by
		// the localized settings string.
		navigationMenu = MenuFactory.create(22, getConference());
		navigationMenu.setTitle(getResources().getString(R.string.settings));

		final BannerBinderFactory factory;
		// Option 1 builds the banner from the container info with the EVENT_BANNER type. Every
		// other option builds it from app info, the banner adapter and the tile manager with the
		// DEFAULT type.
		if (settingsOption == 1) {
			factory = new BannerBinderFactory(EventScribeApplication.getContainerInfo(), imageCache);
			setBannerDisplay(factory.createBinder(BannerData.EVENT_BANNER));
		} else {
			factory = new BannerBinderFactory(getAppInfo(), getBannerAdapter(), imageCache, getTileManager());
			setBannerDisplay(factory.createBinder(BannerData.DEFAULT));
		}
	}

	@Override
	protected CharSequence getNavTitle() {
		return "Settings";
	}

	@Override
	public void onProgressUpdate(int percent) {}

	@Override
	public void onCancelled() {}

	/**
	 * Builds the three sync DAOs on the application context, pushes the current account details
	 * through AccountLoginTask.syncAccount, and then asks ActivityNavigator to sync the current
	 * event. The share toggle calls this after changing the share flag.
	 */
	static void syncAccount(SettingsActivity a){
		SyncDataDao syncManager = new SyncDataDao(a.getApplicationContext(), a.getConference());
		SyncParamDao syncParamManager = new SyncParamDao(a.getApplicationContext());
		SyncFileDao syncFileManager = new SyncFileDao(a.getApplicationContext());

		AccountLoginTask loginTask = new AccountLoginTask(syncManager, syncParamManager, syncFileManager);
		loginTask.syncAccount(EventScribeApplication.getAccountDetails(),null, false);
		ActivityNavigator.syncEvent(a.getApplicationContext(), a.getConference().getEventId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// This has to be read before super.onCreate, because initViews and the list building both
		// branch on settingsOption and use settingsInfo.
		settingsOption = getIntent().getIntExtra("settingsOption", 0);
		settingsInfo = ShareUtils.loadSettings(this);
		if (settingsOption == 0) {
			new HamburgerLabels(getConfigInfo().getHamburgerLabels());
		}

		super.onCreate(savedInstanceState);

		// These DAOs persist the account record and SettingsInfo after toggles and dialog choices.
		accountManager = new AccountDao(this);
		settingsInfoStore = new SettingsInfoRepository(this);

		// Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the layout unreversed.
		setLayoutManager(new LinearLayoutManager(this, 1, false));

		// headerDecoration is created here and receives its sections in showResults, so it must
		// exist before any results are shown.
		headerDecoration = new SectionHeaderDecoration(
				getResources().getDimensionPixelSize(R.dimen.recycler_header_height),
				false, 0, -1);
		getRecyclerView().addItemDecoration(headerDecoration);
	}

	@Override
	public List<SettingItem> filterItems(CharSequence constraint) {
		// The constraint is never read, which matches supportsTextFilter returning false. The rows
		// depend only on settingsOption, config and account state, and the order they are added is
		// the order they are shown.
		ArrayList<SettingItem> results = new ArrayList<>();

		if(settingsOption == DEFAULT_OPTION) {

			//Add the items to the full results list regardless of search terms
			SettingItem techSupport = new SettingItem("Technical Support", getString(R.string.send_app_usage), R.drawable.gemiconupdatedata);
			SettingItem techSupport2 = new SettingItem("Technical Support", getString(R.string.email_tech_support), R.drawable.gemiconemail);
			SettingItem techSupport3 = new SettingItem("Technical Support", getString(R.string.check_internet), R.drawable.gemiconupdatedata);

			results.add(techSupport);
			results.add(techSupport2);
			results.add(techSupport3);

			SettingItem downloadProperties = new SettingItem("Download/Upload Properties", getString(R.string.manage_content), R.drawable.gemiconstoreddata);
			results.add(downloadProperties);
			// The switch rows are kept in fields so SettingToggleListener can flip the row that
			// matches its actionId. The wifi row shows the inverse of isWifiOnly; case 6 flips
			// both, so they stay opposite.
			wifiOnlyItem =  new SettingItem("Download/Upload Properties", getString(R.string.use_cell_large_files), R.drawable.gemicondownload, true, !getSettingsInfo().isWifiOnly(), new SettingToggleListener(6));
			saveAudioItem =  new SettingItem("Download/Upload Properties", getString(R.string.save_audio_files), R.drawable.gemiconstoreddata, true, EventScribeApplication.getAccountDetails().isSaveAudioFiles(), new SettingToggleListener(3));
			autoPlayItem =  new SettingItem("Download/Upload Properties", getString(R.string.autoplay_premium_content), R.drawable.gemiconmanualsynch, true, EventScribeApplication.getAccountDetails().isAutoPlayAudio(), new SettingToggleListener(4));
			retinaSlidesItem =  new SettingItem("Download/Upload Properties", getString(R.string.download_hd_slides), R.drawable.gemiconretina, true, getSettingsInfo().isRetinaSlidesWhenAvailable(), new SettingToggleListener(5));
			SettingItem saveFavs = new SettingItem("Download/Upload Properties", getString(R.string.save_favs_calendar),R.drawable.gemiconcalendar);
			SettingItem resetScavenger = new SettingItem("Download/Upload Properties", getString(R.string.reset_scavenger_hunt),R.drawable.gemicondownload);

			// The calendar row is left out when the config suppresses calendar sync. For example,
			// suppressCalSync() true means saveFavs is never added.
			boolean shouldSkipCalSync = getConfigInfo().suppressCalSync();

			if (!shouldSkipCalSync) {
				results.add(saveFavs);
			}

			// The cellular-data row appears only on devices that report cellular data.
			if(DefaultValues.hasCellularData()) {
				results.add(wifiOnlyItem);
			}
			// The HD slides row needs both the slide downloads flag and presentations in the
			// config.
			if (DefaultValues.isTrue(getConfigInfo().getSlideDownloads())
					&& getConfigInfo().hasPresentations()) {
				results.add(retinaSlidesItem);
			}
			// The poster size row needs posters in the config and poster images switched on.
			if (EventScribeApplication.getConfigInfo().hasPosters() && 
					DefaultValues.isTrue(EventScribeApplication.getConfigInfo().getShowPosterImages())) {
				results.add(new SettingItem("Download/Upload Properties", getString(R.string.poster_size), R.drawable.gemiconpostersize));
			}
			// Both audio rows are added together when the event has audio or poster audio.
			if (getConfigInfo().showAudio() || DefaultValues.isTrue(getConfigInfo().getPosterAudio())) {
				results.add(saveAudioItem);
				results.add(autoPlayItem);
			}
			// The scavenger hunt reset row is only shown for two fixed account keys, compared
			// ignoring case.
			if (EventScribeApplication.getAccountDetails().getAccountKey().equalsIgnoreCase("PPPP1111") || EventScribeApplication.getAccountDetails().getAccountKey().equalsIgnoreCase("VVVV1111")) {
				results.add(resetScavenger);
			}
			SettingItem appProperties2 = new SettingItem("App Properties", getString(R.string.rate_app), R.drawable.gemiconrate);
			results.add(appProperties2);

			// The build number label is the build_number resource formatted with a fixed build
			// string.
			SettingItem appProperties3 = new SettingItem("App Properties", String.format(getString(R.string.build_number), "GM-12-22-2022"), R.drawable.gemiconinfo);
			results.add(appProperties3);

			// This row's label is the account email, which shows the signed-in address at the end
			// of the list.
			SettingItem userProperties = new SettingItem("User Properties", EventScribeApplication.getAccountDetails().getAccountEmail(), R.drawable.gemiconemail);
			if(EventScribeApplication.getAccountDetails().getAccountShareFlag() != null){
				// shareItem is only created when a share flag exists. Otherwise it keeps its
				// earlier value, which may be null, and a null value is not added below.
				shareItem = new SettingItem("User Properties", getString(R.string.share_my_info_settings_label), R.drawable.gemiconsocial, true, EventScribeApplication.getAccountDetails().getAccountShareFlag().equals("1"), new SettingToggleListener(2));
			}
			SettingItem createAccount = new SettingItem("User Properties", getString(R.string.update_my_registration), R.drawable.gemiconsocial);
			SettingItem accountInformation2 = new SettingItem("User Properties", getString(R.string.edit_my_info_settings_label), R.drawable.gemiconsocial);
			SettingItem unlink = new SettingItem("User Properties", getString(R.string.unlink_current_account), R.drawable.gemiconmanualsynch);
			
			// The registration update row depends on the app's create-account style flag.
			if (DefaultValues.isTrue(getAppInfo().getEventCreateAccStyle())) {
				results.add(createAccount);
			}
			// The share switch and edit-info row need app users in the config and an access level
			// the account holds. The share switch is further skipped if it was never created.
			if (getConfigInfo().hasAppUsers()) {
				if (EventScribeApplication.getAccountDetails()
								.hasAppUserAccess(getConfigInfo().getAppUserAccessLevels())) {
					if (shareItem != null) {
						results.add(shareItem);
					}
					results.add(accountInformation2);
				}
			}
			// The email and unlink rows always close the default list, after any optional user
			// rows.
			results.add(userProperties);
			results.add(unlink);

		} else {
			SettingItem tile2 = new SettingItem("App Properties", getString(R.string.rate_app),R.drawable.gemiconrate);
			SettingItem tile3 = new SettingItem("App Properties", getString(R.string.about_the_app),R.drawable.gemiconabout);
			retinaSlidesItem = new SettingItem("Download/Upload Properties", getString(R.string.download_hd_slides),R.drawable.gemiconretina, true, settingsInfo.isRetinaSlidesWhenAvailable(), new SettingToggleListener(5));
			SettingItem tile4 = new SettingItem("Download/Upload Properties", getString(R.string.update_event_list),R.drawable.gemicondownload);
			SettingItem calendarItem = new SettingItem("User Properties", getString(R.string.save_favs_calendar),R.drawable.gemiconcalendar);

			SettingItem menuTest;
			
			// The menu test label names the mode to switch to. For example, when container JSON
			// testing is on, the row offers the normal menu, and tapping it turns testing off.
			if (settingsInfo.isContainerJsonTesting()) {
				menuTest = new SettingItem("User Properties", getString(R.string.use_normal_menu),R.drawable.gemmoreinfo);
			} else {
				menuTest = new SettingItem("User Properties", getString(R.string.use_alternate_menu),R.drawable.gemiconabout);
			}

			// results is replaced by a fresh list, so this option shows exactly these six rows in
			// this order.
			results = new ArrayList<>();
			results.add(retinaSlidesItem);
			results.add(tile4);
			results.add(calendarItem);
			results.add(menuTest);
			results.add(tile2);
			results.add(tile3);

		}

		return results;
	}

	private ProgressDialogFragment progressDialog = null;
	private ImageOptions imageOptions;

	@Override
	public boolean supportsBookmark() {
		return false;
	}

	@Override
	public boolean supportsTextFilter() {
		return false;
	}

	@Override
	public void showResults(List<SettingItem> results) {
		// Kept so onItemClick can map a tapped position back to its SettingItem.
		this.items = results;

		SettingsTitleBinder titleBinder = new SettingsTitleBinder();
		SettingsImageBinder imageBinder = new SettingsImageBinder(imageCache, imageOptions);
		SettingsSwitchBinder switchBinder = new SettingsSwitchBinder();

		RecyclerAdapterBuilder builder =
				new RecyclerAdapterBuilder<>();
		builder.setItems(results);
		builder.setTitleBinder(titleBinder);
		builder.setItemClickListener(this);
		builder.setLayoutId(R.layout.settings_recycler_row);
		builder.setImageBinder(imageBinder);
		builder.setSwitchBinder(switchBinder);
		recyclerAdapter = builder.build(this);

		// Rows are grouped for headers by sectionTitle; a null row or a null title yields a null
		// key.
		headerDecoration.setSections(new SectionGrouper<>(results, new SectionGrouper.KeySelector() {
			@Override
			public CharSequence call(Object item) {
				SettingItem s = (SettingItem) item;
				return s == null || s.sectionTitle == null ? null : s.sectionTitle;
			}
		}).buildSections());

		getRecyclerView().setAdapter(recyclerAdapter);
	}

	//allows for a toggle button to be added to settings option
	public class SettingItem {
		/**
		 * sectionTitle is the header grouping key, and label is both the visible text and the
		 * string onItemClick matches against.
		 */
		public String sectionTitle;
		public String label;
		public int iconRes;
		/**
		 * Rows with hasToggle false are plain tap rows. For switch rows, toggled is the current
		 * switch state and toggleListener is the SettingToggleListener that handles changes.
		 */
		public boolean hasToggle;
		public boolean toggled;
		public CompoundButton.OnCheckedChangeListener toggleListener;

		/**
		 * Builds a row without a switch. The null title set first is replaced by the s argument.
		 */
		public SettingItem(String s, String l, int r) {
			sectionTitle = null;
			hasToggle = false;
			toggled = false;
			toggleListener = null;

			sectionTitle = s;
			label = l;
			iconRes = r;
		}
		public SettingItem(String s, String l, int r, boolean t, boolean tog, CompoundButton.OnCheckedChangeListener toggle) {
			sectionTitle = s;
			label = l;
			iconRes = r;
			hasToggle = t;
			toggled = tog;
			toggleListener = toggle;
		}
		/**
		 * Flips only the row's shown state; the listener changes the backing setting on its own.
		 */
		public void toggle() {
			toggled = !toggled;
		}
	}


	//Handles both clicks and check changes of a setting's toggle.
	public class SettingToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

		/**
		 * Chooses which setting a switch changes; an id outside 2 to 6 changes nothing but still
		 * runs the save steps.
		 */
		private int actionId;

		//actionIds
		//2 = account share option
		//3 = account save audio option
		//4 = account autoplay option
		//5 = settings info retina slides option
		//6 = settings info wifi only option
		public SettingToggleListener(int a){
			actionId = 0;
			actionId = a;
		}

		@Override
		public void onClick(View v) {
			// Each case flips its row and then negates the backing value it reads. For example,
			// for case 3 with isSaveAudioFiles() true, the row's toggled flips and saving audio
			// becomes false.
			switch (actionId) {
			case 2: {
				// The share value is decided from the account flag, not the row. A flag that
				// isTrue becomes "0" and any other value becomes "1", and the app user record gets
				// the same status when one is found.
				shareItem.toggle();
				AbstractDao<AppUser, String> appUserManager = new AppUserDao(getApplicationContext());
				AppUser me = appUserManager.findById(EventScribeApplication.getAccountDetails().getAccountID());
				if (DefaultValues.isTrue(EventScribeApplication.getAccountDetails().getAccountShareFlag())) {
					if (me != null) {
                        me.setShareStatus("0");
                        appUserManager.update(me);
                    }
					EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
				} else {
					if (me != null) {
                        me.setShareStatus("1");
                        appUserManager.update(me);
                    }
					EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
				}
				// Clearing shareProfilePosted before syncAccount means the changed share choice is
				// posted again.
				EventScribeApplication.getAccountDetails().setShareProfilePosted(false);
				syncAccount(SettingsActivity.this);
				break;
			}
			case 3: {
				saveAudioItem.toggle();
				EventScribeApplication.getAccountDetails().setSaveAudioFiles(!EventScribeApplication.getAccountDetails().isSaveAudioFiles());
				break;
			}
			case 4: {
				autoPlayItem.toggle();
				EventScribeApplication.getAccountDetails().setAutoPlayAudio(!EventScribeApplication.getAccountDetails().isAutoPlayAudio());
				break;
			}
			case 5: {
				retinaSlidesItem.toggle();
				settingsInfo.setRetinaSlidesWhenAvailable(!settingsInfo.isRetinaSlidesWhenAvailable());
                // Marking the retina option as set records an explicit user choice, beside the new
                // value.
                settingsInfo.setRetinaSlidesOptionSet(true);
				break;
			}    
			case 6: {
				wifiOnlyItem.toggle();
				settingsInfo.setWifiOnly(!settingsInfo.isWifiOnly());
                // Marking the wifi option as set records an explicit user choice, beside the new
                // value.
                settingsInfo.setWifiDownloadSet(true);
				break;
			}   
			
			}

			// These three saves run after every actionId. SettingsInfo is stored and republished,
			// and the shared account details are written through accountManager.
			settingsInfoStore.update(settingsInfo);
			EventScribeApplication.setSettingsInfo(settingsInfo);
			accountManager.update(EventScribeApplication.getAccountDetails());
		}

		@Override
		public void onCheckedChanged(CompoundButton cb, boolean bool) {
			// A check change is handled exactly as a click, so both routes go through the same
			// switch.
			this.onClick(cb);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		// Rows are told apart only by their label text. A row whose label matches none of the
		// strings below, such as the email or a section-only label, does nothing when tapped.
		String item1 = items.get(position).label;
		
		if (item1.equals(getString(R.string.update_event_list))) {

			// The download service starts in the foreground, and the progress dialog is tagged
			// "dialog". The ActionEvent or DownloadFailedEvent subscriber for task id -100 later
			// finds it by that tag and closes it.
			Intent i = new Intent(EventScribeApplication.getInstance(), ContainerDownloadService.class);
			ContextCompat.startForegroundService(EventScribeApplication.getInstance(), i);

			progressDialog = ProgressDialogFragment.newInstance(getString(R.string.downloading));
			progressDialog.show(this.getSupportFragmentManager(), "dialog");

		} else if (item1.equals(getString(R.string.use_alternate_menu))) {

			// The menu mode is saved before the restart so the restarted app reads the new value.
			settingsInfo.setContainerJsonTesting(true);
			settingsInfoStore.update(settingsInfo);
			ActivityNavigator.restartApp(this);

		} else if (item1.equals(getString(R.string.use_normal_menu))) {

			settingsInfo.setContainerJsonTesting(false);
			settingsInfoStore.update(settingsInfo);
			ActivityNavigator.restartApp(this);

		} 
		else if (item1.equals(getString(R.string.rate_app))) {
			try { 
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				if (ViewUtils.isAmazonDevice()) {
					intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
				} else {
					intent.setData(Uri.parse("market://details?id=" + getPackageName()));
				}
				startActivity(intent); 
			} catch (Exception e) { 
				DefaultValues.startPopupActivity(this, "Android Market Error", getResources().getString(R.string.market_error));
			}
		} 
		else if (item1.equals(getString(R.string.save_favs_calendar)))
		{
			CharSequence[] items = {getString(R.string.no_save),getString(R.string.save),getString(R.string.save_and_alert)};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.save_favs_calendar));
			// The list is pre-checked at the stored calendar option, and the tapped index is
			// passed on as the new option value. The option values therefore follow list order: no
			// save, save, save and alert.
			builder.setSingleChoiceItems(items, settingsInfo.getCalendarFavsOption(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					SettingsActivity.requestCalendarPermission(SettingsActivity.this, which);
					dialog.dismiss();
				}
			});

			builder.show();

		}
		
		else if (item1.equals(getString(R.string.about_the_app))) {

			// Activity Intent
			Intent aboutIntent = new Intent(this, AboutAppActivity.class);
			startActivity(aboutIntent);

		}
		else if (item1.equals(getString(R.string.licenses))) {

			// Activity Intent
			Intent licensesIntent = new Intent(this, MenuActivity.class);
			licensesIntent.putExtra("menuId", 15);
			startActivity(licensesIntent);

		}
		else if (item1.equals(getString(R.string.edit_my_info_settings_label))) {

			ActivityNavigator.openAccountProfile(this, true);

		} 
		else if (item1.equals(getString(R.string.unlink_current_account))) {

			// The app event id goes to the logout popup as the "eventId" extra.
			String app = EventScribeApplication.getAccountDetails().getAppEventID();

			// Activity Intent
			Intent logout = new Intent(this, LogoutPopupActivity.class);
			logout.putExtra("eventId",app);
			startActivity(logout);
		} 
		else if (item1.equals(getString(R.string.send_app_usage))) {
			// Usage data is sent as one SyncData record of type REPORTING_DATA. Its post data is
			// every field below joined by "@@@", so the field order is the format the receiver
			// reads.
			Toast.makeText(this, "Sending...", Toast.LENGTH_LONG).show();
			AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
			SyncData syncData = new SyncData();
			syncData.setAppClientID(accountDetails.getAppClientID());
			syncData.setAppEventID(accountDetails.getAppEventID());
			syncData.setDataId("No ID for Reporting Data");
			syncData.setDataType(SyncData.REPORTING_DATA);

			EventDatabaseHelper databaseHelper = EventDatabaseHelper.getInstance(EventScribeApplication.getInstance());
			StatsCollector stats = new StatsCollector(accountDetails, databaseHelper);

			ArrayList<String> postDataList = new ArrayList<>();
			// The first six fields are account event id, client id, account id, first name, last
			// name and email, in that order.
			postDataList.add(accountDetails.getAccountEventID());
			postDataList.add(accountDetails.getAccountClientID());
			postDataList.add(accountDetails.getAccountID());
			postDataList.add(accountDetails.getAccountFirstName());
			postDataList.add(accountDetails.getAccountLastName());
			postDataList.add(accountDetails.getAccountEmail());

			AbstractDao<ReportingData, Integer> reportingDataManager = new ReportingDataDao(EventScribeApplication.getInstance());

			QueryParams queryParams = new QueryParams();
			// Only the 100 newest reporting rows are sent. They are joined with "<br/>", and any
			// "@@@" inside them becomes a space so it cannot clash with the field separator used
			// below.
			queryParams.setLimit(100);
			queryParams.setOrderByClause("id DESC");
			List<ReportingData> reportingData = reportingDataManager.findList(queryParams);
			postDataList.add(TextUtils.join("<br/>", reportingData).replace("@@@", " "));

			// The ""+ prefix turns numbers, or a null value, into text before joining.
			postDataList.add(""+stats.getAppVersion());
			postDataList.add(""+stats.getAppBuild());
			postDataList.add(""+stats.getDataVersion());
			postDataList.add("-1");
			postDataList.add(""+Build.VERSION.RELEASE);
			postDataList.add(""+stats.getDeviceName());
			postDataList.add("Android");
			postDataList.add(""+stats.getCarrier());
			postDataList.add(Build.MANUFACTURER);
			postDataList.add(""+stats.getDeviceModel());
			postDataList.add(""+Build.VERSION.SDK_INT);
			postDataList.add(""+stats.getScreenResolution());

			postDataList.add(""+stats.getBookmarkCount());
			PosterRepository posterRepo = new PosterRepository(EventScribeApplication.getInstance());
			// The bookmarked poster count adds bookmarked=1 to the event params. The notes count
			// below builds a fresh param map, so that filter does not carry over.
			HashMap parameters = stats.buildEventParams();
			parameters.put("bookmarked", "1");
			postDataList.add(""+posterRepo.queryByFilters(parameters).size());
			PosterRepository posterNotesRepo = new PosterRepository(EventScribeApplication.getInstance());
			postDataList.add(""+posterNotesRepo.queryWithNotes(stats.buildEventParams()).size());
			postDataList.add(""+stats.countSlideNotes());
			postDataList.add("");
			postDataList.add(""+stats.getLastSyncTime());

			// For example, the fields E, C and 42 join to "E@@@C@@@42". Any "@@@" in the reporting
			// rows was already replaced, so it cannot split a field.
			String finalPostString = TextUtils.join("@@@", postDataList);
			syncData.setPostData(finalPostString);

			// ActivityNavigator sends the record and is given the messages for success and
			// failure.
			ActivityNavigator.sendSyncData(
					getApplicationContext(),
					syncData,
					"Usage Data has been sent",
					"Usage Data could not be sent at this time.");
			
		}
		else if (item1.equals(getString(R.string.email_tech_support))) {
			
			// The subject carries the short app name. The body is HTML with blank lines at the
			// top, followed by the user's name, account, client and event ids and the event name.
			final String subject = new StringBuilder()
					.append("Tech Support Email - ")
					.append(getString(R.string.app_name_short))
					.toString();
			String emailAddress = "support@helpdesk.example";
			String message = String.format("<br/><br/><br/><br/><br/>Name: %s %s <br/>Account ID: %s <br/>Client ID: %s <br/>Event ID: %s <br/>Event Name: %s", EventScribeApplication.getAccountDetails().getAccountFirstName(), EventScribeApplication.getAccountDetails().getAccountLastName(), EventScribeApplication.getAccountDetails().getAccountID(), EventScribeApplication.getAccountDetails().getAppClientID(), EventScribeApplication.getAccountDetails().getAppEventID(), getConference().getApp().getEventName());
            String[] recipients = {emailAddress};

			ShareUtils.sendEmail(this, subject, message, recipients);
			
		}
		else if (item1.equals(getString(R.string.check_internet))) {
			FragmentManager fm = this.getSupportFragmentManager();
			// An AsyncCheckFragment already tagged "asyncFragment" is reused, so tapping again
			// while a test runs starts no second test.
			asyncFragment = (AsyncCheckFragment) fm
					.findFragmentByTag("asyncFragment");

			if (asyncFragment == null) {
				asyncFragment = new AsyncCheckFragment();
				FragmentTransaction ft = fm.beginTransaction();
				ft.add(asyncFragment, "asyncFragment");
				ft.commit();	
			} 
		}
		else if (item1.equals(getString(R.string.update_my_registration))) {
			Intent update = new Intent(this, BasicProfileActivity.class);
			update.putExtra("justFinish",true);
			startActivity(update);

		}
		else if (item1.equals(getString(R.string.manage_content))) {
			String eventId = getConference().getEventId();
			Intent update = new Intent(this, SearchContentActivity.class);
			update.putExtra("eventIdExtra", eventId);
			startActivity(update);

		}
		else if (item1.equals(getString(R.string.reset_scavenger_hunt))) {
			// Resets the current event's scavenger hunt by setting each task's scanned flag to "0"
			// and deleting its achievement when one is linked.
			AbstractDao<AchievementData, String> achievementManager = new AchievementDao(getApplicationContext());
			AbstractDao<TaskData, String> taskManager = new TaskDataDao(getApplicationContext());

			QueryParams queryParams = new QueryParams();
            queryParams.addEqualFilter("appEventID", getConference().getEventId());

            List<TaskData> tasks = taskManager.findList(queryParams);
			for (TaskData task : tasks) {
				task.setScanned("0");
				taskManager.update(task);
				if (task.getAchievement() != null) {
					achievementManager.delete(task.getAchievement());
				}
			}

			DefaultValues.showMessage(this, getString(R.string.scavenger_hunt_has_reset));
		}
		else if (item1.equals(getString(R.string.poster_size))) {
			CharSequence[] items = {getString(R.string.medium),getString(R.string.large),getString(R.string.jumbo)};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.poster_size));
			// The stored poster quality decides the pre-checked entry. HIGH gives 1, SUPER_HIGH
			// gives 2, and any other value, null included, gives 0 (medium).
			String check = EventScribeApplication.getAccountDetails().getPosterQuality();
			int checkId = 0;
			if (PosterData.HIGH_QUALITY_POSTER.equals(check)) {
				checkId = 1;
			}
			else if (PosterData.SUPER_HIGH_QUALITY_POSTER.equals(check)) {
				checkId = 2;
			}
			builder.setSingleChoiceItems(items, checkId, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					AccountDetails det = EventScribeApplication.getAccountDetails();
					// The chosen index maps back to a quality constant. The account is saved and
					// republished, so later poster loads use the new size.
					if (which == 0) {
						det.setPosterQuality(PosterData.NORMAL_QUALITY_POSTER);
					} else if (which == 1) {
						det.setPosterQuality(PosterData.HIGH_QUALITY_POSTER);
					} else if (which == 2 ) {
						det.setPosterQuality(PosterData.SUPER_HIGH_QUALITY_POSTER);
					}
					accountManager.update(det);
					EventScribeApplication.setAccountDetails(det);
					dialog.dismiss();
				}
			});

			builder.show();

		}
		else if (EventScribeApplication.getAccountDetails() != null && item1.equals(EventScribeApplication.getAccountDetails().getAccountKey())) {
			// Non-cancelable so the dialog stays up until an AccountUpdatedEvent or
			// AccountUpdateFailedEvent dismisses it.
			progressDialog = ProgressDialogFragment.newInstance(getString(R.string.updating_account));
			progressDialog.show(this.getSupportFragmentManager(), "dialog"); 
			progressDialog.setCancelable(false);

			// The worker gets the account's client, event and account ids as input data.
			OneTimeWorkRequest.Builder accountUpdaterBuilder = new OneTimeWorkRequest.Builder(AccountUpdaterWorkService.class);

			Data.Builder aub = new Data.Builder();
			aub.putString("accountClientID", EventScribeApplication.getAccountDetails().getAccountClientID());
			aub.putString("accountEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
			aub.putString("accountID", EventScribeApplication.getAccountDetails().getAccountID());

            OneTimeWorkRequest workRequest = accountUpdaterBuilder.setInputData(aub.build()).build();
			// Unique work named "AccountUpdater" with APPEND queues behind any update still
			// pending instead of replacing it.
			WorkManagerImpl.getInstance(this).enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.APPEND, workRequest);

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Written by doInBackground and read by onPostExecute; onPreExecute resets it to false first,
	 * so a result from an earlier test is never shown.
	 */
	private boolean networkConnected = false;

	@Override
	public void doInBackground() {
		// ViewUtils.isOnline decides the result.
		networkConnected = ViewUtils.isOnline(getApplicationContext());
	}

	@Override
	public void onPreExecute() {

		networkConnected = false;
		Toast.makeText(this, "Testing internet...", Toast.LENGTH_SHORT).show();
	}
	//Displays a popup alerting user to results of network connection test.
	@Override
	public void onPostExecute() {
		String message;
		// For example, when isOnline returned false, the popup tells the user to try a web page
		// and restart the app.
		if (!networkConnected)
		{
			message = "Network connection test failed.  Please check your "
					+ "internet connection by going to a web page with your "
					+ "web browser.  If it is working please restart the app.";

		} else {
			message = "Network connection test passed.";
		}

		AlertDialog popup = new AlertDialog.Builder(SettingsActivity.this).create();
		popup.setTitle("Technical Support");
		popup.setMessage(message);
		// The popup can only be closed with its OK button.
		popup.setCancelable(false);
		popup.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		popup.show();
		
		// Destroys fragment if non-null
		FragmentManager fm = getSupportFragmentManager();
		// The fragment is looked up by tag again because the field may hold an older instance.
		// Removing it lets the next tap add a fresh fragment and run a new test.
		asyncFragment = (AsyncCheckFragment) fm
				.findFragmentByTag("asyncFragment");

		if (asyncFragment != null) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(asyncFragment);
			ft.commit();
		}
	}
	private AsyncCheckFragment asyncFragment = null;
	private SettingItem wifiOnlyItem = null;
	private SettingItem retinaSlidesItem = null;
	private SettingItem shareItem = null;
	private SettingItem saveAudioItem = null;
	private SettingItem autoPlayItem = null;
	private SectionHeaderDecoration headerDecoration;

	//=== EVENT CALLBACKS=========================================================================

	@Subscribe(priority = 1)
	public void onEvent(AccountUpdatedEvent event) {
		// The UI work is moved to the main thread. The dialog is closed and the success alert
		// shown only while the progress dialog is visible, so an update finishing after it is gone
		// shows nothing.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isVisible()) {
					progressDialog.dismiss();
					showAlert(getString(R.string.account_management), getString(R.string.account_has_been_updated));
				}
			}
		});
	}

	@Subscribe(priority = 1)
	public void onEvent(AccountUpdateFailedEvent event) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Mirrors the success handler: the failure popup appears only when the account
				// update dialog is still visible.
				if (progressDialog != null && progressDialog.isVisible()) {
					progressDialog.dismiss();
					openPopup(getString(R.string.account_update_failed));
				}
			}
		});
	}

	/**
	 * Shows success when the event list download has finished.
	 * @param event Action event created from the download service.
	 */
	@Subscribe(priority = 1)
	public void onEvent(ActionEvent event) {
		// Events with task id -100 are the event list download that onItemClick starts; any other task
		// id passes through untouched to other subscribers.
		if (event.getTaskId() == -100) { // Task id for the event list update.
		// Consume the event so lower-priority subscribers don't receive it.
		EventBus.getDefault().cancelEventDelivery(event);

		// UI changes are moved to the main thread before the dialog is closed and the success
		// message shown.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Dismisses whatever fragment is tagged "dialog", which is the progress dialog
				// shown in onItemClick; it is looked up by tag because the field may no longer point
				// at the shown instance.
				Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
				if (prev != null) {
					DialogFragment dialog = (DialogFragment) prev;
					dialog.dismiss();
				}
				DefaultValues.showMessage(SettingsActivity.this, getString(R.string.success));
			}
		});
		}
	}

	@Subscribe(priority = 1)
	public void onEvent(DownloadFailedEvent event) {
		// Only failures for task id -100, the event list download, are handled here; other task
		// ids pass on untouched.
		if (event.getTaskId() == -100) { // Task id for the event list update.
			// Consume the event so lower-priority subscribers don't receive it.
			EventBus.getDefault().cancelEventDelivery(event);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Finds the progress dialog by its tag, as the success handler does, and
					// closes it before the download error message is shown.
					Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
					if (prev != null) {
						DialogFragment dialog = (DialogFragment) prev;
						dialog.dismiss();
					}
					DefaultValues.showMessage(SettingsActivity.this, getString(R.string.downloading_error));
				}
			});
		}
	}
}
