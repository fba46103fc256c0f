/*
 * Binds each ArticleBean of a search result list into the item_search_result row. Only two fields
 * are shown: the title as it stands, and the publish time after DateUtils.formatSearchTime has
 * turned it into display text.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.utils.DateUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {
    public SearchAdapter(List<ArticleBean> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        helper.setText(R.id.tv_search_title, item.getTitle());
        helper.setText(R.id.tv_search_time, DateUtils.formatSearchTime(item.getPublishTime()));
    }
}
