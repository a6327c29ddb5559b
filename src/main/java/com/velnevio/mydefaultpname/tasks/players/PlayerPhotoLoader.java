/*
 * Queues photo downloads for the leaderboard. queueDownloads loads every stored player whose
 * appEventID equals the conference's event id through PlayerDao.findList, and passes each photo
 * URI to queueDownload. One constructor joins a given DownloadQueue; the other takes only the
 * conference.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public class PlayerPhotoLoader extends NetworkTask {
    public PlayerPhotoLoader(DownloadQueue q, Conference conference) {
        super(q, conference);
    }

    public PlayerPhotoLoader(Conference conference) {
        super(conference);
    }

    @Override
    public void queueDownloads() {
        Context ctx = EventScribeApplication.getInstance();

        AbstractDao<PlayerData,String> playerDao = new PlayerDao(ctx);

        // Retrieve all players and add their photo images to the download queue
        QueryParams params = new QueryParams();
        // The filter keeps players stored for other events out of this queue.
        params.addEqualFilter("appEventID", conference.getEventId());
        List<PlayerData> allPlayers = playerDao.findList(params);

        for (PlayerData player : allPlayers) {
            queueDownload(player.getPhotoUri());
        }
    }
}
