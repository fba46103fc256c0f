/*
 * Reports reading, sharing, favoriting and searching to the JAnalysis private analytics SDK. Each
 * article event is an Event named Browse, Share or Favorite that carries the same seven
 * attributes: ID, Title, Author, PublishTime, ChannelName, ArticleType and CountryCode. The public
 * methods take these values from an ArticleBean, from the components of an ECS BaseEntity, or from
 * plain arguments. They fill absent fields with empty or fixed strings and pass the Event to
 * onEvent. Search events carry only the keyword.
 */
package com.lorsanex.xinhuaen.utils;

import android.content.Context;

import cn.jiguang.privates.analysis.api.Event;
import cn.jiguang.privates.analysis.api.JAnalysisPrivatesApi;

import com.foundao.library.utils.LogUtils;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleHybridDetailComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePlayComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.ui.activity.HomeActivity;

import java.util.Locale;

public class JPrivateEventUtils {
    private static final String TAG = "JPrivateEventUtils";

    private static int eventIdIndex = 1;

    /**
     * Every event goes through this method to reach the SDK. An exception thrown while recording
     * is caught and only its message is logged at info level, so it does not propagate into the
     * calling screen code.
     */
    private static void onEvent(Context context, Event event) {
        try {
            JAnalysisPrivatesApi.onEvent(context, event);
        } catch (Exception e) {
            LogUtils.i(TAG, e.getMessage());
        }
    }

    /**
     * The other three Browse overloads delegate to this one. Values go to the SDK exactly as
     * given, so each caller decides how empty or missing fields look.
     */
    public static void onBrowseEvent(Context context, String articleId, String title,
                                     String author, String timeStamp, String channelName,
                                     String articleType, String countryCode) {
        Event event = new Event("Browse");     //事件名
        event.putExtraAttr("ID", articleId);          //事件属性
        event.putExtraAttr("Title", title);
        event.putExtraAttr("Author", author);
        event.putExtraAttr("PublishTime", timeStamp);
        event.putExtraAttr("ChannelName", channelName);
        event.putExtraAttr("ArticleType", articleType);
        event.putExtraAttr("CountryCode", countryCode);
        onEvent(context, event);
    }

    /**
     * 记录浏览事件 from ArticleBean
     * ChannelName "emptyChannelName"
     */
    public static void onBrowseEvent(Context context, ArticleBean bean) {
        // The two ArticleBean overloads read the ID from different getters: getArticleUuid here,
        // and getId in the overload that also takes a channel name.
        String articleId = bean.getArticleUuid();
        String title = bean.getTitle();
        String author = bean.getAuthor();
        String timeStamp = DateUtils.formatDetailTime(bean.getPublishTime());
        // Fixed literal strings are sent as channel and country because this overload does not
        // receive them.
        String channelName = "emptyChannelName";
        // Concatenating with an empty string turns the type into text; for example, a type of 3 is
        // sent as "3".
        String articleType = "" + bean.getType();
        String countryCode = "emptyCountryCode";
        onBrowseEvent(context, articleId, title, author, timeStamp, channelName, articleType, countryCode);
    }

