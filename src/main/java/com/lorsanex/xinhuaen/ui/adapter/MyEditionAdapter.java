/*
 * Shows one row per ButtonChannelMenuBean with its name and a check icon that reflects isChecked.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;

import java.util.List;

public class MyEditionAdapter extends BaseQuickAdapter<ButtonChannelMenuBean, BaseViewHolder> {
    public MyEditionAdapter(List<ButtonChannelMenuBean> data) {
        super(R.layout.include_item_single_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ButtonChannelMenuBean item) {
        helper.setText(R.id.tv_name, item.getName());

        ImageView ivUnchecked = helper.getView(R.id.iv_uncheck);
        // A tap on the icon only reaches the host's item child click listener; toggling isChecked
        // and refreshing the row happen outside this adapter.
        helper.addOnClickListener(R.id.iv_uncheck);
        // Both branches set an image, so a recycled row never keeps the previous item's icon.
        if (item.isChecked()) {
            ivUnchecked.setImageResource(R.mipmap.ic_checked);
        } else {
            ivUnchecked.setImageResource(R.mipmap.ic_unchecked);
        }
    }
}
