/*
 * Holds one metric entry (an id, a timestamp and a type), which Gson writes under the short keys
 * "id", "uts" and "type" inside the metrics list of StatsPayload.
 */
package com.velnevio.mydefaultpname.reporting;

import com.google.gson.annotations.SerializedName;

public class Metric {
    
    @SerializedName("id") private long id;
    @SerializedName("uts") private long timestamp;
    @SerializedName("type") private String metricType;
    
    public Metric(long id, long timestamp, String metricType) {
        this.id = id;
        this.timestamp = timestamp;
        this.metricType = metricType;
    }
}
