/*
 * Backs a list view with one inflated item_precaution row per string, writing that string into the
 * row's tv_text. The adapter keeps the caller's list reference, not a copy, so after the caller
 * changes that list it must call notifyDataSetChanged for the rows to follow.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priverel.xiandong.R;

import java.util.List;

/**
 * Shows the course rules, one text row per rule, read live from the caller's list.
 */
public class PrecautionAdapter extends BaseAdapter {

    private List<String> rules;
    private LayoutInflater inflater;

    public PrecautionAdapter(Context context, List<String> rules) {
        this.rules = rules;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return rules == null ? 0 : rules.size();
    }

    @Override
    public Object getItem(int i) {
        return rules.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is reset, so anything else set on a
        // row carries over to the next position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_precaution, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(rules.get(position));
        return convertView;
    }
}
