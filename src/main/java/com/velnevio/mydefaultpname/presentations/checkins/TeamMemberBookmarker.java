/*
 * Applies synced bookmark state to team members stored in the local database, through the
 * LoaderCallback hooks. putStringArray marks the team members whose IDs arrive for a conference as
 * bookmarked. delete clears the bookmark on all team members of that conference's event. Both look
 * up the conference by the given key, query the DAO filtered by its event ID, and then update each
 * matching row one at a time; putObjectArray ignores its input.
 */
package com.velnevio.mydefaultpname.presentations.checkins;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.favorites2.FavoriteData;
import com.velnevio.mydefaultpname.favorites2.LoaderCallback;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;

import java.util.Arrays;
import java.util.List;

public class TeamMemberBookmarker implements LoaderCallback {
    /**
     * Created once per instance from the application context and shared by both methods.
     */
    TeamMemberDao teamMemberDao = new TeamMemberDao(EventScribeApplication.getInstance());

    @Override
    public void putObjectArray(String key, FavoriteData[] o) {

    }

    @Override
    public void putStringArray(String key, String[] o) {
        // The key is used as a conference identifier, and the event ID it yields scopes the query.
        Conference conference = Conference.getConference(key);
        List<String> ids = Arrays.asList(o);
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", conference.getEventId());
        // Only members whose ID is in the given array match, so IDs not found in the database are
        // skipped.
        params.addInFilter("teamMemberID", ids);
        List<TeamMember> teamMembers = teamMemberDao.findList(params);

        for (TeamMember teamMember: teamMembers) {
            // "1" marks a member as bookmarked and delete writes "0"; each row is updated
            // separately rather than in one batch.
            teamMember.setBookmarked("1");
            teamMemberDao.update(teamMember);
        }
    }

    @Override
    public void delete(String conferenceId) {
        Conference conference = Conference.getConference(conferenceId);
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", conference.getEventId());
        // Only the event filter is applied, so every team member of the event is reset, not just
        // the bookmarked ones.
        List<TeamMember> data = teamMemberDao.findList(params);
        for (TeamMember teamMember: data) {
            teamMember.setBookmarked("0");
            teamMemberDao.update(teamMember);
        }
    }
}
