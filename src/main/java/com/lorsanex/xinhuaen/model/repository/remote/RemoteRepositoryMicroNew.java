/*
 * Each network method builds a request with HttpManager, composes it with
 * RxSchedulersHelper.io_main() and subscribes a BaseObserver that either converts the response for
 * an IDataCallback or passes the ApiException to its failure method. List and search responses
 * arrive as ArticleBeanNew items that EcsFactory converts one by one into BaseEntity objects,
 * which CommonUtils.resetArticleType2 then retypes; list results are also merged by
 * ArticlePage2Utils when ConfigManager has nested articles on. The channel list and the version
 * check deliver differently: menus are saved to DataStorage and announced on EventBus, and version
 * data is attached as a component to an entity taken from EntityStorage.
 */
package com.lorsanex.xinhuaen.model.repository.remote;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.data.DataStorage;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.PageHelper;
import com.lorsanex.xinhuaen.model.api.ApiNewStore;
import com.lorsanex.xinhuaen.model.api.ApiStore;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xinhuaen.model.bean.ChannelListBean;
import com.lorsanex.xinhuaen.model.bean.SearchBeanNew;
import com.lorsanex.xinhuaen.model.bean.UpdateVersionBeanNew;
import com.lorsanex.xinhuaen.model.ecsModel.component.VersionUpdateComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.EntityStorage;
import com.lorsanex.xinhuaen.model.event.ChannelMenuEvent;
import com.lorsanex.xinhuaen.model.repository.Data;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.IDataSource;
import com.lorsanex.xinhuaen.utils.ArticlePage2Utils;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.utils.EcsFactory;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Remote data source against ApiNewStore, with every new-API request pinned to the "en" language
 * code. The article-list overload that takes a page number still uses the older ApiStore endpoint and
 * ChannelListBean. The record methods only pass through to DataApi.get().
 */
public class RemoteRepositoryMicroNew extends RemoteRepository implements IDataSource<Data> {

    @Override
    public void add(Data data) {
        // Record calls keep no state here and go to the object DataApi.get() returns.
        DataApi.get().add(data);
    }

    @Override
    public void delete(Data data) {
        DataApi.get().delete(data);
    }

    @Override
    public void update(Data data) {
        DataApi.get().update(data);
    }

    @Override
    public List<Data> queryAll() {
        return DataApi.get().queryAll();
    }

    @Override
    public Data queryById(int id) {
        return DataApi.get().queryById(id);
    }

    @Override
    public void getArticleList(int channelId, PageHelper pageHelper, final IDataCallback<List<BaseEntity>> factoryCb) {
        // Page number and size are read from pageHelper when the request is built, so later
        // changes to pageHelper do not affect a request already sent.
        HttpManager.getInstance().createReq(ApiNewStore.class)
                .getArticlesOfSpecialChannel("en",channelId,pageHelper.getCurrentPage(),pageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<List<ArticleBeanNew>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);

                    }

