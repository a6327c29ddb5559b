/*
 * Turns a tap on a home-screen tile into navigation. createClickListener wraps each
 * HomeScreenWidget in a View listener that calls handleWidgetClick, which records the tap and then
 * picks one destination. The checks run in a fixed order: a widget with a screen opens the sponsor
 * screen; otherwise a web link opens as a cached image, a PDF or a web page; otherwise the numeric
 * action code picks an activity, menu, search, dialog or background job. Private builders turn the
 * widget's build-code filters into a map or Bundle of extras, and any action no branch claims goes
 * to the TileActionHandler.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.MoreInfoActivity;
import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.popups.PopupData;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;
import com.velnevio.mydefaultpname.utils.FileNameUtils;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * Implements ClickListenerFactory so tile views can get their listeners here, and every listener
 * it creates shares the five collaborators passed to the constructor.
 */
public class WidgetActionHandler implements ClickListenerFactory {

    /**
     * Starts every activity below, and the fallback branch casts it to Activity.
     */
    private Context context;
    /**
     * Package-visible so that LogoutDialogListener can read the event id from it when the unlink
     * dialog is confirmed.
     */
    AccountDetails accountDetails;
    /**
     * Supplies the event JSON settings, navigation colours and sessions flag that several action
     * branches read.
     */
    private ConfigInfo configInfo;
    /**
     * Told of each tap on a widget whose id is positive.
     */
    private ItemTracker widgetRepository;
    /**
     * Receives every action that no branch of handleWidgetClick handles.
     */
    private TileActionHandler widgetHelper;

    public WidgetActionHandler(Context context, TileActionHandler widgetHelper, AccountDetails accountDetails, ItemTracker widgetRepository, ConfigInfo configInfo) {
        this.context = context;
        this.widgetHelper = widgetHelper;
        this.accountDetails = accountDetails;
        this.widgetRepository = widgetRepository;
        this.configInfo = configInfo;
    }

    /**
     * Copies each of the three build-code filters that has a value into the map under its
     * schedule-code key, so the map holds zero to three entries. For example, filter1 "A" and
     * filter3 "C" give {scheduleCodeApp=A, scheduleCode3=C}. Each call returns a new map, so
     * callers can add sortFilter or FORCESTRICTSESSION without affecting one another.
     */
    private HashMap<String, String> buildFilterMap(HomeScreenWidget widget) {
        HashMap<String, String> filters = new HashMap<>(3);
        if (DefaultValues.hasValue(widget.getBuildCodeFilter1())) {
            filters.put("scheduleCodeApp", widget.getBuildCodeFilter1());
        }
        if (DefaultValues.hasValue(widget.getBuildCodeFilter2())) {
            filters.put("scheduleCode2", widget.getBuildCodeFilter2());
        }
        if (DefaultValues.hasValue(widget.getBuildCodeFilter3())) {
            filters.put("scheduleCode3", widget.getBuildCodeFilter3());
        }
        return filters;
    }

