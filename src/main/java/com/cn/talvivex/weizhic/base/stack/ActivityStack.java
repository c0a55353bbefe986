/*
 * Process-wide registry of open activities, kept in static fields. RootActivity pushes each
 * activity when it is created and removes it when it is destroyed; the other methods finish one
 * class of activity, all activities, or the whole process. currentActivity is set only through
 * setCurrentActivity and is separate from the stack. getInstance returns a lazily created
 * singleton, but all the state and operations are static.
 */
package com.cn.talvivex.weizhic.base.stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    /**
     * Created lazily by the first pushActivity and null until then.
     */
    public static Stack<Activity> activityStack = null;// activity栈
    public static Activity currentActivity = null;// 当前的activity
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static ActivityStack instance = null;// 单例模式

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (null == instance) {
            synchronized (ActivityStack.class) {
                if (null == instance) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Compares exact classes, so subclasses of clz are not matched; each match is removed from the
     * stack and finished.
     */
    public static void finishActivitiesOfClass(Class<?> clz) {
        Activity temp;

        // iterate over a copy, removeActivity modifies the stack
        for (Iterator<Activity> iterator = new ArrayList<Activity>(activityStack).iterator(); iterator.hasNext(); ) {
            temp = iterator.next();
            if (temp.getClass().equals(clz)) {
                removeActivity(temp);
            }
        }
    }

    /**
     * 结束当前的activity，不作出栈操作
     */
    public static void finishCurrentActivity() {
        if (currentActivity != null)
            currentActivity.finish();
    }

    public static void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }

        activityStack.push(activity);
    }

    /**
     * 结束所有activity，不退出进程
     */
    public static void finishAll() {
        // Iterates over a copy and then clears the stack, so the stack is empty afterwards even
        // before the finished activities reach onDestroy.
        if (activityStack != null) {
            for (Activity activity : new ArrayList<Activity>(activityStack)) {
                activity.finish();
            }
            activityStack.clear();
        }
    }

    /**
     * Finishes every stacked activity, then currentActivity if one is set, and finally kills its
     * own process, so nothing after this call runs.
     */
    public static void exitApp() {
        if (activityStack != null) {
            int length = activityStack.size();
            for (int i = 0; i < length; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }

        finishCurrentActivity();

        android.os.Process.killProcess(android.os.Process.myPid());

    }

    public static void removeActivity(Activity activity) {
        // A null argument is ignored; otherwise the activity is removed from the stack and then
        // finished.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }

    }
}
