/*
 * Hosts the exhibitor screens (hub, list, map, category list and booth display) in separate frames
 * and switches between them. onCreate and onNewIntent choose the first screen from the intent
 * extras and from whether the event has an ExpoHub. After that, EventBus handlers and the
 * secondary menu's onResult callback move between screens through showBoothDisplay,
 * showCategoryList and switchFragment. backStack holds fragment tags beside the FragmentManager
 * back stack: its top is the current screen, which is hidden on the next switch and saved in
 * onSaveInstanceState. selectedBoothId controls the share item through updateShareButton.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ConferenceFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A container class for handling which fragment to show for exhibitors.
 *
 */
public class ExhibitorMapActivity extends BaseActivity implements StringCallback {

	public final static int DEFAULT_FLAG = 0;
	
	private String selectedBoothId = null;	
	private String categoryId = "";
	/**
	 * Tags are taken from FragmentType names. switchFragment finds fragments by these tags, and
	 * showFragmentFrame maps each tag to its frame.
	 */
	private static String mapTag = FragmentType.EXHIBITOR_MAP.getName();
	private static String listTag = FragmentType.EXHIBITOR_LIST.getName();
	private static String displayTag = FragmentType.EXHIBITOR_DISPLAY.getName();
	private static String hubTag = FragmentType.EXHIBITOR_HUB.getName();
	private static String categoryTag = FragmentType.CATEGORY_LIST.getName();
	/**
	 * Tags of the screens shown, newest on top. Tags are popped in onBackPressed and during a
	 * switch to the category screen.
	 */
	private Stack<String> backStack = new Stack<String>();

	private RelativeLayout secondaryMenu = null;
	/**
	 * menu stays null until onCreateOptionsMenu runs. shareIcon keeps the share item's own icon so
	 * it can be put back after updateShareButton clears it.
	 */
	private Menu menu = null;
	private Drawable shareIcon = null;
	
	/**
	 * Display the SortableExhibitorListFragment
	 */
	private void showExhibitorList(Bundle extras) {
		ConferenceFragment frag = FragmentFactory.create(FragmentType.EXHIBITOR_LIST, extras);
		addFragment(frag, R.id.exhibitor_list_frame);
	}

