package com.jalrivex.iphonesticker.common.adpater.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrivex.iphonesticker.R;
import com.jalrivex.iphonesticker.common.adpater.SeparateListAdapter;

/**
 * A section header.
 */
public class Separator implements Item, WithType {
    private final String text;

    public Separator(String text) {
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.list_separator, null));
        view.setText(text);
        return view;
    }

    @Override
    public int getViewType() {
        return SeparateListAdapter.TYPE_SEPARATOR;
    }
}
