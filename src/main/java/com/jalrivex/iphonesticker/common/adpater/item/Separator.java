package com.jalrivex.iphonesticker.common.adpater.item;

import com.jalrivex.iphonesticker.R;
import com.jalrivex.iphonesticker.common.adpater.SeparateListAdapter;

/**
 * A section header: a text row with a look and a view type of its own.
 */
public class Separator extends ListItem {

    public Separator(String text) {
        super(text);
    }

    @Override
    protected int getLayout() {
        return R.layout.list_separator;
    }

    @Override
    public int getViewType() {
        return SeparateListAdapter.TYPE_SEPARATOR;
    }
}
