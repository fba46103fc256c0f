/*
 * Multi-type list of favorite ArticleBean items with three providers, selected per item by
 * getItemType. addData keeps only items whose getType is 0, 3 or 4 and appends them; the
 * constructor's list is not filtered.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.ui.adapter.provider.MyFavoritesLeftImgRightTextProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.MyFavoritesLeftImgVideoProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.MyFavoritesOnlyTextProvider;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MyFavoritesListAdapter extends MultipleItemRvAdapter<ArticleBean, BaseViewHolder> {

    /**
     * Checked with contains on getType, which is a separate getter from the getItemType used for
     * the row type.
     */
    private static List<Integer> supportType = Arrays.asList(
            0,
            3,
            4
    );

    public MyFavoritesListAdapter(List<ArticleBean> data) {
        super(data);
        // Triggers registerItemProvider, so the three providers exist before any row is bound.
        finishInitialize();
    }

    @Override
    protected int getViewType(ArticleBean bean) {
        return bean.getItemType();
    }

    @Override
    public void registerItemProvider() {
        // Each provider serves only the view type it declares, so each getItemType value in use
        // needs a matching provider.
        mProviderDelegate.registerProvider(new MyFavoritesLeftImgRightTextProvider());
        mProviderDelegate.registerProvider(new MyFavoritesLeftImgVideoProvider());
        mProviderDelegate.registerProvider(new MyFavoritesOnlyTextProvider());
    }

    @Override
    public void addData(Collection<? extends ArticleBean> newData) {
        super.addData(filterSupportType(newData));
    }

    private static Collection<? extends ArticleBean> filterSupportType(Collection<? extends ArticleBean> newData) {
        // Blocking, order-preserving pass. For example, types [0, 2, 4] keep the first and third
        // items.
        return Observable.fromIterable(newData)
                .filter(articleBean -> supportType.contains(articleBean.getType()))
                .toList().blockingGet();
    }
}
