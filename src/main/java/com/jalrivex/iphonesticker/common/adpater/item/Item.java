/*
 * Lets a list entry build its own row view, possibly reusing convertView.
 */
package com.jalrivex.iphonesticker.common.adpater.item;

import android.view.LayoutInflater;
import android.view.View;

public interface Item {

    public View getView(LayoutInflater inflater, View convertView);
}