                    @Override
                    public void onSuccess(List<ArticleBeanNew> articleBeanNewList) {
                        // Items that EcsFactory turns into null are dropped, so the delivered list
                        // can be shorter than the response; for example 10 returned items with 2
                        // unconvertible ones give 8 entities.
                        List<BaseEntity> articleListData = new ArrayList<>();
                        for (ArticleBeanNew articleBeanNew : articleBeanNewList){
                            BaseEntity baseEntity = EcsFactory.listArticleBeanNewToEntity(articleBeanNew);
                            if (baseEntity!=null){articleListData.add(baseEntity);}
                        }
                        // Retyping runs on the converted entities before any merge, so the merge
                        // works with the adjusted types.
                        CommonUtils.resetArticleType2(articleListData);
                        boolean nestArticleOn = ConfigManager.newInstance().getNestArticleOn();
                        if (nestArticleOn){
                            // On this path the list returned by the merge is what the caller
                            // receives, while the ChannelListBean path below delivers the list it
                            // passed into the merge.
                            List<BaseEntity> baseEntityList = ArticlePage2Utils.mergeArticlesByType(articleListData,channelId);
                            factoryCb.success(baseEntityList);
                        }else {
                            factoryCb.success(articleListData);
                        }
                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Failures skip conversion and go straight to the caller's callback.
                        factoryCb.failure(e);
                    }
                });
    }

    @Override
    public void getArticleList(int channelId, PageHelper pageHelper, int pageNum, final IDataCallback<List<BaseEntity>> factoryCb) {
        // This overload uses ApiStore and ChannelListBean: the page is the explicit pageNum,
        // pageHelper supplies only the page size, and entities come from initChannelDetails2
        // instead of EcsFactory.
        HttpManager.getInstance().createReq(ApiStore.class)
                .getArticlesOfSpecialChannel(channelId,pageNum,pageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<ChannelListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);

                    }

                    @Override
                    public void onSuccess(ChannelListBean channelListBean) {
                        // Called before any read of getChannelDetails2, so the retyping and merge
                        // below see the list after this call.
                        channelListBean.initChannelDetails2();
                        CommonUtils.resetArticleType2(channelListBean.getChannelDetails2());
                        boolean nestArticleOn = ConfigManager.newInstance().getNestArticleOn();
                        if (nestArticleOn){
                            // The merge is given a new list holding the same entities, and that
                            // same list object is delivered, so any in-place change by the merge
                            // reaches the caller.
                            List<BaseEntity> baseEntityList = new ArrayList<>();
                            baseEntityList.addAll(channelListBean.getChannelDetails2());
                            ArticlePage2Utils.mergeArticlesByType(baseEntityList,channelId);
                            factoryCb.success(baseEntityList);
                        }else {
                            factoryCb.success(channelListBean.getChannelDetails2());
                        }

                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        factoryCb.failure(e);
                    }
                });
    }

    @Override
    public void getArticleDetail2(String articleId, final IDataCallback<BaseEntity> cb) {
        HttpManager.getInstance().createReq(ApiNewStore.class)
                .getNewsDetail(articleId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<ArticleBeanNew>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(ArticleBeanNew articleBeanNew) {
                        // A null body sends nothing to cb; otherwise the detail is converted with
                        // detailArticleBeanNewToEntity, a different converter from the list path,
                        // and its result is passed on without a null check.
                        if (articleBeanNew!=null) {
                            BaseEntity baseEntity = EcsFactory.detailArticleBeanNewToEntity(articleBeanNew);
                            cb.success(baseEntity);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // BaseObserver's failure handling runs before cb is told, which the list
                        // and search methods do not do.
                        super.onFailure(e);
                        cb.failure(e);
                    }

                    @Override
                    public void showLoadingProgress() {
                        super.showLoadingProgress();
                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                    }
                });
    }

    @Override
    public void getSearchList(String word, PageHelper pageHelper, final IDataCallback<SearchBeanNew> factoryCb) {
        HttpManager.getInstance().createReq(ApiNewStore.class)
                .search("en",word,pageHelper.getCurrentPage(),pageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<SearchBeanNew>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);

                    }

                    @Override
                    public void onSuccess(SearchBeanNew searchBeanNew) {
                        // Conversion uses the same list converter and null filtering as the
                        // article list, so a search page of 10 hits with one unconvertible item
                        // yields 9 entities.
                        List<ArticleBeanNew> data = searchBeanNew.getArticles();
                        List<BaseEntity> articleListData = new ArrayList<>();
                        for (ArticleBeanNew articleBeanNew : data){
                            BaseEntity baseEntity = EcsFactory.listArticleBeanNewToEntity(articleBeanNew);
                            if (baseEntity!=null){articleListData.add(baseEntity);}
                        }
                        // Search results are retyped but never merged, whatever the nested-article
                        // setting is.
                        CommonUtils.resetArticleType2(articleListData);
                        // The converted entities are stored back on the response, so the callback
                        // receives one object holding both the search data and the entity list.
                        searchBeanNew.setEntitys(articleListData);
                        factoryCb.success(searchBeanNew);
                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        factoryCb.failure(e);
                    }
                });
    }

    @Override
    public void getChannelList(final IDataCallback<List<ButtonChannelMenuBean>> factoryCb) {
        HttpManager.getInstance().createReq(ApiNewStore.class)
                .getChannelList("en")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<List<ButtonChannelMenuBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);

                    }

                    @Override
                    public void onSuccess(List<ButtonChannelMenuBean> channelMenuBeans) {
                        // factoryCb never gets a success here: a non-empty menu list is saved
                        // under the "channel_menu" key and only then a ChannelMenuEvent is posted,
                        // so a subscriber that reads that key on the event finds the new list; an
                        // empty list changes nothing and posts nothing.
                        if (!CommonUtils.isEmpty(channelMenuBeans)) {
                            DataStorage.defaultDataStorage().putList("channel_menu", channelMenuBeans);
                            EventBus.getDefault().post(new ChannelMenuEvent());
                        }
                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Failures still reach factoryCb even though success results go to storage
                        // and the event bus.
                        factoryCb.failure(e);
                    }
                });
    }

    @Override
    public void checkVersionUpdate(final IDataCallback<BaseEntity> factoryCb) {
        // Every check sends "en" and the fixed value 2.
        HttpManager.getInstance().createReq(ApiNewStore.class)
                .checkVersionUpdate("en", 2)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<UpdateVersionBeanNew>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);

                    }

                    @Override
                    public void onSuccess(UpdateVersionBeanNew updateVersionBeanNew) {
                        // The entity is fetched from EntityStorage under the "VersionUpdate" key
                        // rather than created here, and a VersionUpdateComponent built from the
                        // response is added to it before it is passed to the callback.
                        BaseEntity baseEntity = EntityStorage.getEntity("VersionUpdate");
                        baseEntity.addComponent(VersionUpdateComponent.getNewInstance(updateVersionBeanNew));
                        factoryCb.success(baseEntity);
                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        factoryCb.failure(e);
                    }
                });
    }
}
