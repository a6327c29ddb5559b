package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * Base of the exhibitor fragments that the fragment factory creates: a conference fragment
 * without the search and bookmark list of {@link ActionBarFragment}.
 */
public abstract class BaseFragment extends ConferenceFragment {
}
