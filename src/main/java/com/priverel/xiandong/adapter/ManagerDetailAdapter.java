/*
 * Shows manager contacts in a RecyclerView, one manager_item row with name and mobile number each.
 * A tap on the phone icon requests CALL_PHONE and then opens the dialer with that number. The same
 * Activity serves as the RxPermissions host and as the starter of the dial intent, which is why it
 * is taken instead of a plain Context.
 */
package com.priverel.xiandong.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.ManagerDetailModel;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ManagerDetailAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<ManagerDetailModel> details;
    private LayoutInflater inflater;

    public ManagerDetailAdapter(Activity activity, List<ManagerDetailModel> details) {
        this.activity = activity;
        this.details = details;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.manager_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        final ManagerDetailModel detail = details.get(position);
        holder.tvName.setText(detail.username);
        holder.tvPhonenum.setText(detail.mobile);
        // The listener captures the detail of this bind, so a recycled row always dials the number
        // it currently shows.
        holder.ivTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new RxPermissions is created on each tap; request asks for CALL_PHONE and
                // passes the grant result to the consumer as a Boolean.
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions.request(android.Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // ACTION_DIAL opens the dialer with the number filled in; the user
                                // still has to place the call.
                                Intent intent = new Intent("android.intent.action.DIAL");
                                // The URI is tel: followed by the mobile string; for example,
                                // mobile 12345 gives tel:12345.
                                intent.setData(Uri.parse("tel:" + detail.mobile));
                                activity.startActivity(intent);
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_identity)
        ImageView ivIdentity;
        @BindView(R.id.tv_phonenum)
        TextView tvPhonenum;
        @BindView(R.id.iv_tel)
        ImageView ivTel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
