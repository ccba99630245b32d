/*
 * Shows card price options in a BaseAdapter list with at most one highlighted option. getView
 * reuses rows through the view tag, computes the discounted price from origin_price and discount,
 * and styles each row by comparing its position with selectedPosition. The caller sets
 * selectedPosition through setSelectedPosition; the new highlight appears only once the list
 * rebuilds its rows.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.CardPriceModel;

import java.text.DecimalFormat;
import java.util.List;

public class BuyCardAdapter extends BaseAdapter {

    private Context context;
    private List<CardPriceModel> cardPrices;
    private LayoutInflater inflater;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public BuyCardAdapter(Context context, List<CardPriceModel> cardPrices) {
        this.context = context;
        this.cardPrices = cardPrices;
        inflater = LayoutInflater.from(this.context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return cardPrices == null ? 0 : cardPrices.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns null, although getCount is then 0.
        return (cardPrices == null ? null : cardPrices.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids change whenever the list's order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the layout_ attributes on the layout's root
            // are not applied.
            convertView = inflater.inflate(R.layout.buycard_item, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so that a recycled convertView reuses its
            // already-found views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CardPriceModel model = cardPrices.get(position);

        // discount is in tenths of the full price: an origin_price of 100 with a discount of 8
        // gives 100 × 0.8 = 80.00.
        float actualPrice = model.origin_price * (model.discount / 10.0F);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        holder.tvActual1.setText(decimalFormat.format(actualPrice) + "元");
        holder.tvPrice1.setText(decimalFormat.format(model.origin_price)+"元");

        // use_limit_send is appended after a space only when it is non-empty; otherwise only the
        // count and the unit are shown.
        if(TextUtils.isEmpty(model.use_limit_send)){
            holder.tvCount1.setText(String.valueOf(model.use_limit) + "次");
        }else{
            holder.tvCount1.setText(String.valueOf(model.use_limit) + "次 "+model.use_limit_send);
        }        holder.tvDiscount1.setText(String.valueOf(model.discount) + "折");

        // A discount of 10 means full price, so the label is hidden. INVISIBLE keeps the label's
        // space in the layout.
        if(model.discount == 10){
            holder.tvDiscount1.setVisibility(View.INVISIBLE);
        }else{
            holder.tvDiscount1.setVisibility(View.VISIBLE);
        }

        holder.tvPrice1.getPaint().setAntiAlias(true);
        // The strike-through flag is ORed in, so applying it again on a recycled row leaves the
        // flags unchanged.
        holder.tvPrice1.getPaint().setFlags(holder.tvPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both branches set all three colors and the selected state, so a recycled row never keeps
        // another row's highlight.
        if (selectedPosition == position) {
            holder.tvActual1.setTextColor(context.getResources().getColor(R.color.txt_B7297D));
            holder.tvCount1.setTextColor(context.getResources().getColor(R.color.txt_B7297D));
            holder.tvPrice1.setTextColor(context.getResources().getColor(R.color.gray_9E9E9E));
            // Marks the container as selected, so state-dependent drawables on it can change with
            // the selection.
            holder.rlClick01.setSelected(true);
        } else {
            holder.tvActual1.setTextColor(context.getResources().getColor(R.color.loginandregister_bg));
            holder.tvCount1.setTextColor(context.getResources().getColor(R.color.hint));
            holder.tvPrice1.setTextColor(context.getResources().getColor(R.color.hint));
            holder.rlClick01.setSelected(false);
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_actual1)
        TextView tvActual1;
        @BindView(R.id.tv_price1)
        TextView tvPrice1;
        @BindView(R.id.tv_count1)
        TextView tvCount1;
        @BindView(R.id.tv_discount1)
        TextView tvDiscount1;
        @BindView(R.id.rl_click01)
        RelativeLayout rlClick01;
        ViewHolder(View view) {
            // Fills the annotated fields from the row view. This holder does not extend
            // RecyclerView.ViewHolder; it is only kept in the view tag.
            ButterKnife.bind(this, view);
        }
    }
}
