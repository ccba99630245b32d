/*
 * Supplies rows of manager names to an AdapterView. It inflates dialog_list_item and reuses
 * recycled views through the holder kept in each view's tag. The name comes from getManager_name,
 * and the row whose index equals selectedPosition is colored txt_B7297D while every other row gets
 * loginandregister_bg.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.ManagerModel;

import java.util.List;

public class ManagerAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ManagerModel> managers;

    /**
     * Starts at the int default 0, so the first row gets the highlight color.
     */
    private int selectedPosition;

    public ManagerAdapter(Context context, List<ManagerModel> managers) {
        this.managers = managers;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no row is ever requested from getView.
        return managers == null ? 0 : managers.size();
    }

    @Override
    public Object getItem(int position) {
        return managers == null ? null : managers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.dialog_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(managers.get(position).getManager_name());


        // Both branches set a color, because a recycled view may still carry the color of the row
        // it showed before.
        if (selectedPosition == position){
            holder.tvName.setTextColor(context.getResources().getColor(R.color.txt_B7297D));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
