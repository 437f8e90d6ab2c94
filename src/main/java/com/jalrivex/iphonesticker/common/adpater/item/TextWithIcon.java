/*
 * A row that reuses the recycled view or inflates the icon layout, then fills its icon and text
 * children. It implements no WithType, so SeparateListAdapter, which casts every item to WithType,
 * cannot hold it.
 */
package com.jalrivex.iphonesticker.common.adpater.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.iphonesticker.R;

/**
 * A row with an icon and its text. The text's view has the id text.
 */
public class TextWithIcon implements Item {
    private final int drawableId;
    private final String text;

    public TextWithIcon(int drawableId, String text) {
        this.drawableId = drawableId;
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        // A recycled view must come from this same layout, or the lookups of icon and text below
        // return null.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_text_with_icon, null);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(drawableId);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        return view;
    }
}
