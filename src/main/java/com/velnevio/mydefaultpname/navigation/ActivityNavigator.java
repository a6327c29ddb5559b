/*
 * Launches the app's screens, external links and background jobs. Callers pass a Context and a few
 * ids or flags, and each method builds the Intent, Bundle or work request the target expects, then
 * starts it. Many public methods are thin aliases that forward to one implementation, so changing
 * an extra key or target there changes every alias at once. Blocking work runs off the caller's
 * thread: on BackgroundExecutor, or on the private single-thread syncExecutor for queue syncs.
 * Toasts go back through MainThreadExecutor. Besides global config and account reads, the state
 * touched outside a call is syncExecutor and the photo fields written into ActivityResultHandler.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;
import com.velnevio.mydefaultpname.MapSelectActivity;
import com.velnevio.mydefaultpname.MapTraverseActivity;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.PdfWebviewActivity;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.SlideDownloader;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.SocialActivity;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorActivity;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.concurrency.BackgroundExecutor;
import com.velnevio.mydefaultpname.concurrency.MainThreadExecutor;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dialogs.Material;
import com.velnevio.mydefaultpname.dialogs.PresenterSlidesDialog;
import com.velnevio.mydefaultpname.dialogs.WebViewDialogFragment;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.favorites2.FavoritesSyncer;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.images.ImageCacheUtils;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterMenuActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateActivity;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoWorkService;
import com.velnevio.mydefaultpname.service.SyncScheduler;
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SessionDayMenuActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;
import com.velnevio.mydefaultpname.tasks.players.PlayerDownloadService;
import com.velnevio.mydefaultpname.todos.TodoDetailActivity;
import com.velnevio.mydefaultpname.todos.TodoIntentService;
import com.velnevio.mydefaultpname.todos.TodoSearchActivity;
import com.velnevio.mydefaultpname.twitter.TwitterListActivity;
import com.velnevio.mydefaultpname.utils.ActivityResultHandler;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.mydefaultpname.whoswho.ui.SearchWhoActivity;
import com.velnevio.stsevents.R;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens the app's screens and starts its background jobs. Every method is static and starts the
 * target from the context passed in; extras carry the keys that the target reads.
 */
public final class ActivityNavigator {

    /**
     * Queue syncs wait for the network (see SyncScheduler), so they get their own thread and never
     * hold up the shared background executor.
     */
    private static final ExecutorService syncExecutor = Executors.newSingleThreadExecutor();

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private ActivityNavigator() {
    }

    // ---------------------------------------------------------------- home, menus, settings

    /** Home screen: the tile wall for home screen version 2 and later, the icon home otherwise. */
    public static void openHome(Context context) {
        Intent intent;
        if (EventScribeApplication.getConfigInfo().getHomeScreenVersion() > 1) {
            intent = new Intent(context, BrickWallActivity.class);
        } else {
            intent = new Intent(context, HomeActivity.class);
        }
        // Same flags as the launch gate in ShareUtils: home clears what is above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK also allows a non-activity context. CLEAR_TOP finishes any activities stacked
        // above an existing home instance in that task, so back does not return to them.
        context.startActivity(intent);
    }

    /** Generic sub-menu; each entry of extras becomes a string extra (schedule codes, sort...). */
    public static void openMenuWithExtras(Context context, int menuId, Map<String, String> extras) {
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra("menuId", menuId);
        // The extras are added after menuId, so an extras entry keyed menuId replaces that int
        // with a string. A null map adds nothing.
        putAll(intent, extras);
        context.startActivity(intent);
    }

    /** Generic sub-menu over a field's values; a list widget searches the field as a multi-value one. */
    public static void openMenu(Context context, int menuId, String field, boolean isList, Map<String, String> extras) {
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra("menuId", menuId);
        intent.putExtra("field", field);
        // isList travels under the key isMultiField. As in openMenuWithExtras, extras are added
        // last and win over menuId, field or isMultiField on a key clash.
        intent.putExtra("isMultiField", isList);
        putAll(intent, extras);
        context.startActivity(intent);
    }

    /** The people menu (speaker bios, poster presenters, attendees, app users). */
    public static void openDefaultLanding(Context context) {
        // Null extras are skipped by putAll, so MenuActivity receives only menuId.
        openMenuWithExtras(context, 1, null);
    }

