/*
 * Decorates another SyncFilter: the delegate's sync decision is returned unchanged, and whenever
 * the sync data carries at least one parameter, the RetrieveData foreground service is also
 * started for the event named by the eventID parameter.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.sync.SyncParam;

import java.util.HashMap;

public class AccountSyncListener implements SyncFilter {

    private final SyncFilter delegate;

    public AccountSyncListener(SyncFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldSync(SyncData data, String bundleId) {
        // The delegate is asked first, and its answer is returned as-is; starting the service
        // below never changes it.
        boolean shouldSync = delegate.shouldSync(data, bundleId);

        HashMap<String, Object> map = new HashMap<String, Object>(35);
        boolean hasParams = data.getParamCollection() != null && data.getParamCollection().size() > 0;
        if (hasParams) {
            for (SyncParam param : data.getParamCollection()) {
                // A later parameter with the same name overwrites an earlier one.
                map.put(param.getName(), param.getValue());
            }

            // If there is no eventID parameter, eventId is null and is still passed as the extra.
            String eventId = (String) map.get("eventID");

            // Start the data download for this event as a foreground service
            Intent intent = new Intent(EventScribeApplication.getInstance(), RetrieveData.class);
            intent.putExtra("downloadTypeExtra", 3);
            intent.putExtra("eventId", eventId);
            androidx.core.content.ContextCompat.startForegroundService(EventScribeApplication.getInstance(), intent);
        }
        return shouldSync;
    }
}
