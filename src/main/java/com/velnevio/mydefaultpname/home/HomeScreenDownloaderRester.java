/*
 * Retrofit interface that fetches a HomeScreenGrid from a caller-supplied path, passed unencoded
 * so its slashes are kept.
 */
package com.velnevio.mydefaultpname.home;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HomeScreenDownloaderRester {	
	@GET("{path}")
	Call<HomeScreenGrid> getHomeScreenGrid(@Path(value = "path", encoded = true) String path);
}
