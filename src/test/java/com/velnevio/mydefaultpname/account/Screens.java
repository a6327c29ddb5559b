/*
 * Helpers that drive Robolectric screens synchronously. settle polls a condition while idling the
 * main looper. runStarted and runService run an IntentService's onHandleIntent on the test thread.
 * tap, find and texts search the visible view tree by the text it displays. Tests start work
 * through a screen, run the started service here, then settle or idle so that results posted to
 * the main thread arrive before they assert.
 */
package com.velnevio.mydefaultpname.account;

import android.app.IntentService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a screen shows once its background work has run. */
public final class Screens {
    private Screens() {
    }

    /** Lets background tasks and the main looper run until the condition holds (20 s at most). */
    public static void settle(BooleanSupplier done) {
        // Wall-clock deadline: settle returns silently when it passes, so the caller's own
        // assertion, not settle, reports a condition that never held.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                // The sleep lets real background threads make progress between looper idles; 20000
                // ms in 50 ms steps gives about 400 polls at most.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt returns at once, skipping the final idle below.
                return;
            }
        }
        // One more idle after the condition holds, so work posted by the step that satisfied it
        // also runs.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the next started service of the given class (skipping others started before it), as its worker thread would. */
    public static void runStarted(Class<? extends IntentService> type) {
        Intent started;
        // Each getNextStartedService call consumes one queued intent, so services of other classes
        // started earlier are discarded, not left for a later call.
        do {
            started = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(type.getName()));
        if (started == null) throw new AssertionError(type.getSimpleName() + " was not started");
        runService(started);
    }

    /** Runs the intent service an intent names on this thread, as its worker thread would. */
    public static void runService(Intent intent) {
        try {
            Class<? extends IntentService> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class);
            // create() runs only onCreate and never onStartCommand, so the service's own worker
            // never receives the intent and the reflective call below is the only run.
            IntentService service = Robolectric.buildIntentService(type, intent).create().get();
            // onHandleIntent is protected, hence reflection; it is looked up on IntentService so
            // the invoke dispatches to whichever subclass overrides it.
            Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, intent);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown inside onHandleIntent, so the test failure shows the
            // service's own error.
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the visible view under root whose text is the given one (or its nearest clickable parent, e.g. its row). */
    public static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view with the given id in the row (or other parent) that shows the given text. */
    public static void tap(View root, String text, int id) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        View control = null;
        // Widens outward one ancestor at a time, searching that ancestor's whole subtree, so the
        // control with the id nearest the text wins, for example the button in that row rather
        // than in another row.
        while (control == null && found.getParent() instanceof View) {
            found = (View) found.getParent();
            control = found.findViewById(id);
        }
        if (control == null) throw new AssertionError("no control beside \"" + text + "\"");
        control.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The visible text view under view that shows the text, or null. */
    public static View find(View view, String text) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals accepts any CharSequence, such as styled text; the search is depth-first,
        // so the first match in child order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views are left out, so the list shown in a tap failure holds only visible
        // words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
