package com.velnevio.mydefaultpname.sync;

import android.graphics.Bitmap;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.utils.HttpUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A filter meant to sync data with a given URL.
 */
public class UrlSyncFilter implements SyncFilter {

    /**
     * The URL that this syncer will use, the URL must contain a %s for the
     * domain.
     */
    private final String urlFormat;

    /**
     * Constructor using the supplied URL format.
     * 
     * @param urlFormat
     *            the URL format
     */
    UrlSyncFilter(String urlFormat) {
        this.urlFormat = urlFormat;
    }

    @Override
    public boolean shouldSync(SyncData data, String eventBaseUrl) {
        // The result is false unless the HTTP call reports success.
        boolean syncSucceeded = false;
        String responseString = "";
        
        // If the data is set to return a response then use the connection
        // method that returns the response
        boolean postDataHasResponse = false;
        // The postData field is used as a marker here: it selects the response-checking POST
        // instead of carrying content.
        if (DefaultValues.isNotEmpty(data.getPostData())
                && SyncData.POST_DATA_WITH_RESPONSE.equals(data.getPostData())) {
            postDataHasResponse = true;
        }

        HashMap<String, String> params = new HashMap<String, String>(35);

        if (data.hasParams()) {
            Iterator<SyncParam> iter = data.getParamCollection().iterator();

            while (iter.hasNext()) {
                SyncParam secureResult = iter.next();
                // A repeated param name keeps the last value, since HashMap put overwrites.
                params.put(secureResult.getName(), secureResult.getValue());
            }
        }

        boolean hasEntry = false;
        byte[] byteData = null;
        // Only the last file that loads supplies byteData. A later file that fails to load sets
        // hasEntry to false, so no picture is sent, even if byteData still holds earlier bytes.
        if (data.getFileCollection() != null
                && data.getFileCollection().size() > 0) {

            Iterator<SyncFile> iter = data.getFileCollection().iterator();
            while (iter.hasNext()) {
                SyncFile file = iter.next();

                Bitmap bitmap = ImageLoaderFactory.forType(0).loadBitmap(file.getFileUri());

                // A file that can't be loaded clears any earlier picture
                if (bitmap == null) {
                    hasEntry = false;
                    continue;
                }

                hasEntry = true;
                byteData = ShareUtils.compressBitmap(bitmap,
                        file.getMaxSize(), file.getMaxImageDimension());
            }
        }

        // Both conditions are required. Otherwise a failed last load would still send stale bytes.
        boolean hasPicture = byteData != null && hasEntry;
        
        if (postDataHasResponse) {
            // Parse out the params so we can construct the string for an http
            // post
            StringBuilder sb = new StringBuilder(50);
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator is added before every entry after the first, even when the entry's
                // value is null. Two null values in a row can therefore leave "&&" in the body.
                if (!first) {
                    sb.append("&");
                }
    
                // The value of an entry can be null, so we need to make sure
                // the value
                // isn't null before continuing
                if (entry.getValue() != null) {
                    sb.append(entry.getKey()).append("=");
    
                    String encodedValue = entry.getValue();
    
                    try {
                        // The value is form-encoded. Keys are appended raw.
                        encodedValue = URLEncoder.encode(entry.getValue(),
                                "utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        encodedValue = entry.getValue();
                    }
    
                    sb.append(encodedValue);
                }
    
                first = false;
            }
    
            String finalUrl = String.format(this.urlFormat, eventBaseUrl);
    
            responseString = HttpUtils.postForResponse(finalUrl, sb.toString());
    
            // Success means the response contains the marker text, compared case-insensitively.
            syncSucceeded = responseString.toLowerCase().contains(
                    ("Quillfeather").toLowerCase());
    
        } else {
    
            // Create the post
            String finalUrl = String.format(this.urlFormat, eventBaseUrl);
            // The picture bytes are passed only when hasPicture is true.
            syncSucceeded = HttpUtils.postParams(finalUrl, params, hasPicture?byteData:null, 0);
        }
        
        return syncSucceeded;
    }

}
