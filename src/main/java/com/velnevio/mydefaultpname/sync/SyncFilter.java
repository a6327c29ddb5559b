package com.velnevio.mydefaultpname.sync;

/**
 * A SyncFilter is a way to add a custom layer to take action on each piece of SyncData.  
 * Implementations of this interface handle any special logic that may be associated 
 * with the SyncData or transmit its data with another method.
 */
public interface SyncFilter {

    /**
     * Processes the given sync data.
     * 
     * @param data					the SyncData object to be processed
     * @param eventBaseUrl			the event base url, formatted into the sync url
     * 
     * @return	the result of processing the data
     */
    boolean shouldSync(SyncData data, String eventBaseUrl);
    
    
}
