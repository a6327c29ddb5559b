/*
 * Looks up the presenter once in onCreate through PosterSpeakerDao and fills a list header with
 * their details. The ListView only carries that header, since its adapter is empty. When the
 * speaker menu applies, the secondary menu is built with a bookmark handler that reads the
 * presenter through getPresenter, and with a shareable made from the same poster data. If no
 * presenter is found, the screen closes before any view work.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.stsevents.R;

import java.util.ArrayList;

/**
 * Bio of a poster's presenter, chosen by the "harvPresenterID" extra (the poster's presenter id):
 * photo, name, position, organization, location and biography, with the speaker's bookmark and
 * sharing in the secondary menu when a speaker menu is configured.
 */
public class PosterSpeakerBiosActivity extends BaseActivity {

	/**
	 * Holds the poster speaker that the bookmark handler works on.
	 */
	public interface Owner {
		PosterSpeakerItem getPresenter();
	}

	/**
	 * Stays null until onCreate's lookup succeeds. Every later step relies on it being set.
	 */
	private PosterSpeakerItem presenter = null;

	public PosterSpeakerItem getPresenter() {
		return presenter;
	}

	@Override
	protected void initViews() {
		// The navigation menu comes from MenuFactory with the fixed key 15 and the current
		// conference.
		navigationMenu = MenuFactory.create(15, getConference());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speaker_bio_frag);

		PosterSpeakerDao dao = new PosterSpeakerDao(getApplicationContext(), getConference());
		// A missing extra makes getStringExtra return null, and that null is what the lookup
		// receives.
		presenter = dao.findByPresenterId(getIntent().getStringExtra("harvPresenterID"));
		if (presenter == null) {
			EventUtils.showToast(this, "No authors available for this poster.");
			finish();
			// The return stops onCreate here, so no code below runs with a null presenter after
			// finish.
			return;
		}

		// The view is inflated without a parent because it is attached later as a list header.
		View header = getLayoutInflater().inflate(R.layout.speaker_bio_list_header, null);
		ImageView bioPic = header.findViewById(R.id.bio_pic);
		// The photo is hidden when the show-photos setting is empty or zero, or when the presenter
		// has no photo file name.
		if (EventUtils.isEmptyOrZero(getConfigInfo().getShowPosterPhotos())
				|| !EventUtils.hasValue(presenter.posterData.getPresenterPhotoFileName())) {
			bioPic.setVisibility(View.GONE);
		} else {
			// Hidden until the photo has loaded, then faded in.
			bioPic.setVisibility(View.INVISIBLE);
			// The image is cached on disk and in memory. Resetting before loading clears any image
			// the view showed earlier.
			ImageOptions options = new ImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
					.resetViewBeforeLoading(true).build();
			imageCache.displayImage(bioPic, presenter.getPhotoUrl(), options, new ProgressImageListener());
		}
		((TextView) header.findViewById(R.id.name)).setText(presenter.posterData.getPresenterFullName());
		setTextOrHide(header.findViewById(R.id.position), presenter.getPosition());
		setTextOrHide(header.findViewById(R.id.organization), presenter.getOrganization());
		setTextOrHide(header.findViewById(R.id.city_state_tv), presenter.getLocation());
		// The country row is always hidden.
		header.findViewById(R.id.country_tv).setVisibility(View.GONE);
		// A null biography becomes an empty string before Html.fromHtml renders it.
		String bio = presenter.getBiography();
		((TextView) header.findViewById(R.id.bio)).setText(Html.fromHtml(bio == null ? "" : bio));

		ListView listView = findViewById(android.R.id.list);
		// Passing false makes the header unselectable. Adding it before setAdapter also keeps
		// older platform versions working.
		listView.addHeaderView(header, null, false);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));

		// The menu needs both a speaker menu key and a home screen version above 1, e.g. version 1
		// shows no menu even with the key set.
		if (EventUtils.hasValue(getConfigInfo().getSpeakerJson()) && getConfigInfo().getHomeScreenVersion() > 1) {
			SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this);
			menuItemBuilder.setConference(getConference());
			// The method reference lets the handler read the presenter at the moment it acts, not
			// at build time.
			menuItemBuilder.setPlayer(new PosterSpeakerBookmarkHandler(this::getPresenter));
			menuItemBuilder.setAccount(EventScribeApplication.getAccountDetails());
			menuItemBuilder.setShareable(new PosterSpeakerShareable(presenter.posterData, getAppInfo().getEventName()));

			SecondaryMenu.Builder secMenBuilder = new SecondaryMenu.Builder();
			secMenBuilder.setActivity(this);
			secMenBuilder.setImageLoader(imageCache);
			secMenBuilder.setConference(getConference());
			secMenBuilder.setMenuKey(getConfigInfo().getSpeakerJson());
			secMenBuilder.setImageView((ImageView) findViewById(R.id.secondary_menu_background_iv));
			secMenBuilder.setBarLayout((RelativeLayout) findViewById(R.id.secondary_menu));
			secMenBuilder.setButtonContainer((LinearLayout) findViewById(R.id.secondary_menu_icons));
			secMenBuilder.setCallback(menuItemBuilder);
			// build returns the menu, and buildMenu fills the bar views passed above.
			secMenBuilder.build().buildMenu();
		}
	}

	/**
	 * When the text has no value, the view is hidden and its old text is left unchanged.
	 */
	private static void setTextOrHide(TextView view, String text) {
		if (EventUtils.hasValue(text)) {
			view.setText(text);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
