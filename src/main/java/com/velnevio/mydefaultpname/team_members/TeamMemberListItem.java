/*
 * Presents a team member as a ListableItem for list screens, with the title taken from the last
 * and first names, the icon from the photo URL and the bookmark state from the string flag.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Wraps a team member and isolates the listable data model from the team member model.
 */
public class TeamMemberListItem extends ListableItem {

    private final TeamMember member;
    
    public TeamMemberListItem(TeamMember t, Conference c, int position) {
        super(c, position);
        member = t;
    }

    @Override
    public void onBookmarkToggled() {
        // Reloads the row before toggling so the flip acts on the stored flag rather than this
        // item's possibly stale copy, then writes it back. Unlike TeamMemberBookmarkAction, no
        // sync entry is queued here.
        AbstractDao<TeamMember, String> cache = new TeamMemberDao(EventScribeApplication.getInstance());
        cache.refresh(member);
        member.toggleBookmark();
        cache.update(member);
    }

    @Override
    public String getIconUrl() {
        return member.getPhoto();
    }

    @Override
    public String getTitle2() {
        // Same "Last, First" form as TeamMember.toString.
        return member.getLastName() + ", " + member.getFirstName();
    }

    @Override
    public boolean hasIcon() {
        return DefaultValues.isNotEmpty(member.getPhoto());
    }

    @Override
    public boolean isBookmarked() {
        return DefaultValues.isTruthyString(member.getBookmarked());
    }

    @Override
    public boolean isBookmarkable() {
        return true;
    }
}
