/*
 * Sends one queued poster bookmark change to the server. shouldSync splits the record's post data
 * on "@@@" into nine positional values and puts them, with the base URL, into the bookmark query
 * string. It returns whatever FileDownloader.sendRequest reports for that URL.
 */
package com.velnevio.mydefaultpname.posters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;

/**
 * This uploads bookmark request for posters.
 */
public class PosterBookmarkUploader implements SyncFilter {

    @Override
    public boolean shouldSync(SyncData data, String baseUrl) {
        // Send the request
        String url = "%s/app/posters/PosterBookmark2015-01.asp?";

        // Positions 0 to 8 must all be present. String.split drops trailing empty values, so fewer
        // than nine entries throws ArrayIndexOutOfBoundsException before any request is sent.
        String[] vars = data.getPostData().split("@@@");
        // The base URL fills the first %s and the nine values follow; the name and email values
        // are URL encoded.
        url = String.format(url + "EventID=%s&" +
                        "ClientID=%s&" +
                        "AccountID=%s&" +
                        "posterid=%s&" +
                        "AccountKey=%s&" +
                        "posterBookmark=%s&" +
                        "AccountFirstName=%s&" +
                        "AccountLastName=%s&" +
                        "AccountEmail=%s&" +
                        "source=android",
                baseUrl, vars[0],vars[1],vars[2],vars[3],vars[4],vars[5],
                encode(vars[6]),encode(vars[7]),encode(vars[8]));


        return FileDownloader.sendRequest(url);
    }

    /**
     * UTF-8 is always supported, so the checked exception is only rethrown unchecked.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
