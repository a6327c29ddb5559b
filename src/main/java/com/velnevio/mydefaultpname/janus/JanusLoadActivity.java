/*
 * onCreate builds the bottom menu from the stored config and shows the find-events screen. Menu
 * taps reach onMenuItem, which either swaps the fragment in the holder or starts the scanner.
 * EventBus events drive the rest. A ContainerLauncher opens the picked event while the loading
 * dialog is up; at any other time it rebuilds the menu and reloads the lists. Error events close
 * the dialog and show a message, and a login success queues the container work. The loading
 * dialog's showing state is shared state: it is the only record that an event has been picked.
 */
package com.velnevio.mydefaultpname.janus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;


import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.DaggerBaseActivity;
import com.velnevio.mydefaultpname.container.ContainerLauncher;
import com.velnevio.mydefaultpname.events.BadgeClickEvent;
import com.velnevio.mydefaultpname.events.ConnectionErrorEvent;
import com.velnevio.mydefaultpname.events.LoginSuccessEvent;
import com.velnevio.mydefaultpname.janus.apps.JanusAppsFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.janus.settings.UnlockSuccessEvent;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.permissions.JanusScannerRequest;
import com.velnevio.stsevents.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The event picker of a multi-event container. Its bottom menu comes from the Janus config and
 * switches the screen in the fragment holder: find events, upcoming events, my events, the QR
 * scanner, settings and the full event search. Picking an event queues the container work for it
 * and shows the loading dialog; the work's launcher then opens the event and closes the picker.
 */
public class JanusLoadActivity extends DaggerBaseActivity {

    /**
     * Read from the database again each time the menu is built or a button is selected, so new
     * config values show up on the next rebuild.
     */
    @Inject JanusConfigManager jsonProvider;

    private RelativeLayout secondaryMenuLayout;
    private ImageView secondaryMenuBackground;
    private LinearLayout secondaryMenuIconLayout;

    /**
     * Created lazily and then reused. Whether it is showing tells onEvent(ContainerLauncher) if a
     * pick is in progress.
     */
    private ProgressDialog loadingDialog = null;

    /**
     * Set once in onCreate. Whatever the result, it reloads the current list screen.
     */
    private ActivityResultLauncher<Intent> scannerLauncher;

