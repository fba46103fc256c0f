/*
 * Filter-then-append adapter for BaseEntity items shown as child rows, using four child providers.
 * ArticleListSystem.getArticleType supplies both the row type and the filter key.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.ArticleListSystem;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider2;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemLargeImgChildProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.ItemVideoChildProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.LeftImgRightTextChildProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.LeftImgVideoChildProvider;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HomeInfoChildAdapter extends MultipleItemRvAdapter<BaseEntity, BaseNewsItemProvider2.ContainItemHolder> {
    /**
     * Narrower than HomeInfoAdapter2: an entity that getArticleType places at 3, -1, 10 or 11 is
     * dropped here.
     */
    private static List<Integer> supportType = Arrays.asList(1, 2, 0, 4);

    public HomeInfoChildAdapter(List<BaseEntity> data) {
        super(data);
        // Registers the four providers below through registerItemProvider.
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseEntity entity) {
        return ArticleListSystem.getArticleType(entity);
    }

    @Override
    public void registerItemProvider() {
        // The providers' declared view types have to line up with the types kept by supportType.
        mProviderDelegate.registerProvider(new ItemLargeImgChildProvider());
        mProviderDelegate.registerProvider(new ItemVideoChildProvider());
        mProviderDelegate.registerProvider(new LeftImgRightTextChildProvider());
        mProviderDelegate.registerProvider(new LeftImgVideoChildProvider());
    }

    @Override
    public void addData(Collection<? extends BaseEntity> newData) {
        super.addData(filterSupportType(newData));
    }

    private static Collection<? extends BaseEntity> filterSupportType(Collection<? extends BaseEntity> newData) {
        // Synchronous and order-preserving; the result is always a new list, even when every item
        // is dropped.
        return Observable.fromIterable(newData)
                .filter(articleBean -> supportType.contains(ArticleListSystem.getArticleType(articleBean)))
                .toList().blockingGet();
    }
}
