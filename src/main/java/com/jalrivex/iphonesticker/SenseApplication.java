/*
 * Creates the temp and media folders when the app starts and hands out analytics trackers: one is
 * made per TrackerName on first request and reused after that. report sends an event with a
 * category, action and label through the APP_TRACKER one.
 */
package com.jalrivex.iphonesticker;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalrivex.iphonesticker.common.Sense;
import com.jalrivex.iphonesticker.google.TrackerName;

import java.io.File;
import java.util.HashMap;

/**
 * Makes the app's storage folders and keeps one analytics tracker per TrackerName.
 */
public class SenseApplication extends Application {
  private static final String PROPERTY_ID = "UA-00000000-1";
  private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

  @Override
  public void onCreate() {
    super.onCreate();
    // Cropping, sharing and saving write into these folders.
    new File(Sense.TEMP_PATH).mkdirs();
    // The result of mkdirs is not checked, so a folder that already exists is left as it is.
    new File(Sense.MEDIA_PATH).mkdirs();
  }

  /**
   * Synchronized so two threads cannot both miss the key and make two trackers for one name.
   */
  public synchronized Tracker getTracker(TrackerName trackerId) {
    if (!trackers.containsKey(trackerId)) {
      trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
    }
    return trackers.get(trackerId);
  }

  public void report(String category, String action, String label) {
    getTracker(TrackerName.APP_TRACKER).send(new HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .build());
  }
}
