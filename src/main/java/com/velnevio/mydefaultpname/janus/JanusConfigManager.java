/*
 * Keeps the downloaded Janus configuration in the local database and rebuilds it on demand.
 * buildEvent flattens a JanusJson into one JanusJsonRecord; saveJson stores that record plus
 * English and French label rows and syncs the home grid. loadJsonFromDb reverses the flattening
 * into a new JanusJson with stored labels attached. reapplyStoredSettings clears labels and the
 * stored record before a fresh save, and buildSearchParams uses the stored look-ahead and
 * look-back days to build an event query.
 */
package com.velnevio.mydefaultpname.janus;

import android.util.Log;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridSyncedEvent;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.tiles.GridSyncTask;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Singleton
public class JanusConfigManager {
    private final EventListStore eventStore;
    private final LabelStore labelStore;

    @Inject
    public JanusConfigManager(EventListStore eventStore, LabelStore labelStore) {
        this.eventStore = eventStore;
        this.labelStore = labelStore;
    }

    /**
     * Copies each field only when its section and the value are both non-null, so missing parts
     * leave the record's field at its default. For example, a JanusJson whose appearance is null
     * yields a record with no colors, even if urls and general are filled.
     */
    public JanusJsonRecord buildEvent(JanusJson downloadedJson) {
        JanusJsonRecord temp = new JanusJsonRecord();
        // The update timer is copied together with the endpoint, so it is skipped when no endpoint
        // is present.
        if (downloadedJson.getUrls() != null && downloadedJson.getEventEndpoint() != null) {
            temp.setEventList(downloadedJson.getEventEndpoint());
            temp.setEventListUpdateTimer(downloadedJson.getUpdateTimer());
        }
        if (downloadedJson.getAppearance() != null && downloadedJson.getBackgroundHexColor() != null) {
            temp.setBackgroundColor(downloadedJson.getBackgroundHexColor());
        }
        if (downloadedJson.getAppearance() != null && downloadedJson.getNavigationBackgroundHexColor() != null) {
            temp.setNavigationBackgroundColor(downloadedJson.getNavigationBackgroundHexColor());
        }
        if (downloadedJson.getAppearance() != null && downloadedJson.getNavigationForegroundHexColor() != null) {
            temp.setNavigationForegroundColor(downloadedJson.getNavigationForegroundHexColor());
        }
        if (downloadedJson.getAppearance() != null && downloadedJson.getButtonHexColorRaw() != null) {
            temp.setButtonColor(downloadedJson.getButtonHexColorRaw());
        }
        if (downloadedJson.getAppearance() != null && downloadedJson.getButtonTextHexColor() != null) {
            temp.setButtonTextColor(downloadedJson.getButtonTextHexColor());
        }
        if (downloadedJson.getAppearance() != null && downloadedJson.getButtonIconHexColor() != null) {
            temp.setButtonIconColor(downloadedJson.getButtonIconHexColor());
        }
        // The secondary menu is the only field copied without checking a parent section.
        if (downloadedJson.getSecondaryMenuJson() != null) {
            temp.setSecondaryMenuJson(downloadedJson.getSecondaryMenuJson());
        }
        if (downloadedJson.getAppearance() != null && downloadedJson.getMenuBgHexColor() != null) {
            temp.setMenuBgHexColor(downloadedJson.getMenuBgHexColor());
        }
        if (downloadedJson.getAppearance() != null && downloadedJson.getMenuFgHexColor() != null) {
            temp.setMenuFgHexColor(downloadedJson.getMenuFgHexColor());
        }
        if (downloadedJson.getGeneral() != null && downloadedJson.getDaysLookAheadRaw() != null) {
            temp.setUpComingEventsDaysAhead(downloadedJson.getDaysLookAheadRaw());
        }
        if (downloadedJson.getGeneral() != null && downloadedJson.getDaysLookBackRaw() != null) {
            temp.setUpComingEventsDaysBehind(downloadedJson.getDaysLookBackRaw());
        }
        // The login timer follows the external login endpoint, like the event list timer above.
        if (downloadedJson.getUserAccount() != null && downloadedJson.getExternalLoginEndPoint() != null) {
            temp.setExternalLogin(downloadedJson.getExternalLoginEndPoint());
            temp.setExternalLoginTimer(downloadedJson.getExternalLoginTimer());
        }
        return temp;
    }

