/*
 * Records a presentation's sync payload. It wraps the presentation's id and post data in a
 * SyncData of the presentation type, stores the record through the DAO for the current event, then
 * passes that same record to ActivityNavigator.syncEventData with the held context.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

public class PresentationSyncer {

    private final SyncDataDao syncService;
    private Context context;

    public PresentationSyncer(Context context, SyncDataDao syncService) {
        this.context = context;
        this.syncService = syncService;
    }

    public void syncPresentation(Presentation presentation) {
        SyncData data = new SyncData();
        data.setDataId(presentation.getId());
        data.setDataType(SyncData.PRESENTATION_DATA_TYPE);
        data.setPostData(presentation.getSyncPostData());
        syncService.createForCurrentEvent(data);
        ActivityNavigator.syncEventData(context, data, null, null);
    }
}
