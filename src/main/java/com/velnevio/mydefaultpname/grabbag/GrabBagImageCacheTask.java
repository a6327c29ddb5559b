/*
 * Queues image downloads for every grab-bag grid stored for the conference's event. It reads those
 * grids from the local grid repository and walks each widget. For each image field that has a
 * value, it passes the grid's image base URL joined with that name to the inherited queueDownload.
 * This covers icons, backgrounds, hero images, ad images and tile subwidget images, and the
 * widget's own web link is queued as well when it is a valid URL. PDF web links are also fetched
 * directly into the public Downloads directory on a background executor, outside the queue.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.concurrency.BackgroundExecutor;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.utils.FileNameUtils;

import java.io.File;
import java.util.List;

/**
 * The two constructors differ only in whether a DownloadQueue is handed to the superclass.
 */
public class GrabBagImageCacheTask extends NetworkTask {


    public GrabBagImageCacheTask(Conference conference) {
        super(conference);
    }

    public GrabBagImageCacheTask(DownloadQueue downloads, Conference conference) {
        super(downloads, conference);
    }

    /**
     * Download the images specified by the ads and the launcher icons
     */
    @Override
    public void queueDownloads() {
        // Filters on this event's id and the grab-bag grid type, so grids of any other type are
        // not scanned here.
        AbstractDao<HomeScreenGrid,Integer> gridDao =
                new HomeScreenGridRepository(
                        EventScribeApplication.getInstance());
        QueryParams qP1 = new QueryParams();
        qP1.addEqualFilter("appEventID", conference.getEventId());
        qP1.addEqualFilter("gridType", HomeScreenGrid.GRAB_BAG_TYPE);
        List<HomeScreenGrid> gridResults = gridDao.findList(qP1);

        for(HomeScreenGrid currGrid : gridResults) {

            for (HomeScreenWidget widget : currGrid.getWidgetsCollection()) {
                // Icon and image views are exclusive branches: a widget queues its icon name or
                // its image name according to its type, never both.
                if (HomeScreenWidget.ICON_VIEW.equals(widget.getType()) && EventUtils.isNotBlank(widget.getIconName())) {
                    // URLs are plain string concatenation, so the base must already end with a
                    // separator; a base of "img/" and an icon of "a.png" give "img/a.png".
                    queueDownload(currGrid.getImageBaseUrl() + widget.getIconName());
                } else if (HomeScreenWidget.IMAGE_VIEW.equals(widget.getType()) && EventUtils.isNotBlank(widget.getImageName())) {
                    queueDownload(currGrid.getImageBaseUrl() + widget.getImageName());
                }

                // This and the following image fields are checked whatever the widget type, and
                // each blank one is skipped.
                if (EventUtils.isNotBlank(widget.getBgImage())) {
                    queueDownload(currGrid.getImageBaseUrl() + widget.getBgImage());
                }

                if (EventUtils.isNotBlank(widget.getBackgroundPhoneImage())) {
                    queueDownload(currGrid.getImageBaseUrl() + widget.getBackgroundPhoneImage());
                }

                if (EventUtils.isNotBlank(widget.getPhoneImage())) {
                    queueDownload(currGrid.getImageBaseUrl() + widget.getPhoneImage());
                }

                // Nested icons are queued for any widget type, one download per icon with a
                // non-blank name.
                for (HomeScreenIcon icon : widget.getIconCollection()) {
                    if (EventUtils.isNotBlank(icon.getIconName())) {
                        queueDownload(currGrid.getImageBaseUrl() + icon.getIconName());
                    }
                }

                if (EventUtils.isNotBlank(widget.getHeroImage1())) {
                    queueDownload(currGrid.getImageBaseUrl() + widget.getHeroImage1());
                }
                if (EventUtils.isNotBlank(widget.getHeroImage2())) {
                    queueDownload(currGrid.getImageBaseUrl() + widget.getHeroImage2());
                }
                if (EventUtils.isNotBlank(widget.getHeroImage3())) {
                    queueDownload(currGrid.getImageBaseUrl() + widget.getHeroImage3());
                }

                // For hero image views both orientation images are queued without the blank check
                // used for the fields above.
                if (HomeScreenWidget.HERO_IMAGE_VIEW.equals(widget.getType())) {
                    queueDownload(currGrid.getImageBaseUrl() + widget.getLandImage());
                    queueDownload(currGrid.getImageBaseUrl() + widget.getPortImage());
                }

                // Ad images are looked at only when the widget itself is an ad view.
                if (HomeScreenWidget.AD_VIEW.equals(widget.getType())) {

                    for (AdView adView : widget.getAdViewCollection()) {

                        if (EventUtils.isNotBlank(adView.getImageName())) {
                            queueDownload(currGrid.getImageBaseUrl() + adView.getImageName());
                        }
                    }
                }

                // The web link is queued as given, not joined to the base URL, and only when
                // FileNameUtils.isValidUrl accepts it.
                if (EventUtils.isNotBlank(widget.getWebLink()) && FileNameUtils.isValidUrl(widget.getWebLink())) {
                    queueDownload(widget.getWebLink());
                }

                // Tile rows and their subwidget lists may be null, so each level is checked before
                // it is iterated.
                if (widget.getTileRowCollection() != null) {
                    for (TileRow row : widget.getTileRowCollection()) {
                        if (row.getSubwidgetCollection() != null) {
                            for (Subwidget subwidget : row.getSubwidgetCollection()) {
                                // IMAGE_TYPE is the only subwidget type that has an image. Here
                                // an explicit "/" is added between base and name.
                                if (subwidget.getType() == Subwidget.IMAGE_TYPE) {
                                    queueDownload(currGrid.getImageBaseUrl() + "/" + subwidget.getImageName());
                                }
                            }
                        }
                    }
                }

                //Download PDF to Downloads
                if (EventUtils.isNotBlank(widget.getWebLink()) && EventUtils.isPdfUrl(widget.getWebLink())) {

                    // PDF links bypass the download queue and land in the shared public Downloads
                    // directory, under the file name taken from the URL.
                    File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    final String url = widget.getWebLink();
                    final File output = new File(downloads, EventUtils.getFileNameFromUrl(url));

                    // The existence check happens here, before the background task is submitted,
                    // so a file with that name already present means nothing is fetched.
                    if (!output.exists()) {
                        // The download runs on the shared background executor, so queueDownloads
                        // returns without waiting for it and no result comes back here.
                        BackgroundExecutor.INSTANCE.execute(new Runnable() {
                            @Override
                            public void run() {
                                FileDownloader.download(url, output.getAbsolutePath());
                            }
                        });
                    }

                }
            }
        }
    }
}
