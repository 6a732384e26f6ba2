/*
 * Feeds a fixed list of BaseFragment pages to a FragmentPagerAdapter. The page count is the list
 * size, each requested page is taken from the list by position and told its one-based place among
 * all pages, and every tab title is empty.
 */
package io.talbevo.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.talbevo.sdk.core.view.BaseFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed, not copied, so getCount and getItem always read the list's current contents.
     */
    public final ArrayList<BaseFragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragments, "list");
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    /**
     * The page gets its one-based number and the total before it is returned, so position 0 of a
     * three-page list calls setPageInfo(1, 3); a position outside the list throws from
     * ArrayList.get.
     */
    @Override
    public final Fragment getItem(int n) {
        Object baseFragment = this.fragments.get(n);
        Intrinsics.checkNotNullExpressionValue(baseFragment, "list[position]");
        BaseFragment baseFragment2 = (BaseFragment) baseFragment;
        baseFragment2.setPageInfo(n + 1, this.fragments.size());
        return baseFragment2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return "";
    }
}
