package com.jalrivex.iphonesticker.common.adpater;

import android.content.Context;

import com.jalrivex.iphonesticker.common.adpater.item.Item;
import com.jalrivex.iphonesticker.common.adpater.item.WithType;

import java.util.ArrayList;

/**
 * A list of text rows and section headers. The view type keeps a recycled row of one kind from
 * being handed to an item of the other.
 */
public class SeparateListAdapter extends DefaultAdapter {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_SEPARATOR = 1;

    public SeparateListAdapter(Context context, ArrayList<Item> items) {
        super(context, items);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ((WithType) items.get(position)).getViewType();
    }
}
