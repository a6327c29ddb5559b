/*
 * Concrete subclass with no behavior of its own; Builder.build(1) creates it.
 */
package com.velnevio.mydefaultpname.attendees.query;

class AttendeeQueryImpl extends AttendeeQuery {

    protected AttendeeQueryImpl(Builder builder) {
        super(builder);
    }

}
