/*
 * Shows a list of CardModel courses in an AdapterView, one item_course row per card with logo,
 * title, times and price. getView reuses a recycled row through the ViewHolder kept in the row's
 * tag. It hides the divider view v1 on the final row only, formats the price to two decimals, and
 * loads the logo through Glide.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.CardModel;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 使用 base adapter 实现
 */
public class BuyCourseAdapter extends BaseAdapter {

    /**
     * The caller's own list, not a copy; when it is null, getCount reports 0 and getItem returns
     * null.
     */
    private List<CardModel> cards;
    private LayoutInflater inflater;

    public BuyCourseAdapter(Context context, List<CardModel> list) {
        this.cards = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int i) {
        return cards == null ? null : cards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i; // position
    }

    /**
     * Index of the final card, recomputed from the current size on each getView call, so it
     * follows changes to the list.
     */
    private int lastIndex;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder stored as its tag; a recycled row already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        lastIndex = cards.size() - 1;
        // Both branches set visibility because a recycled row keeps the state of its previous
        // position. With 3 cards lastIndex is 2, so rows 0 and 1 show v1 and row 2 hides it.
        if (position == lastIndex) {
            holder.v1.setVisibility(View.GONE);
        } else {
            holder.v1.setVisibility(View.VISIBLE);
        }

        final CardModel model = cards.get(position);
        holder.tvCourse.setText(model.title);
        holder.tvTimes.setText(model.times);
        // Always two decimal places: a price of 12.5 shows as ¥12.50, and 8 as ¥8.00.
        DecimalFormat df = new DecimalFormat("0.00");
        holder.tvPrice.setText("¥" + df.format(model.price));
        // Glide is bound to the application context here, so the load is not tied to the lifecycle
        // of the screen showing the list.
        Glide.with(App.getAppContext())
                .load(model.pic)
                .into(holder.ivLogo);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_course)
        TextView tvCourse;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.v1)
        View v1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
