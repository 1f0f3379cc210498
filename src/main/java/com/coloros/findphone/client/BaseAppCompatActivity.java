/*
 * Base activity that keeps a static list of live activities and applies a translucent status bar
 * when Utilities.colorOsAboveSix is set. It records resume and pause with Analytics. It also calls
 * onFirstResume once per instance, on its first resume.
 */
package com.coloros.findphone.client;

import android.app.Activity;
import android.os.Bundle;

import color.support.v7.app.AppCompatActivity;

import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Shared by all subclasses: entries are added in onCreate and removed in onDestroy, and
     * FindPhoneApplication.finishActivities walks it.
     */
    public static final List<Activity> activities = new ArrayList<Activity>();
    protected boolean firstResume = true;

    protected void onCreate(Bundle savedInstanceState) {
        activities.add(this);

        if (Utilities.colorOsAboveSix) {
            // LoginActivity gets setTranslucentStatusBar and every other subclass gets
            // enableTranslucentStatusBar; both run before super.onCreate.
            if (this instanceof LoginActivity) {
                Utilities.setTranslucentStatusBar(this);
            } else {
                Utilities.enableTranslucentStatusBar(this);
            }
        }

        super.onCreate(savedInstanceState);
    }

    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    protected void onResume() {
        Analytics.recordResume(this);
        if (this.firstResume) {
            onFirstResume();
            this.firstResume = false;
        }
        super.onResume();
    }

    public void onFirstResume() {
    }

    @Override
    protected void onPause() {
        Analytics.recordPause(this);
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs before onResume, so an activity restored from saved state never calls
        // onFirstResume.
        this.firstResume = false;
        super.onRestoreInstanceState(savedInstanceState);
    }
}
