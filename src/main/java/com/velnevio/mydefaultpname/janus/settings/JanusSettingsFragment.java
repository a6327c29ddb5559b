/*
 * Shows the Janus settings screen with buttons to update the event list, open the unlock-code
 * popup and reset the download time. On activity creation it reads the stored Janus config through
 * the injected manager and uses its colors for the background and update button. Because that read
 * happens in onActivityCreated, the manager must already be injected by then. Two EventBus
 * subscribers report update results and missing connectivity with toasts; each cancels further
 * delivery of its event.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.BaseFragment;
import com.velnevio.mydefaultpname.events.NoInternetEvent;
import com.velnevio.mydefaultpname.janus.JanusConfigManager;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;
import com.velnevio.mydefaultpname.janus.JanusEmptyHolder;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.utils.ui.ViewStyler;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class JanusSettingsFragment extends BaseFragment {

    private JanusJson janusConfig;
    public static final int defaultCode = 0;

    @BindView(R.id.update_now)
    Button updateNow;

    @BindView(R.id.unlock_event)
    Button unlockEvent;

    @BindView(R.id.buildNumberTextView)
    TextView buildNumberView;

    @BindView(R.id.refresh)
    Button refresh;

    /**
     * Set from outside through JanusSettingsInjector; if it is still null at onActivityCreated,
     * loadJsonFromDb throws a NullPointerException.
     */
    @Inject
    JanusConfigManager janusRepository;

    @Override
    protected int getLayoutResId() {
        return R.layout.janus_settings;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loaded config is kept in a field but read here only for colors.
        janusConfig = janusRepository.loadJsonFromDb();

        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), getString(R.string.updating_event_list), Toast.LENGTH_LONG).show();
                // Starts the download service as a foreground service; the toast appears before
                // any download result arrives.
                ContextCompat.startForegroundService(getActivity(), new Intent(getActivity(), JanusDownloadService.class));
            }
        });

        unlockEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reads these two CharSequence extras by the same key names, so the keys
                // must match on both sides.
                Intent intent = new Intent(getActivity(), UnlockCodePopup.class);
                intent.putExtra("messageExtra", (CharSequence) getString(R.string.unlock_code_info));
                intent.putExtra("titleExtra", (CharSequence) getString(R.string.unlock_code));
                startActivity(intent);
            }
        });

        refresh.setOnClickListener(view -> resetAndRefresh(JanusSettingsFragment.this));

        rootView.setBackgroundColor(janusConfig.getBackgroundColor());

        ViewStyler.setRoundedBackground(updateNow, janusConfig.getNavigationBackgroundColor());
        ViewStyler.setRoundedBackground(unlockEvent, getResources().getColor(R.color.janus_green));
        ViewStyler.setRoundedBackground(refresh, getResources().getColor(R.color.grey));

        // Shows a fixed build label, not a value read at runtime.
        buildNumberView.setText("GM-12-22-2022");
    }

    /**
     * Writes 0L under the key janusDownloadTime and shows a toast; it starts no download itself.
     */
    static void resetAndRefresh(JanusSettingsFragment janusSettingsFragment) {
        DefaultValues.saveLongPref("janusDownloadTime", 0L);
        janusSettingsFragment.showToast(janusSettingsFragment.getString(R.string.janus_refresh));
    }

    /**
     * Priority 1 puts this handler ahead of default-priority subscribers, and cancelling delivery
     * means those subscribers never receive the event.
     */
    @Subscribe(priority = 1)
    public void onEvent(JanusEmptyHolder janusEmptyHolder) {
        eventBus.cancelEventDelivery(janusEmptyHolder);
        // The event may arrive on a non-UI thread, so the toast is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getString(R.string.event_list_updated), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * At default priority this cancels delivery only to subscribers with a lower priority.
     */
    @Subscribe
    public void onEvent(NoInternetEvent noInternetEvent) {
        eventBus.cancelEventDelivery(noInternetEvent);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        });
    }
}
