/*
 * Shared click handler that opens the lead retrieval settings when the clicked view's parent is
 * the tertiary menu icon bar, and the general settings screen otherwise.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.stsevents.R;

public final class LeadSettingsClickListener implements View.OnClickListener
{
    /**
     * The single stateless instance, created in the static block; the private constructor prevents
     * any other instance.
     */
    public static final LeadSettingsClickListener instance;
    
    static 
    {
        instance = new LeadSettingsClickListener();
    }
    
    private LeadSettingsClickListener()
    {
    }
    
    @Override
    public final void onClick(View v)
    {
        // Inside the tertiary menu bar this opens the lead retrieval settings instead
        if (((View)v.getParent()).getId() == R.id.tertiary_menu_icons) {

            Intent intent = new Intent(v.getContext(), LeadSettingsActivity.class);
            v.getContext().startActivity(intent);
            
        } else {
            ActivityNavigator.openSettings(v.getContext(), 0);
        }
    }
}
