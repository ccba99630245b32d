/*
 * Lists red envelopes in a RecyclerView with one extra footer row after them, and tracks which
 * envelopes have been ticked. getItemCount adds one to the list size, getItemViewType marks the
 * last position as the footer, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills envelope rows from the list and draws each tick from the checked set. It
 * also sets a tap handler that toggles the tick, updates the set and reports the change through
 * OnSelectListener.
 */
package com.priverel.xiandong.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.RedEnvelopeModel;
import com.priverel.xiandong.widget.ExpandTextView;
import com.priverel.xiandong.widget.ReadMoreListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RedEnvelopeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<RedEnvelopeModel> items;
    private OnSelectListener listener;
    /**
     * Ticked models are kept outside the holders so a tick survives recycling. The adapter never
     * clears the set, so several models can be in it at once.
     */
    private Set<RedEnvelopeModel> checked = new HashSet<>();

    public RedEnvelopeAdapter(Activity activity, List<RedEnvelopeModel> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer and type 2 an envelope. With 3 items the count is 4, so positions 0
        // to 2 are type 2 and position 3 is type 1.
        return (position == getItemCount() - 1) ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder  holder = null;

        if (viewType == 2) {
            View view = inflater.inflate(R.layout.redenvelope_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            // Any type other than 2 gets the footer layout and a holder with no fields.
            View view = inflater.inflate(R.layout.packetlist_bottom, parent, false);
            holder = new BottomViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no binding, so items.get is never called for the extra last position.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final RedEnvelopeModel model = items.get(position);

            // For example, a num of 20 gives "¥20", of length 3, so the second span runs over
            // indices 1 to 3.
            String str = "¥" + model.num;
            SpannableString ss = new SpannableString(str);
            // The first span covers only the "¥" at 45 px, and the amount after it is 75 px.
            ss.setSpan(new AbsoluteSizeSpan(45), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(75), 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tvMoney.setText(ss);

            // The tick is restored from the set rather than from whatever the recycled view showed
            // before.
            viewHolder.ivIcon.setVisibility(checked.contains(model) ? View.VISIBLE : View.GONE);
            viewHolder.tvTitle.setText(model.name);
            viewHolder.tvDate.setText("有效期至: " + model.endtime);
            viewHolder.llExpand.setContent(model.tips);
            // A new listener on each bind swaps the indicator image: icon_back once expanded and
            // icon_open once collapsed.
            viewHolder.llExpand.setOnReadMoreListener(new ReadMoreListener() {
                @Override
                public void onExpand() {
                    viewHolder.llExpand.setIndicateImage(activity.getResources().getDrawable(R.mipmap.icon_back));
                }

                @Override
                public void onCollapse() {
                    viewHolder.llExpand.setIndicateImage(activity.getResources().getDrawable(R.mipmap.icon_open));
                }
            });

            viewHolder.llClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps do nothing at all, not even toggling the tick.
                    if (listener != null) {

                        // The tick's current visibility decides the action. A tap on a ticked row
                        // unticks it and reports null, and a tap on an unticked row ticks it and
                        // reports the model. Other ticked rows stay in the set.
                        if (viewHolder.ivIcon.isShown()) {
                            viewHolder.ivIcon.setVisibility(View.GONE);
                            checked.remove(model);
                            listener.onSelect(null);
                        } else {
                            viewHolder.ivIcon.setVisibility(View.VISIBLE);
                            checked.add(model);
                            listener.onSelect(model);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows and so no footer. An empty list gives 1 row, which is just the
        // footer.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * Holds the footer view. onBindViewHolder binds nothing to it.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView( R.id.ll_expand )
        ExpandTextView llExpand;

        @BindView( R.id.ll_click )
        LinearLayout llClick;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the newly ticked model, or with null when a tick is removed.
     */
    public interface OnSelectListener {
        void onSelect(RedEnvelopeModel model);
    }
}
