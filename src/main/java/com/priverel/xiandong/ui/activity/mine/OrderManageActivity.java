/*
 * Shows orders in three pages, each an OrderFragment given a pay_type argument of -1, 1 or 0 for
 * the all, completed and undone tabs. The three text tabs and swiping both switch pages through
 * selectTab, which also shows only the matching indicator image. A RESULT_OK result for request
 * code 2018 jumps to the completed page.
 */
package com.priverel.xiandong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priverel.xiandong.R;
import com.priverel.xiandong.adapter.TabAdapter;
import com.priverel.xiandong.base.BaseActivity;
import com.priverel.xiandong.ui.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单管理
 */
public class OrderManageActivity extends BaseActivity {


    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.tv_undone)
    TextView tvUndone;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter tabAdapter;
    /**
     * One OrderFragment per page; the three differ only in their pay_type argument.
     */
    private OrderFragment allFragment,completedFragment,undoneFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordermanage);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        setTvCenter("订单管理");
        // Each fragment gets a fresh Bundle, so each keeps its own pay_type instead of sharing one
        // object.
        Bundle bundle = new Bundle();
        bundle.putInt("pay_type",-1);
        allFragment = new OrderFragment();
        allFragment.setArguments(bundle);
        bundle = new Bundle();
        bundle.putInt("pay_type",1);
        completedFragment = new OrderFragment();
        completedFragment.setArguments(bundle);
        bundle = new Bundle();
        bundle.putInt("pay_type",0);
        undoneFragment = new OrderFragment();
        undoneFragment.setArguments(bundle);
        fragments.add(allFragment);
        fragments.add(completedFragment);
        fragments.add(undoneFragment);
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(tabAdapter);
        // Unlike selectTab, this does not touch the indicator images, so the first indicator's
        // visibility comes from the layout.
        viewpager.setCurrentItem(0);
        // Swipes go through selectTab so the indicator follows the page.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass; any other request code or result leaves the current page alone.
        if(resultCode == Activity.RESULT_OK && requestCode == 2018){
            // Index 1 is the completed page, matching the order the fragments were added.
            selectTab(1);
        }
    }

    @OnClick(value = {R.id.tv_all, R.id.tv_completed, R.id.tv_undone})
    public void onViewClicked(View view) {
        // Tab ids map to pages 0, 1 and 2 in fragment order.
        switch (view.getId()) {
            case R.id.tv_all:
                selectTab(0);
                break;
            case R.id.tv_completed:
                selectTab(1);
                break;
            case R.id.tv_undone:
                selectTab(2);
                break;
        }
    }

    private void selectTab(int position) {
        // Jumps to the page without animation.
        viewpager.setCurrentItem(position, false);
        // All indicators are cleared and then one is shown; for example, position 2 shows only
        // iv03.
        iv01.setVisibility(View.GONE);
        iv02.setVisibility(View.GONE);
        iv03.setVisibility(View.GONE);
        if (position == 0) {
            iv01.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            iv02.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            iv03.setVisibility(View.VISIBLE);
        }
    }
}
