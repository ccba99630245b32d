/*
 * Pages a list of fragments in a ViewPager; position n shows the n-th fragment, and a null list
 * yields no pages. destroyItem is overridden with an empty body, so pages leaving the retained
 * range are not detached by the base class and keep their views.
 */
package com.priverel.xiandong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    public TabAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments=list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments==null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments==null ? 0 : fragments.size();
    }

    /*重写destroy方法*/
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
