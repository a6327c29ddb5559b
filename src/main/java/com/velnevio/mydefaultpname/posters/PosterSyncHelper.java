/*
 * Queues a poster for upload. syncPoster builds a SyncData of the poster data type, keyed by the
 * poster ID and carrying the poster's post data for the held account. It stores the record for the
 * current event through the DAO, then starts ActivityNavigator's event sync for it.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

public class PosterSyncHelper {

    private final Context context;
    private final AccountDetails accountDetails;
    private final SyncDataDao syncManager;

    public PosterSyncHelper(Context context, AccountDetails accountDetails, SyncDataDao syncManager) {
        this.context = context;
        this.accountDetails = accountDetails;
        this.syncManager = syncManager;
    }

    public void syncPoster(PosterData poster) {
        SyncData syncData = new SyncData();
        syncData.setDataId(poster.getPosterID());
        syncData.setDataType(SyncData.POSTER_DATA_TYPE);
        syncData.setPostData(poster.getSyncPostData(accountDetails));
        syncManager.createForCurrentEvent(syncData);
        ActivityNavigator.syncEventData(context, syncData, null, null);
    }

}
