/*
 * Hosts a two-page ViewPager, with the featured page at index 0 and the dynamic page at index 1,
 * under two tab labels. Swipes and tab clicks both go through selectPage, which moves the pager,
 * shows the matching indicator image and reports the chosen index to the hosting MainActivity.
 */
package com.priverel.xiandong.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priverel.xiandong.R;
import com.priverel.xiandong.adapter.TabAdapter;
import com.priverel.xiandong.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class TrendFragment extends Fragment {

    @BindView(R.id.tv_featured)
    TextView tvFeatured;
    @BindView(R.id.tv_trend)
    TextView tvTrend;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    Unbinder unbinder;

    private List<Fragment> fragments = new ArrayList<>();
    private DynamicFragment dynamicFragment;
    private FeaturedFragment featuredFragment;
    private TabAdapter tabAdapter;
    /**
     * These indices must match the order in which setupPager adds the pages.
     */
    private int featuredIndex = 0;
    private int trendIndex = 1;
    private MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trend, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupPager();
        return view;
    }

    private void setupPager() {
        dynamicFragment = new DynamicFragment();
        featuredFragment = new FeaturedFragment();
        fragments.add(featuredFragment);
        fragments.add(dynamicFragment);
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(tabAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach selectPage here, so the indicator and activity stay in step with
                // the page shown.
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 切换选项卡，特选和动态
     */
    private void selectPage(int index) {
        viewpager.setCurrentItem(index);
        // Both indicators are hidden first, then one is shown: index 0 shows iv01 and any other
        // index shows iv02.
        iv01.setVisibility(View.INVISIBLE);
        iv02.setVisibility(View.INVISIBLE);

        mainActivity.setNoticeMode(index);//通知activity当前选中页
        //显示选中页的指示图标
        if (index == featuredIndex) {
            iv01.setVisibility(View.VISIBLE);
        } else {
            iv02.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Valid only after onCreateView has run setupPager; before that dynamicFragment is null.
     */
    public void refreshDynamic() {
        dynamicFragment.refreshList();
    }

    @OnClick({R.id.tv_featured, R.id.tv_trend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_featured:
                selectPage(featuredIndex);
                break;
            case R.id.tv_trend:
                selectPage(trendIndex);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the list stops a recreated view from appending two new pages to the old two,
        // which would leave four.
        fragments.clear();
        unbinder.unbind();
    }
}
