/*
 * Saves one ReportingData record when run. Records of the log data type are always inserted as new
 * rows. Any other record is counted instead: the first one for an appEventID, dataId and dataType
 * is inserted with extraData "1", and each later one increments that row's stored count rather
 * than adding a row.
 */
package com.velnevio.mydefaultpname.navigation;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;

import java.util.HashMap;
import java.util.List;

public final class ReportingDataSaver implements Runnable {
    public final ReportingData reportingData;

    @Override
    public final void run() {
        ReportingData data = this.reportingData;
        ReportingDataDao dao = new ReportingDataDao(EventScribeApplication.getInstance());
        if (ReportingData.LOG_DATA_TYPE.equals(data.getDataType())) {
            dao.insert(data);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("appEventID", data.getAppEventID());
        hashMap.put("dataId", data.getDataId());
        hashMap.put("dataType", data.getDataType());
        // When several rows share these three keys, only the first match returned is updated.
        List findByParams = dao.findByParams(hashMap);
        if (findByParams.size() == 0) {
            data.setExtraData("1");
            dao.insert(data);
            return;
        }
        // an entry already exists: increment its counter
        ReportingData existing = (ReportingData) findByParams.get(0);
        StringBuilder sb = new StringBuilder("");
        // extraData holds the count as decimal text, so "4" becomes "5". A non-numeric value makes
        // parseInt throw NumberFormatException, and the update does not happen.
        sb.append(Integer.parseInt(existing.getExtraData()) + 1);
        existing.setExtraData(sb.toString());
        dao.update(existing);
    }

    public ReportingDataSaver(ReportingData reportingData) {
        this.reportingData = reportingData;
    }
}
