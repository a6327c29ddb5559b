/*
 * Generic ORMLite data access base that a subclass binds to one entity type by supplying its Dao
 * and its id column name. Reads go through buildQuery, which turns a QueryParams into a
 * QueryBuilder. Its WHERE clause always starts with the id column being not null, and the in,
 * equal, boolean, not-equal, range, like and or-like groups from the params are stacked onto it.
 * Writes pass straight to the Dao. Most methods catch SQLException themselves and return null, an
 * empty list or nothing, so callers cannot tell a failure from an empty result.
 */
package com.velnevio.mydefaultpname.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbstractDao<T, ID> {

    /**
     * Database helper obtained in the constructor; subclasses reach it through getCache.
     */
    private EventDatabaseHelper cache = null;
    /**
     * Supplies the ORMLite Dao that every operation here delegates to; it is called afresh on each
     * operation.
     */
    protected abstract Dao<T, ID> getDao();
    /**
     * Name of the column that buildQuery, applyFilters and deleteMatching require to be non-null
     * as the first WHERE clause.
     */
    protected abstract String getIdColumn();

    /**
     * Same effect as create: the row is added, and a failed insert is ignored.
     */
    public void insert(T item) {
        try {
            getDao().create(item);
        } catch (SQLException ignore) {}
    }

    /**
     * Deletes rows using only the equal filters of params, and every other filter kind in it is
     * ignored. Values are inlined with eq rather than bound through SelectArg. A failure is
     * printed.
     */
    public void deleteMatching(QueryParams params) {
        DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
        Where<T, ID> where = deleteBuilder.where();
        try {
            where.isNotNull(getIdColumn());
            Map<String, String> filters = params.getEqualFilters();
            // The id clause gives each and() a left operand, so filters {a=1, b=2} read id IS NOT
            // NULL AND a = 1 AND b = 2, in HashMap order.
            for (String column : filters.keySet()) {
                where.and().eq(column, filters.get(column));
            }
            getDao().delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(T item) {
        try {
            getDao().delete(item);
        } catch (SQLException ignore) {}
    }

    /**
     * Returns the first matching row, or null when none matches or the query fails.
     * SQLiteException is caught as well because it is an unchecked Android exception that the
     * SQLException catch would miss.
     */
    public T findFirst(QueryParams params) {
        try {
            return buildQuery(params).queryForFirst();
        } catch (SQLException | SQLiteException e) {
            return null;
        }
    }

    public T findById(ID id) {
        try {
            return getDao().queryForId(id);
        } catch (SQLException e) {
            return null;
        }
    }

    protected EventDatabaseHelper getCache() {
        return cache;
    }

	/**
	 * Adds only equality clauses to the WHERE, joined by AND after the id-not-null clause, and
	 * returns the Where so the caller can add more. Unlike buildQuery, values are inlined rather
	 * than bound.
	 */
	protected Where<T,ID> applyFilters(QueryBuilder<T,ID> queryBuilder, Map<String,String> filters) throws SQLException{
		Where<T, ID> where = queryBuilder.where();
		where.isNotNull(getIdColumn());
		for (String column : filters.keySet()){
			where.and().eq(column, filters.get(column));
		}

		return where;
	}

    /**
     * Pushes clauses onto ORMLite's Where stack and folds them: where.and(n) replaces the last n
     * clauses with one AND clause. Each group is folded together with the single clause already on
     * the stack, so only one clause remains between groups. An SQLException midway is swallowed
     * and the builder is returned with the clauses added so far.
     */
    protected QueryBuilder<T, ID> buildQuery(QueryParams params){

        QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
        List<String> orderColumns = params.getOrderColumns();
        // Order columns become one raw ORDER BY, e.g. ["name", "id DESC"] gives "name, id DESC".
        if (orderColumns.size() > 0){
            queryBuilder.orderByRaw(TextUtils.join(", ", orderColumns));
        }

        Where<T, ID> where = queryBuilder.where();
        try {
            where.isNotNull(getIdColumn());

            Map<String, List<String>> inFilters = params.getInFilters();
            for (String column : inFilters.keySet()){
                where.in(column, inFilters.get(column));
            }
            // Folds the k IN clauses with the id clause; two in filters give and(3).
            if (inFilters.size() > 0){
                where.and(inFilters.size() + 1);
            }

            Map<String, String> equalFilters = params.getEqualFilters();
            for (String column : equalFilters.keySet()) {
                where.eq(column, new SelectArg(equalFilters.get(column)));
            }
            // Values are bound through SelectArg, so they go to the database as arguments rather
            // than SQL text. The +1 takes in the clause built so far.
            if (equalFilters.size() > 0){
                where.and(equalFilters.size() + 1);
            }

            Map<String, Boolean> booleanFilters = params.getBooleanFilters();
            for (String column : booleanFilters.keySet()){
                where.eq(column, booleanFilters.get(column));
            }
            if (booleanFilters.size() > 0){
                where.and(booleanFilters.size() + 1);
            }

            Map<String, String> notEqualFilters = params.getNotEqualFilters();
            for (String column : notEqualFilters.keySet()) {
                String objectValue = notEqualFilters.get(column);
                // A null value means the column must be non-null rather than compared with NULL.
                // These clauses stay unfolded for now, and the range filters below attach to the
                // last of them.
                if (objectValue == null){
                    where.isNotNull(column);
                } else {
                    where.ne(column, new SelectArg(notEqualFilters.get(column)));
                }

            }

            Map<String, String> lessThanFilters = params.getLessThanFilters();
            // and() without a count joins the top clause with the next one, so each lt merges into
            // the last pending clause and the count stays the same. With no not-equal filters, it
            // merges into the clause built so far.
            for (String column : lessThanFilters.keySet()) {
                where.and().lt(column, new SelectArg(lessThanFilters.get(column)));
            }

            Map<String, String> greaterThanFilters = params.getGreaterThanFilters();
            for (String column : greaterThanFilters.keySet()) {
                where.and().gt(column, new SelectArg(greaterThanFilters.get(column)));
            }

            // Folds the n not-equal clauses, now carrying any range clauses, with the earlier
            // clause; three not-equal filters give and(4).
            if (notEqualFilters.size() > 0){
                where.and(notEqualFilters.size() + 1);
            }

            long limit = params.getLimit();
            // -1 is the QueryParams default and means no LIMIT.
            if (limit != -1){
                queryBuilder.limit(params.getLimit());
            }

            Map<String, String> likeFilters = params.getLikeFilters();
            // Each value is wrapped for a substring match: "ann" becomes "%ann%", which matches
            // "Joanna".
            for (String column : likeFilters.keySet()) {
                where.like(column, new SelectArg("%"+likeFilters.get(column)+"%"));
            }
            if (likeFilters.size() > 0){
                where.and(likeFilters.size()+1);
            }
            Map<String, String> orLikeFilters = params.getOrLikeFilters();
            for (String column : orLikeFilters.keySet()) {
                where.like(column, new SelectArg("%"+orLikeFilters.get(column)+"%"));
            }
            // All or-like clauses are first ORed into one, and and(2) then ANDs that group with
            // everything before it, e.g. (title LIKE %x% OR body LIKE %x%) AND earlier clauses.
            if (orLikeFilters.size() > 0){
                where.or(orLikeFilters.size());
                where.and(2);
            }

            String orderByClause = params.getOrderByClause();
            if (orderByClause != null){
                queryBuilder.orderByRaw(params.getOrderByClause());
            }

            List<String> selectColumns = params.getSelectColumns();
            if (selectColumns.size() > 0){
                queryBuilder.selectColumns(selectColumns);
            }

            if (params.isDistinct()){
                queryBuilder.distinct();
            }

        } catch (SQLException ignore) {}
        return queryBuilder;
    }

    public void create(T item) {
        try {
            getDao().create(item);
        } catch (SQLException ignore) {}
    }

    /**
     * Runs the SQL as given, with args bound in order. Each row comes back as an array of column
     * strings, and null means the query failed.
     */
    public List<String[]> rawQuery(String query, String... args) {
        try {
            return getDao().queryRaw(query, args).getResults();
        } catch (SQLException ignore) {
            return null;
        }
    }

    public void refresh(T item) {
        try {
            getDao().refresh(item);
        } catch (SQLException ignore) {}
    }

	/**
	 * Never returns null: a null result or a failure becomes an empty list, and a failure is also
	 * printed.
	 */
	public List<T> findList(QueryParams params) {
        try {
            List<T> results = buildQuery(params).query();
            return results == null ? Collections.<T>emptyList() : results;
        } catch (SQLException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
	}

    public List<T> findAll() {
        try {
            // Empty params leave only the id-not-null clause and no limit, so every row with an id
            // is returned.
            List<T> results = buildQuery(new QueryParams()).query();
            return results == null ? Collections.<T>emptyList() : results;
        } catch (SQLException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public void update(T item) {
        try {
            getDao().update(item);
        } catch (SQLException ignored) {
        }
    }

    public List<T> query(QueryParams params) {
        return findList(params);
    }

    /**
     * Inserts a new row or updates the stored one with the same id; rows of a table without an id
     * (SyncParam, SyncFile) are inserted.
     */
    public void save(T item) {
        try {
            getDao().createOrUpdate(item);
        } catch (SQLException noIdField) {
            // create swallows its own failure, so nothing is reported if this fallback fails too.
            create(item);
        }
    }

    public void persist(T item) {
        save(item);
    }

    /**
     * Uses the application instance as context; the Context overload lets a caller pass its own.
     */
    public AbstractDao() {
        cache = EventDatabaseHelper.getInstance(EventScribeApplication.getInstance());
    }

    public AbstractDao(Context ctx) {
        cache = EventDatabaseHelper.getInstance(ctx);
    }

}
