/*
 * Keeps a process-wide stack of Activity instances that callers push and remove, with the top
 * being the last one pushed. The finish methods close entries through finish or finishAffinity,
 * and exitApp finishes every entry before ending the process.
 */
package com.alritec.module_base.bus;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> activityStack = new Stack<>();

    /**
     * 添加Activity
     */
    public static void push(Activity activity) {
        activityStack.push(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 获取当前Activity
     */
    public static Activity getTopActivity() {
        // Throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    /**
     * 获取上一个Activity
     */
    public static Activity getPreviousActivity() {
        try {
            // Index size - 2 is the entry just below the top; with fewer than two entries the
            // index is invalid and the caught exception yields null.
            return activityStack.elementAt(activityStack.size() - 2);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 关闭当前Activity
     */
    public static void finishTopActivity() {
        // Throws EmptyStackException on an empty stack; the popped Activity is finished whether or
        // not it is already finishing.
        activityStack.pop().finish();
    }

    // 结束指定的Activity
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishOtherActivities(Class<?> cls) {
        // 遍历副本，finishActivity 会从栈中移除元素
        for (Activity act : new ArrayList<>(activityStack)) {
            // Exact class match, so subclasses of cls are finished too.
            if (!act.getClass().equals(cls)) {
                finishActivity(act);
            }
        }
    }

    public static void finishActivitiesByClass(Class<?> clz) {
        try {
            for (Activity act : activityStack) {
                if (act.getClass().equals(clz)) {
                    // finishAffinity also finishes the Activities below this one in its task that
                    // share its affinity; no entry is removed from the stack here.
                    ActivityCompat.finishAffinity(act);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivities() {
        for (Activity act : activityStack) {
            if (act != null) {
                act.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public static void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // If this throws, for example without the kill-background-processes permission, the
            // catch skips System.exit.
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
