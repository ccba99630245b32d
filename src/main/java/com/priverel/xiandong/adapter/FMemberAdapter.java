/*
 * Feeds a grid of member avatars. Every cell opens that member's home screen, except the final
 * cell, which opens the full member list. getView reuses a recycled cell's holder through the view
 * tag, loads the avatar with Glide and attaches a click handler keyed on the cell position. The
 * list passed in is kept by reference, so the cell count follows its current size.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.base.App;
import com.priverel.xiandong.model.MemberModel;
import com.priverel.xiandong.ui.activity.trend.MemberActivity;
import com.priverel.xiandong.ui.activity.trend.MineHomeActivity;
import com.priverel.xiandong.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FMemberAdapter extends BaseAdapter {

    private Context context;
    private List<MemberModel> members;
    private LayoutInflater inflater;

    public FMemberAdapter(Context context, List<MemberModel> members) {
        this.context = context;
        this.members = members;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells at all.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members == null ? null : members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated and its holder is stored as the view tag. A recycled cell hands
        // back that stored holder, so the avatar view is not looked up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the last cell opens the full member list
                if (position == getCount() - 1) {
                    context.startActivity(new Intent(context, MemberActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    // The member id at this position goes into the member_key extra of the home
                    // screen intent.
                    bundle.putInt("member_key", members.get(position).member_id);
                    Intent intent = new Intent(context, MineHomeActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // Only the final cell has its border width set here. Other cells keep whatever width their
        // view already has.
        if (position == getCount() - 1) {
            viewHolder.tvIcon.setBorderWidth(0);
        }
        RequestOptions options = new RequestOptions();
        // If loading fails, the cell falls back to the icon_dynamic_more resource. Loaded images
        // are scaled with fitCenter.
        options.fitCenter().error(R.mipmap.icon_dynamic_more);

        // Glide is bound to the application context, not the activity, so the request follows the
        // app's lifecycle rather than this screen's.
        Glide.with(App.getAppContext())
                .load(members.get(position).avatar)
                .apply(options)
                .into(viewHolder.tvIcon);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_icon)
        CircleImageView tvIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
