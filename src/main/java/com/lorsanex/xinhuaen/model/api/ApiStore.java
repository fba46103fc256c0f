/*
 * Declares the Retrofit endpoints of the older backend, whose paths are grouped under the
 * micro-article, micro-user, micro-search and micro-statistics prefixes. The calls cover the home
 * page, article detail by uuid, the version check, paged channel articles, search, collecting,
 * subscribing, and two statistics reports. Each returns an RxJava Observable of HttpResult around
 * the payload. Unlike ApiNewStore, paging uses the pageNum and pageSize query names, and no
 * language parameter is sent.
 */
package com.lorsanex.xinhuaen.model.api;

import com.lorsanex.xinhuaen.model.StatisticsBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ChannelListBean;
import com.lorsanex.xinhuaen.model.bean.HomeInfoBean;
import com.lorsanex.xinhuaen.model.bean.SearchBean;
import com.lorsanex.xinhuaen.model.bean.UpdateVersionBean;
import com.lorsanex.xinhuaen.network.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Collect, cancel collect, subscribe and cancel subscribe all send their id in a thirdUuid form
 * field, so doSubscribe and cancleSubscribe pass a channel uuid under that same name. The two
 * statistics calls instead send a StatisticsBean as the request body, with the Content-Type header
 * fixed to JSON. A null channelId is left out of the channel query.
 */
public interface ApiStore {
    //获取首页内容
    @GET("micro-article/home/index")
    Observable<HttpResult<HomeInfoBean>> getHomeInfo();

    //根据文章uuid获取文章详情
    @GET("micro-article/article/getArticleDetails")
    Observable<HttpResult<ArticleBean>> getNewsDetail(@Query("articleUuid") String articleUuid);

    //更新版本
    @GET("micro-user/version/checkAppVersion")
    Observable<HttpResult<UpdateVersionBean>> checkVersionUpdate(@Query("type") int type);

    //获取特定频道的文章列表
    @GET("micro-article/channel/getArticlesOfSpecialChannelPage")
    Observable<HttpResult<ChannelListBean>> getArticlesOfSpecialChannel(@Query("channelId") Integer channelId, @Query("pageNum") int pageNum,
                                                                        @Query("pageSize") int pageSize);

    //搜索文章
    @GET("micro-search/search/xh/en/query")
    Observable<HttpResult<SearchBean>> search(@Query("keyWord") String keyWord, @Query("pageNum") int pageNum,
                                              @Query("pageSize") int pageSize);

    //收藏文章
    @POST("micro-article/subscribe/article/collect")
    @FormUrlEncoded
    Observable<HttpResult<Object>> collectArticle(@Field("thirdUuid") String thirdUuid);

    //取消收藏文章
    @POST("micro-article/subscribe/article/cancleCollect")
    @FormUrlEncoded
    Observable<HttpResult<Object>> cancelCollectArticle(@Field("thirdUuid") String thirdUuid);

    //获取收藏的文章列表
    @GET("micro-article/subscribe/getUserSubscribedList")
    Observable<HttpResult<List<ArticleBean>>> getCollectionList(
            @Query("subType") int subType,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    //订阅频道
    @POST("micro-article/subscribe/channel/doSubscribe")
    @FormUrlEncoded
    Observable<HttpResult<Object>> doSubscribe(@Field("thirdUuid") String channelUuid);
    //取消订阅频道
    @POST("micro-article/subscribe/channel/cancle")
    @FormUrlEncoded
    Observable<HttpResult<Object>> cancleSubscribe(@Field("thirdUuid") String channelUuid);

    //统计文章分享数
    @POST("micro-statistics/statistics/shareArticle")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Object>> statisticsShareArticle(@Body StatisticsBean bean);

    //统计文章访问数
    @POST("micro-statistics/statistics/accessArticleDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Object>> statisticsArticleDetail(@Body StatisticsBean bean);
}