    public static void openSettings(Context context, int settingsOption) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // settingsOption is an int extra, so it has to be read back as an int; a string lookup of
        // the same key would not find it.
        intent.putExtra("settingsOption", settingsOption);
        context.startActivity(intent);
    }

    public static void openEventInfo(Context context) {
        context.startActivity(new Intent(context, EventInfoActivity.class));
    }

    public static void openUniversalSearch(Context context) {
        context.startActivity(new Intent(context, UniversalSearchActivity.class));
    }

    /**
     * Alias with the same screen and no extras.
     */
    public static void searchUniversal(Context context) {
        openUniversalSearch(context);
    }

    /** Team members have no list screen of their own; universal search lists them for allowed roles. */
    public static void openTeamMemberSearch(Context context) {
        // No extras are passed, so the search opens unfiltered, exactly as openUniversalSearch
        // does.
        openUniversalSearch(context);
    }

    // ---------------------------------------------------------------- container and event picker

    public static void openJanusLoad(Context context) {
        context.startActivity(new Intent(context, JanusLoadActivity.class));
    }

    /** After a logout the container starts again from its launch screen, with a fresh task. */
    public static void openContainerLoad(Context context) {
        Intent intent = new Intent(context, ContainerLoadActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. The pair finishes every activity in
        // the target task before the launch screen starts, so back cannot reach screens of the
        // previous session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Restarts the app from its launch screen, so a changed container setting takes effect. */
    public static void restartApp(Context context) {
        // A restart here means a fresh task on the launch screen. The process keeps running, so
        // static state such as syncExecutor survives it.
        openContainerLoad(context);
    }

    public static void openContentAppSearch(Context context) {
        context.startActivity(new Intent(context, SearchContentAppsActivity.class));
    }

    // ---------------------------------------------------------------- presentations and sessions

    public static void openPresentationDisplay(Context context, String presentationId) {
        Intent intent = new Intent(context, PresentationDisplayActivity.class);
        // The id goes in as a String under presentationID. Extra keys are case-sensitive, so the
        // capital ID must match the reader.
        intent.putExtra("presentationID", presentationId);
        context.startActivity(intent);
    }

    /** Presentation search with the given arguments (searchOption, date, sessionId, codes...). */
    public static void openPresentationSearch(Context context, Bundle args) {
        Intent intent = new Intent(context, PresentationSearchActivity.class);
        // The arguments are nested under a single bundle extra, not spread on the intent, so they
        // can only be read back as one Bundle under the key bundle.
        intent.putExtra("bundle", args);
        context.startActivity(intent);
    }

    public static void openSearchOption(Context context, int searchOption) {
        Bundle args = new Bundle();
        args.putInt("searchOption", searchOption);
        openPresentationSearch(context, args);
    }

    public static void openSearchWithExtras(Context context, int searchOption, Map<String, String> extras) {
        Bundle args = new Bundle();
        args.putInt("searchOption", searchOption);
        // Null extras give a search with only searchOption. Entries are written after it, so an
        // entry keyed searchOption replaces the int with a string.
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                args.putString(entry.getKey(), entry.getValue());
            }
        }
        openPresentationSearch(context, args);
    }

    /** Presentations with notes. */
    public static void openNoteSearch(Context context) {
        openSearchOption(context, 6);
    }

    /**
     * Browse by date: session lists when the event shows sessions, presentation lists otherwise;
     * the tabbed setting picks the day-tab screens, super sessions pick their own tab screen.
     */
    public static void openBrowseByDate(Context context, Bundle args, boolean showSessions,
                                        boolean tabbed, boolean superSessions) {
        Class<?> target;
        // Trace of the choice. showSessions true with tabbed false gives SessionDayMenuActivity
        // whatever superSessions is. showSessions, tabbed and superSessions all true give the
        // super-session screen. showSessions false ignores superSessions and picks by tabbed
        // alone.
        if (showSessions) {
            if (!tabbed) {
                target = SessionDayMenuActivity.class;
            } else if (superSessions) {
                target = SuperSessionBrowseByDateWithFilterActivity.class;
            } else {
                target = SessionBrowseByDateWithFilterActivity.class;
            }
        } else if (tabbed) {
            target = PresentationBrowseByDateWithFilterActivity.class;
        } else {
            target = PresentationBrowseByDateActivity.class;
        }
        // args is attached twice: nested under bundle, and flattened onto the intent below, so a
        // target can read either form. A flattened key named bundle would overwrite the nested
        // copy.
        Intent intent = new Intent(context, target);
        intent.putExtra("bundle", args);
        // PresentationBrowseByDateActivity reads the schedule codes from the intent itself.
        intent.putExtras(args);
        context.startActivity(intent);
    }

    public static void openMyScheduleSearch(Context context) {
        context.startActivity(new Intent(context, MyScheduleSearchActivity.class));
    }

    public static void openGlance(Context context) {
        context.startActivity(new Intent(context, GlanceActivity.class));
    }

    // ---------------------------------------------------------------- slides and notes

    /** Slides of one speaker: straight to the slide show when every slide is cached. */
    public static void openPresentationWithSpeaker(Context context, Presentation presentation,
                                                   Conference conference, boolean updatedSlides, int speakerId) {
        // Same path as the single-speaker case of openSlidesForPresentation, with option 0.
        openSlideShowOrDownload(context, presentation, 0, conference, updatedSlides, speakerId);
    }

    /** Slide show in note-taking mode (option 1). */
    public static void openPresentationNotes(Context context, Presentation presentation, int option,
                                             Conference conference, boolean updatedSlides, int speakerId) {
        openSlideShowOrDownload(context, presentation, option, conference, updatedSlides, speakerId);
    }

    /**
     * Opens the slide show when all slides of the speaker are cached, otherwise the downloader,
     * which opens the slide show itself once the slides are in.
     */
    public static void openSlideShowOrDownload(Context context, Presentation presentation, int option,
                                               Conference conference, boolean updatedSlides, int speakerId) {
        // cached starts true and only a missing slide clears it. Slide numbers run from the count
        // down to 1 and each becomes a decimal string for its URL. Example: a count of 3 checks
        // slides 3, 2 and 1, but if slide 2 is missing the loop stops, slide 1 is never checked,
        // and SlideDownloader opens. A count of 0 or less skips the loop and opens
        // SlideShowActivity at once.
        boolean cached = true;
        for (int i = presentation.getSlidesCount(updatedSlides, speakerId); i > 0; i--) {
            if (ImageCacheUtils.getValidCachedFile(presentation.getFilenameURL(i + "", updatedSlides, speakerId)) == null) {
                cached = false;
                break;
            }
        }
        // Both targets get identical extras, so whichever opens sees the same presentation,
        // speaker, option and slide version.
        Intent intent = new Intent(context, cached ? SlideShowActivity.class : SlideDownloader.class);
        intent.putExtra("presentationID", presentation.getId());
        intent.putExtra("updatedSlides", updatedSlides);
        intent.putExtra("optionExtra", option);
        intent.putExtra("selectedSpeakerIDExtra", speakerId);
        // speakerId -1, which openSlidesForPresentation sends when no single speaker applies, is
        // passed unchanged to this lookup and to the extras above.
        intent.putExtra("slideVersionExtra", presentation.getSlideVersionForSpeaker(speakerId));
        context.startActivity(intent);
    }

    /** Several speakers with slides: the speaker picker; otherwise the slides open at once. */
    public static void openSlidesForPresentation(Context context, Presentation presentation, Conference conference,
                                                 List<PresenterData> presenters, ConfigInfo config, boolean updatedSlides) {
        // presenters is only read when the presentation has speaker slide data, so a null list is
        // tolerated otherwise. Two or more presenters show the picker dialog and return without
        // opening slides.
        if (presentation.getPresentationData().hasSlideSpeakerData() && presenters.size() > 1) {
            new PresenterSlidesDialog(context, presenters, conference, presentation, config, updatedSlides,
                    Material.SLIDES).show();
            return;
        }
        // Exactly one presenter with slide data supplies its id; otherwise speakerId stays -1. The
        // hid must be a decimal integer string, or parseInt throws NumberFormatException and
        // nothing opens.
        int speakerId = -1;
        if (presentation.getPresentationData().hasSlideSpeakerData() && presenters.size() == 1) {
            speakerId = Integer.parseInt(presenters.get(0).getHid());
        }
        openSlideShowOrDownload(context, presentation, 0, conference, updatedSlides, speakerId);
    }

    /** Downloads every missing slide image of the event. */
    public static void startPresentationDownload(Context context) {
        Intent intent = new Intent(context, ImageDownloaderActivity.class);
        intent.putExtra("downloadOption", 1);
        context.startActivity(intent);
    }

    /** Downloads every missing poster image of the event. */
    public static void startPosterDownload(Context context) {
        Intent intent = new Intent(context, ImageDownloaderActivity.class);
        // Same screen as startPresentationDownload; only the downloadOption value differs.
        intent.putExtra("downloadOption", 2);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- speakers

    public static void openPresenterDetails(Context context, String presenterId) {
        Intent intent = new Intent(context, PresenterDetailsActivity.class);
        intent.putExtra("presenterID", presenterId);
        context.startActivity(intent);
    }

    /** Speakers of one presentation. */
    public static void openSpeakerBios(Context context, String presentationId) {
        Intent intent = new Intent(context, PresentationSpeakerBiosActivity.class);
        // The key spelling here is presentationId, while openPresentationDisplay uses
        // presentationID. Keys are case-sensitive, so each must match what its own screen reads.
        intent.putExtra("presentationId", presentationId);
        context.startActivity(intent);
    }

    public static void openPresentationSpeakers(Context context) {
        context.startActivity(new Intent(context, BrowsePresentationSpeakersActivity.class));
    }

    public static void openPresenters(Context context) {
        // Alias with no extras, so the speaker browser opens with no sort filter or schedule
        // codes.
        openPresentationSpeakers(context);
    }

    /** Speaker browser; the extras carry the sort filter and schedule codes. */
    public static void openPresenterSearch(Context context, Map<String, String> extras) {
        Intent intent = new Intent(context, BrowsePresentationSpeakersActivity.class);
        // Same screen as openPresentationSpeakers plus the extras, given as strings. Null extras
        // give the plain browser.
        putAll(intent, extras);
        context.startActivity(intent);
    }

    /** Search by speaker, limited to the schedule codes in extras when there are any. */
    public static void openPresenterSearchFiltered(Context context, Map<String, String> extras) {
        Intent intent = new Intent(context, PresenterSearchActivity.class);
        putAll(intent, extras);
        context.startActivity(intent);
    }

    public static void openWhoSearch(Context context) {
        context.startActivity(new Intent(context, SearchWhoActivity.class));
    }

    // ---------------------------------------------------------------- posters

    /** Poster menu by menu id (3 sections, 11 tracks, 18 sessions, 20 topics, 86 custom list). */
    public static void openPosterMenu(Context context, int menuId, Map<String, String> extras) {
        Intent intent = new Intent(context, PosterMenuActivity.class);
        intent.putExtra("menuId", menuId);
        // Extras follow menuId, so a clashing key replaces the int with a string, as in
        // openMenuWithExtras.
        putAll(intent, extras);
        context.startActivity(intent);
    }

    public static void openDZPref(Context context, int menuId, Map<String, String> extras) {
        // Alias of openPosterMenu, taking the same menuId and extras.
        openPosterMenu(context, menuId, extras);
    }

    public static void openPosterSearch(Context context, Bundle args) {
        Intent intent = new Intent(context, PosterSearchActivity.class);
        // Poster search nests its arguments under bundleExtra, not under bundle as presentation
        // search does. Swapping the two launchers' keys would leave the targets without their
        // arguments.
        intent.putExtra("bundleExtra", args);
        context.startActivity(intent);
    }

    public static void openPosterSearchOption(Context context, int searchOption) {
        Bundle args = new Bundle();
        args.putInt("searchOption", searchOption);
        openPosterSearch(context, args);
    }

    public static void openFilteredSearch(Context context, int searchOption) {
        // Alias of openPosterSearchOption; despite its name it adds no filter beyond searchOption.
        openPosterSearchOption(context, searchOption);
    }

    public static void openPosterDisplay(Context context, PosterData poster) {
        Intent intent = new Intent(context, PosterDisplayActivity.class);
        // Only the poster id crosses to this screen. PosterShowActivity, used further down,
        // receives the whole PosterData object instead.
        intent.putExtra("posterId", poster.getPosterID());
        context.startActivity(intent);
    }

    public static void openFullPoster(Context context, PosterData poster) {
        openPosterDisplay(context, poster);
    }

    /**
     * The full poster screen shows the cached poster image, so the image is fetched first (off
     * the main thread); a poster with no image, or one that cannot be fetched, gets a toast.
     */
    public static void downloadAndShowPoster(final Context context, final PosterData poster, final AccountDetails account) {
        // The whole check, load and launch runs on BackgroundExecutor, so the caller returns at
        // once and the loading step cannot block it.
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                // A null poster, or one whose bmpExists is false, goes straight to the toast
                // without any cache lookup.
                if (poster != null && poster.bmpExists()) {
                    // The same URL that PosterShowActivity looks up in the cache.
                    String url = poster.getFilenameURL(account, null, null,
                            EventScribeApplication.getAccountDetails().getPosterQuality(), false);
                    // The result of loadBitmap is not used. Success is judged only by the second
                    // cache check below, for the same URL.
                    if (ImageCacheUtils.getValidCachedFile(url) == null) {
                        ImageLoaderFactory.forType(1).loadBitmap(url);
                    }
                    // Examples: an already cached image opens the screen with no load. An uncached
                    // image whose load leaves nothing valid in the cache falls through to the
                    // toast. The posters' image quality comes from the app's current account
                    // details, while the other URL parts use the account argument.
                    if (ImageCacheUtils.getValidCachedFile(url) != null) {
                        Intent intent = new Intent(context, PosterShowActivity.class);
                        intent.putExtra("posterData", poster);
                        context.startActivity(intent);
                        // Returning here skips the toast after a successful launch.
                        return;
                    }
                }
                // A toast needs a looper thread, so the message is handed to MainThreadExecutor
                // instead of shown from this worker.
                MainThreadExecutor.INSTANCE.execute(new PosterUnavailableToast(context));
            }
        });
    }

    public static void downloadPoster(Context context, PosterData poster, AccountDetails account) {
        // Alias that also opens the poster once fetched, not only fetches it.
        downloadAndShowPoster(context, poster, account);
    }

    public static void openPosterSpeakers(Context context) {
        context.startActivity(new Intent(context, BrowsePosterSpeakers.class));
    }

    public static void openPosterSpeakerDetails(Context context, String posterPresenterId) {
        Intent intent = new Intent(context, PosterSpeakerDetailsActivity.class);
        // The key is posterPresenterID, with capital ID, separate from presenterID used for
        // presentation speakers.
        intent.putExtra("posterPresenterID", posterPresenterId);
        context.startActivity(intent);
    }

    public static void showPresenter(Context context, String posterPresenterId) {
        // Despite the general name, this opens a poster speaker; openPresenterDetails is the
        // method for presentation speakers.
        openPosterSpeakerDetails(context, posterPresenterId);
    }

    // ---------------------------------------------------------------- exhibitors

    /** Booth list: exhibitors or sponsors, ordered (1 map order, 2 name, 3 categories), one category. */
    public static void openBoothSearch(Context context, boolean isExhibitor, int ordering, String category) {
        Intent intent = new Intent(context, BoothSearchActivity.class);
        intent.putExtra("isExhibitor", isExhibitor);
        intent.putExtra("ordering", ordering);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    public static void openBoothSponsorSearch(Context context) {
        context.startActivity(new Intent(context, BoothSponsorSearchActivity.class));
    }

    /** Events without an exhibitor hub: the exhibitors menu (categories, list, map, floor plan). */
    public static void openExhibitorMap(Context context) {
        // Goes through the generic menu screen with menu id 5 and no extras, unlike
        // openExhibitorMapScreen, which starts its own activity.
        openMenuWithExtras(context, 5, null);
    }

    /** Exhibitor hub, map and list screen. */
    public static void openExhibitorMapScreen(Context context) {
        context.startActivity(new Intent(context, ExhibitorMapActivity.class));
    }

    public static void openMapTraverse(Context context) {
        context.startActivity(new Intent(context, MapTraverseActivity.class));
    }

    /** The venue's maps as a list; the tapped map opens in MapTraverseActivity. */
    public static void openVenueMap(Context context) {
        // Starts only the list screen; the traverse screen is opened from there or directly
        // through openMapTraverse.
        context.startActivity(new Intent(context, MapSelectActivity.class));
    }

    // ---------------------------------------------------------------- people, messages, profile

    public static void openAttendeeSearch(Context context) {
        context.startActivity(new Intent(context, AttendeeSearchActivity.class));
    }

    public static void openAppUserSearch(Context context) {
        context.startActivity(new Intent(context, AppUserSearchActivity.class));
    }

    public static void openAppUserDetails(Context context, AppUser user) {
        Intent intent = new Intent(context, AppUserDetailsActivity.class);
        // Only the account id crosses to the details screen; the AppUser object itself is not
        // sent.
        intent.putExtra("appUserId", user.getAccountID());
        context.startActivity(intent);
    }

    /** The user's own profile; with justFinish the screen just closes when done. */
    public static void openAttendeeProfile(Context context, boolean justFinish) {
        Intent intent = new Intent(context, AttendeeProfileActivity.class);
        intent.putExtra("justFinish", justFinish);
        context.startActivity(intent);
    }

    public static void openAccountProfile(Context context, boolean justFinish) {
        // Alias of openAttendeeProfile with the same justFinish flag.
        openAttendeeProfile(context, justFinish);
    }

    public static void openProfileEditor(Context context, boolean justFinish) {
        Intent intent = new Intent(context, ProfileEditorActivity.class);
        intent.putExtra("justFinish", justFinish);
        // Same justFinish key and meaning as the profile screen, so both screens can be launched
        // with one flag convention.
        context.startActivity(intent);
    }

    public static void openMessageSearch(Context context) {
        context.startActivity(new Intent(context, MessageSearchActivity.class));
    }

    public static void openLeadRetrievalList(Context context, String leadAccountId) {
        Intent intent = new Intent(context, LeadListActivity.class);
        // The key LeadAccountID starts with a capital L, unlike most keys here, and must match
        // exactly.
        intent.putExtra("LeadAccountID", leadAccountId);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- social, news, photos

    public static void openNewsSearch(Context context) {
        context.startActivity(new Intent(context, NewsSearchActivity.class));
    }

    public static void openPhotoSearch(Context context) {
        context.startActivity(new Intent(context, PhotoSearchActivity.class));
    }

    public static void openPhotoStream(Context context) {
        // Alias: the photo stream is the photo search screen with no extras.
        openPhotoSearch(context);
    }

    public static void openSocialFrame(Context context) {
        context.startActivity(new Intent(context, SocialActivity.class));
    }

    public static void openTwitterHashtag(Context context, String hashtag) {
        Intent intent = new Intent(context, TwitterListActivity.class);
        intent.putExtra("hashtag", hashtag);
        context.startActivity(intent);
    }

    /** Tweets for the event's own hashtag. */
    public static void openTwitterSearch(Context context) {
        // The hashtag is read from the current config on every call, so a refreshed config changes
        // it without restarting the app.
        openTwitterHashtag(context, EventScribeApplication.getConfigInfo().getTwitterHashtag());
    }

    /** Shares the item through the apps that take a message with an attachment. */
    public static void openShareable(Context context, Shareable shareable) {
        // The Shareable supplies subject, body and attachment; the first argument is passed as
        // null.
        ShareUtils.sendHtmlEmail(context, null, shareable.getEmailSubject(), shareable.getEmailBody(),
                shareable.getShareFile());
    }

    // ---------------------------------------------------------------- tasks, to-dos, notes, polls

    public static void openTaskSearch(Context context) {
        context.startActivity(new Intent(context, TaskSearchActivity.class));
    }

    /** Downloads the leaderboard players of the event. */
    public static void startPlayerDownload(Context context, String eventId) {
        Intent intent = new Intent(context, PlayerDownloadService.class);
        intent.putExtra("eventId", eventId);
        // From Android 8, ContextCompat starts this as a foreground service, and the system stops
        // a foreground service that does not call startForeground within a few seconds.
        ContextCompat.startForegroundService(context, intent);
    }

    /** A new to-do. */
    public static void openTodoDetail(Context context) {
        // No extras are passed, so the detail screen starts with an empty to-do, not an existing
        // one.
        context.startActivity(new Intent(context, TodoDetailActivity.class));
    }

    /** Refreshes the event's to-dos in the background and opens the list. */
    public static void openTodoSearch(Context context, String eventId) {
        Intent download = new Intent(context, TodoIntentService.class);
        download.putExtra("eventId", eventId);
        // The download service is started first and not awaited, so the list can show the old
        // to-dos until the service finishes.
        context.startService(download);
        context.startActivity(new Intent(context, TodoSearchActivity.class));
    }

    /** The user's notes summary. */
    public static void openNotes(Context context) {
        context.startActivity(new Intent(context, PersonalSummaryActivity.class));
    }

    /** The event's audience response (polling) page. */
    public static void openPostPollActivity(Context context) {
        // Loads the config's ARS URL through openDocument, so the page stays in the app's web view
        // instead of going to a browser.
        openDocument(context, EventScribeApplication.getConfigInfo().getArsUrl());
    }

    /** Survey sign-in page for the account, in the in-app web view. */
    public static void openSurveyMagnetSignin(Context context, AccountDetails account) {
        // First name, last name and email pass through Uri.encode, so spaces, ampersands and plus
        // signs do not break the query string. The event id and key are inserted as they are.
        openDocument(context, String.format(
                "%s/app/surveys/surveyMagnetSignin.asp?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserKey=%s",
                EventScribeApplication.getAppInfo().getServerUrl(), account.getAccountEventID(),
                Uri.encode(account.getAccountFirstName()), Uri.encode(account.getAccountLastName()),
                Uri.encode(account.getAccountEmail()), account.getAccountKey()));
    }

    // ---------------------------------------------------------------- scanners and camera

    public static void openSimpleScanner(Context context) {
        // No extras are passed, so the scanner runs with its own defaults.
        context.startActivity(new Intent(context, SimpleScannerActivity.class));
    }

    /** Self check-in: the presentation comes from the scanned code. */
    public static void openCheckInScanner(Context context, String accountId, String checkInOption) {
        Intent intent = new Intent(context, CheckInScannerActivity.class);
        // The account id is sent as an int, so a non-numeric accountId throws
        // NumberFormatException before the screen opens. checkInMode is 1 on every call through
        // this method.
        intent.putExtra("accountID", Integer.parseInt(accountId));
        intent.putExtra("checkInOption", checkInOption);
        intent.putExtra("checkInMode", 1);
        context.startActivity(intent);
    }

    public static void openCheckInSearch(Context context) {
        // The account and the event-wide check-in rule come from global state, not from arguments,
        // so they reflect whatever is loaded when the call is made.
        openCheckInScanner(context, EventScribeApplication.getAccountDetails().getAccountID(),
                EventScribeApplication.getConfigInfo().getGlobalCheckInRule());
    }

    /**
     * Takes a photo with the camera app into a new file under cache/images (the folder the app's
     * file provider serves); the file is kept in ActivityResultHandler for the result.
     */
    public static void startCameraCapture(Activity activity, int requestCode) {
        // The file lives under the cache directory in images, and mkdirs leaves an existing folder
        // as it is. The name uses the current millisecond, so each capture gets its own file.
        File dir = new File(activity.getCacheDir(), "images");
        dir.mkdirs();
        File photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Both static fields are overwritten on every capture, so only the latest pending photo is
        // remembered.
        ActivityResultHandler.photoFile = photoFile;
        ActivityResultHandler.currentPhotoPath = photoFile.getAbsolutePath();
        // The authority must match the provider declared for this package, and that provider must
        // serve the images folder, or getUriForFile throws IllegalArgumentException.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // This grants the camera app write access to the content URI for this request only.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT set, ACTION_IMAGE_CAPTURE writes the image into that URI instead of
        // returning it in the result intent. The outcome arrives in onActivityResult with this
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    // ---------------------------------------------------------------- web pages, links, files

    /** Opens a link outside the app, in the browser or the app that handles it. */
    public static void openUrl(Context context, String url) {
        // When hasText reports no text, the method returns with no feedback to the user.
        if (!DefaultValues.hasText(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Callers also pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing handler is caught and dropped, so the tap does nothing visible; unlike
        // openAppStore, no popup appears.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link.
        }
    }

    public static void openExternalUrl(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens a link inside the app, in the web view screen. */
    public static void openDocument(Context context, String url) {
        // Same call as openWebPage with sharing enabled.
        context.startActivity(WebviewActivity.createIntent(context, url, true, false));
    }

    /** The event's documents. */
    public static void openDocument(Context context) {
        // Unlike the overload that takes a URL, this opens the document list, not a web view.
        context.startActivity(new Intent(context, DocumentSearchActivity.class));
    }

    public static void openWebView(Context context, String url) {
        // Alias of openDocument, so the page opens in the app with sharing enabled.
        openDocument(context, url);
    }

    /** In-app web page; with sharing enabled the page's menu offers to open it in the browser. */
    public static void openWebPage(Context context, String url, boolean shareEnabled) {
        context.startActivity(WebviewActivity.createIntent(context, url, shareEnabled, false));
    }

    public static void openLink(Context context, String url, boolean isExternal) {
        // Same split as the click listener in WebLinkMenuItem: external links go to the system,
        // all others to the in-app web view.
        if (isExternal) {
            openUrl(context, url);
        } else {
            openDocument(context, url);
        }
    }

    /** A downloaded PDF, in the in-app PDF viewer. */
    public static void openPdfFile(Context context, File file) {
        Intent intent = new Intent(context, PdfWebviewActivity.class);
        // The viewer gets the absolute path and, as title, the bare file name with its extension;
        // for example, a file named agenda.pdf is titled agenda.pdf.
        intent.putExtra("pdfName", file.getAbsolutePath());
        intent.putExtra("title", file.getName());
        context.startActivity(intent);
    }

    public static void openFile(Context context, File file) {
        // Every file goes to the PDF viewer.
        openPdfFile(context, file);
    }

    /** Style 1 shows the HTML body in the full-screen web dialog, any other style a plain popup. */
    public static void showHtmlDialog(Context context, int popUpStyle, String title, String body, ConfigInfo config) {
        // Only POPUPSTYLE_HTML takes the dialog path. The config is read only on that path, so it
        // may be null for any other style.
        if (popUpStyle == SecondaryMenuButton.POPUPSTYLE_HTML) {
            Bundle args = new Bundle();
            args.putString("TITLE", title);
            args.putString("BG_COLOR", config.getNavBgColor());
            args.putString("FG_COLOR", config.getNavFgColor());
            args.putString("HTML", body);
            WebViewDialogFragment dialog = new WebViewDialogFragment();
            dialog.setArguments(args);
            // The context must be a FragmentActivity, or the cast throws ClassCastException. The
            // tag htmlDialog identifies the fragment in the support fragment manager.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "htmlDialog");
        } else {
            context.startActivity(PopupActivity.createIntent(context, title, body));
        }
    }

    /** The app's store page (Amazon's store on Amazon devices). */
    public static void openAppStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Devices for which ViewUtils.isAmazonDevice is true get an http store link. Others get
        // the market scheme, which needs a store app installed to resolve.
        if (ViewUtils.isAmazonDevice()) {
            intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName));
        } else {
            intent.setData(Uri.parse("market://details?id=" + packageName));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the link, a popup shows the market_error string under a fixed
            // English title.
            DefaultValues.startPopupActivity(context, "Android Market Error", context.getString(R.string.market_error));
        }
    }

    public static void openAppStorePage(Context context, String packageName) {
        // Alias of openAppStore.
        openAppStore(context, packageName);
    }

    // ---------------------------------------------------------------- event data and sync jobs

    /** Queues the event data download (RetrieveEventInfoWorkService); a run queued while one is running follows it. */
    public static void scheduleEventInfoWork(Context context, String eventId) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RetrieveEventInfoWorkService.class)
                .setInputData(new Data.Builder().putString("conferenceIdExtra", eventId).build())
                .build();
        // Under the unique name RetrieveEventInfoWork, APPEND_OR_REPLACE chains a new request
        // after unfinished work. If the existing chain failed or was cancelled, the new request
        // replaces it instead of inheriting that failure. The application context keeps
        // WorkManager from holding an activity.
        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork("RetrieveEventInfoWork", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }

    /** On entering an event: refresh its data in the background. */
    public static void openEventRefresh(Context context, String eventId) {
        // Entering an event only queues the download, so this returns before any data arrives.
        scheduleEventInfoWork(context, eventId);
    }

    /** Downloads one data type of the event (service/RetrieveData). */
    public static void startDataRetrieval(String eventId, int downloadType) {
        // Uses the application instance, not a caller context, so it can be called where no
        // Context is available.
        Context context = EventScribeApplication.getInstance();
        Intent intent = new Intent(context, RetrieveData.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("downloadTypeExtra", downloadType);
        // As with the player download, this starts as a foreground service from Android 8, and the
        // service has to promote itself promptly.
        ContextCompat.startForegroundService(context, intent);
    }

    /** Pulls the account's favorites of every kind from the server. */
    public static void downloadFavorites(Context context, final Conference conference) {
        // The syncer gets the application context, so the queued work holds no activity.
        // conference is dereferenced only inside run, so a null conference fails on the worker
        // thread, not at the call.
        final FavoritesSyncer syncer = new FavoritesSyncer(context.getApplicationContext());
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                syncer.syncFavorites(conference.getEventId());
            }
        });
    }

    public static void refreshConferenceData(Context context, Conference conference) {
        downloadFavorites(context, conference);
    }

    /** Sends one queued record now; the messages, when given, are toasted with the outcome. */
    public static void syncEventData(Context context, final SyncData data, final String successMessage,
                                     final String errorMessage) {
        // The manager is built on the calling thread with the application context. Only
        // syncIfAllowed runs on BackgroundExecutor, and it returns nothing to the caller.
        final SyncManager manager = new SyncManager(context.getApplicationContext());
        BackgroundExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                manager.syncIfAllowed(data, successMessage, errorMessage);
            }
        });
    }

    public static void sendSyncData(Context context, SyncData data, String successMessage, String errorMessage) {
        // Alias of syncEventData with the same toast messages.
        syncEventData(context, data, successMessage, errorMessage);
    }

    /** Sends every unsynced record in the sync queue, once the device is online. */
    public static void startSync(Context context, final String eventId) {
        // The application context is used because the runnable may wait for the network long after
        // the caller is gone.
        final Context appContext = context.getApplicationContext();
        // syncExecutor has one thread, so syncs run one at a time in call order, and a second call
        // waits behind the first.
        syncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                new SyncScheduler(appContext).startSync(eventId);
            }
        });
    }

    /**
     * requestSync and every refresh, reset and clear method below do the same as startSync: each
     * queues a send of the unsynced records for the event id on syncExecutor.
     */
    public static void requestSync(Context context, String eventId) {
        startSync(context, eventId);
    }

    public static void syncEvent(Context context, String eventId) {
        startSync(context, eventId);
    }

    public static void refreshEvent(Context context, String eventId) {
        startSync(context, eventId);
    }

    public static void refreshEventData(Context context, String eventId) {
        startSync(context, eventId);
    }

    public static void refreshEventInfo(Context context, String eventId) {
        startSync(context, eventId);
    }

    public static void refreshConfig(Context context, String eventId) {
        startSync(context, eventId);
    }

    public static void refreshConferenceById(Context context, String eventId) {
        startSync(context, eventId);
    }

    /**
     * The event id is read from conference on the calling thread, so a null conference throws
     * here, before anything is queued.
     */
    public static void refreshConference(Context context, Conference conference) {
        startSync(context, conference.getEventId());
    }

    public static void resetEventData(Context context, String eventId) {
        startSync(context, eventId);
    }

    public static void clearEventData(Context context, String eventId) {
        startSync(context, eventId);
    }

    /** Stores a usage report (views, clicks, log lines) off the main thread. */
    public static void submitReport(ReportingData data) {
        // Returns at once; storing runs later on BackgroundExecutor.
        BackgroundExecutor.INSTANCE.execute(new ReportingDataSaver(data));
    }

    /**
     * sendReport and logReportingData are aliases; like submitReport, they only queue the save.
     */
    public static void sendReport(ReportingData data) {
        submitReport(data);
    }

    public static void logReportingData(ReportingData data) {
        submitReport(data);
    }

    /**
     * A null map is a no-op. Each value becomes a String extra, so a receiver expecting a number
     * has to parse it. A key already on the intent is replaced, whatever its earlier type.
     */
    private static void putAll(Intent intent, Map<String, String> extras) {
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
    }
}
