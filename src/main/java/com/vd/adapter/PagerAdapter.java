/*
 * Supplies fragments for a tabbed pager: position 0 gets a new EnglishFragment and every other
 * position gets null, while the tab count comes from the constructor.
 */
package com.vd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.vd.db.MyDatabase;
import com.vd.fragment.EnglishFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    public MyDatabase sqlController;

    public PagerAdapter(FragmentManager fm, int NumOfTabs, MyDatabase sqlController) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.sqlController = sqlController;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new EnglishFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    /**
     * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged instead of
     * keeping existing fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
