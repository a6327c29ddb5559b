/*
 * Favorite toggle in the secondary menu whose label, icon and tint all follow the player's
 * bookmarked state. Clicks are first screened against the disabled and locked flags, which show a
 * configured popup instead of toggling. Otherwise the click toggles the state and repaints the
 * tapped view to match.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

public class BookmarkItem extends SecondaryMenuItem {

	public BookmarkItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		
		if (player.isBookmarked()) {
			return context.getResources().getString(R.string.star_yellow_button);
		} else {
			return context.getResources().getString(R.string.star_grey_button);
		}
	}
	
	@Override
	public int getIconResId() {
		if (player.isBookmarked()) {
			return R.drawable.menu2iconfavoriteyellow;
		} else {
			return R.drawable.menu2iconfavorite;
		}
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: a disabled favorite blocks both adding and removing, while
				// a lock blocks only removing, so a locked but unbookmarked item still reaches the
				// toggle.
				if (player.isFavoriteDisabled() && !player.isBookmarked()) {
					EventBus.getDefault().post(new PopupData(EventScribeApplication.getConfig().getCannotFavMessage(), 2500L, EventScribeApplication.getConfig().getNavBgColor(), EventScribeApplication.getConfig().getNavFgColor()));
				} else if (player.isFavoriteDisabled() && player.isBookmarked()) {
					EventBus.getDefault().post(new PopupData(EventScribeApplication.getConfig().getCannotUnfavMessage(), 2500L, EventScribeApplication.getConfig().getNavBgColor(), EventScribeApplication.getConfig().getNavFgColor()));
				} else if (player.isLocked() && player.isBookmarked()) {
					EventBus.getDefault().post(new PopupData(EventScribeApplication.getConfig().getCannotUnfavMessage(), 2500L, EventScribeApplication.getConfig().getNavBgColor(), EventScribeApplication.getConfig().getNavFgColor()));
				} else {
					// The icon lookup must come after the toggle, since getIconResId reads the new
					// bookmarked state.
					player.toggle();
					if (v instanceof ImageView) {
						int iconResId = getIconResId();
						((ImageView) v).setImageResource(iconResId);						
					} else if (v instanceof LinearLayout) {
						// For a row layout, every ImageView child is tinted via getAlpha when it
						// is now bookmarked and given a transparent filter otherwise.
						for (int i = 0; i < ((LinearLayout) v).getChildCount(); i++) {
							if (((LinearLayout) v).getChildAt(i) instanceof ImageView) {
								if (hasCustomImage()) {
									((ImageView)((LinearLayout) v).getChildAt(i)).setColorFilter(getAlpha());
								} else {
									((ImageView)((LinearLayout) v).getChildAt(i)).setColorFilter(Color.TRANSPARENT);
								}
							}
						}						
					}
				}
			}
		};
	}
	
	@Override
	protected int getAlpha() {
		// Tint is blue for a locked item and yellow otherwise; it is resolved through the
		// application instance, so no caller context is needed.
		int color = player.isLocked()? R.color.blue_es : R.color.yellow_es;
		return EventScribeApplication.getInstance().getResources().getColor(color);
	}
	
	@Override
	protected boolean hasCustomImage() {
		return player.isBookmarked();
	}
	
}
