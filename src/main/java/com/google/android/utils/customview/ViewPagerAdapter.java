/*
 * Keeps two parallel lists, fragment and title at the same index, from which the pager reads its
 * page count, its pages and their titles.
 */
package com.google.android.utils.customview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments, each with its title. */
public class ViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(T fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        // ViewPager throws if its adapter's count changes without this notice.
        notifyDataSetChanged();
    }

    public void setPageTitle(int position, String title) {
        // Valid positions run from 0 to getCount() - 1, and any other throws
        // IndexOutOfBoundsException; no change notice is sent.
        titles.set(position, title);
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
