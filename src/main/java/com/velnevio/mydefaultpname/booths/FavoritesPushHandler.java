/*
 * Pushes favorites by building a GET URL under the given base with source=android and every sync
 * parameter added as name=value&. It sends that URL and returns the request's result as the sync
 * decision.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFilter;
import com.velnevio.mydefaultpname.sync.SyncParam;

public class FavoritesPushHandler implements SyncFilter{
	
	@Override
	public boolean shouldSync(SyncData object, String Url) {
		StringBuilder params = new StringBuilder(String.format("%s/app/planner/FavPushEx2016-01.asp?source=android&",Url));

		if (object.hasParams()) {
			// For example, params a=1 and b=2 give "...?source=android&a=1&b=2&", keeping a
			// trailing ampersand.
			for (SyncParam p : object.getParamCollection()) {
				params.append(p.getName());
				params.append("=");
				params.append(p.getValue());
				params.append("&");
			}
		}
		
		return FileDownloader.sendRequest((params.toString()));
	}
}
