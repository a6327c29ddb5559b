/*
 * Maps each FragmentType to a ConferenceFragment subclass and, on request, builds a fresh instance
 * of that class by reflection, handing it the caller's argument Bundle.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorDisplayFragment;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorHubFragment;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorListFragment;
import com.velnevio.mydefaultpname.booths.ui.SortableExhibitorListFragment;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    /**
     * Filled once in the static block; NAVIGATION_FRAG gets no entry, so only five of the six
     * types map to a class.
     */
    private static Map<FragmentType, Class<? extends ConferenceFragment>> fragmentClasses;
    static {
        fragmentClasses = new HashMap<FragmentType, Class<? extends ConferenceFragment>>();
        fragmentClasses.put(FragmentType.EXHIBITOR_MAP, ExhibitorMapFragment.class);
        // EXHIBITOR_LIST creates SortableExhibitorListFragment, while CATEGORY_LIST creates
        // ExhibitorListFragment.
        fragmentClasses.put(FragmentType.EXHIBITOR_LIST, SortableExhibitorListFragment.class);
        fragmentClasses.put(FragmentType.EXHIBITOR_DISPLAY, ExhibitorDisplayFragment.class);
        fragmentClasses.put(FragmentType.EXHIBITOR_HUB, ExhibitorHubFragment.class);
        fragmentClasses.put(FragmentType.CATEGORY_LIST, ExhibitorListFragment.class);
    }
    
    /**
     * Builds the fragment through its class's no-argument constructor and then attaches args; if
     * that throws InstantiationException or IllegalAccessException, the exception is swallowed and
     * null is returned, so callers must handle a null fragment.
     */
    public static ConferenceFragment create(FragmentType fType, Bundle args) {
    	ConferenceFragment fragment = null;
        try {
        	fragment = fragmentClasses.get(fType).newInstance();
            fragment.setArguments(args);
        } catch (InstantiationException | IllegalAccessException e) {
        }
        return fragment;
    }
}
