/*
 * Describes the JSON body of a stats upload: the event, client and account identifiers, the OS,
 * the device type and a list of Metric entries. Gson writes each field under the key in its
 * annotation. Outside this package, instances come only from the nested Builder, whose setters
 * each store one value and return the builder for chaining. build copies whatever has been set and
 * leaves unset fields null.
 */
package com.velnevio.mydefaultpname.reporting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatsPayload {

    @SerializedName("eventId") private String eventId;
    @SerializedName("clientID") private String clientId;
    @SerializedName("accountId") private String accountId;
    @SerializedName("OS") private String os;
    @SerializedName("deviceType") private String deviceType;
    @SerializedName("metrics") private List<Metric> metrics;
    
    // copies the values collected by the builder
    StatsPayload(Builder b) {
        eventId = b.eventId;
        clientId = b.clientId;
        accountId = b.accountId;
        os = b.os;
        deviceType = b.deviceType;
        metrics = b.metrics;
    }
    
    /**
     * Setters may be called in any order and more than once; the last value set wins. One builder
     * can build several payloads, and they all share its metrics list.
     */
    public static final class Builder {
        private String eventId;
        private String clientId;
        private String accountId;
        private String os;
        private String deviceType;
        private List<Metric> metrics;
        
        public Builder eventId(String id) {
            eventId = id;
            return this;
        }
        
        public Builder clientId(String id) {
            clientId = id;
            return this;
        }
        
        public Builder accountId(String id) {
            accountId = id;
            return this;
        }
        
        public Builder os(String operatingSystem) {
            os = operatingSystem;
            return this;
        }
        
        public Builder deviceType(String type) {
            deviceType = type;
            return this;
        }
        
        public Builder metrics(List<Metric> metrics) {
            this.metrics = metrics;
            return this;
        }
        
        public StatsPayload build() {
            return new StatsPayload(this);
        }
    }

}