    @Override
    public View.OnClickListener createClickListener(final HomeScreenWidget widget) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleWidgetClick(widget);
            }
        };
    }

    /**
     * Picks one destination per tap through an else-if chain in which the first matching test
     * wins. If an action's extra condition fails, the later tests are still tried. For example,
     * action 46 with no build-code filter matches nothing below and ends at widgetHelper.
     */
    public void handleWidgetClick(HomeScreenWidget widget) {
        // Only ids above zero are recorded, so a widget with id 0 or a negative id still navigates
        // but is not tracked.
        if (widget.getId() > 0L) {
            widgetRepository.widgetTapped(widget);
        }

        // A widget with a screen always opens the sponsor screen, whatever its web link or action;
        // that screen finds the widget by internal id, not by getId().
        if (widget.getScreen() != null) {
            Intent sponsorIntent = new Intent(context, SponsorScreenActivity.class);
            sponsorIntent.putExtra("homeScreenWidgetId", widget.getInternalId());
            context.startActivity(sponsorIntent);
        } else {
            // A web link takes priority over the action code: when one is set, none of the action
            // branches below run.
            if (DefaultValues.hasValue(widget.getWebLink())) {
                // The image viewer is used only when the link looks like an image and a valid
                // cached copy exists; an uncached image link goes on to the PDF check and then
                // opens as a link.
                if (FileNameUtils.isImageLink(widget.getWebLink())
                        && ImageCacheUtils.getValidCachedFile(widget.getWebLink()) != null) {
                    // Show an image file
                    Intent imageIntent = new Intent(context, SingleImageActivity.class);
                    imageIntent.putExtra("uriExtra", widget.getWebLink());
                    context.startActivity(imageIntent);
                } else {
                    if (DefaultValues.isPdf(widget.getWebLink())) { // pdf
                        boolean connected = false;
                        ConnectivityManager cm = (ConnectivityManager) EventScribeApplication
                                .getInstance().getSystemService(
                                        Context.CONNECTIVITY_SERVICE);
                        // getActiveNetworkInfo returns null when no network is active, so null
                        // counts as offline, the same as a network that is present but not
                        // connected.
                        NetworkInfo ni = cm.getActiveNetworkInfo();

                        if (ni != null && ni.isConnected()) {
                            connected = true;
                        }
                        
                        // We are connected
                        if (connected) {
                            // When online, the PDF is shown through the web viewer with the link
                            // appended as its url parameter. The return stops the link handling
                            // below from opening the same link a second time.
                            context.startActivity(WebviewActivity.createIntent(context,
                                    "http://docs.google.com/viewer?url=" + widget.getWebLink(), false, false));
                            return;
                        } else {
                            // We are not connected, check to see if file
                            // is downloaded
                            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            // When offline, the file is looked for in the public Downloads folder
                            // under the name taken from the link. If it is not there, the code
                            // falls through and opens the link as a page.
                            String filename = FileNameUtils.getFileName(widget.getWebLink());
                            File file = new File(root, filename);
                            if (file.exists()) {
                                // A local copy opens from disk, and the return skips the link
                                // handling.
                                ActivityNavigator.openPdfFile(context, file);
                                return;
                            }
                        }
                    }

                    // External links go to openUrl, and the rest go to openWebPage with the
                    // widget's share flag. In both cases the link is first built by
                    // AccountLinkBuilder from the account details.
                    if (widget.getExternalLink()) {
                        ActivityNavigator.openUrl(context,
                                new AccountLinkBuilder(accountDetails, widget.getWebLink()).build());
                    } else {
                        ActivityNavigator.openWebPage(context,
                                new AccountLinkBuilder(accountDetails, widget.getWebLink()).build(),
                                widget.isShareEnabled());
                    }
                }
            } else if (HomeScreenWidget.GRAB_BAG_VIEW.equals(widget.getType()) || widget.getAction() == 58) {
                // Reached by the grab-bag type or by action 58. The long id is sent as a string,
                // so id 12 becomes "12".
                Intent grabBagIntent = new Intent(context, GrabBagActivity.class);
                grabBagIntent.putExtra("grabBagWidgetIdExtra", "" + widget.getId());
                context.startActivity(grabBagIntent);
            } else if (widget.getAction() == 45) {
                // Action 45 adds a date sort to the schedule filters before opening menu 22 for
                // the widget's field.
                HashMap<String, String> filters = buildFilterMap(widget);
                filters.put("sortFilter", "SORTBYDATE");
                
                ActivityNavigator.openMenu(context, 22, 
                        widget.getField(), widget.isList(), filters);
            } else if (widget.getAction() == 54 && DefaultValues.hasValue(widget.getBuildCode())) {
                // Action 54 is taken only when the widget has a build code; without one it matches
                // nothing below and reaches the fallback.
                String buildCode = widget.getBuildCode();
                Intent documentIntent = new Intent(context, DocumentSearchActivity.class);
                if (DefaultValues.hasValue(buildCode)) {
                    documentIntent.putExtra("buildCodeExtra", buildCode);
                }
                context.startActivity(documentIntent);
            } else if (widget.getAction() == 53) {
                // The QR handler is chosen from the scan URL, and the same URL is then handled
                // against the conference of the account's current event.
                DefaultValues.createQrCodeHandler(
                        widget.getScanUrl()).handle(context,
                                widget.getScanUrl(), Conference.getConference(accountDetails.getAppEventID()));
            } else if (widget.getAction() == 56 && DefaultValues.hasValue(widget.getHashtag())) {
                // Action 56 without a hashtag falls through to widgetHelper.
                ActivityNavigator.openTwitterHashtag(context, widget.getHashtag());
            } else if (widget.getAction() == 46 && widget.hasBuildCodeFilter()) {
                // Actions 46, 35, 51, 10, 37, 38 and 52 all require hasBuildCodeFilter and pass
                // the filter map on unchanged. They differ only in the navigator method called and
                // the option or menu number given.
                ActivityNavigator.openSearchWithExtras(context, 0, buildFilterMap(widget));
            } else if (widget.getAction() == 34 && widget.hasBuildCodeFilter()) {
                // Action 34 sends its filters as a Bundle from createBuildCodeMap, together with
                // the sessions flag and two presentation flags from the event JSON.
                PresentationSettings settings = configInfo.getEventJson().getPresentationSettings();
                
                ActivityNavigator.openBrowseByDate(context, createBuildCodeMap(widget), 
                        configInfo.showSessions(), 
                        settings.isTabbedBrowseByDayEnabled(), 
                        settings.isSuperSessionsEnabled());
            } else if (widget.getAction() == 35 && widget.hasBuildCodeFilter()) {
                ActivityNavigator.openMenuWithExtras(context, 10, buildFilterMap(widget));
            } else if (widget.getAction() == 51 && widget.hasBuildCodeFilter()) {
                ActivityNavigator.openPresenterSearchFiltered(context, buildFilterMap(widget));
            } else if (widget.getAction() == 10 && widget.hasBuildCodeFilter()) {
                ActivityNavigator.openSearchWithExtras(context, 5, buildFilterMap(widget));
            } else if (widget.getAction() == 36 && (widget.hasBuildCodeFilter() || widget.isList())) {
                // Action 36 also accepts a list widget that has no filters, so the filter map it
                // passes on can be empty.
                ActivityNavigator.openMenu(context, 9, 
                        widget.getField(), widget.isList(), buildFilterMap(widget));
            } else if (widget.getAction() == 37 && widget.hasBuildCodeFilter()) {
                ActivityNavigator.openSearchWithExtras(context, 6, buildFilterMap(widget));
            } else if (widget.getAction() == 38 && widget.hasBuildCodeFilter()) {
                ActivityNavigator.openSearchWithExtras(context, 2, buildFilterMap(widget));
            } else if (widget.getAction() == 52 && widget.hasBuildCodeFilter()) {
                ActivityNavigator.openSearchWithExtras(context, 12, buildFilterMap(widget));
            } else if (widget.getAction() == 49) {
                // Action 49 opens team-member search only for accounts that hold one of the roles
                // in the boost settings; any other account gets the access-level toast and stays
                // on the current screen.
                if (accountDetails.hasTeamMemberAccess(configInfo.getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
                    ActivityNavigator.openTeamMemberSearch(context);
                } else {
                    DefaultValues.showToast(context, 
                            context.getString(R.string.access_level_error_message));
                }
            } else if (widget.getAction() == 47) {
                // Action 47 puts only the glance filters that have values into a Bundle, which
                // travels as a single "bundle" extra rather than as separate extras.
                Bundle args = new Bundle();
                if (DefaultValues.hasValue(widget.getGlanceBuildCodeFilter())) {
                    args.putString("buildCodeFilter", widget.getGlanceBuildCodeFilter());
                }
                if (DefaultValues.hasValue(widget.getGlanceRoomFilter())) {
                    args.putString("roomFilter", widget.getGlanceRoomFilter());
                }
                
                Intent glanceIntent = new Intent(context, GlanceActivity.class);
                glanceIntent.putExtra("bundle", args);
                context.startActivity(glanceIntent);
            } else if (widget.getAction() == 44) {
                
                // Action 44 hands the widget's event id to an AppLauncher and launches it.
                AppInfo entry = new AppInfo();
                entry.setLoggedIn(false);
                entry.setClientID(widget.getAppClientID());
                entry.setEventID(widget.getEventIdToLoad());
                
                new AppInfoDao(context);
                AppLauncher launcher = new AppLauncher(context, widget.getEventIdToLoad());
                launcher.launch();
                
            } else if (widget.getAction() == 2 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                // Actions 2, 41, 84 and 83 each wrap the single build-code filter in a map and
                // require it to be set. Actions 40, 42, 59, 60 and 61 instead send it in a search
                // bundle with option 1, 5, 2, 12 or 13 respectively.
                HashMap<String, String> map = new HashMap<>();
                map.put("buildCodeFilter", widget.getBuildCodeFilter());
                ActivityNavigator.openPosterMenu(context, 3, map);
            } else if (widget.getAction() == 40 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                ActivityNavigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 1));
            } else if (widget.getAction() == 41 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("buildCodeFilter", widget.getBuildCodeFilter());
                ActivityNavigator.openMenuWithExtras(context, 12, map);
            } else if (widget.getAction() == 42 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                ActivityNavigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 5));
            } else if (widget.getAction() == 84 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("buildCodeFilter", widget.getBuildCodeFilter());
                ActivityNavigator.openPosterMenu(context, 11, map);
            }else if (widget.getAction() == 86) {
                // Action 86 runs whether or not a build-code filter is set. It also passes the
                // widget's field and uses 86 itself as the menu number.
                HashMap<String, String> map = new HashMap<>();
                map.put("buildCodeFilter", widget.getBuildCodeFilter());
                map.put("field", widget.getField());
                ActivityNavigator.openPosterMenu(context, 86, map);
            } else if (widget.getAction() == 83 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("buildCodeFilter", widget.getBuildCodeFilter());
                ActivityNavigator.openPosterMenu(context, 20, map);
            } else if (widget.getAction() == 82 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("buildCodeFilter", widget.getBuildCodeFilter());
                // Action 82 is reached only with a build-code filter and opens poster search
                // option 4.
                ActivityNavigator.openPosterSearchOption(context, 4);
            } else if (widget.getAction() == 59 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                ActivityNavigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 2));
            } else if (widget.getAction() == 60 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                ActivityNavigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 12));
            } else if (widget.getAction() == 61 && DefaultValues.hasValue(widget.getBuildCodeFilter())) {
                ActivityNavigator.openPosterSearch(context, createSearchBundle(widget.getBuildCodeFilter(), 13));
            } else if (widget.getAction() == 62) {
                Intent feedIntent = new Intent(context, FeedSearchActivity.class);
                feedIntent.putExtra("channelExtra", widget.getChannel());
                context.startActivity(feedIntent);
            } else if (widget.getAction() == 63) {
                // Update event info
                EventBus.getDefault().post(new PopupData("Updating Event Info...", 2500L, 
                        configInfo.getNavBgColor(), configInfo.getNavFgColor()));
                // The popup is posted first, shown for 2500 ms in the navigation colours, and then
                // the event-info work is scheduled for the account's current event.
                ActivityNavigator.scheduleEventInfoWork(context, accountDetails.getAppEventID());
            } else if (widget.getAction() == 64) {
                // Action 64 builds and shows an unlink confirmation dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(context.getString(R.string.unlink_dialog_title));
                alertDialog.setMessage(context.getString(R.string.unlink_dialog_body));
                // The dialog is not cancelable, so the back button or a tap outside cannot close
                // it; the user must pick yes or no.
                alertDialog.setCancelable(false);

                // "Yes" hands off to LogoutDialogListener, which starts the logout activity with
                // this handler's event id. "No" uses CancelDialogListener, so the dialog simply
                // closes.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                        context.getString(R.string.yes),
                        new LogoutDialogListener(this, context));

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        context.getString(R.string.no),
                        new CancelDialogListener(this));
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

                alertDialog.show();
            } else if (widget.getAction() == 65) {
                // Action 65 shows the widget's own popup title and body as HTML in the widget's
                // popup style, and also passes configInfo.
                ActivityNavigator.showHtmlDialog(context, widget.getPopUpStyle(), 
                        widget.getPopUpTitle(), widget.getPopUpBody(), configInfo);
            } else if (widget.getAction() == 66) {
                // Actions 66, 67, 69 and 68 each pair a sort with the filter map. Actions 66 and
                // 67 open menu 9 with SORTBYPRESNUM or SORTBYTITLE, while 69 and 68 open menu 22
                // for the widget's field with SORTBYTITLE or SORTBYPRESNUM.
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYPRESNUM");
                ActivityNavigator.openMenuWithExtras(context, 9, map);
            } else if (widget.getAction() == 67) {
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYTITLE");
                ActivityNavigator.openMenuWithExtras(context, 9, map);
            } else if (widget.getAction() == 69) {
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYTITLE");
                ActivityNavigator.openMenu(context, 22, 
                        widget.getField(), widget.isList(), map);
            } else if (widget.getAction() == 68) {
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYPRESNUM");
                ActivityNavigator.openMenu(context, 22, 
                        widget.getField(), widget.isList(), map);
            } else if (widget.getAction() == 70) {
                // Action 70 opens the check-in scanner for the current account id.
                ActivityNavigator.openCheckInScanner(context, accountDetails.getAccountID(), "");
            } else if (widget.getAction() == 71 || widget.getAction() == 72 || widget.getAction() == 73) {
                // Actions 71, 72 and 73 share one branch and send their own number as the sort
                // value; for example, action 72 gives sortFilter "72". FORCESTRICTSESSION is set
                // to "1" for search option 17.
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", Integer.toString(widget.getAction()));
                map.put("FORCESTRICTSESSION", "1");
                ActivityNavigator.openSearchWithExtras(context, 17, map);
            } else if (widget.getAction() == 74) {
                // Actions 74 to 79 each add a sort to the filter map, and all of them except 75
                // also set FORCESTRICTSESSION to "1". Actions 76 and 77 build the same map for
                // presenter search.
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYPRESNUM");
                map.put("FORCESTRICTSESSION", "1");
                ActivityNavigator.openMenuWithExtras(context, 10, map);
            } else if (widget.getAction() == 75) {
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYTITLE");
                ActivityNavigator.openMenuWithExtras(context, 10, map);
            } else if (widget.getAction() == 76) {
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYDATE");
                map.put("FORCESTRICTSESSION", "1");
                ActivityNavigator.openPresenterSearch(context, map);
            } else if (widget.getAction() == 77) {
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYDATE");
                map.put("FORCESTRICTSESSION", "1");
                ActivityNavigator.openPresenterSearch(context, map);
            } else if (widget.getAction() == 79) {
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("FORCESTRICTSESSION", "1");
                map.put("sortFilter", "SORTBYPRESNUM");
                ActivityNavigator.openMenu(context, 22, 
                        widget.getField(), widget.isList(), map);
            } else if (widget.getAction() == 78) {
                HashMap<String, String> map = buildFilterMap(widget);
                map.put("sortFilter", "SORTBYTITLE");
                map.put("FORCESTRICTSESSION", "1");
                
                String field = widget.getField();
                // A "date" field is renamed to the presentation date key before the menu opens; a
                // widget without a field opens the menu with none, as the other field menus do.
                if ( "date".equals(widget.getField()) ) {
                    field = "presentationDate";
                }
                
                // The local field is passed here rather than widget.getField(), which is what
                // makes the rename take effect.
                ActivityNavigator.openMenu(context, 22, 
                        field, widget.isList(), map);
            } else if (widget.getAction() == 80) {
                // Action 80 runs whether or not a filter is set and sends search option 14 with
                // the widget's filter.
                Bundle bundle = createSearchBundle(widget.getBuildCodeFilter(), 14);
                bundle.putString("", "");
                ActivityNavigator.openPosterSearch(context, bundle);
            } else if (widget.getAction() == 81) {
                Intent intent = new Intent(context, MoreInfoActivity.class);
                // Action 81 passes the widget's info id as MENUID to the more-info screen.
                intent.putExtra("MENUID", widget.getInfoId());
                context.startActivity(intent);
            } else if (widget.getAction() == 16 && widget.hasBuildCodeFilter()) {
                // Action 16 needs a build-code filter and opens menu 4; without one it reaches the
                // fallback.
                ActivityNavigator.openMenuWithExtras(context, 4, buildFilterMap(widget));
            } else {
                // Gets every action with no branch of its own, and every action whose extra
                // condition failed above. The cast requires the context to be an Activity.
                widgetHelper.handleAction((Activity)context, widget.getAction());
            }
        }
    }
    
    /**
     * Puts the same three filters under the same keys as buildFilterMap, but into a Bundle for the
     * browse-by-date screen. Filters without a value are left out, so the Bundle can be empty.
     */
    private Bundle createBuildCodeMap(HomeScreenWidget widget) {
        Bundle bundle = new Bundle();
        if (DefaultValues.hasValue(widget.getBuildCodeFilter1())) {
            bundle.putString("scheduleCodeApp", widget.getBuildCodeFilter1());
        }
        if (DefaultValues.hasValue(widget.getBuildCodeFilter2())) {
            bundle.putString("scheduleCode2", widget.getBuildCodeFilter2());
        }
        if (DefaultValues.hasValue(widget.getBuildCodeFilter3())) {
            bundle.putString("scheduleCode3", widget.getBuildCodeFilter3());
        }
        return bundle;
    }
    
    /**
     * Packs the option number and the filter into the Bundle that openPosterSearch receives. For
     * example, action 40 with filter "X" gives searchOption=1 and buildCodeFilter=X.
     */
    private Bundle createSearchBundle(String buildCodeFilter, int option) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchOption", option);
        bundle.putString("buildCodeFilter", buildCodeFilter);
        return bundle;
    }
}
