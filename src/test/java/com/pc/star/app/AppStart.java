package com.pc.star.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apistub.ApiStubServer;

/**
 * The start (see README): boots the app on Robolectric as Android would, the Application and the
 * launcher activity from the manifest, with the API stand-in on loopback and the api.host setting
 * pointing at it. Prints the screen on top after each step and reads the user's steps:
 * N taps control N, "N text" types into field N, back, restart, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<View> controls = new ArrayList<>();
    private Toast lastToast;

    public static void main(String[] args) {
        ApiStubServer server = ApiStubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("api.host", server.baseUrl());
        System.out.println("API stand-in on " + server.baseUrl());
        JUnitCore.runClasses(AppStart.class);
        server.stop();
        System.exit(0);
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
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private void step(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        if (line.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                top().onBackPressed();
            }
        } else if (line.equals("restart")) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
            settle();
            launch();
            return;
        } else if (parts[0].matches("[1-9]\\d*") && Integer.parseInt(parts[0]) <= controls.size()) {
            View control = controls.get(Integer.parseInt(parts[0]) - 1);
            if (control instanceof EditText) {
                ((EditText) control).setText(parts.length > 1 ? parts[1] : "");
            } else {
                control.performClick();
            }
        } else {
            System.out.println("steps: N (tap), N text (type), back, restart, quit");
            return;
        }
        settle();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the app's work, opens the screens it starts, closes the finished ones, then prints the top one. */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    start(next);
                }
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    stack.remove(c);
                }
            }
        }
        print();
    }

    private void print() {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("== the app has closed ==");
            return;
        }
        controls.clear();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean onDialog = dialog != null && dialog.isShowing() && owner(dialog) == top();
        System.out.println("== " + top().getClass().getSimpleName() + (onDialog ? " (dialog)" : "") + " ==");
        walk(onDialog ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView());
    }

    private void walk(View view) {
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
                System.out.println("[" + controls.size() + "] " + text);
            } else {
                System.out.println("    " + text);
            }
        } else if (!(view instanceof ViewGroup) && view.isClickable() && view.getId() != View.NO_ID) {
            controls.add(view);
            System.out.println("[" + controls.size() + "] <" + view.getResources().getResourceEntryName(view.getId()) + ">");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager shows only its current page
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    walk(child);
                }
            }
        }
    }

    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view that a tap on this text reaches: itself or the nearest clickable parent. */
    private static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v;
            }
        }
        return null;
    }
}
