/*
 * Pages through a list of image URLs, one PhotoPreviewFragment per position, each built through
 * newInstance with that position's URL whenever the FragmentPagerAdapter asks for a page it has
 * not yet created.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorsanex.xinhuaen.ui.fragment.PhotoPreviewFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewPagerAdapter extends FragmentPagerAdapter {
    private List<String> urls;

    public PhotoPreviewPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        // A null list becomes an empty ArrayList, so getCount returns 0 and the pager shows no
        // pages.
        urls = list == null ? new ArrayList<>() : list;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoPreviewFragment.newInstance(urls.get(position));
    }

    @Override
    public int getCount() {
        return urls.size();
    }

}
