/*
 * Defines the materials secondary menu entry. A tap fills placeholders in the presentation's other
 * URL through PresentationEmailPlaceholders, using the presentation and account, and opens the
 * result via ActivityNavigator with the item's dimmed flag.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.presentations.PresentationEmailPlaceholders;
import com.velnevio.stsevents.R;

public class MaterialsMenuItem extends SecondaryMenuItem {
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.materials);
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// presentation must be non-null here, since getUrlOther is called on it directly.
				ActivityNavigator.openLink(
					clickedView.getContext(),
					new PresentationEmailPlaceholders(presentation, account, presentation.getUrlOther()).build(),
					dimmed
				);
			}
		};
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.menu2iconmaterials;
	}
}
