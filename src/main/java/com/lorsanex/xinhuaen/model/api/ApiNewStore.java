/*
 * Declares the Retrofit endpoints of the newer backend: the channel list, paged articles of a
 * channel, article detail, banners, the collected list, collecting and uncollecting an article,
 * search, and the latest-version check. Each method returns an RxJava Observable that carries an
 * HttpResultNew around the payload. Retrofit's RxJava adapter only makes the HTTP call once that
 * Observable is subscribed. Most calls pass the content language as a query parameter.
 */
package com.lorsanex.xinhuaen.model.api;

import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xinhuaen.model.bean.SearchBeanNew;
import com.lorsanex.xinhuaen.model.bean.UpdateVersionBeanNew;
import com.lorsanex.xinhuaen.network.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Relative paths resolve against the Retrofit base URL, but the version path starts with a slash,
 * so it replaces the base URL's path instead of extending it. Collect and cancel send articleId as
 * a form field in a POST body, while detail puts it in the URL path. A null channelId leaves the
 * channelId query out of the request.
 */
public interface ApiNewStore {

    //获取顶部栏列表
    @GET("channel")
    Observable<HttpResultNew<List<ButtonChannelMenuBean>>> getChannelList(@Query("language") String language);

    //获取特定顶部栏的文章列表
    @GET("article")
    Observable<HttpResultNew<List<ArticleBeanNew>>> getArticlesOfSpecialChannel(@Query("language") String language, @Query("channelId") Integer channelId,
                                                                                @Query("page") int pageNum,
                                                                                @Query("size") int pageSize);

    //根据文章id获取文章详情
    @GET("article/{articleId}")
    Observable<HttpResultNew<ArticleBeanNew>> getNewsDetail(@Path("articleId") String articleId);

    //更新版本
    @GET("/backend/version/latest")
    Observable<HttpResultNew<UpdateVersionBeanNew>> checkVersionUpdate(@Query("language") String language, @Query("systemType") int systemType);

    //获取banner列表
    @GET("banner")
    Observable<HttpResultNew<List<ArticleBeanNew>>> getBannerList(@Query("language") String language);

    //获取收藏列表
    @GET("article/collected")
    Observable<HttpResultNew<List<ArticleBeanNew>>> getCollectionList(
            @Query("language") String language,
            @Query("page") int pageNum,
            @Query("size") int pageSize
    );


    //收藏文章
    @POST("article/collect")
    @FormUrlEncoded
    Observable<HttpResultNew<Object>> collectArticle(@Field("articleId") String articleId);

    //取消收藏文章
    @POST("article/collect/cancel")
    @FormUrlEncoded
    Observable<HttpResultNew<Object>> cancelCollectArticle(@Field("articleId") String articleId);

    //搜索文章
    @GET("article/search")
    Observable<HttpResultNew<SearchBeanNew>> search(@Query("language") String language, @Query("title") String keyWord,
                                                    @Query("page") int pageNum,
                                                    @Query("size") int pageSize);
}
