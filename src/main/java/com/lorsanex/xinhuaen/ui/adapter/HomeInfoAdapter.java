/*
 * Multi-type list adapter for ArticleBean items: each item's getItemType selects the registered
 * provider that inflates and binds its row. addData drops items whose getType is not in
 * supportType and appends the rest, while the list given to the constructor is shown as given.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemLargeImgProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemTopBannerProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemVideoProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.LeftImgRightTextProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.LeftImgVideoProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.OnlyTextProvider;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HomeInfoAdapter extends MultipleItemRvAdapter<ArticleBean, BaseViewHolder> {

    /**
     * Only membership matters, so the order is irrelevant. The filter checks getType, while the
     * row type comes from getItemType.
     */
    private static List<Integer> supportType = Arrays.asList(1, 2, 0, 3, 4, -1);

    public HomeInfoAdapter(List<ArticleBean> data) {
        super(data);
        // finishInitialize is what calls registerItemProvider; without it no provider would exist
        // for any view type.
        finishInitialize();
    }

    @Override
    protected int getViewType(ArticleBean bean) {
        return bean.getItemType();
    }

    @Override
    public void registerItemProvider() {
        // Each provider declares its own view type, which has to match a value returned by
        // getViewType for its rows to bind.
        mProviderDelegate.registerProvider(new ItemTopBannerProvider());
        mProviderDelegate.registerProvider(new ItemLargeImgProvider());
        mProviderDelegate.registerProvider(new ItemVideoProvider());
        mProviderDelegate.registerProvider(new LeftImgRightTextProvider());
        mProviderDelegate.registerProvider(new OnlyTextProvider());
        mProviderDelegate.registerProvider(new LeftImgVideoProvider());
    }

    @Override
    public void addData(Collection<? extends ArticleBean> newData) {
        super.addData(filterSupportType(newData));
    }

    private static Collection<? extends ArticleBean> filterSupportType(Collection<? extends ArticleBean> newData) {
        // Runs synchronously on the calling thread, keeps the input order and builds a new list.
        // For example, types [1, 5, -1] keep the first and third items, and an empty input still
        // reaches super.addData as an empty list.
        return Observable.fromIterable(newData)
                .filter(articleBean -> supportType.contains(articleBean.getType()))
                .toList().blockingGet();
    }
}
