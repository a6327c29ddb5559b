/*
 * Records a team member's bookmark change for later upload. A SyncData entry for the member is
 * created in the current event's sync queue, then one SyncParam per request field is saved, each
 * built pointing at that entry. Finally the conference screens for the account's event are
 * refreshed so they show the new state.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;

/**
 * Queues changes to the team member data model for syncing.
 */
public class TeamMemberSyncer {

    private SyncDataDao syncQueue;
    private SyncParamDao paramSender;
    private AccountDetails account;

    public TeamMemberSyncer(SyncDataDao syncQueue, SyncParamDao paramSender, AccountDetails account) {
        this.syncQueue = syncQueue;
        this.paramSender = paramSender;
        this.account = account;
    }

    /**
     * Pushes this team member's changed status to the sync queue.
     */
    public void syncMember(TeamMember member) {
        SyncData s = new SyncData();
        s.setDataId(member.getTeamMemberId());
        s.setDataType(SyncData.TEAM_MEMBER);

        ArrayList<SyncParam> paramsList = new ArrayList<>(5);
        paramsList.add(new SyncParam(s, "accountID", account.getAccountID()));
        paramsList.add(new SyncParam(s, "accountKey", account.getAccountKey()));
        // The event id comes from the account, not from the member's appEventID.
        paramsList.add(new SyncParam(s, "eventId", account.getAccountEventID()));
        paramsList.add(new SyncParam(s, "teamMemberID", member.getTeamMemberId()));
        // Carries the bookmark flag string as stored, for example "1" just after bookmarking.
        paramsList.add(new SyncParam(s, "isScheduled", member.getBookmarked()));
        // Unix time in whole seconds as a string; 1700000000123 ms becomes "1700000000".
        paramsList.add(new SyncParam(s, "date", System.currentTimeMillis() / 1000L + ""));

        // The entry is created before its params are saved, so they refer to an entry already in
        // the queue.
        syncQueue.createForCurrentEvent(s);

        for (int i = 0; i < paramsList.size(); i++) {
            SyncParam p = paramsList.get(i);
            paramSender.save(p);
        }

        // Runs after all params are saved, so refreshed screens see the completed queue entry.
        ActivityNavigator.refreshConferenceById(EventScribeApplication.getInstance(), account.getAccountEventID());
    }
}
