/*
 * Settings entry whose icon depends on the configured button and the label. Clicks all go to the
 * single shared LeadSettingsClickListener instance.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.stsevents.R;

public class SettingsItem extends SecondaryMenuItem {

	public SettingsItem() {}
	
	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.settings);
	}
	
	@Override
	public int getIconResId() {
		// With a button set and a label matching the settings string (ignoring case), the image
		// name below selects ic_settings1 and any other name falls through to settings_cog.
		// Otherwise menu2iconsettings is used.
		if (button!=null && getLabelText().equalsIgnoreCase(context.getString(R.string.settings))) {
			if (button.getImageName().equalsIgnoreCase("menu-Settings-100px.png"))
				return R.drawable.ic_settings1;
		}
		if (button!=null && getLabelText().equalsIgnoreCase(context.getString(R.string.settings)))
			return R.drawable.settings_cog;
		else
		return R.drawable.menu2iconsettings;
	}
	
	@Override
	public View.OnClickListener getClickListener() {
		return LeadSettingsClickListener.instance;
	}
	
}
