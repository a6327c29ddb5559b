/*
 * Uses SpeakerJobsTest's sampleEvent, shows and tapOpens helpers to download who's-who and team
 * member data and walk the screens. The who's-who list opens a details screen, team member details
 * open by id, and the People menu's Team row searches team members by name. setUp loads the shared
 * sample event before every test, while the last two tests load event 2002 themselves.
 */
package com.velnevio.mydefaultpname.whoswho;

import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.sampleEvent;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.shows;
import static com.velnevio.mydefaultpname.presenters.ui.SpeakerJobsTest.tapOpens;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberDownloader;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.whoswho.ui.SearchWhoActivity;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;

import org.junit.Before;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.stsevents.R;
import com.velnevio.stsevents.host.SampleEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WhoAndTeamJobsTest {
    /**
     * Set in setUp; the last two tests ignore it and use their own event.
     */
    private Conference conference;

    @Before
    public void setUp() {
        conference = sampleEvent();
    }

    @Test
    public void whosWhoIsDownloadedListedAndOpensTheTappedPerson() {
        // Both isEnabled and download must report true before the list can have rows.
        assertTrue(new WhoDownloader(conference).isEnabled());
        assertTrue(new WhoDownloader(conference).download());

        Activity list = Robolectric.setupActivity(SearchWhoActivity.class);
        // shows checks that the text is on screen; it also returns the shown text, which the team
        // test uses.
        shows(list, "Clara");
        Activity details = tapOpens(list, "Clara");
        assertTrue(details instanceof WhoDetailsActivity);
        shows(details, "Program Chair");
    }

    @Test
    public void teamMembersAreDownloadedAndShown() {
        assertTrue(new TeamMemberDownloader(conference).download());

        // The details screen is found only through the teamMemberId extra, passed as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamMemberDetailsActivity.class)
                .putExtra("teamMemberId", "902");
        Activity details = Robolectric.buildActivity(TeamMemberDetailsActivity.class, intent).setup().get();
        String shown = shows(details, "Femi Okafor");
        // The whole shown text is the failure message, so a missing role prints what was on screen
        // instead.
        assertTrue(shown, shown.contains("Support Lead"));
    }

    /** Second Expo's event JSON gives Sam's role the team (boost.boostTeamMembers): People → Team searches them. */
    @Test
    public void secondExposTeamRowSearchesTheTeamMembersAndOpensOne() throws Exception {
        Conference expo = SampleEvent.load("2002");
        // The team must be enabled for this event before download counts, so both must be true.
        assertTrue(new TeamMemberDownloader(expo).isEnabled() && new TeamMemberDownloader(expo).download());
        Activity people = Robolectric.buildActivity(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("menuId", 1)).setup().get();
        shows(people, "Team");
        Activity search = tapOpens(people, "Team");
        ((android.widget.EditText) search.findViewById(R.id.search_box)).setText("Okafor");
        shows(search, "Team Members (1)");
        ((android.widget.ExpandableListView) search.findViewById(android.R.id.list)).expandGroup(0);
        shows(search, "Okafor, Femi");
        Activity femi = tapOpens(search, "Okafor, Femi");
        assertTrue(femi instanceof TeamMemberDetailsActivity);
        shows(femi, "Support Lead");
    }

    /** A team member stored without cell or office phone is still found by the People → Team search. */
    @Test
    public void theTeamSearchFindsAMemberWithoutPhones() throws Exception {
        Conference expo = SampleEvent.load("2002");
        assertTrue(new TeamMemberDownloader(expo).download());
        // Only id, event, client and names are set, leaving both phone fields empty; the row joins
        // the downloaded members of event 2002.
        TeamMember noPhones = new TeamMember();
        noPhones.setTeamMemberId("903");
        noPhones.setAppEventID("2002");
        noPhones.setAppClientID(SampleEvent.CLIENT_ID);
        noPhones.setFirstName("Ines");
        noPhones.setLastName("Moreau");
        new TeamMemberDao(RuntimeEnvironment.getApplication()).insert(noPhones);
        Activity people = Robolectric.buildActivity(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("menuId", 1)).setup().get();
        Activity search = tapOpens(people, "Team");
        ((android.widget.EditText) search.findViewById(R.id.search_box)).setText("Moreau");
        // A single match for the inserted surname shows the member is searchable though it has no
        // phones.
        shows(search, "Team Members (1)");
        ((android.widget.ExpandableListView) search.findViewById(android.R.id.list)).expandGroup(0);
        shows(search, "Moreau, Ines");
    }
}
