/*
 * Connects DynamicActivity's annotated view fields to the views of an inflated layout and clears
 * them again. The constructor looks up each id in source and casts the view to its field type,
 * failing when a view is missing or has another type. unbind nulls the same fields so the views
 * can be released, and it may run only once per binding.
 */
package com.priverel.xiandong.ui.activity.trend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priverel.xiandong.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class DynamicActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value afterwards marks the binding as cleared.
     */
    private DynamicActivity target;

    @UiThread
    public DynamicActivity_ViewBinding(DynamicActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when the id is absent or the
        // view's type differs.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EmojiconEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlEmojibtn = Utils.findRequiredViewAsType(source, R.id.rl_emojibtn, "field 'rlEmojibtn'", RelativeLayout.class);
        target.emojiconsLayout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojiconsLayout'", RelativeLayout.class);
        target.emojiconsContainer = Utils.findRequiredViewAsType(source, R.id.emojicons_container, "field 'emojiconsContainer'", LinearLayout.class);
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind hits the
        // check above.
        this.target = null;

        target.etContent = null;
        target.recyclerView = null;
        target.rlEmojibtn = null;
        target.emojiconsLayout = null;
        target.emojiconsContainer = null;
        target.rlLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.rlRight = null;
        target.rlTop = null;
        target.llTop = null;
        target.ivEmoji = null;
    }
}
