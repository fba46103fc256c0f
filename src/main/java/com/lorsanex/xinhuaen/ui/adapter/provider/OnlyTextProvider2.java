/*
 * Component-entity text-only row on the _ja text layout under view type 3. It registers the
 * collection and share icons as child clicks after the base binding.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class OnlyTextProvider2 extends BaseNewsItemProvider2 {

    @Override
    public int layout() {
        return R.layout.item_only_text_ja;
    }

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
    }

    @Override
    public int viewType() {
        return 3;
    }
}
