/*
 * Collects a queued sync item's name-value params into a map, fills them into the favorites push
 * URL and sends it through FileDownloader; shouldSync returns that request's result.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.sync.SyncParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Pushes a team member bookmark queued by TeamMemberSyncer: its sync params (eventId, accountID,
 * accountKey, teamMemberID, date, isScheduled) go to the favorites push URL.
 */
public class TeamMemberSyncHandler implements SyncFilter {

	@Override
	public boolean shouldSync(SyncData data, String eventServerBaseUrl) {
		// An item without params leaves the map empty; a repeated name keeps its last value.
		Map<String, String> params = new HashMap<String, String>();
		if (data.hasParams()) {
			for (SyncParam param : data.getParamCollection()) {
				params.put(param.getName(), param.getValue());
			}
		}

		// A param missing from the map comes out as the text "null" in the query, e.g.
		// teamMemberID=null.
		String url = String.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&teamMemberID=%s&date=%s&isScheduled=%s&source=android",
				eventServerBaseUrl,
				params.get("eventId"),
				params.get("accountID"),
				params.get("accountKey"),
				params.get("teamMemberID"),
				params.get("date"),
				params.get("isScheduled"));

		return FileDownloader.sendRequest(url);
	}
}
