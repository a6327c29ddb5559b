/*
 * Download step that fetches the Janus config through Retrofit, replaces the stored config with it
 * through JanusConfigManager, and then reloads it from the database.
 */
package com.velnevio.mydefaultpname.janus;

import android.util.Log;

import com.velnevio.mydefaultpname.di.JsonAndRetrofitFactory;
import com.velnevio.mydefaultpname.network.DownloadQueue;

import java.io.IOException;

import retrofit2.Call;

public class JanusJsonDownloader implements DownloadQueue {

    private final JanusConfigManager configManager;

    @Override
    public boolean isEnabled() {
        return true;
    }

    JanusJsonDownloader(JanusConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public boolean download() {
        Call<JanusJson> doder = JsonAndRetrofitFactory.createRetrofit("https://www.conference-app.example/").create(JanusRester.class).getJanusJson("GM-12-22-2022", "android", "11766");
        try {
            // execute runs the request synchronously on the calling thread; a null body leaves the
            // stored config untouched.
            JanusJson result = doder.execute().body();
            if (result != null) {
                configManager.reapplyStoredSettings();
                configManager.saveJson(result);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            Log.d("download", String.valueOf(ioe.getMessage()));
            // Only an IOException reports failure; a null body still returns true.
            return false;
        }
        configManager.loadJsonFromDb();
        return true;
    }
}
