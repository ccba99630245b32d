/*
 * Feeds a list of time periods to an AdapterView, marking one chosen position as selected and
 * disabling periods flagged in fobbiden. setSelectedPosition only stores the index. getView reads
 * it when a row is drawn, so visible rows change only once they are redrawn.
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
import com.priverel.xiandong.model.TimesModel;

import java.util.List;

public class TimesAdapter extends BaseAdapter {

    /**
     * -1 matches no position, so nothing is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private List<TimesModel> times;
    private LayoutInflater inflater;
    public TimesAdapter(Context context, List<TimesModel> times) {
        this.times = times;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    @Override
    public int getCount() {
        return times ==null ? 0 : times.size();
    }

    @Override
    public Object getItem(int i) {
        return times ==null ? null : times.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row carries its holder as the view tag, so views are looked up once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_period, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Both states are set explicitly because a recycled row may still be marked from an
        // earlier position.
        if (selectedPosition == position) {
            holder.tvPeriod.setSelected(true);
        } else {
            holder.tvPeriod.setSelected(false);
        }

        TimesModel model = times.get(position);
        holder.tvPeriod.setText(model.time);
        // A fobbiden value of 1 disables the label; any other value enables it.
        if (model.fobbiden==1) {
            holder.tvPeriod.setEnabled(false);
        } else {
            holder.tvPeriod.setEnabled(true);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_period)
        TextView tvPeriod;
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
