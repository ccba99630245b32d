/*
 * Feeds an AdapterView with CityModel names, one industry_item row each. The row at
 * selectedPosition is colored txt_B7297D and every other row loginandregister_bg. Rows are
 * recycled through convertView, with the ViewHolder kept as the view's tag. setSelectedPosition
 * only stores the index, so the color change appears once the caller refreshes the list.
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
import com.priverel.xiandong.model.CityModel;

import java.util.List;

public class IndustyAdaper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CityModel> cities;
    /**
     * -1 matches no position, so until a selection is set every row gets the normal color.
     */
    private int selectedPosition = -1;
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    public IndustyAdaper(Context context,List<CityModel> cities){
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return cities==null?0:cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities==null?null:cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; a recycled view brings its
        // holder in the tag set below, which saves repeating the view lookup.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.industry_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: with selectedPosition 2, row 2 is drawn in txt_B7297D. The else branch is
        // needed so that a recycled view that once showed row 2 gets its normal color back.
        if (selectedPosition == position){
            holder.tvName.setTextColor(context.getResources().getColor(R.color.txt_B7297D));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
        }
        holder.tvName.setText(cities.get(position).name);
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
