/*
 * Visited toggle menu item whose label, icon and tint all follow host.isSelected(). A click
 * toggles host first, then refreshes the clicked view. An ImageView gets the green or plain
 * visited icon, while each ImageView child of a LinearLayout is tinted with the visited color when
 * selected. hasCustomImage reports the selection state and getAlpha supplies the tint color, and
 * both are read after the toggle.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.stsevents.R;

public class VisitedMenuItem extends SecondaryMenuItem {

	@Override
	protected CharSequence getLabel(Context context) {
        // host must be non-null here, since it is read without the check that hasCustomImage
        // makes.
        return (host.isSelected() ? context.getResources().getString(R.string.toggle_visited_off) : context.getResources().getString(R.string.toggle_visited_on));
	}

	@Override
	public int getIconResId() {
        if (host.isSelected()) {
            return R.drawable.menu2iconvisitedgreen;
        } else {
            return R.drawable.menu2iconvisited;
        }
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // Toggling comes first, so every later read sees the new state; for example, a
                // selected host becomes unselected and gets the plain icon.
                host.toggle();
                int iconToUse;
                if (view instanceof ImageView) {
                    if (host.isSelected()) {
                        iconToUse = R.drawable.menu2iconvisitedgreen;
                    } else {
                        iconToUse = R.drawable.menu2iconvisited;
                    }

                    ((ImageView) view).setImageResource(iconToUse);
                } else if (view instanceof LinearLayout) {
					LinearLayout menuItem = ((LinearLayout) view);
					
					// Only direct children are checked, so ImageViews nested deeper keep their old
					// filter.
					for (int i=0; i<menuItem.getChildCount(); i++) {
                        if (menuItem.getChildAt(i) instanceof ImageView) {
                            ImageView iv = (ImageView) menuItem.getChildAt(i);

                            if (hasCustomImage()) {
                                iv.setColorFilter(getAlpha());
                            } else {
                                // A transparent filter clears the visited tint when the host is no
                                // longer selected.
                                iv.setColorFilter(Color.TRANSPARENT);
                            }
                        }
					}
				}
			}
		};
	}

	@Override
	protected int getAlpha() {
		// Resources come from the application instance, so no context from the item is needed; the
		// returned value is a color, used as a color filter.
		Resources resources = EventScribeApplication.getInstance().getResources();
		return resources.getColor(R.color.visited_tint);
	}

    @Override
    protected boolean hasCustomImage() {
        // A missing host counts as not selected, so no tint is applied.
        if (this.host != null) {
            if (this.host.isSelected()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
