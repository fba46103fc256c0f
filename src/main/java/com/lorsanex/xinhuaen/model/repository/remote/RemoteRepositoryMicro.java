/*
 * Fetches channel article lists and single article details over HTTP through ApiStore and hands
 * the results to an IDataCallback, while the record-style add, delete, update and query calls are
 * forwarded to the object DataApi.get() returns. Each network method builds a request with
 * HttpManager, composes it with RxSchedulersHelper.io_main() and subscribes a BaseObserver whose
 * onSuccess passes the converted result to the callback and whose onFailure passes on the
 * ApiException. Article lists go through initChannelDetails2 and CommonUtils.resetArticleType2
 * before delivery, and through ArticlePage2Utils.mergeArticlesByType only when ConfigManager
 * reports nested articles as on. The two getArticleList overloads differ only in where the page
 * number comes from.
 */
package com.lorsanex.xinhuaen.model.repository.remote;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.PageHelper;
import com.lorsanex.xinhuaen.model.api.ApiStore;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ChannelListBean;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.repository.Data;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.IDataSource;
import com.lorsanex.xinhuaen.utils.ArticlePage2Utils;
import com.lorsanex.xinhuaen.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RemoteRepositoryMicro extends RemoteRepository implements IDataSource<Data> {

    @Override
    public void add(Data data) {
        // No state is kept here; each record call goes to the object DataApi.get() returns, so its
        // handling of null data or unknown ids is that object's handling.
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
        // Page number and page size are read from pageHelper when the request is built, so a later
        // change to pageHelper does not alter a request already sent.
        HttpManager.getInstance().createReq(ApiStore.class)
                .getArticlesOfSpecialChannel(channelId,pageHelper.getCurrentPage(),pageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<ChannelListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);

                    }

                    @Override
                    public void onSuccess(ChannelListBean channelListBean) {
                        // Called ahead of every read of getChannelDetails2 below, so the retyping,
                        // the merge and the callback all see the list after this call.
                        channelListBean.initChannelDetails2();
                        CommonUtils.resetArticleType2(channelListBean.getChannelDetails2());
                        // The flag is fetched again on each response, so a changed config setting
                        // applies to the next page loaded without recreating this repository.
                        boolean nestArticleOn = ConfigManager.newInstance().getNestArticleOn();
                        if (nestArticleOn){
                            // The merge is given a new ArrayList holding the same entities instead
                            // of the bean's own list, and that same list object is what the
                            // callback receives, so changes the merge makes in place reach the
                            // caller.
                            List<BaseEntity> baseEntityList = new ArrayList<>();
                            baseEntityList.addAll(channelListBean.getChannelDetails2());
                            ArticlePage2Utils.mergeArticlesByType(baseEntityList,channelId);
                            factoryCb.success(baseEntityList);
                        }else {
                            // With nesting off, the bean's list goes to the caller as it is after
                            // retyping.
                            factoryCb.success(channelListBean.getChannelDetails2());
                        }

                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // No conversion runs on failure; the ApiException from BaseObserver goes
                        // straight to the caller.
                        factoryCb.failure(e);
                    }
                });
    }

    @Override
    public void getArticleList(int channelId, PageHelper pageHelper, int pageNum, final IDataCallback<List<BaseEntity>> factoryCb) {
        // Same flow as the overload above, except the page comes from the explicit pageNum
        // argument; pageHelper supplies only the page size.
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
                        channelListBean.initChannelDetails2();
                        CommonUtils.resetArticleType2(channelListBean.getChannelDetails2());
                        boolean nestArticleOn = ConfigManager.newInstance().getNestArticleOn();
                        if (nestArticleOn){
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
    public void getArticleDetail(String articleId, final IDataCallback<ArticleBean> cb) {
        HttpManager.getInstance().createReq(ApiStore.class)
                .getNewsDetail(articleId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<ArticleBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(ArticleBean article) {
                        // A null body leads to no callback at all, so cb receives neither success
                        // nor failure in that case.
                        if (article!=null) {
                            cb.success(article);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // BaseObserver's own failure handling runs first and then cb gets the same
                        // exception; the list methods above skip the base call and only notify the
                        // callback.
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
}
