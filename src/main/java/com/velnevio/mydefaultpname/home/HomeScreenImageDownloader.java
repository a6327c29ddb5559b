/*
 * Walks every stored home screen grid for the current conference and queues each image that grid
 * needs through NetworkTask's queueDownload. For each grid it covers role tiles (brickwall grids
 * only), the grid's own widgets, and sticky banner portrait and landscape images.
 * cacheWidgetImages expands one widget into its image names, nested icons, ads, sponsor screens
 * and tile rows. Most URLs are the grid's imageBaseUrl joined directly with a file name. PDF web
 * links bypass the queue and are downloaded on a background executor into the public Downloads
 * folder.
 */
package com.velnevio.mydefaultpname.home;

import static com.velnevio.mydefaultpname.EventUtils.getFileNameFromUrl;
import static com.velnevio.mydefaultpname.EventUtils.hasText;
import static com.velnevio.mydefaultpname.EventUtils.isPdfUrl;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.concurrency.BackgroundExecutor;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.io.File;
import java.util.List;

public class HomeScreenImageDownloader extends NetworkTask {

    public HomeScreenImageDownloader(Conference conferenceInfo) {
        super(conferenceInfo);
    }

    public HomeScreenImageDownloader(DownloadQueue queue, Conference conferenceInfo) {
        super(queue, conferenceInfo);
    }

    @Override
    public void queueDownloads() {
        // Only grids whose appEventID column equals this conference's event id are loaded.
        AbstractDao<HomeScreenGrid, Integer> mgr = new HomeScreenGridRepository(EventScribeApplication.getInstance());
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", conference.getEventId());

        List<HomeScreenGrid> grids = mgr.findList(params);
        List<HomeScreenWidget> widgets;

        for (HomeScreenGrid eachGrid : grids) {
            // Brickwall grids also cache the images of the account's role tiles, which come from
            // the conference account rather than the grid, using this grid's base URL.
            if (HomeScreenGrid.BRICKWALL_TYPE.equals(eachGrid.getGridType()) ) {
                widgets = conference.getAccount().getRoleTiles();
                for (int i = 0; i < widgets.size(); i++) {
                    cacheWidgetImages(eachGrid, widgets.get(i));
                }
            }

            // Reads the eager ORMLite collection, not the in-memory widgets list, so only widgets
            // stored with this grid are covered.
            for (HomeScreenWidget eachWidget : eachGrid.getWidgetsCollection()) {
                cacheWidgetImages(eachGrid, eachWidget);
            }

            // A grid with no banner set, or a set with no banners, queues nothing here; each
            // banner queues both its portrait and its landscape image.
            if (null != eachGrid.getStickyBanners() && null != eachGrid.getStickyBanners().getBannerCollection()){
                for (StickyBanner banner : eachGrid.getStickyBanners().getBannerCollection()) {
                    queueDownload(eachGrid.getImageBaseUrl() + banner.getPortImage());
                    queueDownload(eachGrid.getImageBaseUrl() + banner.getLandImage());
                }
            }
        }
    }

    /**
     * Queues every image one widget refers to. Names are checked with hasText first, so blank
     * names add no request. Concatenation adds no separator: base img/ plus icon.png gives
     * img/icon.png.
     */
    private void cacheWidgetImages(final HomeScreenGrid eachGrid, final HomeScreenWidget widget) {
        if (hasText(widget.getIconName())) {
            queueDownload(eachGrid.getImageBaseUrl() + widget.getIconName());
        }
        if (hasText(widget.getImageName())) {
            queueDownload(eachGrid.getImageBaseUrl() + widget.getImageName());
        }
        if (hasText(widget.getGradientImageName())) {
            queueDownload(eachGrid.getImageBaseUrl() + widget.getGradientImageName());
        }
        if (hasText(widget.getBgImage())) {
            queueDownload(eachGrid.getImageBaseUrl() + widget.getBgImage());
        }
        if (hasText(widget.getBackgroundPhoneImage())) {
            queueDownload(eachGrid.getImageBaseUrl() + widget.getBackgroundPhoneImage());
        }
        if (hasText(widget.getPhoneImage())) {
            queueDownload(eachGrid.getImageBaseUrl() + widget.getPhoneImage());
        }
        if (widget.getIconCollection() != null) {
            for (HomeScreenIcon icon : widget.getIconCollection()) {
                if (hasText(icon.getIconName())) {
                    queueDownload(eachGrid.getImageBaseUrl() + icon.getIconName());
                }
            }
        }
        if (hasText(widget.getHeroImage1())){
            queueDownload(eachGrid.getImageBaseUrl() + widget.getHeroImage1());
        }
        if (hasText(widget.getHeroImage2())){
            queueDownload(eachGrid.getImageBaseUrl() + widget.getHeroImage2());
        }
        if (hasText(widget.getHeroImage3())){
            queueDownload(eachGrid.getImageBaseUrl() + widget.getHeroImage3());
        }
        if (HomeScreenWidget.HERO_IMAGE_VIEW.equals(widget.getType())) {
            queueDownload(eachGrid.getImageBaseUrl() + widget.getLandImage());
            queueDownload(eachGrid.getImageBaseUrl() + widget.getPortImage());
        }
        // Ad views queue the image of each ad in their collection that has a non-blank name.
        if (HomeScreenWidget.AD_VIEW.equals(widget.getType())) {
            for (AdView eachView : widget.getAdViewCollection()) {
                if (hasText(eachView.getImageName())) {
                    queueDownload(eachGrid.getImageBaseUrl() + eachView.getImageName());
                }
            }
        }
        // Sponsor screens use their own imageUrl instead of the grid's base and insert a slash:
        // imageUrl s plus port.png gives s/port.png.
        if(widget.getScreen() != null){
                SponsorScreen screen = widget.getScreen();
                for(SponsorScreenWidget sw : screen.getWidgetsCollection()){
                    for(SponsorScreenImageSet imageSet : sw.getImageSet()){
                        queueDownload(screen.getImageUrl() + "/" + imageSet.getPortImage());
                        queueDownload(screen.getImageUrl() + "/" + imageSet.getLandImage());
                    }
                }
        }
        if (hasText(widget.getGradientImageName())) {
            queueDownload(eachGrid.getImageBaseUrl() + widget.getGradientImageName());

        }
        // A null tile row collection, or a null subwidget list in a row, is skipped.
        if (widget.getTileRowCollection() != null) {
            for (TileRow tileRow : widget.getTileRowCollection()) {
                if (tileRow.getSubwidgetCollection() != null) {
                    for (Subwidget subwidget : tileRow.getSubwidgetCollection()) {
                        // Only image subwidgets carry an image to fetch.
                        if (subwidget.getType() == Subwidget.IMAGE_TYPE) {
                            // Unlike the other widget images, a slash is inserted after the base
                            // here: base img plus a.png gives img/a.png.
                            queueDownload(eachGrid.getImageBaseUrl() + "/" + subwidget.getImageName());
                        }
                    }
                }
            }
        }

        // A PDF link is fetched into the public Downloads folder under the file name taken from
        // its URL; if a file of that name already exists, no download starts.
        if (hasText(widget.getWebLink()) && isPdfUrl(widget.getWebLink())) {
            final File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            final String url = widget.getWebLink();
            final File target = new File(downloadFolder, getFileNameFromUrl(url));
            if (!target.exists()) {
                // The download runs on BackgroundExecutor rather than the NetworkTask queue, so
                // this method returns before the file is written.
                BackgroundExecutor.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        FileDownloader.download(url, target.getAbsolutePath());
                    }
                });
            }
        }


    }
}
