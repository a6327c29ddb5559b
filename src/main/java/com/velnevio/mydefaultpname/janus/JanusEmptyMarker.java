/*
 * Class with no fields or behavior beyond a public no-argument constructor.
 */
package com.velnevio.mydefaultpname.janus;

public class JanusEmptyMarker {

    public JanusEmptyMarker() {
    }
}
