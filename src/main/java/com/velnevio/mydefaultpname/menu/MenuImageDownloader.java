/*
 * Collects image paths from the secondary-menu JSON strings in a conference's config and hands
 * each one to queueDownload from NetworkTask. queueDownloads reads eleven config strings in a
 * fixed order and passes each to downloadMenu. downloadMenu parses the string into a
 * SecondaryMenuJson. downloadImages then queues the bar image and every button image, each joined
 * onto the menu's imageUrl with a slash.
 */
package com.velnevio.mydefaultpname.menu;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.google.gson.JsonSyntaxException;

/**
 * Queues downloads of the bar and button images referenced by every
 * secondary menu in the conference config.
 */
public class MenuImageDownloader extends NetworkTask {

    public MenuImageDownloader(Conference conf) {
        super(conf);
    }

    public MenuImageDownloader(DownloadQueue downloadQ, Conference conferenceItem) {
        super(downloadQ, conferenceItem);
    }

    /**
     * For imageUrl "base" and barImage "bar.png" the queued string is "base/bar.png"; buttons use
     * the same imageUrl prefix with their own imageName.
     */
    private void downloadImages(SecondaryMenuJson json) {
        if (EventUtils.hasValue(json.getBarImage())) {
            queueDownload(json.getImageUrl() + "/" + json.getBarImage());
        }

        // A missing button list and null entries inside it are skipped, so a menu that has only a
        // bar image still queues that image.
        if(json.getHsMenuBtns() != null) {
            for (SecondaryMenuButton button : json.getHsMenuBtns()) {
                if (button != null && EventUtils.hasValue(button.getImageName())) {
                    queueDownload(json.getImageUrl() + "/" + button.getImageName());
                }
            }
        }
    }

    /**
     * Only JsonSyntaxException is caught, so one malformed menu string is skipped without stopping
     * the remaining menus; a null parse result is also passed over.
     */
    private void downloadMenu(String menuJson) {
        if (EventUtils.hasValue(menuJson)) {
            try {
                SecondaryMenuJson json = EventUtils.parseSecondaryMenu(menuJson);
                if (json != null) {
                    downloadImages(json);
                }
            } catch (JsonSyntaxException ignored) {
                // malformed menu JSON is skipped
            }
        }
    }

    @Override
    public void queueDownloads() {

        // Without a config nothing is queued at all.
        if (conference.getConfig() == null) return;
        ConfigInfo config = conference.getConfig();
        downloadMenu(config.getMenusJson());
        downloadMenu(config.getSpeakerJson());
        downloadMenu(config.getPresenterJson());
        downloadMenu(config.getAppUserJson());
        downloadMenu(config.getBoothJson());
        downloadMenu(config.getExpoHubJson());
        downloadMenu(config.getPresentationJson());
        downloadMenu(config.getPosterJson());
        downloadMenu(config.getMeetingPlannerPresentationSecondaryMenuJson());
        downloadMenu(config.getMeetingPlannerSpeakerSecondaryMenuJson());
        downloadMenu(config.getMeetingPlannerAppUserSecondaryMenuJson());

    }

}
