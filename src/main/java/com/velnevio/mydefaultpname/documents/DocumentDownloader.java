/*
 * Pre-fetches a conference's PDF and MP3 document assets into the public Downloads folder.
 * queueDownloads reads the stored assets for the conference's event and client, skips other types
 * and files already on disk, and submits one background download for each remaining asset. The
 * whole pass is skipped when the wifi-only setting is on without a wifi connection, or when
 * storage permissions are missing.
 */
package com.velnevio.mydefaultpname.documents;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.concurrency.BackgroundExecutor;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.network.WifiOnlyRunnable;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.utils.FileNameUtils;

import java.io.File;
import java.util.List;

public class DocumentDownloader extends NetworkTask {

    public DocumentDownloader(Conference conference) {
        super(conference);
    }

    /**
     * The queue is only handed to the NetworkTask base, and this class schedules its own downloads
     * on BackgroundExecutor.
     */
    public DocumentDownloader(Conference conference, DownloadQueue downloadQueue) {
        super(downloadQueue, conference);
    }

    @Override
    public void queueDownloads() {
        // Passes when wifi-only is off, or when it is on and wifi is connected.
        if (!EventScribeApplication.getSettingsInfo().isWifiOnly()
                || EventUtils.isWifiConnected(EventScribeApplication.getInstance())) {
            if (EventUtils.hasAllPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.storagePermissions)) {
                final File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                QueryParams params = new QueryParams();
                params.addEqualFilter("appEventID", conference.getEventId());
                params.addEqualFilter("appClientID", conference.getClientId());
                DocumentAssetDao dao = new DocumentAssetDao(EventScribeApplication.getInstance());
                List<DocumentAssetData> toDownload = dao.findList(params);
                for (final DocumentAssetData asset : toDownload) {
                    if (asset.isPdf() || asset.isMp3()) {
                        // The target name is derived from the asset URL alone, so the file's
                        // presence on disk is what stops a later pass from downloading the same
                        // asset again.
                        final File file = new File(externalDir, FileNameUtils.getFileName(asset.getUrl()));
                        if (!file.exists()) {
                            Runnable task = new Runnable() {
                                @Override
                                public void run() {
                                    FileDownloader.download(asset
                                            .getUrl(), file
                                            .getAbsolutePath());
                                }
                            };
                            // Connectivity was checked only at queue time, and the task runs later
                            // on the executor, so it is wrapped in WifiOnlyRunnable while
                            // wifi-only is set.
                            if (EventScribeApplication.getSettingsInfo().isWifiOnly()) {
                                task = new WifiOnlyRunnable(EventScribeApplication.getInstance(), task);
                            }
                            BackgroundExecutor.INSTANCE.execute(task);
                        }
                    }
                }
            }
        }
    }

}
