/*
 * Shows ButtonChannelMenuBean items in item_home_bottom_tab rows, where the item's name is the
 * only content set; BaseQuickAdapter calls convert for each row it binds.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;

import java.util.List;

public class HomeBottomTabAdapter extends BaseQuickAdapter<ButtonChannelMenuBean, BaseViewHolder> {
    public HomeBottomTabAdapter(List<ButtonChannelMenuBean> data) {
        super(R.layout.item_home_bottom_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ButtonChannelMenuBean item) {
        helper.setText(R.id.tv_home_bottom_tab, item.getName());
    }
}
