/*
 * Gives AbstractDao the ORMLite DAO for team members, fetched once from the shared DAO cache at
 * construction, and adds a batched save.
 */
package com.velnevio.mydefaultpname.team_members;

import android.content.Context;

import com.velnevio.mydefaultpname.database.AbstractDao;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

public class TeamMemberDao extends AbstractDao<TeamMember, String> {

    private Dao<TeamMember, String> dao = null;

    public TeamMemberDao(Context c) {
        super(c);
        dao = getCache().daoFor(TeamMember.class);
    }

    @Override
    protected Dao<TeamMember, String> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumn() {
        // Must match the id column declared on TeamMember.teamMemberId.
        return "teamMemberID";
    }

    /**
     * Performs a single batched save instead of saving individually.
     */
    public void saveAll(final Iterable<TeamMember> allTeamMembers) {
        try {
            // callBatchTasks runs every createOrUpdate in one batch; createOrUpdate inserts new
            // ids and updates existing ones, so a repeated id just overwrites. Exceptions are
            // caught and not rethrown, so the caller sees no failure.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (TeamMember aTeamMember : allTeamMembers) {
                        dao.createOrUpdate(aTeamMember);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
        }
    }

}
