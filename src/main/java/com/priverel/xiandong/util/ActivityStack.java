/*
 * Keeps a process-wide list of open activities so callers can close several of them at once or end
 * the app. push adds an activity after first dropping entries that are already finishing or
 * destroyed. The finish methods walk the same list, removing each match and calling finish on it.
 * The list is a static field behind the single instance returned by getInstance, and only push
 * creates it, so at least one push must happen before any finish method is called.
 */
package com.priverel.xiandong.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    /**
     * Static and created by the first push; every method reads this one list.
     */
    private static Stack<Activity> activityStack;
    /**
     * Held as a field, so both finish-by-class methods overwrite the same iterator on each call.
     */
    private Iterator<Activity> activityIterator;
    private ActivityStack(){}
    public static ActivityStack getInstance(){
        if (instance == null){
            instance = new ActivityStack();
        }
        return instance;
    }
    /**
     * 入栈
     */
    public void push(Activity activity){
        synchronized (ActivityStack.class){
            if (activityStack == null){
                activityStack = new Stack<>();
            }
            // Stale entries are dropped through the iterator, which is the only way to remove
            // items from the Stack mid-walk without a ConcurrentModificationException.
            Iterator<Activity> pruneIterator = activityStack.iterator();
            while (pruneIterator.hasNext()){
                Activity a = pruneIterator.next();
                if (a.isFinishing() || a.isDestroyed()){
                    pruneIterator.remove();
                }
            }
            activityStack.add(activity);
        }
    }

    /**
     * 结束与栈顶Activity同类的所有Activity
     */
    public void finishTop(){
        // The most recently pushed activity only picks the class: for a stack of Main, Detail,
        // Detail, both Detail entries are finished.
        finishActivitiesLike(activityStack.lastElement());
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivitiesLike(Activity activity){
        if (activity != null){
            activityIterator = activityStack.iterator();
            synchronized (ActivityStack.class){
                while (activityIterator.hasNext()){
                    Activity act = activityIterator.next();
                    // Exact runtime class match, so subclasses of the given activity's class are
                    // left in place.
                    if (act.getClass().equals(activity.getClass())){
                        activityIterator.remove();
                        act.finish();
                    }
                }
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivitiesOfClass(Class<?> activityClass) {
        if (null != activityClass) {
            activityIterator = activityStack.iterator();
            synchronized (ActivityStack.class) {
                while (activityIterator.hasNext()) {
                    Activity activity = activityIterator.next();
                    if (activity.getClass().equals(activityClass)) {
                        activityIterator.remove();
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Finishes from the oldest entry to the newest, then empties the list so later pushes
        // start fresh.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束所有Activity并退出进程
     */
    public void exitApp(Context context) {
        try {
            finishAll();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Any exception from these steps is caught and discarded; killProcess only runs if
            // System.exit returns.
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
    }
}