    /**
     * Loads the stored config first so buildEvent produces a record matching what is stored, then
     * deletes label rows with an empty QueryParams filter and deletes that record.
     */
    public void reapplyStoredSettings() {
        JanusJson updatedJson = loadJsonFromDb();
        QueryParams queryParams = new QueryParams();
        labelStore.deleteMatching(queryParams);
        // JanusJsonDownloader calls this right before saveJson, so the stored record and labels
        // are removed before new ones are inserted.
        eventStore.delete(buildEvent(updatedJson));
    }

    /**
     * Rebuilds a JanusJson from the first stored record; when none exists the result has only
     * labels set. When a record exists, general, urls, userAccount and appearance are always
     * created, so their getters are non-null.
     */
    public JanusJson loadJsonFromDb() {
        QueryParams queryParams = new QueryParams();
        JanusJsonRecord eventItem = eventStore.findFirst(queryParams);
        JanusJson janusJson = new JanusJson();
        if (eventItem != null) {
            General general = new General();
            if (eventItem.getUpComingEventsDaysAhead() != null) {
                general.setUpComingEventsDaysAhead(eventItem.getUpComingEventsDaysAhead());
            }
            if (eventItem.getUpComingEventsDaysBehind() != null) {
                general.setUpComingEventsDaysBehind(eventItem.getUpComingEventsDaysBehind());
            }
            janusJson.setGeneral(general);

            Urls urls = new Urls();
            if (eventItem.getEventList() != null) {
                urls.setEventList(eventItem.getEventList());
            }
            // Timers are copied unconditionally, unlike the string fields guarded by null checks.
            urls.setEventListUpdateTimer(eventItem.getEventListUpdateTimer());
            janusJson.setUrls(urls);

            UserAccount userAccount = new UserAccount();
            if (eventItem.getExternalLogin() != null) {
                userAccount.setExternalLogin(eventItem.getExternalLogin());
            }
            userAccount.setExternalLoginTimer(eventItem.getExternalLoginTimer());
            janusJson.setUserAccount(userAccount);

            Appearance appearance = new Appearance();
            if (eventItem.getBackgroundColor() != null) {
                appearance.setBackgroundHexColor(eventItem.getBackgroundColor());
            }
            if (eventItem.getNavigationBackgroundColor() != null) {
                appearance.setNavigationBackgroundHexColor(eventItem.getNavigationBackgroundColor());
            }
            if (eventItem.getNavigationForegroundColor() != null) {
                appearance.setNavigationForegroundHexColor(eventItem.getNavigationForegroundColor());
            }
            if (eventItem.getButtonColor() != null) {
                appearance.setButtonHexColor(eventItem.getButtonColor());
            }
            if (eventItem.getButtonTextColor() != null) {
                appearance.setButtonTextHexColor(eventItem.getButtonTextColor());
            }
            if (eventItem.getButtonIconColor() != null) {
                appearance.setButtonIconHexColor(eventItem.getButtonIconColor());
            }
            if (eventItem.getMenuBgHexColor() != null) {
                appearance.setMenuBgHexColor(eventItem.getMenuBgHexColor());
            }
            if (eventItem.getMenuFgHexColor() != null) {
                appearance.setMenuFgHexColor(eventItem.getMenuFgHexColor());
            }
            janusJson.setAppearance(appearance);

            // The menu is stored as a JSON string; a null or empty string leaves menus unset.
            // Otherwise Gson parses it and convertJsonMenu runs on the result.
            if (eventItem.getSecondaryMenuJson() != null && !eventItem.getSecondaryMenuJson().isEmpty()) {
                Gson gson = new Gson();
                SecondaryMenuJson parsedMenu = gson.fromJson(eventItem.getSecondaryMenuJson(), SecondaryMenuJson.class);
                janusJson.setMenus(new JanusMenus(parsedMenu));
                janusJson.convertJsonMenu();
            }
        }

        // Labels are attached even when no config record exists.
        janusJson.setLabels(labelStore.findList(queryParams));
        return janusJson;
    }

