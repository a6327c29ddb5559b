/*
 * buildMenu makes the bar in one pass. It parses the menu JSON with Gson, colours the bar and
 * loads its image. It then picks the buttons and turns each into a SecondaryMenuItem that is
 * inflated into the button container. The Builder gathers the views and options; any view, the
 * image loader or the callback may be left unset, and the steps that need them are skipped. A
 * single callback builder is shared by all items. It is changed before the loop (menu JSON, image
 * dir) and again before each inflate (current button), so each inflate sees the button set just
 * before it.
 */
package com.velnevio.mydefaultpname.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.menu.items.AddContactMenuItem;
import com.velnevio.mydefaultpname.menu.items.AllTasksMenuItem;
import com.velnevio.mydefaultpname.menu.items.ArsItem;
import com.velnevio.mydefaultpname.menu.items.BoothListMenuItem;
import com.velnevio.mydefaultpname.menu.items.CompletedTasksMenuItem;
import com.velnevio.mydefaultpname.menu.items.EmailMenuItem;
import com.velnevio.mydefaultpname.menu.items.ExhibitorCategoriesMenuItem;
import com.velnevio.mydefaultpname.menu.items.ExhibitorsMenuItem;
import com.velnevio.mydefaultpname.menu.items.ExpoHallMenuItem;
import com.velnevio.mydefaultpname.menu.items.ForwardInfoMenuItem;
import com.velnevio.mydefaultpname.menu.items.LeaderboardMenuItem;
import com.velnevio.mydefaultpname.menu.items.JanusEventListMenuItem;
import com.velnevio.mydefaultpname.menu.items.LmsMenuItem;
import com.velnevio.mydefaultpname.menu.items.MessagesMenuItem;
import com.velnevio.mydefaultpname.menu.items.MoreInfoItem;
import com.velnevio.mydefaultpname.menu.items.NewTasksItem;
import com.velnevio.mydefaultpname.menu.items.NewsItem;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.menu.items.StatsMenuItem;
import com.velnevio.mydefaultpname.menu.items.TimeMenuItem;
import com.velnevio.mydefaultpname.menu.items.BackMenuItem;
import com.velnevio.mydefaultpname.menu.items.TwitterItem;
import com.velnevio.mydefaultpname.menu.items.ViewSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewUpdatedSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.WebsiteMenuItem;
import com.velnevio.mydefaultpname.menu.items.WebLinkMenuItem;
import com.velnevio.mydefaultpname.menu.items.WifiMenuItem;
import com.velnevio.mydefaultpname.utils.ui.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar of icon buttons under a detail screen's header (and the tertiary bar below it). Its
 * buttons come from a menu JSON (SecondaryMenuJson): the bar colour and image, and per button the
 * action, heading, icon and links. Each button becomes a SecondaryMenuItem, inflated with the
 * callback builder that the screen hands in (its presentation, booth, account, shareable, ...).
 */
public class SecondaryMenu {

	private final Activity activity;
	private final ImageLoader imageLoader;
	private final Conference conference;
	private final String menuKey;
	private final ImageView imageView;
	private final View barLayout;
	private final ViewGroup buttonContainer;
	/**
	 * Shared by every item and updated per button in buildMenu.
	 */
	private final SecondaryMenuItem.Builder callback;
	/**
	 * An optional filter and order for the buttons, given as action codes in text form; null shows
	 * all buttons.
	 */
	private final List<String> buttonActions;
	private final boolean useDevButtons;
	private final boolean offline;

	protected SecondaryMenu(Builder builder) {
		activity = builder.activity;
		imageLoader = builder.imageLoader;
		conference = builder.conference;
		menuKey = builder.menuKey;
		imageView = builder.imageView;
		barLayout = builder.barLayout;
		buttonContainer = builder.buttonContainer;
		callback = builder.callback;
		buttonActions = builder.buttonActions;
		useDevButtons = builder.useDevButtons;
		offline = builder.offline;
	}

	/**
	 * Same as buildMenu.
	 */
	public void show() {
		buildMenu();
	}

