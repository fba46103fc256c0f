/*
 * Keeps one lazily created, shared list of activities in the order they were added, so callers can
 * fetch the latest one or finish all of them.
 */
package com.lorsanex.xinhuaen.base;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsActivityManager {
    private static NewsActivityManager instance;
    public List<Activity> activities = new ArrayList<>();

    public static NewsActivityManager getInstance() {
        if (instance == null) {
            instance = new NewsActivityManager();
        }
        return instance;
    }

    public void addActivitie(AppCompatActivity activitie) {
        Log.d("enterActivity", "addActivitie: " + activitie.getClass().getSimpleName());
        activities.add(activitie);
    }

    public void removeActivitie(AppCompatActivity activitie) {
        activities.remove(activitie);
    }

    /**
     * Returns the last added entry: after adding A then B it gives B. Returns null when the list
     * is empty.
     */
    public Activity getTopActivity() {
        if (activities != null && activities.size() > 0)
            return activities.get(activities.size() - 1);
        else return null;
    }


    /**
     * Calls finish on each entry in list order without removing any entry from the list.
     */
    public void exitApp() {
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }
    }
}
