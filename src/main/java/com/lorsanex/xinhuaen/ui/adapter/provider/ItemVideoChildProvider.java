/*
 * Binds a default video child row and marks its collection and share buttons as child-click
 * targets.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

/**
 * 默认视频
 */


public class ItemVideoChildProvider extends BaseNewsItemProvider2 {
    public static final String TAG = "ItemVideoChildProvider";

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        // Registers both buttons so their taps reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
    }

    @Override
    public int viewType() {
        // View-type key 2 for video rows.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_video_child_type;
    }
}
