/*
 * Binds the top banner row for an entity, adding nothing beyond the base binding.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

/**
 * @Describe:Rollimg图集
 */

public class ItemTopBannerProvider2 extends BaseNewsItemProvider2 {

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);

    }

    @Override
    public int viewType() {
        // Uses -1 as its view-type key.
        return -1;
    }

    @Override
    public int layout() {
        return R.layout.item_top_banner;
    }
}
