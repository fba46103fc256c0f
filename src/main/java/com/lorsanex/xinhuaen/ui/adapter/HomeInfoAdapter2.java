/*
 * Same filter-then-append scheme as HomeInfoAdapter, but over BaseEntity items with the
 * ContainItemHolder from BaseNewsItemProvider2. ArticleListSystem.getArticleType supplies both the
 * row type and the filter key, so every item that addData accepts has a view type in supportType.
 * Eight providers are registered, including horizontal-image and vertical-text rows.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.ArticleListSystem;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemHorizontalImgsProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemLargeImgProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemTopBannerProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemVerticalTextProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemVideoProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.LeftImgRightTextProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.LeftImgVideoProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.OnlyTextProvider2;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HomeInfoAdapter2 extends MultipleItemRvAdapter<BaseEntity, BaseNewsItemProvider2.ContainItemHolder> {

    /**
     * Adds 10 and 11 to HomeInfoAdapter's set. An entity whose computed type is, say, 7 is dropped
     * by addData.
     */
    private static List<Integer> supportType = Arrays.asList(1, 2, 0, 3, 4, -1, 10, 11);

    public HomeInfoAdapter2(List<BaseEntity> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseEntity entity) {
        // The same function the filter uses, so rows and filtering can't disagree about an item's
        // type.
        return ArticleListSystem.getArticleType(entity);
    }

    @Override
    public void registerItemProvider() {
        // A provider serves only the view type it declares, so a type in supportType without a
        // matching provider here has nothing to bind it.
        mProviderDelegate.registerProvider(new ItemTopBannerProvider2());
        mProviderDelegate.registerProvider(new ItemLargeImgProvider2());
        mProviderDelegate.registerProvider(new ItemVideoProvider2());
        mProviderDelegate.registerProvider(new LeftImgRightTextProvider2());
        mProviderDelegate.registerProvider(new OnlyTextProvider2());
        mProviderDelegate.registerProvider(new LeftImgVideoProvider2());
        mProviderDelegate.registerProvider(new ItemHorizontalImgsProvider2());
        mProviderDelegate.registerProvider(new ItemVerticalTextProvider2());
    }

    @Override
    public void addData(Collection<? extends BaseEntity> newData) {
        super.addData(filterSupportType(newData));
    }

    private static Collection<? extends BaseEntity> filterSupportType(Collection<? extends BaseEntity> newData) {
        // getArticleType runs once here and again when the row is bound, so it must give the same
        // answer for the same entity.
        return Observable.fromIterable(newData)
                .filter(articleBean -> supportType.contains(ArticleListSystem.getArticleType(articleBean)))
                .toList().blockingGet();
    }
}
