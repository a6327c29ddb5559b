/*
 * Base for Dagger-injected support fragments that share an image loader, image options and an
 * event bus. The fragment is registered on the bus from onCreate until onDestroy, so it gets
 * FragmentEvent posts only in that window, and the injected bus must already be set when onCreate
 * runs. onCreateView inflates the layout the subclass names and binds its views.
 */
package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.events.FragmentEvent;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends dagger.android.support.DaggerFragment {
    @Inject protected ImageLoader imageLoader;
    @Inject protected ImageOptions imageCache;
    @Inject protected EventBus eventBus;
    protected View rootView = null;

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onEvent carries @Subscribe, so every subclass
        // has at least one handler method.
        eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view; the
        // container only supplies layout parameters.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        // Binding happens before the view is returned, so bound fields are ready once the view
        // exists.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Must return a valid layout resource id, since onCreateView inflates it directly.
     */
    protected abstract int getLayoutResId();

    // Does nothing by default; subclasses override to react.
    @Subscribe
    public void onEvent(FragmentEvent message) {
    }
}
