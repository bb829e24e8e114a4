/*
 * One static stack, shared across the process, keeps activities in creation order. Screens push
 * themselves when created, and removing one also finishes it. finishAllActivity drains the stack
 * from the top, so the newest screens finish first.
 */
package com.example.flashwhite.ui;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities: the newest is the current one.
 */
public class AppActivityManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static Activity getCurrentActivity() {
        // When the stack is empty this returns null rather than throwing.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static int getActivitySize() {
        return activityStack.size();
    }

    /**
     * Takes the activity off the stack and finishes it unless it is finishing already.
     */
    public static void finishActivity(Activity activity) {
        // remove drops this instance wherever it sits in the stack, not only at the top.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }
}
