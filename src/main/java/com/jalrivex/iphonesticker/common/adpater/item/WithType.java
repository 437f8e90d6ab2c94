/*
 * Lets a list entry report which integer view type it uses.
 */
package com.jalrivex.iphonesticker.common.adpater.item;

public interface WithType {

    public int getViewType();
}