    /**
     * Builds the event search: non-sandbox, non-container events whose sunrise is before now and
     * sunset after now, whose start is before now plus the look-ahead days, newest start first,
     * capped at 20 rows.
     */
    public QueryParams buildSearchParams(CharSequence query) {
        // Each call reloads the whole config from the database; the two reads are independent.
        int daysAhead = this.loadJsonFromDb().getDaysLookAhead();
        int daysBehind = this.loadJsonFromDb().getDaysLookBack();
        QueryParams queryParams = new QueryParams();
        queryParams.addEqualFilter("isSandbox", "0");
        // Times are compared as Unix seconds in string form; at 1,700,000,000,000 ms this gives
        // "1700000000".
        String startCheck = System.currentTimeMillis() / 1000 + "";
        String endCheck = (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysBehind)) / 1000 + "";
        queryParams.addEqualFilter("containerFlag", "0");
        queryParams.addLessThanFilter("sunrise", startCheck);
        queryParams.addGreaterThanFilter("sunset", startCheck);
        queryParams.setOrderByClause("start desc");
        queryParams.setLimit(20);

        // A non-empty query adds LIKE filters on six columns joined by OR, so the text matches if
        // it appears in any of them.
        if (DefaultValues.isNotEmpty(query)) {
            String queryString = query.toString();
            queryParams.addOrLikeFilter("event", queryString);
            queryParams.addOrLikeFilter("client", queryString);
            queryParams.addOrLikeFilter("city", queryString);
            queryParams.addOrLikeFilter("state", queryString);
            queryParams.addOrLikeFilter("country", queryString);
            queryParams.addOrLikeFilter("iconText", queryString);
        }

        // With daysAhead 7 the bound is now plus 604,800 seconds.
        String stopCheck = (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(daysAhead)) / 1000 + "";
        queryParams.addLessThanFilter("start", stopCheck);
        return queryParams;
    }

    /**
     * Stores a downloaded config in order: the flattened record, the English and French labels
     * tagged by language code, then the home grid if one is present.
     */
    public void saveJson(JanusJson savedJson) {
        try {
            savedJson.convertJsonMenu();
            eventStore.insert(buildEvent(savedJson));
            // languageCode is LabelStore's id column, so these tags key the two label rows.
            savedJson.getLabels().getEnglish().setLanguageCode("english");
            labelStore.insert(savedJson.getLabels().getEnglish());
            savedJson.getLabels().getFrench().setLanguageCode("french");
            labelStore.insert(savedJson.getLabels().getFrench());
            // The grid is forced to brick-wall type before syncing, and HomeScreenGridSyncedEvent
            // is posted only after sync returns.
            if (savedJson.getGeneral() != null && savedJson.getGeneral().getGrid() != null) {
                HomeScreenGrid grid = savedJson.getGeneral().getGrid();
                grid.setGridType(HomeScreenGrid.BRICKWALL_TYPE);
                (new GridSyncTask(grid, "11766", "11766")).sync();
                EventBus.getDefault().post(new HomeScreenGridSyncedEvent());
            }
        } catch (Exception ex) {
            // Any exception ends the save at that step and is only logged at debug level; rows
            // inserted before it are kept.
            Log.d("convertJsonMenu", String.valueOf(ex.getMessage()));
        }
    }

}
