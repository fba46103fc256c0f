/*
 * Binds text-only article beans with the plain text layout under view type 3. The collection and
 * share icons are added as child click targets on top of the base provider's binding.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;

public class OnlyTextProvider extends BaseNewsItemProvider {

    @Override
    public int layout() {
        return R.layout.item_only_text;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
    }

    @Override
    public int viewType() {
        return 3;
    }
}
