/*
 * A single Robolectric test acts as a small device. A stack of ActivityControllers mirrors the
 * back stack, with the top screen first. settle is the loop that advances the main looper and
 * turns the intents the app started into new screens and services. After each settle pass, show
 * prints and saves the screen only when its class or texts changed. play parses each step and
 * resolves it against the showing dialog, or else the top activity, through findText, tap and
 * findField.
 */
package com.velnevio.stsevents.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command's host (Robolectric stands in for Android here). It starts the launcher activity that the
 * manifest declares, lets the app run its own startup, follows every activity and service that the app starts,
 * and for each screen prints its class and visible texts ("[x]" before a checked one, and its pictures'
 * descriptions) and saves a PNG under target/screens/, and prints each toast. It answers the system's permission
 * dialog as a user who allows. Then it plays the
 * steps of -Dtaps, separated by ';': a visible text (a tile, menu row, button or option-menu title) is tapped,
 * "text#2" taps its second match, and a list row below the screen is scrolled into view first; "@id_name" taps
 * the view of that id name (for a control that shows only an image), "@id_name/2" that view's second child,
 * "@id_name@x,y" touches that view at x,y of its pixels;
 * field=text types into the field whose hint or id name is field, "back" presses back. It creates none of the
 * app's classes itself. Run: bash build.sh test -Dtest=StartApp -Dtaps="..." (see README).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-mdpi")
public class StartApp {
    /**
     * Seconds each settle lasts, read from the system property settle, or 8 when unset. The same
     * wait follows startup and every step.
     */
    private static final long SETTLE_SECONDS = Long.getLong("settle", 8);
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File screens = new File(System.getProperty("screens", "target/screens"));
    /**
     * shots numbers the saved PNGs. toasts is how many toasts have already been printed. shownLast
     * is the class name plus texts of the last printed screen.
     */
    private int shots;
    private int toasts;
    private Object shownLast;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's clock, which the framework reads (DateUtils.isToday), stands at today as the app's own clock does.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        screens.mkdirs();
        // Restricting the intent to the app's package keeps another package's launcher activity
        // from being resolved.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        if (launcher == null) throw new AssertionError("the manifest declares no launcher activity");
        launch.setComponent(new ComponentName(app, launcher.activityInfo.name));
        System.out.println("start: " + launcher.activityInfo.name);
        open(launch);
        settle(SETTLE_SECONDS);
        // Empty steps, such as from a trailing ';' or no taps property at all, are skipped.
        for (String step : System.getProperty("taps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("step: " + step.trim());
            play(step.trim());
            settle(SETTLE_SECONDS);
        }
    }

