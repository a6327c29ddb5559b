/*
 * One named value attached to a SyncData row, stored as its own ORMLite row; UrlSyncFilter sends
 * each one as a request parameter.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data @NoArgsConstructor
@ToString(of={"syncData", "name", "value"})
@EqualsAndHashCode
public class SyncParam implements Serializable {
    
    public SyncParam(SyncData syncData, String name, String value) {
        super();
        this.syncData = syncData;
        this.name = name;
        this.value = value;
    }

    // Foreign key back to the owning row and the column through which SyncData loads
    // paramCollection; auto-refresh loads the parent's fields whenever a param is read.
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private SyncData syncData;
    
    @DatabaseField
    private String name = null;
    
    @DatabaseField
    private String value = null;

}
