/*
 * A text row that inflates getLayout's layout only when no recycled view is passed, then sets its
 * text; subclasses change the layout and the view type.
 */
package com.jalrivex.iphonesticker.common.adpater.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrivex.iphonesticker.R;
import com.jalrivex.iphonesticker.common.adpater.SeparateListAdapter;

/**
 * A plain text row.
 */
public class ListItem implements Item, WithType {
    private final String text;

    public ListItem(String text) {
        this.text = text;
    }

    protected int getLayout() {
        return R.layout.list_item;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        // The root of the layout must itself be a TextView, or this cast fails.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(getLayout(), null));
        view.setText(text);
        return view;
    }

    @Override
    public int getViewType() {
        return SeparateListAdapter.TYPE_ITEM;
    }
}
