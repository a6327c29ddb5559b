/*
 * Holds per-query filters, ordering, column selection, a limit and a distinct flag that
 * AbstractDao.buildQuery reads through the getters. Each adder stores its argument and returns
 * this, so calls chain, e.g. new QueryParams().addEqualFilter("a", "1").setLimit(10). Many methods
 * are aliases that forward to one adder. The getters hand out the live collections, so a caller
 * that changes a returned map changes this object.
 */
package com.velnevio.mydefaultpname.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutable filter set consumed by AbstractDao.buildQuery. Every map is keyed by column, so adding a
 * second filter of the same kind on the same column replaces the first one; not-equal filters
 * are the exception: each one added applies (callers exclude several values of one column).
 */
public class QueryParams {
    private Map<String, Boolean> boolFilters = new HashMap<>();
    private Map<String, String> equalFilters = new HashMap<>();
    /**
     * Identity-keyed so that entries with equal column names stay separate; see addNotEqualFilter.
     */
    private Map<String, String> notEqualFilters = new IdentityHashMap<>();
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list also change the IN
     * clause.
     */
    private Map<String, List<String>> inFilters = new HashMap<>();
	private Map<String, String> likeFilters = new HashMap<>();
	private Map<String, String> orLikeFilters = new HashMap<>();
	/**
	 * Joined with ", " into one raw ORDER BY, so an entry may carry a direction such as "name
	 * DESC".
	 */
	private List<String> orderColumns = new ArrayList<>();
    private List<String> selectColumns = new ArrayList<>();
	private Map<String, String> lessThanFilters = new HashMap<>();
	private Map<String, String> greaterThanFilters = new HashMap<>();
    /**
     * Raw ORDER BY text, applied only when not null.
     */
    private String orderByClause = null;

    /**
     * -1 means no limit; buildQuery calls limit only for other values.
     */
    private int limit = -1;
    private boolean distinct = false;

    public QueryParams setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
        return this;
    }

    /**
     * Empties the lists and most maps and restores limit, distinct and the order clause to their
     * defaults.
     */
    public void reset(){
        orderColumns.clear();
        equalFilters.clear();
        notEqualFilters.clear();
        inFilters.clear();
        likeFilters.clear();
        selectColumns.clear();
        limit = -1;
        distinct = false;
        orderByClause = null;
        orLikeFilters.clear();
        lessThanFilters.clear();
        greaterThanFilters.clear();
    }

    /**
     * Select columns need to be the actual column names. NOT THE FIELD NAMES !
     */
    public QueryParams addSelectColumns(String... columns){
        // Appends, so repeated calls accumulate columns.
        selectColumns.addAll(Arrays.asList(columns));
        return this;
    }

    public QueryParams setDistinct(boolean distinct){
        this.distinct = distinct;
        return this;
    }

    public QueryParams addEqualFilter(String column, String value){
        equalFilters.put(column, value);
        return this;
    }

    /** Same as addEqualFilter. */
    public QueryParams addEquals(String column, String value){
        return addEqualFilter(column, value);
    }

    /**
     * Another alias of addEqualFilter. Adding the same column again replaces its value, e.g.
     * add("a","1").add("a","2") filters on a = 2 only.
     */
    public QueryParams add(String column, String value){
        return addEqualFilter(column, value);
    }

    public QueryParams put(String column, String value){
        return addEqualFilter(column, value);
    }

    public QueryParams where(String column, String value){
        return addEqualFilter(column, value);
    }

    public QueryParams whereEquals(String column, String value){
        return addEqualFilter(column, value);
    }

    public QueryParams addWhere(String column, String value){
        return addEqualFilter(column, value);
    }

    /** Same as addBooleanFilter. */
    public QueryParams whereBoolean(String column, boolean value){
        return addBooleanFilter(column, value);
    }

    /** Same as addInFilter. */
    public QueryParams whereIn(String column, List<String> values){
        return addInFilter(column, values);
    }

    /** Same as addLikeFilter. */
    public QueryParams whereLike(String column, String value){
        return addLikeFilter(column, value);
    }

    /** Same as addNotEqualFilter. */
    public QueryParams addNotEquals(String column, String value){
        return addNotEqualFilter(column, value);
    }

    public QueryParams whereNotEquals(String column, String value){
        return addNotEqualFilter(column, value);
    }

    /**
     * Alias of setOrderByClause; a later call replaces the earlier clause.
     */
    public QueryParams setOrderBy(String orderByClause){
        return setOrderByClause(orderByClause);
    }

    /** A raw ORDER BY, same as setOrderByClause. */
    public QueryParams orderBy(String orderByClause){
        setOrderByClause(orderByClause);
        return this;
    }

    /** Same as reset. */
    public void clear(){
        reset();
    }

    /**
     * buildQuery compares booleans with eq directly, without a SelectArg.
     */
    public QueryParams addBooleanFilter(String column, boolean value){
        boolFilters.put(column, value);
        return this;
    }

	public QueryParams addNotEqualFilter(String column, String value){
        // new String(column) makes a key object distinct from every earlier one, so
        // IdentityHashMap keeps each call's entry even for the same column. With the caller's
        // String as key, a reused literal would be the same object and would replace the previous
        // value. A null value becomes an IS NOT NULL clause in buildQuery.
        notEqualFilters.put(new String(column), value);
        return this;
    }

    /**
     * Compared with gt through a bound argument, so the value is bound as a string.
     */
    public QueryParams addGreaterThanFilter(String column, String value){
        greaterThanFilters.put(column, value);
        return this;
    }

	public QueryParams addLessThanFilter(String column, String value){
        lessThanFilters.put(column, value);
        return this;
    }

    public QueryParams addInFilter(String column, List<String> values){
        this.inFilters.put(column, values);
        return this;
    }

    /**
     * buildQuery wraps the value in % on both sides, so this is a substring match.
     */
    public QueryParams addLikeFilter(String column, String value){
        likeFilters.put(column, value);
        return this;
    }

    /**
     * All or-like filters are ORed with each other, and that group is ANDed with the rest of the
     * query.
     */
    public QueryParams addOrLikeFilter(String column, String value){
        orLikeFilters.put(column, value);
        return this;
    }

    public QueryParams addOrderColumn(String orderColumns){
        this.orderColumns.add(orderColumns);
        return this;
    }

    public Map<String, Boolean> getBooleanFilters(){
        return boolFilters;
    }

    List<String> getSelectColumns() {
        return selectColumns;
    }

    public Map<String, String> getEqualFilters() {
        return equalFilters;
    }

    Map<String, String> getLessThanFilters() {
        return lessThanFilters;
    }

    Map<String, List<String>> getInFilters() {
        return inFilters;
    }

    Map<String, String> getLikeFilters() {
        return likeFilters;
    }

    /**
     * Widened to long for QueryBuilder.limit.
     */
    long getLimit() {
        return limit;
    }

    Map<String, String> getGreaterThanFilters() {
        return greaterThanFilters;
    }

    public Map<String, String> getNotEqualFilters() {
        return notEqualFilters;
    }

    public Map<String, String> getOrLikeFilters(){
        return orLikeFilters;
    }

    List<String> getOrderColumns(){
        return orderColumns;
    }

    public String getOrderByClause(){
        return orderByClause;
    }

    boolean isDistinct() {
        return distinct;
    }

    /**
     * Pass -1 to remove a limit set earlier.
     */
    public QueryParams setLimit(int limit){
        this.limit = limit;
        return this;
    }
}
