/*
 * Lists per-device usage statistics in a RecyclerView. Each row shows the device sn with an icon
 * that marks whether it is idle, and a usage count text built as a SpannableString with a larger
 * number. Tapping a row opens UsedDetailActivity for that sn. The two icons are loaded once in the
 * constructor and shared by all rows.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.model.DeviceStatsModel;
import com.priverel.xiandong.ui.activity.mine.UsedDetailActivity;

import java.util.List;

public class DeviceStatsAdapter extends RecyclerView.Adapter<DeviceStatsAdapter.ViewHolder> {

    private Context context;
    private List<DeviceStatsModel> stats;
    private LayoutInflater inflater;
    /**
     * Both drawables are loaded once here and reused by every row instead of being loaded in each
     * bind.
     */
    private Drawable selectedIcon;
    private Drawable normalIcon;

    public DeviceStatsAdapter(Context context, List<DeviceStatsModel> stats) {
        this.context = context;
        this.stats = stats;
        inflater = LayoutInflater.from(this.context);
        selectedIcon = this.context.getResources().getDrawable(R.mipmap.icon_equipment_selected);
        normalIcon = this.context.getResources().getDrawable(R.mipmap.icon_equipment_normal);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.equipmentdata_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        final DeviceStatsModel model = stats.get(position);
        holder.tvName.setText(model.sn);
        // Only the exact status 空闲 gets normalIcon; every other value gets selectedIcon.
        if (model.using_now.equals("空闲")) {
            // The relative end slot puts the icon after the name: on the right in left-to-right
            // layouts and on the left in right-to-left layouts.
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, normalIcon, null);
        } else {
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, selectedIcon, null);
        }

        // 富文本
        String text = "已使用" + model.use_count + "次";
        int index = text.indexOf("次"); // 数字结束索引
        SpannableString s = new SpannableString(text);
        // For use_count 12 the text is 已使用12次 and index is 5. Characters 0 to 3 (已使用) get 15dp, 3
        // to 5 (12) get 20dp, and 5 to 6 (次) get 15dp. The 3 matches the three-character prefix,
        // and the prefix holds no 次, so indexOf finds the one after the number.
        s.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(context, 15)), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(context, 20)), 3, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(context, 15)), index, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.tvFrequency.setText(s);

        // 已使用设备详情
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // UsedDetailActivity receives the device sn under sn_key.
                Intent intent = new Intent(context, UsedDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sn_key", model.sn);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return stats == null ? 0 : stats.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_frequency)
        TextView tvFrequency;
        @BindView(R.id.rl_click)
        RelativeLayout rlClick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
