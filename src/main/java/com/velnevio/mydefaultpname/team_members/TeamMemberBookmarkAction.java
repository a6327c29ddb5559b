/*
 * Adapts a team member to Bookmarkable: toggle flips the flag, writes the row, then queues a sync,
 * in that order so the synced isScheduled value is the new one.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.favorites.Bookmarkable;

/**
 * Handles toggling bookmarks for team member favorites.
 */
public class TeamMemberBookmarkAction implements Bookmarkable {

	private final TeamMember member;
	private final TeamMemberDao dao;
	private TeamMemberSyncer syncer;
	
	public TeamMemberBookmarkAction(TeamMember member, TeamMemberDao dao, TeamMemberSyncer syncer) {
		this.member = member;
		this.dao = dao;
		this.syncer = syncer;
	}
	
	@Override
	public void toggle() {
		member.toggleBookmark();
		dao.update(member);
		syncer.syncMember(member);
	}

	@Override
	public boolean isBookmarked() {
		return DefaultValues.isTruthyString(member.getBookmarked());
	}

	@Override
	public boolean isLocked() {
		// Team member bookmarks are never locked or disabled, so both checks return false.
		return false;
	}

	@Override
	public boolean isFavoriteDisabled() {
		return false;
	}

}