    @Override
    protected int getLayoutResId() {
        return R.layout.janus_load;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No event is open while the picker shows.
        resetConference();
        // Registered before the activity starts, as the result API requires.
        scannerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> reloadCurrentScreen());
        // The menu is built only after super.onCreate, because it looks up views in the layout
        // named by getLayoutResId.
        super.onCreate(savedInstanceState);
        setupSecondaryMenu();
        // Only on a fresh start. After recreation the fragment manager restores the fragment that
        // was shown, and adding one here would replace it.
        if (savedInstanceState == null) {
            showScreen(new JanusFindEventsFragment());
        }
        // A download time of 0 means the event list was never loaded or a refresh was asked for.
        if (DefaultValues.getCurrentUserPrefs().getLong("janusDownloadTime", 0) == 0) {
            // Started as a foreground service so that it can start on newer Android versions even
            // if the app is not in front. The service must then call startForeground.
            ContextCompat.startForegroundService(this, new Intent(this, JanusDownloadService.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps it from outliving the activity's
        // window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Builds the bottom menu from the stored Janus config; its buttons report their item codes to
     * {@link #onMenuItem(String)}.
     */
    private void setupSecondaryMenu() {
        secondaryMenuLayout = findViewById(R.id.secondary_menu);
        secondaryMenuBackground = findViewById(R.id.secondary_menu_background_iv);
        secondaryMenuIconLayout = findViewById(R.id.secondary_menu_icons);
        // Loaded anew on every build, so a rebuild after a download picks up new colours and new
        // buttons.
        JanusJson config = jsonProvider.loadJsonFromDb();
        secondaryMenuLayout.setBackgroundColor(config.getNavigationBackgroundColor());

        SecondaryMenuItem.Builder clickHandlers = new SecondaryMenuItem.Builder(this);
        // The callback forwards each tapped item code to onMenuItem; the builder also carries this
        // activity.
        clickHandlers.setMenuCallback(new StringCallback() {
            @Override
            public void onResult(String data) {
                onMenuItem(data);
            }
        });

        // No button actions are set, so every button in the config's menu JSON is shown, in its
        // own order.
        SecondaryMenu menu = new SecondaryMenu.Builder()
                .setActivity(this)
                .setImageLoader(imageLoader)
                .setMenuKey(config.getSecondaryMenuJson())
                .setImageView(secondaryMenuBackground)
                .setBarLayout(secondaryMenuLayout)
                .setButtonContainer(secondaryMenuIconLayout)
                .setCallback(clickHandlers)
                .build();
        // buildMenu clears the icon layout first, so calling setupSecondaryMenu again, as the
        // launcher handler does, does not duplicate buttons.
        menu.buildMenu();
    }

    /**
     * The item codes of the Janus menu buttons: 100 find events, 101 upcoming events, 102 my
     * events, 103 scan an event code, 104 settings, 105 search all events.
     */
    void onMenuItem(String itemCode) {
        // Unknown codes, null included, match no branch and do nothing; because the literal is
        // compared first, a null code causes no error.
        if ("100".equals(itemCode)) {
            showScreen(new JanusFindEventsFragment());
        } else if ("101".equals(itemCode)) {
            showScreen(JanusAppsFragment.newInstance(true));
        } else if ("102".equals(itemCode)) {
            showScreen(new JanusMyAppsSearchFragment());
        } else if ("103".equals(itemCode)) {
            // The scanner opens through the launcher registered in onCreate, so its result reloads
            // the current list.
            new JanusScannerRequest(this, scannerLauncher).request();
        } else if ("104".equals(itemCode)) {
            showScreen(new JanusSettingsFragment());
        } else if ("105".equals(itemCode)) {
            showScreen(JanusAppsFragment.newInstance(false));
        }
    }

    private void showScreen(Fragment fragment) {
        // replace removes whatever fragment is in the holder. commit is asynchronous, so the new
        // fragment is in place only once the transaction has run.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, fragment, null)
                .commit();
    }

    /**
     * Marks the menu button at the position as the current screen.
     */
    public void selectSecondaryMenuItem(int position) {
        // The colour is read once, before the loop. A position outside 0 to childCount minus 1,
        // such as -1, leaves every button unselected.
        int selectedColor = jsonProvider.loadJsonFromDb().getMenuButtonBackgroundColor();
        for (int i = 0; i < secondaryMenuIconLayout.getChildCount(); i++) {
            View button = secondaryMenuIconLayout.getChildAt(i);
            button.setSelected(i == position);
            // Unselected buttons get a transparent background, so the bar colour shows through
            // them.
            button.setBackgroundColor(i == position ? selectedColor : Color.TRANSPARENT);
        }
    }

    /**
     * Shown while the container work of the picked event runs; the launcher or an error closes it.
     */
    public void showLoadingDialog() {
        // Built once and then reused. Because it is not cancelable, the back key does not close
        // it; only dismissLoadingDialog does.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading_event_information));
            loadingDialog.setCancelable(false);
        }
        // No second show while it is already showing, so a repeated pick still leaves one dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private boolean isLoading() {
        // False when no dialog has been created yet, so a dismiss before any pick does nothing.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    private void dismissLoadingDialog() {
        if (isLoading()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The list screens read the database again, e.g. after a download or an unlock.
     */
    private void reloadCurrentScreen() {
        // Any other screen in the holder, such as settings or my events, is left as it is.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        if (current instanceof JanusFindEventsFragment) {
            ((JanusFindEventsFragment) current).refreshList();
        } else if (current instanceof JanusAppsFragment) {
            ((JanusAppsFragment) current).reload();
        }
    }

    /**
     * The container work has loaded the picked event: open it and close the picker. A launcher
     * that comes while no event is loading is the result of an event list download; it only
     * refreshes the lists.
     */
    @Subscribe(priority = 1)
    public void onEvent(final ContainerLauncher launcher) {
        // Read on the posting thread before anything else, because this one flag decides both
        // whether delivery is cancelled and which UI path runs.
        final boolean picked = isLoading();
        if (picked) {
            // Priority 1 makes this subscriber run before default-priority ones, so cancelling
            // here stops the launcher from reaching them. EventBus allows a cancel only in the
            // posting thread mode, which is the default here.
            eventBus.cancelEventDelivery(launcher);
        }
        // runOnUiThread runs the view work on the main thread whatever thread posted the event.
        runOnUiThread(() -> {
            if (picked) {
                dismissLoadingDialog();
                // finish comes after launching, so the picker leaves the back stack and pressing
                // back does not return to it.
                launcher.launch(this, false);
                finish();
            } else {
                // A download can change the config, so the menu is rebuilt before the lists
                // reload.
                setupSecondaryMenu();
                reloadCurrentScreen();
            }
        });
    }

    /**
     * The picked event could not be opened; the message says why.
     */
    @Subscribe
    public void onEvent(final BadgeClickEvent event) {
        runOnUiThread(() -> {
            // dismissLoadingDialog does nothing when no dialog is up, so errors that arrive
            // without a pick are handled the same way.
            dismissLoadingDialog();
            openPopup(event.getMessage());
        });
    }

    @Subscribe
    public void onEvent(ConnectionErrorEvent event) {
        runOnUiThread(() -> {
            dismissLoadingDialog();
            // Run directly, since this code is already on the UI thread.
            new ShowConnectionErrorRunnable(this).run();
        });
    }

    /**
     * A login into an event has succeeded: load that event's container.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        runOnUiThread(new EnqueueContainerWorkRunnable(this, event));
    }

    @Subscribe
    public void onEvent(UnlockSuccessEvent event) {
        // Only the lists reload; the menu is not rebuilt.
        runOnUiThread(this::reloadCurrentScreen);
    }
}
