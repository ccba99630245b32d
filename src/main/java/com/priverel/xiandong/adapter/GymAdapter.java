/*
 * Shows gym institutions in a RecyclerView, one item_gym row per InstitutionModel, and opens
 * ReservationInfo2Activity for the tapped gym. onCreateViewHolder inflates a row and binds its
 * views through ViewHolder, and onBindViewHolder hands the holder to bindHolder. bindHolder loads
 * the logo with Glide, fills the name, address and distance texts and sets the click listener. The
 * list is stored by reference, so the caller's later edits appear only after the caller notifies
 * the adapter.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.InstitutionModel;
import com.priverel.xiandong.ui.activity.reservation.ReservationInfo2Activity;
import com.priverel.xiandong.widget.OvalImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Describe:健身房adapter
 */

public class GymAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; getItemCount then reports zero, so no row is ever bound.
     */
    private List<InstitutionModel> institutions;
    private LayoutInflater inflater;

    public GymAdapter(Context context, List<InstitutionModel> institutions) {
        this.context = context;
        this.institutions = institutions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the row
        // without adding it; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_gym, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    /**
     * Runs for every shown position, including recycled holders, so every text and the listener
     * are set again each time instead of being kept from an earlier row.
     */
    public void bindHolder(ViewHolder holder, final int position) {
        final InstitutionModel institution = institutions.get(position);
        RequestOptions options = RequestOptions.centerCropTransform()
                .centerCrop();
        Glide.with(context).load(institution.logo).apply(options).into(holder.ivLogo);
        holder.tvGymname.setText(institution.name);
        holder.tvAddress.setText(institution.address);
        // For example, a juli of 2.5 gives the text 距离 2.5km.
        holder.tvDistance.setText("距离 "+ institution.juli+"km");
        // The listener captures the institution of this bind, and rebinding the holder replaces
        // it, so a tap always opens the gym the row currently shows.
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ReservationInfo2Activity.class);
                Bundle bundle = new Bundle();
                // The reservation screen must read the same keys: id, name and logo.
                bundle.putInt("id",institution.id);
                bundle.putString("name",institution.name);
                bundle.putString("logo",institution.logo);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return institutions == null ? 0 : institutions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        OvalImageView ivLogo;
        @BindView(R.id.tv_gymname)
        TextView tvGymname;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.rl_click)
        RelativeLayout rlClick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
