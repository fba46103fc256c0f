/*
 * List screen: init sets up a vertical RecyclerView with 8dp dividers and an adapter over an empty
 * list, and initEvent sends taps on a row to the news detail screen and taps on its collection
 * icon to the favorites list.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.foundao.library.base.BaseFragment;
import com.foundao.library.utils.DensityUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.ui.activity.MyFavoritesListActivity;
import com.lorsanex.xinhuaen.ui.activity.NewsDetailActivity;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xinhuaen.widget.DividerDecoration;

public class ChannelFragment extends BaseFragment {
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    private HomeInfoAdapter mAdapter;

    public static ChannelFragment newInstance() {
        return new ChannelFragment();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        DividerDecoration itemDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(mContext, 8f), getResources().getColor(R.color.color_F2F2F2));
        mRvHome.addItemDecoration(itemDecoration);
        mRvHome.setLayoutManager(layoutManager);
        // The adapter starts empty; no items are loaded here.
        mAdapter = new HomeInfoAdapter(new java.util.ArrayList<>());
        mRvHome.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        // Uses mAdapter created in init, so init must run first.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // No extras are added, so the detail screen is opened without knowing which row was
            // tapped.
            startActivity(new Intent(mContext, NewsDetailActivity.class));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks on any other child view are ignored.
            if (view.getId() == R.id.iv_collection) {
                readyGo(MyFavoritesListActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

}
