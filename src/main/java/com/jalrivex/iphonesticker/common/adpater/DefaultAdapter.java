/*
 * Feeds a ListView from a list of Item objects. Count and lookup read the list directly, and each
 * row's id is its position. getView lets the item at that position build or refill its own row
 * from the shared inflater and the recycled view.
 */
package com.jalrivex.iphonesticker.common.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrivex.iphonesticker.common.adpater.item.Item;

import java.util.ArrayList;

/**
 * A list adapter whose rows are built by the items themselves.
 */
public class DefaultAdapter extends BaseAdapter {
    protected final ArrayList<Item> items;
    private final LayoutInflater inflater;

    public DefaultAdapter(Context context, ArrayList<Item> items) {
        // The list is held, not copied, so later edits to it reach the adapter.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(inflater, convertView);
    }
}