    /**
     * 记录浏览事件 from BaseEntity
     */
    public static void onBrowseEvent(Context context, BaseEntity entity, String channelName) {
        // A null entity records nothing. A missing component instead yields an empty string for
        // each field it would supply.
        if (entity == null) return;

        String articleId;
        String title;
        String author;
        String timeStamp;
        String countryCode;
        String articleType;

        // Each component is looked up by its tag and then cast, so every tag constant must map to
        // the matching component class or the cast throws.
        ArticleIdComponent articleIdComponent = (ArticleIdComponent) entity.getComponent(ComponentTagEntity.TAG_ID);
        ArticleListComponent articleListComponent = (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
        ArticlePlayComponent articlePlayComponent = (ArticlePlayComponent) entity.getComponent(ComponentTagEntity.TAG_PLAY);
        articleId = articleIdComponent == null ? "" : articleIdComponent.articleUuid + "";
        articleType = articlePlayComponent == null ? "" : CommonUtils.getTypeString(articlePlayComponent);
        title = articleListComponent == null ? "" : articleListComponent.title;
        author = articleListComponent == null ? "" : articleListComponent.author;
        // This path sends an empty PublishTime because it reads no detail component.
        timeStamp = "";
        // Country of the device's default locale, e.g. "US" for en_US; it is empty when the locale
        // has no country.
        countryCode = Locale.getDefault().getCountry();
        onBrowseEvent(context, articleId, title, author, timeStamp, channelName, articleType, countryCode);
    }

    /**
     * 记录浏览事件 from ArticleBean
     */
    public static void onBrowseEvent(Context context, ArticleBean bean, String channelName) {
        // Returns without recording anything when bean is null.
        if (bean == null) return;

        String articleId;
        String title;
        String author;
        String timeStamp;
        String countryCode;
        String articleType;

        articleId = bean.getId() + "";
        articleType = CommonUtils.getTypeString(bean);
        title = bean.getTitle();
        author = bean.getAuthor();
        timeStamp = DateUtils.formatDetailTime(bean.getPublishTime());
        countryCode = Locale.getDefault().getCountry();
        onBrowseEvent(context, articleId, title, author, timeStamp, channelName, articleType, countryCode);
    }


    /**
     * 记录分享事件
     */
    public static void onShareEvent(Context context, String articleId, String title) {
        // Only ID and Title come from the caller; Author, ChannelName and ArticleType are sent as
        // empty strings.
        String articleType = "";
        String author = "";
        // Here PublishTime is the moment of sharing, formatted from the current clock, not the
        // article's own publish time.
        String timeStamp = DateUtils.formatDetailTime(System.currentTimeMillis());
        String channelName = "";
        String countryCode = Locale.getDefault().getCountry();
        Event event = new Event("Share");     //事件名
        event.putExtraAttr("ID", articleId);          //事件属性
        event.putExtraAttr("Title", title);
        event.putExtraAttr("Author", author);
        event.putExtraAttr("PublishTime", timeStamp);
        event.putExtraAttr("ChannelName", channelName);
        event.putExtraAttr("ArticleType", articleType);
        event.putExtraAttr("CountryCode", countryCode);
        onEvent(context, event);
    }


    /**
     * 记录分享事件，从ECS
     */
    public static void onShareEventEcs(Context context, BaseEntity baseEntity) {
        if (baseEntity == null) return;

        String articleId;
        String title;
        String author;
        String timeStamp;

        String countryCode;
        String articleType;
        String channelName;

        ArticleIdComponent articleIdComponent = (ArticleIdComponent) baseEntity.getComponent(ComponentTagEntity.TAG_ID);
        ArticleListComponent articleListComponent = (ArticleListComponent) baseEntity.getComponent(ComponentTagEntity.TAG_LIST);
        ArticlePlayComponent articlePlayComponent = (ArticlePlayComponent) baseEntity.getComponent(ComponentTagEntity.TAG_PLAY);
        ArticleHybridDetailComponent detailComponent = (ArticleHybridDetailComponent) baseEntity.getComponent(ComponentTagEntity.TAG_HYBRID_DETAIL);

        articleId = articleIdComponent == null ? "" : articleIdComponent.articleUuid + "";
        articleType = articlePlayComponent == null ? "" : CommonUtils.getTypeString(articlePlayComponent);
        title = articleListComponent == null ? "" : articleListComponent.title;
        author = articleListComponent == null ? "" : articleListComponent.author;
        // Unlike the entity Browse overload, this takes the publish time from the hybrid detail
        // component when the entity has one.
        timeStamp = detailComponent == null ? "" : DateUtils.formatDetailTime(detailComponent.publishTime);
        // The channel is the one HomeActivity last recorded, not a value passed in by the caller.
        channelName = HomeActivity.getLastChannelName();
        countryCode = Locale.getDefault().getCountry();

        Event event = new Event("Share");     //事件名
        event.putExtraAttr("ID", articleId);          //事件属性
        event.putExtraAttr("Title", title);
        event.putExtraAttr("Author", author);
        event.putExtraAttr("PublishTime", timeStamp);
        event.putExtraAttr("ChannelName", channelName);
        event.putExtraAttr("ArticleType", articleType);
        event.putExtraAttr("CountryCode", countryCode);
        onEvent(context, event);
    }


    /**
     * 记录收藏事件
     */
    public static void onCollectEventEcs(Context context, BaseEntity baseEntity) {
        // Extracts the same fields in the same way as onShareEventEcs; only the event name,
        // Favorite, differs.
        if (baseEntity == null) return;

        String articleId;
        String title;
        String author;
        String timeStamp;

        String countryCode;
        String articleType;
        String channelName;

        ArticleIdComponent articleIdComponent = (ArticleIdComponent) baseEntity.getComponent(ComponentTagEntity.TAG_ID);
        ArticleListComponent articleListComponent = (ArticleListComponent) baseEntity.getComponent(ComponentTagEntity.TAG_LIST);
        ArticlePlayComponent articlePlayComponent = (ArticlePlayComponent) baseEntity.getComponent(ComponentTagEntity.TAG_PLAY);
        ArticleHybridDetailComponent detailComponent = (ArticleHybridDetailComponent) baseEntity.getComponent(ComponentTagEntity.TAG_HYBRID_DETAIL);

        articleId = articleIdComponent == null ? "" : articleIdComponent.articleUuid + "";
        articleType = articlePlayComponent == null ? "" : CommonUtils.getTypeString(articlePlayComponent);
        title = articleListComponent == null ? "" : articleListComponent.title;
        author = articleListComponent == null ? "" : articleListComponent.author;
        timeStamp = detailComponent == null ? "" : DateUtils.formatDetailTime(detailComponent.publishTime);
        channelName = HomeActivity.getLastChannelName();
        countryCode = Locale.getDefault().getCountry();

        Event event = new Event("Favorite");     //事件名
        event.putExtraAttr("ID", articleId);          //事件属性
        event.putExtraAttr("Title", title);
        event.putExtraAttr("Author", author);
        event.putExtraAttr("PublishTime", timeStamp);
        event.putExtraAttr("ChannelName", channelName);
        event.putExtraAttr("ArticleType", articleType);
        event.putExtraAttr("CountryCode", countryCode);
        onEvent(context, event);
    }


    /**
     * 记录搜索事件
     */
    public static void onSearchEvent(Context context, String keyWord){
        Event event = new Event("Search");     //事件名
        // Search events carry only this keyword attribute, none of the seven article attributes.
        event.putExtraAttr("SearchKeyword", keyWord);

        onEvent(context, event);
    }
}