    /** Runs the main looper and the app's own threads for a while, following what the app starts. */
    private void settle(long seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Real time bounds the loop. Each pass sleeps 50 ms so the app's own threads can run, then
        // idles the looper by 100 ms of Robolectric's clock.
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each inner loop drains every intent started since the last pass. An activity whose
            // setup starts yet another one is picked up by the same loop.
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) open(next);
            while ((next = shadowOf(app).getNextStartedService()) != null) startService(next);
            // A finished screen under the top one is destroyed too, as Android does (it stops hearing the app's events).
            for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> below = it.next();
                // The top screen is skipped here. It takes the full pause, stop, destroy path
                // below, so the one beneath can be restarted.
                if (below != stack.peek() && below.get().isFinishing()) {
                    below.destroy();
                    it.remove();
                }
            }
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null && top.get().isFinishing()) {
                // A finished top screen is torn down in lifecycle order, and the screen under it
                // is restarted and resumed. With no screen left, settle returns early.
                stack.pop().pause().stop().destroy();
                if (stack.peek() != null) stack.peek().restart().resume();
                else { System.out.println("the app closed its last screen"); return; }
            }
            show();
            // Only the latest toast's text is printed, so two toasts within one pass show as one
            // line.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private void open(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A permission request arrives as a started activity with this action. It is answered on
        // the requesting screen instead of opening anything.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && stack.peek() != null) {
            // The system's permission dialog: the user allows.
            Activity activity = stack.peek().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // A new int array is all zeros, which equals PERMISSION_GRANTED, so every requested
            // permission reads as granted.
            int[] granted = new int[request.requestedPermissions.length];
            shadowOf(app).grantPermissions(request.requestedPermissions);
            System.out.println("allows " + java.util.Arrays.toString(request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            return;
        }
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // Implicit intents that resolve to nothing or to another package are logged and
            // dropped, so the run never leaves the app.
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("outside the app: " + intent);
                return;
            }
            intent.setComponent(new ComponentName(app, info.activityInfo.name));
        }
        // The current screen is paused and stopped before the new one is set up, so only the new
        // top is resumed.
        if (stack.peek() != null) stack.peek().pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("opens " + type.getName() + " " + intent.getExtras());
        // Robolectric's setup runs create, start, postCreate, resume and visible in one call.
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void startService(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            // A service intent that resolves to nothing is skipped without a message.
            if (info == null) return;
            intent.setComponent(new ComponentName(app, info.serviceInfo.name));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        System.out.println("service " + type.getName());
        // Each start creates a new service instance with start id 1, and this method never
        // destroys it.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** Prints and saves the screen (or the dialog over it) when it is new. */
    private void show() throws Exception {
        ActivityController<? extends Activity> top = stack.peek();
        if (top == null) return;
        // The latest dialog, when still showing, is captured instead of the activity, since it
        // sits over it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.get().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Class name plus text list is the screen's identity, so a screen that only redraws is not
        // printed again.
        Object shown = top.get().getClass().getName() + texts;
        if (shown.equals(shownLast)) return;
        shownLast = shown;
        String name = top.get().getClass().getSimpleName() + (root == top.get().getWindow().getDecorView() ? "" : "-dialog");
        System.out.println("screen " + (shots + 1) + ": " + top.get().getClass().getName() + (name.endsWith("-dialog") ? " (dialog)" : ""));
        System.out.println("  texts: " + texts);
        // A root not yet laid out has zero size. Its texts are still printed, but no PNG is
        // written and shots does not advance.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are numbered from 01 in the order screens are saved. For example, the third
            // save, a dialog over a screen class named Home, becomes 03-Home-dialog.png.
            File png = new File(screens, String.format("%02d-%s.png", ++shots, name));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png.getPath());
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with everything under it, so texts lists only what is
        // visible on screen.
        if (!view.isShown()) return;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            // Fields are listed as [hint: text] even when empty, so the list still shows where
            // typing can go.
            texts.add("[" + (field.getHint() == null ? "" : field.getHint()) + ": " + field.getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
            texts.add((checked ? "[x] " : "") + ((TextView) view).getText().toString().trim());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            texts.add("(picture: " + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private void play(String step) {
        ActivityController<? extends Activity> top = stack.peek();
        if (top == null) throw new AssertionError("no screen to play " + step + " on");
        Activity activity = top.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // Steps are checked in this order: back, then field=text, then the two @ forms, then plain
        // text, then option-menu titles. The first that matches wins.
        if (step.equalsIgnoreCase("back")) {
            activity.onBackPressed();
            return;
        }
        // eq > 0 requires a name before '='. A step that starts with '=' falls through to the text
        // search.
        int eq = step.indexOf('=');
        if (eq > 0) {
            EditText field = findField(root, step.substring(0, eq).trim());
            if (field == null) throw new AssertionError("no field " + step.substring(0, eq));
            field.setText(step.substring(eq + 1));
            return;
        }
        // The coordinates are pixels within the view, and down and up are sent with time 0 and no
        // meta state. If no view has that id name, the step falls through and is searched as plain
        // text.
        if (step.matches("@.*@\\d+,\\d+")) {
            // "@id_name@x,y": a touch at x,y pixels of that view (a picture whose areas are its controls)
            View view = findText(root, step.substring(0, step.lastIndexOf('@')));
            String[] at = step.substring(step.lastIndexOf('@') + 1).split(",");
            if (view != null) {
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, Float.parseFloat(at[0]), Float.parseFloat(at[1]), 0));
                }
                return;
            }
        }
        // The child number counts from 1. If the found view is not a ViewGroup, or none is found,
        // the step falls through to plain text.
        if (step.matches("@.*/\\d+")) {
            // "@id_name/2": the second child of that view (a row of icons that have no id of their own)
            View row = findText(root, step.substring(0, step.lastIndexOf('/')));
            if (row instanceof ViewGroup) {
                tap(((ViewGroup) row).getChildAt(Integer.parseInt(step.substring(step.lastIndexOf('/') + 1)) - 1));
                return;
            }
        }
        View view = findText(root, step);
        if (view != null) {
            tap(view);
            return;
        }
        // Option-menu titles are tried last, compared trimmed and ignoring case.
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle() != null && item.getTitle().toString().trim().equalsIgnoreCase(step)) {
                activity.onOptionsItemSelected(item);
                return;
            }
        }
        throw new AssertionError("nothing shows \"" + step + "\" on " + activity.getClass().getName());
    }

    /** Clicks the view, the first clickable view around it, or the list row that holds it. */
    private static void tap(View view) {
        // Each ancestor is first checked for being a row and then for being clickable. So a row,
        // clickable or not, gets the list's item click, while a clickable view inside a row is
        // clicked directly.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    /** The view showing the text ("text#2": its second match); a list's rows below the screen are scrolled into view. */
    private static View findText(View root, String step) {
        // For example, "Send#2" gives text "Send" and nth 2. Without a trailing #number, nth is 1
        // and the whole step is the text.
        String text = step.matches(".*#\\d+") ? step.substring(0, step.lastIndexOf('#')) : step;
        int nth = text.equals(step) ? 1 : Integer.parseInt(step.substring(text.length() + 1));
        List<View> found = new ArrayList<>();
        collectText(root, text.trim(), found);
        List<View> lists = new ArrayList<>();
        collectLists(root, lists);
        for (View view : lists) {
            AbsListView list = (AbsListView) view;
            // Each visible list is stepped row by row with setSelection and laid out again at its
            // own size until enough matches exist. The search restarts from root each time because
            // the rows on screen change.
            for (int row = 0; found.size() < nth && row < list.getCount(); row++) {
                list.setSelection(row);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                found.clear();
                collectText(root, text.trim(), found);
            }
        }
        // Returns null when fewer than nth views match, and play then tries its next kind of step.
        return found.size() >= nth ? found.get(nth - 1) : null;
    }

    private static void collectText(View view, String text, List<View> found) {
        if (!view.isShown()) return;
        // A match is a visible TextView whose trimmed text equals the text, or any view whose
        // content description does, or, for "@name", a view with that id name; all comparisons
        // ignore case. A matched view's children are not searched.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)
                || view.getContentDescription() != null && view.getContentDescription().toString().trim().equalsIgnoreCase(text)
                || text.startsWith("@") && text.substring(1).equalsIgnoreCase(idName(view))) {
            found.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), text, found);
        }
    }

    /** The view's id name ("" when it has none or the id is not a resource). */
    private static String idName(View view) {
        try {
            // getResourceEntryName throws NotFoundException for an id that is no resource, which
            // the catch turns into "".
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }

    private static void collectLists(View view, List<View> lists) {
        if (!view.isShown()) return;
        // Lists inside lists are collected too, while a hidden list is skipped with all its
        // contents.
        if (view instanceof AbsListView) lists.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectLists(group.getChildAt(i), lists);
        }
    }

    private static EditText findField(View view, String name) {
        if (!view.isShown()) return null;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            // The name matches the id name or the trimmed hint, ignoring case. The first match in
            // tree order is returned.
            if (name.equalsIgnoreCase(id) || (field.getHint() != null && field.getHint().toString().trim().equalsIgnoreCase(name))) return field;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findField(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