	/**
	 * Create the ExpoHub menu
	 */
	private void setupSecondaryMenu() {
		secondaryMenu = (RelativeLayout)findViewById(R.id.secondary_menu);

		if(getConfigInfo().noExHub()) {
			// Hide the ExpoHub menu when the event has no ExpoHub
			secondaryMenu.setVisibility(View.GONE);
		} else {
			// Build the ExpoHub menu buttons
			LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.secondary_menu_icons);
			// Clears the container before the builder fills it with buttons from the event's
			// ExpoHub JSON. This activity is the callback that receives onResult.
			buttonContainer.removeAllViews();
			ImageView secondaryMenuIV = (ImageView) findViewById(R.id.secondary_menu_background_iv);
			new SecondaryMenu.Builder()
			.setActivity(ExhibitorMapActivity.this)
			.setImageLoader(imageCache)
			.setConference(getConference())
			.setMenuKey(getConference().getConfig().getExpoHubJson())
			.setImageView(secondaryMenuIV)
			.setBarLayout(secondaryMenu)
			.setButtonContainer(buttonContainer)
			.setCallback(
					new SecondaryMenuItem.Builder(this)
					.setConference(getConference())
					.setContext(this)
					.setAccount(EventScribeApplication.getAccountDetails())
					.setMenuCallback(this)
					.setSecondaryText("ExpoHub"))
					.build()
					.buildMenu();
		}
	}

	/**
	 * Display the ExhibitorListFragment
	 */
	private void showCategoryList() {
		Bundle extras = new Bundle();
		extras.putString("categoryArg", categoryId);
		extras.putString("eventIdExtra", getConference().getEventId());
		ConferenceFragment frag = FragmentFactory.create(FragmentType.CATEGORY_LIST, extras);
		// The current screen's fragment is hidden in the same transaction as the replace. The
		// transaction is not put on the FragmentManager back stack, so only backStack records it.
		if(!backStack.isEmpty()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.hide(getSupportFragmentManager().findFragmentByTag(backStack.peek()));
			ft.replace(R.id.exhibitor_display_frame, frag, categoryTag);
			ft.commit();
		} else {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.exhibitor_display_frame, frag, categoryTag);
			ft.commit();
		}
		backStack.push(categoryTag);
	}

	/**
	 * Display the ExhibitorDisplayFragment
	 */
	private void showBoothDisplay(String id) {

		// The field is set before updateShareButton so the share item turns on for this booth. If
		// the options menu does not exist yet, onCreateOptionsMenu applies the change later.
		selectedBoothId = id;
		updateShareButton();

		// Hide secondary menu
		secondaryMenu.setVisibility(View.GONE);

		Bundle extras = new Bundle();
		extras.putString("eventIdExtra", getConference().getEventId());
		extras.putString("boothIdExtra", id);
		ConferenceFragment frag = FragmentFactory.create(FragmentType.EXHIBITOR_DISPLAY, extras);
		if (!backStack.isEmpty()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.hide(getSupportFragmentManager().findFragmentByTag(backStack.peek()));
			ft.replace(R.id.exhibitor_display_frame, frag, displayTag);
			// Putting the transaction on the FragmentManager back stack lets Back undo the
			// replace. onBackPressed pops the matching backStack tag.
			ft.addToBackStack(displayTag);
			ft.commit();
		} else {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.exhibitor_display_frame, frag, displayTag);
			ft.addToBackStack(displayTag);
			ft.commit();
		}
		backStack.push(displayTag);

	}

	/**
	 * Makes the screen tagged commitTag current, hiding the fragment tagged autoTag when both
	 * fragments are found. Any screen other than the booth display clears the selected booth and
	 * shows the secondary menu, unless the event has no ExpoHub. When doOnBackEvent is true, the
	 * FragmentManager back stack is also popped, which removes a booth display added by
	 * showBoothDisplay.
	 */
	private void switchFragment(final String commitTag, final String autoTag, boolean doOnBackEvent) {

		if(commitTag.equals(displayTag)) {
			// Hide secondary menu
			secondaryMenu.setVisibility(View.GONE);
		} else {
			// Show secondary menu
			selectedBoothId = null;
			updateShareButton();
			if(!getConfigInfo().noExHub()) {
				secondaryMenu.setVisibility(View.VISIBLE);
			}
		}

		showFragmentFrame(commitTag, true);

		if(backStack.isEmpty()) {
			if (getSupportFragmentManager().findFragmentByTag(commitTag) != null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.show(getSupportFragmentManager().findFragmentByTag(commitTag));
				ft.commit();
			}
		} else {
			if (getSupportFragmentManager().findFragmentByTag(commitTag) != null && getSupportFragmentManager().findFragmentByTag(autoTag)!=null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.hide(getSupportFragmentManager().findFragmentByTag(autoTag));
				ft.show(getSupportFragmentManager().findFragmentByTag(commitTag));
				ft.commit();
			}
		}

		// The tag pushed by showFragmentFrame is popped, then showCategoryList rebuilds the
		// fragment from categoryId and pushes the tag again. Example: [hub] becomes [hub,
		// category], then [hub], then [hub, category], leaving a single entry.
		if (commitTag.equalsIgnoreCase(categoryTag)) {
			backStack.pop();
			showCategoryList();
		}

		if (doOnBackEvent) {
			getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * Shows the frame of the fragment with the given tag
	 * @param tag - the fragment's tag
	 */
	private void showFragmentFrame(String tag, boolean isSetByTag) {

		// Show fragment's frame
		int frameId = -1;
		// Any unmatched tag, including displayTag and an empty string, falls back to the display
		// frame. Only this frame is made visible; the visibility of the other frames is not
		// changed.
		if(tag.equals(listTag)) {
			frameId = R.id.exhibitor_list_frame;
		} else if(tag.equals(hubTag)) {
			frameId = R.id.exhibitor_hub_frame;
		} else if(tag.equals(mapTag)) {
			frameId = R.id.exhibitor_map_frame;
		} else if(tag.equals(categoryTag)) {
			frameId = R.id.exhibitor_category_list_frame;
		} else {
			frameId = R.id.exhibitor_display_frame;
		}

		if (isSetByTag) {
			backStack.push(tag);
		}
		findViewById(frameId).setVisibility(View.VISIBLE);
	}

	private void updateShareButton() {
		// update share button
		MenuItem share = (menu==null)?null:menu.findItem(R.id.share);
		// A selected booth restores the saved icon and shows the item. Otherwise the icon is
		// cleared and the item is disabled and hidden.
		if(share!=null) {
			if(selectedBoothId!=null) {
				share.setIcon(shareIcon);
				share.setEnabled(true);
				share.setVisible(true);
			} else {
				share.setIcon((Drawable)null);
				share.setEnabled(false);
				share.setVisible(false);
			}
		}
	}
	
	private void addFragment(ConferenceFragment frag, int frameId) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Fragments are tagged with their own getFragmentTitle value and are not put on the
		// FragmentManager back stack.
		ft.replace(frameId, frag, frag.getFragmentTitle());
		ft.commit();

	}
	
	private void addHubAndMapFragments() {
		
		Bundle extras = new Bundle();
		extras.putString("eventIdExtra", getConference().getEventId());

		// Replaces the hub, list and map frames, in that order, with fresh fragments that get the
		// current event id. None of the frames is made visible here.
		ConferenceFragment hubFrag = FragmentFactory.create(FragmentType.EXHIBITOR_HUB, extras);		
		addFragment(hubFrag, R.id.exhibitor_hub_frame);
		
		showExhibitorList(extras);
		
		ConferenceFragment mapFrag = FragmentFactory.create(FragmentType.EXHIBITOR_MAP, extras);
		addFragment(mapFrag, R.id.exhibitor_map_frame);

	}
	
	@Override
	protected void initViews() {
		navigationMenu = MenuFactory.create(15, getConference());
		navigationMenu.setTitle("");
	}
	
	@Override
	public void onBackPressed() {
		setTitleText("");
		navigationMenu.setTitle("");
		selectedBoothId = null;
		updateShareButton();
		
		// In this activity only showBoothDisplay puts entries on the FragmentManager back stack.
		// Popping a tag only when such an entry exists keeps backStack in step with what
		// super.onBackPressed undoes.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0 ) backStack.pop();
		
		if(!getConfigInfo().noExHub()) {
			secondaryMenu.setVisibility(View.VISIBLE);
		}
		
		super.onBackPressed();
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String openTo = "";

		// An OPENFRAGMENTEXTRA equal to the map tag acts like showMapExtra true. Any other value
		// is ignored.
		if(getIntent().getStringExtra("OPENFRAGMENTEXTRA") != null){
			openTo = getIntent().getStringExtra("OPENFRAGMENTEXTRA");
		}

		setContentView(R.layout.exhibitor_map_holder);

		setupSecondaryMenu();

		// This local variable shadows the field. The field is set only if showBoothDisplay runs.
		String selectedBoothId = getIntent().getStringExtra("boothId");

		if(getConfigInfo().noExHub()) {
			// No ExpoHub: show the map or the exhibitor list
			Bundle extras = new Bundle();
			extras.putString("eventIdExtra", getConference().getEventId());
			
			boolean showMap = getIntent().getBooleanExtra("showMapExtra", false) ||
					openTo.equalsIgnoreCase(mapTag);

			// Without an ExpoHub, a map request wins and any booth id is ignored. Otherwise the
			// list fragment is added, and either the booth's display or the list frame becomes
			// current.
			if(showMap) {
				ConferenceFragment mapFrag = FragmentFactory.create(FragmentType.EXHIBITOR_MAP, extras);
				addFragment(mapFrag, R.id.exhibitor_map_frame);
				showFragmentFrame(mapTag, true);
			} else {
				showExhibitorList(extras);
				
				if(selectedBoothId != null) {
					showBoothDisplay(selectedBoothId);
					
				} else {
					showFragmentFrame(listTag, true);
				}				
			}

		} else {
			// Extra that skips restoring the saved fragment
			boolean showFrame = getIntent().getBooleanExtra("showEXExtra", false);


			// Saved state is restored unless showEXExtra is true. No earlier step in this method
			// pushes a tag, so dateTag is empty here.
			if(savedInstanceState != null && !showFrame) {
				// Show the fragment specified in the savedInstanceState
				String selectedTag = savedInstanceState.getString("savedActiveFragTag");
				String dateTag = backStack != null && backStack.size() > 0 ? backStack.peek() : "";
				switchFragment(selectedTag, dateTag, false);
			} else {
				// Initialize all 3 fragments and either display exhibitor hub or
				// detail view depending on the intent extras
				addHubAndMapFragments();

				boolean showMap = getIntent().getBooleanExtra("showMapExtra", false) || 
						openTo.equalsIgnoreCase(mapTag);

				// A booth id comes first, then a map request, and the hub is the default. Example:
				// boothId set together with showMapExtra true opens the booth display.
				if(selectedBoothId != null) {
					showBoothDisplay(selectedBoothId);
				} else if(showMap) {
					findViewById(R.id.exhibitor_map_frame).setVisibility(View.VISIBLE);
					backStack.push(FragmentType.EXHIBITOR_MAP.getName());
				} else {
					findViewById(R.id.exhibitor_hub_frame).setVisibility(View.VISIBLE);
					backStack.push(FragmentType.EXHIBITOR_HUB.getName());
				}				
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		this.menu = menu;
		// The icon is saved before updateShareButton can clear it. The item then matches any booth
		// already chosen during onCreate.
		shareIcon = menu.findItem(R.id.share).getIcon();
		updateShareButton();
		return result;
	}
	
	/**
	 * BoothIdEvent and ShowBoothEvent both open the booth display for the id they carry.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothIdEvent event) {
		showBoothDisplay(event.getBoothId());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		String openTo = "";

		if(intent.getStringExtra("OPENFRAGMENTEXTRA") != null){
			openTo = intent.getStringExtra("OPENFRAGMENTEXTRA");
		}

		// Rebuilds the screen for the new intent: the layout is set again, then the secondary menu
		// and fragments are created anew.
		setContentView(R.layout.exhibitor_map_holder);

		setupSecondaryMenu();

		String selectedBoothId = intent.getStringExtra("boothId");

		// Unlike in onCreate, this branch always shows the list and does not check for a map
		// request.
		if(getConfigInfo().noExHub()) {
			// Add list fragment
			Bundle extras = new Bundle();
			extras.putString("eventIdExtra", getConference().getEventId());
			
			showExhibitorList(extras);
			
			if(selectedBoothId != null) {
				showBoothDisplay(selectedBoothId);
			} else {
				showFragmentFrame(listTag, true);
			}
		} else {
			boolean showFrame = intent.getBooleanExtra("showEXExtra", false);

			// Initialize all 3 fragments and either display exhibitor hub or
			// detail view depending on the intent extras
			addHubAndMapFragments();

			// This branch has no restore path. As in onCreate, a booth id comes before a map
			// request, and the hub is the default.
			boolean showMap = intent.getBooleanExtra("showMapExtra", false) || 
					openTo.equalsIgnoreCase(mapTag);

			if(selectedBoothId != null) {
				showBoothDisplay(selectedBoothId);
			} else if(showMap) {
				findViewById(R.id.exhibitor_map_frame).setVisibility(View.VISIBLE);
				backStack.push(FragmentType.EXHIBITOR_MAP.getName());
			} else {
				findViewById(R.id.exhibitor_hub_frame).setVisibility(View.VISIBLE);
				backStack.push(FragmentType.EXHIBITOR_HUB.getName());
			}
		}

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.share) {
			AbstractDao<BoothData, String> dao = new BoothDao(EventScribeApplication.getInstance());
			QueryParams qp = new QueryParams();
			// updateShareButton follows every change to selectedBoothId, so the id is non-null
			// whenever share is enabled. The first booth matching the event id and booth id is
			// shared.
			qp.addEqualFilter("appEventID", getConference().getEventId());
			qp.addEqualFilter("boothID", selectedBoothId);
			BoothData booth = dao.findFirst(qp);
			ActivityNavigator.openShareable(this, new BoothShareable(booth));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		String dateTag = peekTag();
		// Saves the top tag, or an empty string when backStack is empty. On restore, onCreate
		// passes this value to switchFragment.
		outState.putString("savedActiveFragTag", dateTag);
		super.onSaveInstanceState(outState);
	}

	private String peekTag() {
		return backStack.isEmpty() ? "" : backStack.peek();
	}
	
	/**
	 * Handles events from the SecondaryMenu
	 * @param menuIndex - index number of the selected item from the SecondaryMenu
	 */
	@Override
	public void onResult(String menuIndex) {
		// Index 58 clears the category, posts ShowExhibitorListEvent and shows the list. Index 60
		// shows the hub. Index 56 posts ExhibitorMapRefreshEvent and index 62 posts
		// ShowBoothNumberOrderEvent, and each then shows the list. Any other index changes no
		// screen. Every index clears the selected booth.
		if(menuIndex.equals("58")) {
			categoryId = "";
			EventBus.getDefault().post(new ShowExhibitorListEvent());
			switchFragment(listTag, peekTag(), false);
			
		}  else if(menuIndex.equals("60")) {
			switchFragment(hubTag, peekTag(), false);
			
		} else if(menuIndex.equals("56")) {
			EventBus.getDefault().post(new ExhibitorMapRefreshEvent());
			switchFragment(listTag, peekTag(), false);
			
		} else if(menuIndex.equals("62")) {
				EventBus.getDefault().post(new ShowBoothNumberOrderEvent());
				switchFragment(listTag, peekTag(), false);
		
		}
		selectedBoothId = null;
		updateShareButton();
	}
	
	/**
	 * backStack.peek throws EmptyStackException on an empty stack, and every path through onCreate
	 * pushes at least one tag before this handler can run. Popping the FragmentManager back stack
	 * also removes a booth display.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LocateBoothEvent event) {
		// switch back to the map and pop the fragment back stack
		switchFragment(mapTag, backStack.peek(), true);
	}
			
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CategorySelectedEvent event) {
		// The id is stored before showCategoryList copies it into the fragment's arguments.
		categoryId = event.getCategoryId();
		showCategoryList();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ReturnToMapEvent event) {
		// go back to the map without calling onBackPressed()
		setTitleText("");
		// Unlike LocateBoothEvent, this handler does not pop the FragmentManager back stack.
		// ExhibitorHubEvent is posted only after the map is current.
		navigationMenu.setTitle("");
		switchFragment(mapTag, backStack.peek(), false);
		EventBus.getDefault().post(new ExhibitorHubEvent());
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TextHolder event) {
		switchFragment(mapTag, backStack.peek(), false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ShowBoothEvent event) {
		// Opens the booth display for the carried booth id.
		showBoothDisplay(event.getBoothId());
	}
}
