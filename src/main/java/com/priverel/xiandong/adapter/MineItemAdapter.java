/*
 * Supplies rows for a list widget, each showing a model's name with its icon drawn above the text
 * and an optional count badge. getView inflates mine_item only when no recycled view is given, and
 * caches its two TextViews in a holder stored as the view's tag for later reuse. Badge counts are
 * kept in the adapter and checked by position on every bind. setBadge5 stores a new count and
 * triggers a redraw.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.MineModel;

import java.util.List;

public class MineItemAdapter extends BaseAdapter {
    private Context context;
    private List<MineModel> items;
    private LayoutInflater inflater;
    /**
     * Badge count for the row at position 5; a value of zero or less hides that badge.
     */
    private int badge5 = 0;
    private int badge4 = 0;

    public MineItemAdapter(Context context, List<MineModel> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The value is stored as the row 5 badge count. Notifying a change
     * makes the list redraw so the new count appears.
     */
    public void setBadge5(int count) {
        this.badge5 = count;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a row.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_item, null);
            holder = new MineItemHolder();
            holder.title = convertView.findViewById(R.id.tv_item);
            holder.amount = convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (MineItemHolder) convertView.getTag();
        }
        // Position selects which count applies. For example, with badge5 = 3 the row at position 5
        // shows "3" and every other row hides its badge.
        if (badge4 > 0 && position == 4) {
            holder.amount.setText("" + badge4);
            holder.amount.setVisibility(View.VISIBLE);
        } else if (badge5 > 0 && position == 5) {
            holder.amount.setText("" + badge5);
            holder.amount.setVisibility(View.VISIBLE);
        } else {
            // Hiding here matters because a recycled view may still show a badge left visible by
            // an earlier row.
            holder.amount.setVisibility(View.GONE);
        }
        MineModel model = items.get(position);
        holder.title.setText(model.name);
        Drawable drawable = context.getResources().getDrawable(model.icon);
        // The icon goes in the top slot, so it appears above the title text.
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        return convertView;
    }

    class MineItemHolder {
        TextView title;
        TextView amount;
    }
}
