package com.jalrivex.iphonesticker.google;

/**
 * Enum used to identify the tracker that needs to be used for tracking.
 */
public enum TrackerName {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
