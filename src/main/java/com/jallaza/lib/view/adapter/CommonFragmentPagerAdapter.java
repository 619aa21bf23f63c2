/*
 * Feeds a fragment list to a ViewPager, resuming only the visible page. setFragmentList refills
 * the held list and notifies; getItemPosition reports POSITION_NONE for fragments no longer listed
 * so the pager drops them, and getItemId keys pages by fragment hash code.
 */
package com.jallaza.lib.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list is held by reference, so setFragmentList later clears and refills that
        // same list.
        mFragmentList = fragmentList;
    }

    public CommonFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = new ArrayList<>();
    }

    public void setFragmentList(List<Fragment> list){
        mFragmentList.clear();
        mFragmentList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return mFragmentList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
