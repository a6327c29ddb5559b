/*
 * Stores and queries SessionData rows through an ORMLite Dao taken from the conference cache,
 * scoped to the current conference's client and event ids. saveAll stamps each session with those
 * ids and upserts it. deleteMissing then removes this conference's stored sessions whose ids are
 * absent from the given set, so calling both with the same download syncs the table. The lookups
 * filter by the same two ids and return null on a query failure, while saveAll and deleteMissing
 * swallow their errors. getIdColumn tells the base class which column is the key.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceBaseDownloader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SessionDao extends ConferenceBaseDownloader<SessionData, String> {

    /**
     * Obtained once in the constructor and returned by getDao, so the base class and these methods
     * share the same Dao.
     */
    private Dao<SessionData, String> dao = null;

    public SessionDao(Context context, Conference conference) {
        super(context, conference);
        dao = getCache().daoFor(SessionData.class);
    }

    @Override
    protected Dao getDao() {
        return dao;
    }

    public void saveAll(final Iterable<SessionData> sessions) {
        try {
            // callBatchTasks runs the whole loop as one batch with auto-commit suspended, rather
            // than committing each upsert separately.
            dao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    for (SessionData session : sessions) {
                        // Stamping the ids here makes every saved row match the client and event
                        // filters that deleteMissing and findBySessionId apply.
                        session.setAppClientID(getConference().getClientId());
                        session.setAppEventID(getConference().getEventId());
                        dao.createOrUpdate(session);
                    }
                    return null;
                }
            });
        } catch (Exception ex) {

        }
    }

    public void deleteMissing(Iterable<SessionData> sessions) {
        try {
            List<String> sessionIds = new ArrayList<>();
            for (SessionData session : sessions) {
                sessionIds.add(session.getSessionID());
            }
            // Example: if this conference stores ids A, B and C and the incoming set holds A and
            // C, the notIn filter selects only B, which is then deleted. Rows of other clients or
            // events are never matched.
            QueryBuilder<SessionData, String> queryBuilder = dao.queryBuilder();
            Where<SessionData, String> where = queryBuilder.where();
            where.eq("appClientID", getConference().getClientId()).and()
                .eq("appEventID", getConference().getEventId()).and()
                .notIn("sessionID", sessionIds);
            List<SessionData> sessionsToDelete = dao.query(queryBuilder.prepare());
            dao.delete(sessionsToDelete);
        } catch (SQLException ex) {

        }
    }

    /**
     * Selects only the date and start-time columns with distinct, ordered by start time. The
     * result therefore has one row per distinct date and start-time pair rather than one per date,
     * and the rows carry no other fields. The scoping ids here come from the conference's account.
     */
    public List<SessionData> getDistinctDates() {
        List<SessionData> sessions;
        try {
            QueryBuilder<SessionData, String> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("date");
            queryBuilder.selectColumns("sessionTimeStartUnixTime");
            Where<SessionData, String> where = queryBuilder.where();
            where
                    .eq("appClientID", getConference()
                            .getAccount().getAppClientID())
                    .and()
                    .eq("appEventID", getConference()
                            .getAccount().getAppEventID());

            queryBuilder.orderBy("sessionTimeStartUnixTime", true).distinct();
            PreparedQuery<SessionData> preparedQuery = queryBuilder.prepare();
            sessions = dao.query(preparedQuery);
        } catch (SQLException ex) {
            sessions = null;
        }
        return sessions;
    }

    public Session findBySessionId(String sessionId) {
        Session session = null;
        try {
            QueryBuilder<SessionData, String> builder = dao.queryBuilder();
            Where<SessionData, String> where =
                    builder.where().eq("sessionID", sessionId).and()
                            .eq("appEventID", getConference().getEventId()).and()
                            .eq("appClientID", getConference().getClientId());

            PreparedQuery<SessionData> preparedQuery = builder.prepare();

            List<SessionData> list = dao.query(preparedQuery);
            // No match returns null. If several rows match, only the first is wrapped in a
            // Session.
            if (list.size() == 0) {
                return null;
            }
            session = new Session(list.get(0), getConference());
        } catch (SQLException ex) {
            return null;
        }
        return session;
    }

    @Override
    protected String getIdColumn() {
        return "sessionID";
    }

}
