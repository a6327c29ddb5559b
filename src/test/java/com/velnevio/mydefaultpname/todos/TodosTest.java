package com.velnevio.mydefaultpname.todos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.SampleEventRows;
import com.velnevio.mydefaultpname.account.Screens;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.stsevents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TodosTest {

    @Test
    public void openingTheToDosDownloadsThemAndListsTheOpenOnesByImportance() {
        load("1");
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openTodoSearch(home, SampleEventRows.EVENT);
        // The service runs before the list is built, so the list reads downloaded rows. The
        // service comes from the application's queue, while the screen Intent stays on the home
        // activity's queue.
        download(shadowOf(app).getNextStartedService());

        Intent screen = shadowOf(home).getNextStartedActivity();
        TodoSearchActivity list = Robolectric.buildActivity(TodoSearchActivity.class, screen).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_list);
        // The adapter may be filled later on the looper; settle waits until it has rows.
        Screens.settle(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        // An explicit measure and layout at 1080 by 1920 makes the RecyclerView bind its visible
        // rows before Screens.texts reads them.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // The download holds open and closed to-dos; only the two open ones are listed, with the
        // high-importance one first.
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Confirm the keynote AV check", "Print the speaker badges"),
                Screens.texts(recycler).subList(0, 2));
    }

    @Test
    public void theClosedFilterShowsOnlyTheFinishedToDos() {
        load("1");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openTodoSearch(home, SampleEventRows.EVENT);
        download(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        TodoSearchActivity list = Robolectric.buildActivity(TodoSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_list);
        Screens.settle(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);

        // Tapping the "Closed" filter swaps the list to the single finished to-do.
        Screens.tap(list.getWindow().getDecorView(), "Closed");
        Screens.settle(() -> recycler.getAdapter().getItemCount() == 1);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        assertEquals("Book the dinner venue", Screens.texts(recycler).get(0));
    }

    @Test
    public void aNewToDoIsSavedAndListedUnderItsImportance() {
        load("1");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openTodoSearch(home, SampleEventRows.EVENT);
        download(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ActivityController<TodoSearchActivity> listing = Robolectric.buildActivity(TodoSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        TodoSearchActivity list = listing.get();
        RecyclerView recycler = list.findViewById(R.id.recycler_list);
        Screens.settle(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);

        list.findViewById(R.id.add_todo_tv).performClick();
        TodoDetailActivity detail = Robolectric.buildActivity(TodoDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.update).performClick(); // nothing filled in: refused
        ShadowLooper.idleMainLooper();
        // The empty form was refused, so the screen stays open even after the looper has run.
        assertEquals(false, detail.isFinishing());
        ((EditText) detail.findViewById(R.id.todo_title_et)).setText("Order the speaker gifts");
        ((EditText) detail.findViewById(R.id.due_date_et)).setText("3/7/2027");
        ((EditText) detail.findViewById(R.id.due_time_et)).setText("9:30 AM");
        // The high_priority choice is what makes the saved importance "2", as checked below.
        detail.findViewById(R.id.high_priority).performClick();
        detail.findViewById(R.id.update).performClick();
        // With title, date, time and importance filled in, update saves and closes at once,
        // without idling the looper.
        assertEquals(true, detail.isFinishing());

        TodoData saved = new TodoDataStore(RuntimeEnvironment.getApplication()).findFirst(
                new QueryParams().addEqualFilter("title", "Order the speaker gifts"));
        assertEquals("2", saved.getImportance());
        assertEquals(SampleEventRows.EVENT, saved.getAppEventID());
        // Pause then resume is expected to refresh the open list to three rows without rebuilding
        // the activity.
        listing.pause().resume();
        Screens.settle(() -> recycler.getAdapter().getItemCount() == 3);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // among the high ones, before the medium one
        assertEquals(Arrays.asList("Confirm the keynote AV check", "Order the speaker gifts", "Print the speaker badges"),
                Screens.texts(recycler).subList(0, 3));
    }

    @Test
    public void theOwnerPickedInTheSpinnerIsSavedWithTheToDo() {
        load("1");
        TeamMember dana = new TeamMember();
        dana.setTeamMemberId("7301");
        dana.setAppEventID(SampleEventRows.EVENT);
        dana.setAppClientID(SampleEventRows.CLIENT);
        dana.setFirstName("Dana");
        dana.setLastName("Reyes");
        // The member is inserted before the detail screen is built, so the owner spinner can offer
        // it at position 1.
        new TeamMemberDao(RuntimeEnvironment.getApplication()).insert(dana);

        // Built from a bare Intent, without the list or the download.
        TodoDetailActivity detail = Robolectric.buildActivity(TodoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TodoDetailActivity.class)).setup().get();
        ((Spinner) detail.findViewById(R.id.owner_spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // Choosing a spinner entry fills the owner field with first name and last name, while the
        // saved row keeps the member's id, 7301, not the name.
        assertEquals("Dana Reyes", ((EditText) detail.findViewById(R.id.owner_et)).getText().toString());
        ((EditText) detail.findViewById(R.id.todo_title_et)).setText("Brief the room hosts");
        ((EditText) detail.findViewById(R.id.due_date_et)).setText("3/7/2027");
        ((EditText) detail.findViewById(R.id.due_time_et)).setText("9:30 AM");
        // No priority is picked this time, and the row is still saved, since findFirst below finds
        // it.
        detail.findViewById(R.id.update).performClick();
        ShadowLooper.idleMainLooper();

        TodoData saved = new TodoDataStore(RuntimeEnvironment.getApplication()).findFirst(
                new QueryParams().addEqualFilter("title", "Brief the room hosts"));
        assertEquals("7301", saved.getOwnerTeamMemberId());
    }

    /**
     * Stores the sample event with an empty event JSON and sets the first stored account's role.
     * It then clears EventScribeApplication's cached info, so later reads see the updated account
     * and not a copy cached before the update.
     */
    private static void load(String role) {
        ConfigInfo config = SampleEventRows.config();
        config.setEventJson("{}");
        SampleEventRows.load(config, true);
        AccountDao accounts = new AccountDao(RuntimeEnvironment.getApplication());
        AccountDetails account = accounts.findFirst(new QueryParams());
        account.setRole(role);
        accounts.update(account);
        EventScribeApplication.clearCachedInfo();
    }

    /** Runs the download service the screen started, as its worker thread would. */
    private static void download(Intent intent) {
        // Robolectric does not run an IntentService's worker thread, so onHandleIntent is called
        // on the test thread after create().
        TodoIntentService service = Robolectric.buildIntentService(TodoIntentService.class, intent).create().get();
        service.onHandleIntent(intent);
    }
}
