/*
 * Renders each reply under a post as one colored line of text in an AdapterView. getView reuses
 * rows through the ViewHolder in the row tag. It builds HTML font markup from the escaped member
 * names and content, and Html.fromHtml turns that markup into styled text. Whether the line reads
 * as a plain comment or as a reply depends on comparing to_member with the memberName given to the
 * constructor.
 */
package com.priverel.xiandong.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priverel.xiandong.R;
import com.priverel.xiandong.model.MomentDetailModel;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * When this is null, getCount is 0 and getItem returns null.
     */
    private List<MomentDetailModel.ChildBean> children;
    private LayoutInflater inflater;
    private String memberName;
    /**
     * Holds only the markup built during the latest getView call; it is rebuilt for every row.
     */
    private String html;

    public CommentAdapter(Context context, String memberName, List<MomentDetailModel.ChildBean> children) {
        this.context = context;
        this.children = children;
        this.memberName = memberName;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int i) {
        return children == null ? null : children.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i; // position
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MomentDetailModel.ChildBean model = children.get(position);
        // A comment addressed to memberName shows as from：content; any other shows as from 回复
        // to：content. From A to B with content hi gives A 回复 B：hi, with the names in #b7297d and
        // the rest in #666666.
        if (model.to_member.equals(memberName)) {
            html = "<font color='#b7297d'>" + escape(model.from_member) + "</font>"
                    + "<font color='#666666'>：" + escape(model.content) + "</font>";
        } else {
            html = "<font color='#b7297d'>" + escape(model.from_member) + "</font>" + "<font color='#666666'> 回复 </font>"
                    + "<font color='#b7297d'>" + escape(model.to_member) + "</font>" + "</font><font color='#666666'>：" + escape(model.content) + "</font>";
        }
        // Html.fromHtml turns the font tags into color spans for the TextView.
        holder.tvText.setText(Html.fromHtml(html));
        return convertView;
    }

    // 用户输入的文本放进 HTML 前先转义
    private static String escape(String text) {
        // String.valueOf turns a null into the text null instead of throwing. htmlEncode escapes
        // characters such as < and & so they display as text rather than markup.
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    static class ViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
