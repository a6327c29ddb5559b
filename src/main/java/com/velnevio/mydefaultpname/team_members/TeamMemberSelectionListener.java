/*
 * Receives favorite ids for an event and writes them into team member rows: putStringArray marks
 * the listed members bookmarked, delete clears the flag for every member of the event, and object
 * arrays are ignored. Both look up the Conference by id and filter rows on its event id.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;

import java.util.Arrays;
import java.util.List;

/**
 * Applies bookmarked status to team members selected by id.
 */
public class TeamMemberSelectionListener implements LoaderCallback {

    /**
     * Created together with the listener, using the application context.
     */
    private TeamMemberDao dao = new TeamMemberDao(EventScribeApplication.getInstance());

    @Override
    public void putStringArray(String eventId, String[] ids) {
        // save all selected team members as bookmarked
        Conference conf = Conference.getConference(eventId);
        QueryParams where = new QueryParams();
        where.addEqualFilter("appEventID", conf.getEventId());
        where.addInFilter("teamMemberID", Arrays.asList(ids));

        List<TeamMember> allItems = dao.findList(where);
        for (TeamMember aMember : allItems) {
            // Each row is updated on its own, and no sync entry is queued, unlike a user toggle
            // through TeamMemberBookmarkAction.
            aMember.setBookmarked("1");
            dao.update(aMember);
        }
    }

    @Override
    public void delete(String eventId) {
        // clear bookmarked status for the team members of this event
        QueryParams where = new QueryParams();
        where.addEqualFilter("appEventID", Conference.getConference(eventId).getEventId());
        List<TeamMember> allItems = dao.findList(where);
        for (TeamMember aMember : allItems) {
            // Sets "0" on all of the event's members, whether or not they were bookmarked.
            aMember.setBookmarked("0");
            dao.update(aMember);
        }
    }

    @Override
    public void putObjectArray(String eventId, FavoriteData[] items) {
    }

}
