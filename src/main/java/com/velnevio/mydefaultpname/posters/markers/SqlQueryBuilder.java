package com.velnevio.mydefaultpname.posters.markers;

/**
 * Despite its name this class is empty and builds nothing.
 */
public class SqlQueryBuilder {
}