	/**
	 * Parses the menu JSON and fills the bar; a missing or unreadable menu leaves the bar empty.
	 */
	public void buildMenu() {
		// The container is cleared even when parsing fails, so a bad or empty menu JSON empties a
		// bar that had buttons before.
		SecondaryMenuJson menuJson = parse(menuKey);
		if (buttonContainer != null) {
			buttonContainer.removeAllViews();
		}
		if (menuJson == null) {
			return;
		}

		// The colour is applied only when the JSON has one. Otherwise the bar keeps the background
		// it already has, such as the navigation colour that JanusLoadActivity sets before
		// building.
		if (barLayout != null && EventUtils.hasValue(menuJson.getBarColorRGBA())) {
			barLayout.setBackgroundColor(UiHelper.parseColor(menuJson.getBarColorRGBA()));
		}
		if (imageView != null && imageLoader != null && EventUtils.hasValue(menuJson.getBarImage())) {
			// The image path joins the menu's image URL and the image name with a slash. For
			// example, "img" and "bar.png" give "img/bar.png".
			String barImageUrl = menuJson.getImageUrl() + "/" + menuJson.getBarImage();
			// Offline menus only show a bar image that is cached already.
			if (!offline || imageLoader.isCached(barImageUrl)) {
				imageLoader.displayImageWithOptions(imageView, barImageUrl,
						new ImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
			}
		}

		// With no callback or no container there is nothing to inflate into, so only the colour
		// and the image are applied.
		if (callback == null || buttonContainer == null) {
			return;
		}
		// The menu JSON and the image dir are set once per build, before any item inflates, so
		// every item sees the same menu.
		callback.menuJson = menuJson;
		callback.setImageDir(menuJson.getImageUrl());

		// Buttons for which createItem returns null are skipped, so an unknown action code shows
		// no button rather than failing.
		for (SecondaryMenuButton button : selectButtons(menuJson)) {
			SecondaryMenuItem item = createItem(button);
			if (item == null) {
				continue;
			}
			// The builder is shared, so the current button has to be set on it right before each
			// inflate.
			callback.setButton(button);
			buttonContainer.addView(item.inflate(callback));
		}
	}

	/**
	 * The buttons of the menu, or the development buttons when asked for; with a list of button
	 * actions, the buttons of those actions in that order.
	 */
	private List<SecondaryMenuButton> selectButtons(SecondaryMenuJson menuJson) {
		// Development buttons are used only when they are asked for and the JSON has a list of
		// them; otherwise the normal list is used.
		List<SecondaryMenuButton> buttons = useDevButtons && menuJson.getDevHsMenuBtns() != null
				? menuJson.getDevHsMenuBtns() : menuJson.getHsMenuBtns();
		// A menu with no button list gives an empty list, so the bar shows no buttons.
		if (buttons == null) {
			return new ArrayList<>();
		}
		if (buttonActions == null) {
			return buttons;
		}
		List<SecondaryMenuButton> selected = new ArrayList<>();
		// The outer loop runs over the actions, so their order is kept, and the break takes only
		// the first button per action. For example, actions ["61", "19"] give the news button and
		// then the messages button. An action listed twice adds its button twice, and actions with
		// no match, or null ones, add nothing.
		for (String action : buttonActions) {
			for (SecondaryMenuButton button : buttons) {
				// Compared as text after trimming, so " 19 " matches action 19 but "019" does not.
				if (action != null && action.trim().equals(String.valueOf(button.getAction()))) {
					selected.add(button);
					break;
				}
			}
		}
		return selected;
	}

	/**
	 * The item for a button. As with home screen tiles, a pop-up or web link wins over the action
	 * code (except the lead scanner's fixed Wi-Fi check, 1001, whose item opens the button's web
	 * link itself); the action codes are those that the items report for themselves, and 80 the
	 * audience response code that the slide show looks for in a presentation's buttons.
	 */
	private static SecondaryMenuItem createItem(SecondaryMenuButton button) {
		// The checks run in this order and the first match wins. A button with both a pop-up body
		// and a web link becomes a WebsiteMenuItem.
		if (EventUtils.hasValue(button.getPopUpBody())) {
			return new WebsiteMenuItem();
		}
		// A 1001 button with a web link falls through to the info page and hashtag checks, so it
		// reaches WifiMenuItem only if neither of them matches.
		if (EventUtils.hasValue(button.getWebLink()) && button.getAction() != 1001) {
			return new WebLinkMenuItem();
		}
		// Only positive info page ids count; 0 or a negative id falls through.
		if (button.getInfoPageId() > 0) {
			return new MoreInfoItem();
		}
		if (EventUtils.hasValue(button.getHashtag())) {
			return new TwitterItem();
		}
		// Any code not listed, 0 included, returns null, and that button is not shown.
		switch (button.getAction()) {
			case 19:
				return new MessagesMenuItem();
			case 36:
				return new EmailMenuItem();
			case 37:
				return new ForwardInfoMenuItem();
			case 39:
				return new AddContactMenuItem();
			case 48:
				return new ViewSlidesMenuItem();
			case 56:
				return new ExhibitorsMenuItem();
			case 58:
				return new ExhibitorCategoriesMenuItem();
			case 60:
				return new ExpoHallMenuItem();
			case 61:
				// the side menu shows its news row for a home menu button of this code
				return new NewsItem();
			case 62:
				return new BoothListMenuItem();
			case 68:
				return new ViewUpdatedSlidesMenuItem();
			case 74:
				return new LeaderboardMenuItem();
			case 75:
				return new AllTasksMenuItem();
			case 76:
				return new NewTasksItem();
			case 77:
				return new CompletedTasksMenuItem();
			case 80:
				return new ArsItem();
			// Codes 100 to 105 are the ones JanusLoadActivity's menu handles. Only 102 gets
			// JanusEventListMenuItem; the rest, and 127, share LmsMenuItem. Both items are given
			// the code as text.
			case 102:
				return new JanusEventListMenuItem(String.valueOf(button.getAction()));
			case 100:
			case 101:
			case 103:
			case 104:
			case 105:
			case 127:
				return new LmsMenuItem(String.valueOf(button.getAction()));
			case 121:
				return new StatsMenuItem();
			case 1000:
				return new BackMenuItem();
			case 1001:
				return new WifiMenuItem();
			case 1002:
				return new TimeMenuItem();
			default:
				return null;
		}
	}

	/**
	 * JSON whose fields do not match SecondaryMenuJson still parses, with the missing fields left
	 * at their defaults; only a syntax error gives null.
	 */
	private static SecondaryMenuJson parse(String json) {
		if (!EventUtils.hasValue(json)) {
			return null;
		}
		try {
			return new Gson().fromJson(json, SecondaryMenuJson.class);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	/**
	 * Every setter returns the builder for chaining, and unset fields stay null or false. build
	 * copies the fields into the menu, so setter calls made after build do not change a menu that
	 * is already built.
	 */
	public static class Builder {
		private Activity activity;
		private ImageLoader imageLoader;
		private Conference conference;
		private String menuKey;
		private ImageView imageView;
		private View barLayout;
		private ViewGroup buttonContainer;
		private SecondaryMenuItem.Builder callback;
		private List<String> buttonActions;
		private boolean useDevButtons;
		private boolean offline;

		public Builder setActivity(Activity activity) {
			this.activity = activity;
			return this;
		}

		public Builder setImageLoader(ImageLoader imageLoader) {
			this.imageLoader = imageLoader;
			return this;
		}

		public Builder setConference(Conference conference) {
			this.conference = conference;
			return this;
		}

		/**
		 * The menu JSON.
		 */
		public Builder setMenuKey(String menuKey) {
			this.menuKey = menuKey;
			return this;
		}

		/**
		 * The view that shows the bar image.
		 */
		public Builder setImageView(ImageView imageView) {
			this.imageView = imageView;
			return this;
		}

		public Builder setBarLayout(View barLayout) {
			this.barLayout = barLayout;
			return this;
		}

		public Builder setButtonContainer(ViewGroup buttonContainer) {
			this.buttonContainer = buttonContainer;
			return this;
		}

		/**
		 * The builder that each menu item is inflated with.
		 */
		public Builder setCallback(SecondaryMenuItem.Builder callback) {
			this.callback = callback;
			return this;
		}

		/**
		 * The actions of the buttons to show, in order; without it every button shows.
		 */
		public Builder setButtonActions(List<String> buttonActions) {
			this.buttonActions = buttonActions;
			return this;
		}

		/**
		 * Has an effect only when the menu JSON has a development button list.
		 */
		public Builder setUseDevButtons(boolean useDevButtons) {
			this.useDevButtons = useDevButtons;
			return this;
		}

		/**
		 * When true, the bar image is drawn only if the image loader already has it cached.
		 */
		public Builder setOffline(boolean offline) {
			this.offline = offline;
			return this;
		}

		public SecondaryMenu build() {
			return new SecondaryMenu(this);
		}
	}
}
