package com.pc.star.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import apistub.ApiStubServer;

/**
 * The start (see README): boots the app on Robolectric as Android would, the Application and the
 * launcher activity from the manifest, with the API stand-in on loopback and the api.host setting
 * pointing at it. Prints the screen on top after each step and reads the user's steps:
 * N taps control N, "N text" types into field N, "long N" long-presses control N, down / up drag the
 * largest list on screen up or down (it scrolls), left / right drag it sideways (pagers turn),
 * back, an empty line prints the screen again, "open Screen" starts the app's activity of that class name directly (as a developer's
 * `am start` would, to begin a try behind a gate), restart, quit. The screens below the top one are paused and stopped, as on Android.
 * The screen is a phone's (Robolectric's default is smaller than a phone: a room's seats left its chat list no height).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class AppStart {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Screens that have been paused, and those of them that have been stopped. */
    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final List<View> controls = new ArrayList<>();
    private Toast lastToast;

    public static void main(String[] args) {
        ApiStubServer server = ApiStubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("api.host", server.baseUrl());
        System.out.println("API stand-in on " + server.baseUrl());
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("== the app has failed ==");
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            step(line.trim());
        }
    }

    /** The launcher activity's intent, as the manifest declares it. */
    static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(main.getPackage(), launcher.activityInfo.name);
    }

    private void launch() throws Exception {
        start(launcherIntent());
        settle();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
        }
        for (ActivityController<? extends Activity> c : stack) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && c.get().getClass() == type) {
                for (ActivityController<? extends Activity> above : stack.subList(stack.indexOf(c) + 1, stack.size())) {
                    above.get().finish();
                }
                c.newIntent(intent);
                return;
            }
        }
        if (!stack.isEmpty()) {
            pause(stack.get(stack.size() - 1));
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private void pause(ActivityController<? extends Activity> c) {
        if (paused.add(c)) {
            c.pause();
        }
    }

    private void stop(ActivityController<? extends Activity> c) {
        pause(c);
        if (stopped.add(c)) {
            c.stop();
        }
    }

    /** As Android does: the top screen resumed (restarted first when it was stopped), those below stopped. */
    private void resumeTopStopOthers() {
        for (ActivityController<? extends Activity> c : stack) {
            if (c != stack.get(stack.size() - 1)) {
                stop(c);
            } else if (paused.contains(c)) {
                if (stopped.remove(c)) {
                    c.restart();
                }
                paused.remove(c);
                c.resume();
            }
        }
    }

    private void step(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        if (stack.isEmpty() && !line.equals("restart")) {
            System.out.println("the app has closed: restart, quit");
            return;
        } else if (line.isEmpty()) {
            // nothing done: the screen as it is now (others' doings reach it meanwhile)
        } else if (line.equals("back")) {
            // the back key pressed and let go, on the dialog when one shows
            Dialog dialog = dialog();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (dialog != null) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    top().dispatchKeyEvent(key);
                }
            }
        } else if (line.equals("restart")) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
            settle();
            launch();
            return;
        } else if (parts[0].equals("open") && parts.length > 1 && activity(parts[1]) != null) {
            top().startActivity(new Intent().setClassName(top(), activity(parts[1])));
        } else if (line.matches("down|up|left|right")) {
            drag(line);
        } else if (line.matches("long [1-9]\\d{0,3}") && Integer.parseInt(parts[1]) <= controls.size()) {
            controls.get(Integer.parseInt(parts[1]) - 1).performLongClick();
        } else if (parts[0].matches("[1-9]\\d{0,3}") && Integer.parseInt(parts[0]) <= controls.size()) {
            View control = controls.get(Integer.parseInt(parts[0]) - 1);
            if (!control.isEnabled()) {
                // a finger's tap does nothing on a disabled control
            } else if (control instanceof EditText) {
                ((EditText) control).setText(parts.length > 1 ? parts[1] : "");
            } else {
                control.performClick();
            }
        } else {
            System.out.println("steps: Enter (look again), N (tap), N text (type), long N (long-press), down, up, left, right (drag), back, open Screen, restart, quit");
            return;
        }
        settle();
    }

    /** The manifest's activity whose class has this simple name, or null. */
    private static String activity(String simpleName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) {
                return info.name;
            }
        }
        return null;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** A finger dragged over 40% of the screen (or the dialog on it), from its middle or its list's. */
    private void drag(String way) {
        View screen = screen();
        float w = screen.getWidth(), h = screen.getHeight();
        float dx = way.equals("left") ? -0.4f * w : way.equals("right") ? 0.4f * w : 0;
        float dy = way.equals("down") ? -0.4f * h : way.equals("up") ? 0.4f * h : 0;
        // up and down drag the largest list on screen, as a finger on the list would
        Rect list = dx == 0 ? largestList(screen, new Rect()) : new Rect();
        float x = list.isEmpty() ? w / 2 : list.exactCenterX(), y = list.isEmpty() ? h / 2 : list.exactCenterY();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, x + dx * i / 10, y + dy * i / 10, 0);
            if (dialog() != null) {
                dialog().dispatchTouchEvent(e);
            } else {
                top().dispatchTouchEvent(e);
            }
            e.recycle();
        }
    }

    private static Rect largestList(View view, Rect best) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE) {
            return best;
        }
        if ((view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView)
                && view.getGlobalVisibleRect(shown) && shown.width() * shown.height() > best.width() * best.height()) {
            best = shown;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            best = largestList(((ViewGroup) view).getChildAt(i), best);
        }
        return best;
    }

    /** Runs the app's work, opens the screens it starts, closes the finished ones, then prints the top one. */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (!stack.isEmpty()) {
                frame(top().getWindow().getDecorView());
                if (dialog() != null) {
                    frame(screen());
                }
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    start(next);
                }
            }
            List<ActivityController<? extends Activity>> finished = new ArrayList<>();
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().isFinishing()) {
                    pause(c);
                    finished.add(c);
                }
            }
            stack.removeAll(finished);
            if (!stack.isEmpty()) {
                resumeTopStopOthers();
            }
            for (ActivityController<? extends Activity> c : finished) {
                stop(c);
                c.destroy();
                paused.remove(c);
                stopped.remove(c);
            }
        }
        print();
    }

    /** What a drawn frame does for scrolling: each view moves on to where its running scroll has got to. */
    private static void frame(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frame(((ViewGroup) view).getChildAt(i));
        }
    }

    private void print() throws ReflectiveOperationException {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("== the app has closed ==");
            return;
        }
        controls.clear();
        System.out.println("== " + top().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : "") + " ==");
        walk(screen());
    }

    /** The dialog showing over the top screen, or null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && owner(dialog) == top() ? dialog : null;
    }

    /** What the user sees: the dialog over the top screen, or the top screen. */
    private View screen() {
        return (dialog() != null ? dialog().getWindow() : top().getWindow()).getDecorView();
    }

    private void walk(View view) throws ReflectiveOperationException {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            controls.add(view);
            EditText field = (EditText) view;
            System.out.println("[" + controls.size() + "] ____ " + (field.length() > 0 ? field.getText() : "(" + field.getHint() + ")"));
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            View target = clickable(view);
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            if (view instanceof CompoundButton) {
                text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            }
            if (target != null && !controls.contains(target)) {
                controls.add(target);
                System.out.println("[" + controls.size() + "] " + text + (target.isEnabled() ? "" : " (disabled)"));
            } else {
                System.out.println("    " + text);
            }
        } else if (!(view instanceof ViewGroup) && view.isClickable() && view.getId() != View.NO_ID) {
            controls.add(view);
            String image = view instanceof ImageView ? image((ImageView) view) : "";
            CharSequence word = view.getContentDescription();
            System.out.println("[" + controls.size() + "] <" + view.getResources().getResourceEntryName(view.getId()) + image + ">"
                    + (word != null && word.length() > 0 ? " " + word : "") + (view.isSelected() ? " (selected)" : "")
                    + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " (on)" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager shows only its selected page
                if (!(group instanceof ViewPager) || child == selectedPage((ViewPager) group)) {
                    walk(child);
                }
            }
        }
    }

    /** The pager's page at its current item (each page's layout params hold its position). */
    private static View selectedPage(ViewPager pager) throws ReflectiveOperationException {
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) pager.getChildAt(i).getLayoutParams();
            if (!params.isDecor && position.getInt(params) == pager.getCurrentItem()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** ": name" of the image resource that the view shows (a lock, a muted mic), or "". */
    private static String image(ImageView view) {
        Drawable d = view.getDrawable();
        boolean known = d != null && !(d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null);
        int res = known ? shadowOf(d).getCreatedFromResId() : 0;
        return res > 0 ? ": " + view.getResources().getResourceEntryName(res) : "";
    }

    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view that a tap or a long press on this text reaches: itself or the nearest such parent. */
    private static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.isLongClickable()) {
                return v;
            }
        }
        return null;
    }
}
