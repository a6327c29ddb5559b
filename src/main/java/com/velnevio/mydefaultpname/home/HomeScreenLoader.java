/*
 * Downloads the home screen grid for a conference and passes it to the grid sync. download picks
 * one URL from the conference config and splits it into a base URL and a file name for a Retrofit
 * call. It runs that call on the current thread. On a body it stamps the brick wall grid type,
 * syncs the grid under the event and client ids, and posts HomeScreenGridSyncedEvent. It returns
 * true only when that whole path completes.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.di.JsonAndRetrofitFactory;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.tiles.GridSyncTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class HomeScreenLoader extends BaseNetworkTask {

    public HomeScreenLoader(Conference conference) {
        super(conference);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean download() {

        // Priority: the first dev URL when the account key matches its literal, then the second
        // dev URL likewise, then the alternate, then the regular URL; with none set download
        // returns false.
        String homeScreenUrl = null;

        // If the dev screen is here we need to use it!

        if (EventUtils.isNotEmpty(conference.getConfig().getDev1HomeScreenUrl())
                && "PPPP1111".equals(conference.getAccount().getAccountKey())) {
            homeScreenUrl = conference.getConfig().getDev1HomeScreenUrl();
        } else if (EventUtils.isNotEmpty(conference.getConfig().getDev2HomeScreenUrl())
                && "VVVV1111".equals(conference.getAccount().getAccountKey())) {
            homeScreenUrl = conference.getConfig().getDev2HomeScreenUrl();
        } else if (EventUtils.isNotEmpty(conference.getConfig().getAltHomeScreenUrl())) {
            // If the alt screen is here, then we need to use it
            homeScreenUrl = conference.getConfig().getAltHomeScreenUrl();
        }
        // Otherwise use the regular home screen url
        else if (EventUtils.isNotEmpty(conference.getConfig().getHomeScreenUrl())) {
            homeScreenUrl = conference.getConfig().getHomeScreenUrl();
        } else {
            return false;
        }

        if (EventUtils.isNotEmpty(homeScreenUrl)) {
            String eventId = conference.getEventId();
            String cid = conference.getClientId();

            // Split at the last '/': for "a/b/grid.json" the base is "a/b/", keeping the trailing
            // slash Retrofit base URLs need, and the name is "grid.json".
            String baseUrl = homeScreenUrl.substring(0, homeScreenUrl.lastIndexOf('/')
                    + 1);
            String name = homeScreenUrl.substring(homeScreenUrl.lastIndexOf('/')
                    + 1);

            HomeScreenDownloaderRester restAdapter = JsonAndRetrofitFactory.createRetrofit(baseUrl)
                    .create(HomeScreenDownloaderRester.class);
            Call<HomeScreenGrid> features = restAdapter
                    .getHomeScreenGrid(name);
            // execute blocks until the response arrives, so download must run off the main thread;
            // a non-success response yields a null body and so false.
            try {
                HomeScreenGrid theGrid = features.execute().body();
                if(theGrid != null){
                    theGrid.setGridType(HomeScreenGrid.BRICKWALL_TYPE);
                    new GridSyncTask(theGrid, eventId, cid).sync();
                    EventBus.getDefault().post(new HomeScreenGridSyncedEvent());
                    return true;
                }
                
            } catch (Exception ex) {
            }

            return false;
            
        } else {
            return false;
        }

    }
}
