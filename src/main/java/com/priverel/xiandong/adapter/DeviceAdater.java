/*
 * Lists DeviceModel devices in a RecyclerView, one item_device row each with name, booking status
 * and an icon. bindHolder sets the status text and color from model.full and reports row taps to
 * the OnItemClickListener by position. All rows share one icon URL set through setIconUrl, which
 * Glide loads into the circular image.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.DeviceModel;
import com.priverel.xiandong.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class DeviceAdater extends RecyclerView.Adapter<DeviceAdater.ViewHolder> {

    private Context context;
    private List<DeviceModel> devices;
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Shared by every row and null until setIconUrl is called. Rows already bound keep their image
     * until they are bound again.
     */
    private String iconUrl;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public DeviceAdater(Context context, List<DeviceModel> list, OnItemClickListener listener) {
        this.context = context;
        this.devices = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public DeviceAdater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DeviceAdater.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceAdater.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(DeviceAdater.ViewHolder holder, final int position) {
        DeviceModel model = devices.get(position);
        // full of 0 shows 可预约 in the loginandregister_bg color; any other value shows 预约已满 in
        // txt_B7297D.
        if (model.full == 0) {
            holder.tvStatus.setText("可预约");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
        } else {
            holder.tvStatus.setText("预约已满");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.txt_B7297D));
        }
        // The row title is the device's sn.
        holder.tvDevicename.setText(model.sn);

        // The listener reports the position passed to this bind, so it reflects where the row was
        // when it was last bound.
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // With a null or empty iconUrl no load starts and ivIcon is left as it was, so a recycled
        // row shows whatever image it already held.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(context)
                    .load(iconUrl)
                    .into(holder.ivIcon);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return devices == null ? 0 : devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView ivIcon;
        @BindView(R.id.tv_devicename)
        TextView tvDevicename;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_click)
        RelativeLayout rlClick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
