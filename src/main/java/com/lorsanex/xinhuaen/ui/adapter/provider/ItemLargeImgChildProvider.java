/*
 * Binds a large-image child row, marking its collection and share buttons as child-click targets.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

/**
 * 大图查看更多
 */
public class ItemLargeImgChildProvider extends BaseNewsItemProvider2 {
    public static final String TAG = "ItemLargeImgChildProvider";

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        // Registers both buttons, so taps on them reach the adapter's child-click listener instead
        // of the row click.
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
    }
    @Override
    public int viewType() {
        // Shares view type 1 with the other large-image providers.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_large_image_child;
    }
}
