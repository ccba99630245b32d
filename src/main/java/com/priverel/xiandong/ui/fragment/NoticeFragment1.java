/*
 * Shows two summary rows, one for system messages and one for notices, each with a count badge,
 * time and content text, inside a NoticeActivity. The host activity fills the rows through the
 * public setters. A row click resets that row's count in the activity and on the badge, then opens
 * the matching activity.
 */
package com.priverel.xiandong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.ui.activity.mine.NoticeActivity;
import com.priverel.xiandong.ui.activity.mine.ReportActivity;
import com.priverel.xiandong.ui.activity.mine.SystemActivity;

public class NoticeFragment1 extends Fragment {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.rl_system)
    RelativeLayout rlSystem;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    Unbinder unbinder;
    /**
     * Set in onAttach by casting the host; attaching this fragment to any other activity type
     * throws ClassCastException there.
     */
    private NoticeActivity activity;

    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        activity = (NoticeActivity)activity1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mynews, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Called through the binding's click listeners on the two rows.
     */
    @OnClick({R.id.rl_system,R.id.rl_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_system:
                // Resets the host's counter and this row's badge before leaving, so the count is
                // already cleared when the user returns.
                activity.setNoticeCount(0);
                setSystemCount(0);
                openActivity(SystemActivity.class, null);
                break;
            case R.id.rl_notice:
                // The notice row resets the host through setTrainReport, then hides its own badge
                // with setNoticeCount.
                activity.setTrainReport(0);
                setNoticeCount(0);
                openActivity(ReportActivity.class, null);
                break;
        }
    }

    /**
     * A count above 0 is shown as text; for example, 5 shows "5", and 0 or a negative value hides
     * the badge. Like the other setters, it needs the view to exist, so it must run between
     * onCreateView and onDestroyView.
     */
    public void setSystemCount(int num){
        if(num > 0){
            tvNum.setText(String.valueOf(num));
            tvNum.setVisibility(View.VISIBLE);
        }else
            tvNum.setVisibility(View.GONE);
    }

    public void setNoticeCount(int num){
        if(num > 0){
            tvNum1.setText(String.valueOf(num));
            tvNum1.setVisibility(View.VISIBLE);
        }else
            tvNum1.setVisibility(View.GONE);
    }

    /**
     * time1 goes to tvTime1 and time2 goes to tvTime2; no formatting is applied.
     */
    public void setTimes(String time1,String time2){
        tvTime1.setText(time1);
        tvTime2.setText(time2);
    }

    public void setContents(String content1,String content2){
        tvContent.setText(content1);
        tvContent1.setText(content2);
    }

    /**
     * Each flag independently shows or hides its whole row with GONE, so a hidden row takes no
     * space.
     */
    public void setRowVisibility(boolean isSystem,boolean isNotice){
        if(isSystem)
            rlSystem.setVisibility(View.VISIBLE);
        else
            rlSystem.setVisibility(View.GONE);

        if(isNotice)
            rlNotice.setVisibility(View.VISIBLE);
        else
            rlNotice.setVisibility(View.GONE);
    }

    /**
     * Extras are copied only when a bundle is given; both callers here pass null.
     */
    private void openActivity(Class<?> pClass,Bundle pBundle) {
        Intent intent = new Intent(getActivity(),pClass);
        if(pBundle!=null){
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
