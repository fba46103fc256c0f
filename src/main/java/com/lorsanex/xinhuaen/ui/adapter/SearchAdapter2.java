/*
 * Fills the same search result row as SearchAdapter, but from BaseEntity items whose title and
 * publish time are read out of the map that ArticleListSystem.getItemVO builds for each entity.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.ArticleListSystem;
import com.lorsanex.xinhuaen.utils.DateUtils;

import java.util.HashMap;
import java.util.List;

public class SearchAdapter2 extends BaseQuickAdapter<BaseEntity, BaseViewHolder> {
    public SearchAdapter2(List<BaseEntity> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // A null item or a null map leaves the row's views untouched, so a recycled row keeps
        // whatever text it showed before.
        if ( null == item ) {
            return;
        }
        HashMap<String, Object> itemMap = ArticleListSystem.getItemVO(item);
        if ( null == itemMap ) {
            return;
        }
        helper.setText(R.id.tv_search_title, itemMap.get("title").toString());
        // The "publishTime" value is cast to Long, so the map must hold it as a Long.
        helper.setText(R.id.tv_search_time, DateUtils.formatSearchTime((Long)itemMap.get("publishTime")));
    }
}
