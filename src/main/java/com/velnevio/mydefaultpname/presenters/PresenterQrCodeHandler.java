/*
 * Routes a scanned QR code either to a presenter detail screen or to a URL.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import java.util.List;

public class PresenterQrCodeHandler implements ScanHandler {
    /**
     * Opens the presenter whose harvester id follows the last '=' of the scan,
     * otherwise opens the scanned text as a URL.
     */
    @Override
    public void handle(Context context, String result, Conference conference) {
        // Takes the text after the last '=', so "x?a=1&id=42" gives "42". With no '=', lastIndexOf
        // returns -1 and the whole scan is used as the id.
        String view_id = result.substring(result.lastIndexOf("=") + 1);
        AbstractDao<PresenterData, String> dao = new PresenterDao(context, conference);

        QueryParams params = new QueryParams();
        // Filtering on the event id as well keeps a matching harvester id from another conference
        // from being opened.
        params.addEqualFilter("appEventID", conference.getEventId());
        params.addEqualFilter("harvesterId", view_id);

        List<PresenterData> list = dao.findList(params);

        // Only the first matching presenter is opened. With no match, the raw scan text, not the
        // extracted id, goes to openUrl.
        if (list.size() > 0) {
            ActivityNavigator.openPresenterDetails(context, list.get(0).getId());
        } else {
            ActivityNavigator.openUrl(context, result);
        }
    }
}
