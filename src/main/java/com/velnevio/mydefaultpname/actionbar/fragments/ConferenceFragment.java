package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerBinder;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.banners.EmptyBannerBinder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.ConfigInfoEvent;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Abstract class extends the Fragment class but that provides access to a Conference object and the set of data
 * that belong to a particular conference.
 * 
 * 
 */
public abstract class ConferenceFragment extends Fragment {

	/**
	 * Image loader for this fragment
	 */
	protected ImageLoader imageLoader = ImageLoaderFactory.forType(0);

	/**
	 * The root view of the fragment
	 */
	protected View rootView = null;

	/**
	 * Variable that refers to an optional banner image view for the fragment
	 */
	protected ImageView bannerView = null;

	/**
	 * The controller for the banner view of the fragment
	 */
	private BannerBinder bannerController = new EmptyBannerBinder();

	/**
	 * The conference object for this fragment
	 */
	private Conference conference = null;

	/**
	 * The dao for banner information.
	 */
	private BannerDataDao bannerHelper = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the event bus so onEvent receives ConfigInfoEvent; unregistered again in
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The subclass layout is inflated before initViews runs, so subclasses can look up their
		// views through findView.
		rootView = inflater.inflate(this.getLayoutId(), container, false);
		bannerHelper = new BannerDataDao(getContext());

		// The banner DAO is already created at this point, so initViews may use getBannerHelper.
		initViews();
		return rootView;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; without it the bus would keep delivering events to
		// a destroyed fragment.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Updates the conference's config when new config info arrives for the same event.
	 */
	@Subscribe
	public void onEvent(ConfigInfoEvent event) {
		// No conference loaded yet means nothing to update; a later getConference loads it fresh.
		if (conference != null) {
			// Only config for this fragment's own event is applied; events for other conferences
			// are ignored.
			if (conference.getEventId() == event.getConfig().getAppEventID()) {
				conference.setConfig(event.getConfig());
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The banner view is looked up again on every resume and passed to the current controller,
		// which defaults to an empty binder.
		bannerView = (ImageView) findView(R.id.banner);
		bannerController.bind(bannerView);
	}

	/**
	 * Set the controller for the banner view
	 */
	protected void setBannerController(BannerBinder controller) {
		this.bannerController = controller;
	}

	/**
	 * Convenience version of {@link View#findViewById(int)} which will
	 * find the view within this fragment's root view. If no root view
	 * is found the activity's view will be searched instead.
	 */
	protected View findView(int id) {
		// Before onCreateView assigns rootView, the lookup falls back to the activity; with no
		// activity attached it returns null.
		if (rootView == null) {
			if (getActivity() != null) {
				return getActivity().findViewById(id);
			} else {
				return null;
			}
		} else {
			return rootView.findViewById(id);
		}
	}

	/**
	 * Gets the event ID for the conference belonging to this fragment
	 */
	protected String getEventId() {
		// Throws if the fragment was created without an arguments bundle.
		return getArguments().getString("eventIdExtra");
	}

	/**
	 * Gets the account for the conference belonging to this fragment
	 */
	protected AccountDetails getAccountDetails() {
		return getConference().getAccount();
	}

	/**
	 * Get the app information for the app that belongs to the conference associated with this fragment
	 */
	protected AppInfo getAppInfo() {
		return getConference().getApp();
	}

	/**
	 * Gets the conference object associated with this fragment. This is event id wrapped in a more
	 * convenient object
	 */
	public Conference getConference() {
		// Lazily loaded from the event id argument and cached for the fragment's lifetime.
		if (conference == null) {
			conference = Conference.getConference(this.getEventId());
		}
		return conference;
	}

	/**
	 * Returns the title of this fragment
	 */
	public abstract String getFragmentTitle();

	/**
	 * Returns the layout id to use when inflating the fragment view
	 */
	protected abstract int getLayoutId();

	/**
	 * Do the work to setup/initialize all views in the fragment.
	 */
	protected abstract void initViews();

	/**
	 * Get the dao for banner information.
	 */
	protected BannerDataDao getBannerHelper() {
		// Null until onCreateView has run.
		return bannerHelper;
	}
}
