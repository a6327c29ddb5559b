/*
 * Serializable pair of a PDF token and URL, whose getFilename joins the token, an underscore and
 * the name EventUtils derives from the URL.
 */
package com.velnevio.mydefaultpname.schedules;

import com.velnevio.mydefaultpname.EventUtils;

import java.io.Serializable;

public class SchedulePdf implements Serializable {
    private String token;
    private String url;

    public SchedulePdf(String token, String url) {
        this.token = token;
        this.url = url;
    }
    
    public String getFilename() {
    	return String.format("%s_%s", token, EventUtils.getFileNameFromUrl(url));
    }

	public String getUrl() {
		return url;
	}
}
