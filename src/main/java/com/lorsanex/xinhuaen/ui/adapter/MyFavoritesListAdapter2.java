/*
 * Favorites list over BaseEntity items with three providers and the ContainItemHolder from
 * BaseNewsItemProvider2. Both the row type and the filter key come from
 * ArticleListSystem.getArticleTypeForCollect rather than getArticleType, so every row that addData
 * accepts has a type of 0, 3 or 4. The list passed to the constructor is shown unfiltered.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.ArticleListSystem;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.MyFavoritesLeftImgRightTextProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.MyFavoritesLeftImgVideoProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.MyFavoritesOnlyTextProvider2;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MyFavoritesListAdapter2 extends MultipleItemRvAdapter<BaseEntity, BaseNewsItemProvider2.ContainItemHolder> {

    /**
     * Same set as MyFavoritesListAdapter, but tested against the type that
     * getArticleTypeForCollect computes.
     */
    private static List<Integer> supportType = Arrays.asList(
            0,
            3,
            4
    );

    public MyFavoritesListAdapter2(List<BaseEntity> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseEntity bean) {
        // The filter uses the same function, so accepted items and their view types always agree.
        return ArticleListSystem.getArticleTypeForCollect(bean);
    }

    @Override
    public void registerItemProvider() {
        // A type kept by supportType binds only if one of these providers declares that view type.
        mProviderDelegate.registerProvider(new MyFavoritesLeftImgRightTextProvider2());
        mProviderDelegate.registerProvider(new MyFavoritesLeftImgVideoProvider2());
        mProviderDelegate.registerProvider(new MyFavoritesOnlyTextProvider2());
    }

    @Override
    public void addData(Collection<? extends BaseEntity> newData) {
        super.addData(filterSupportType(newData));
    }

    private static Collection<? extends BaseEntity> filterSupportType(Collection<? extends BaseEntity> newData) {
        // Runs synchronously on the caller's thread, and getArticleTypeForCollect is evaluated
        // again when each row binds. An empty input still reaches super.addData as an empty list.
        return Observable.fromIterable(newData)
                .filter(articleBean -> supportType.contains(ArticleListSystem.getArticleTypeForCollect(articleBean)))
                .toList().blockingGet();
    }
}
