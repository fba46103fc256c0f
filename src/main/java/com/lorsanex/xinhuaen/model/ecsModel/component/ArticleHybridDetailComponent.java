/*
 * Copies what an article detail page reads (title, source name, content, video HTML, link and H5
 * flags, publish time) from one of three article shapes into a plain holder. Each static
 * getNewInstance overload creates a fresh instance and copies fields only when its source is
 * non-null. A null source therefore gives null strings, false flags and a publish time of 0.
 * getComponentTag returns this class's own static tag, not the interface constant.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;

public class ArticleHybridDetailComponent implements BaseComponent {

    /**
     * Hides BaseComponent's constant of -1. getComponentTag reads this field, so every instance of
     * this class reports the hybrid-detail tag.
     */
    public static int m_componentTag = ComponentTagEntity.TAG_HYBRID_DETAIL; //TAG

    public String title;
    public String sourceName;
    public String content;
    public String videoHtml;//视频内容链接
    public boolean isLink;
    public boolean isSupportH5;
    public long publishTime;

    @Override
    public int getComponentTag() {
        return m_componentTag;
    }

    /**
     * Rebuilds the component from stored article data. Fields are copied as they are, so a null
     * string in the stored data stays null here.
     */
    public static ArticleHybridDetailComponent getNewInstance(ArticlePersistenceComponent articlePersistenceComponent){
        ArticleHybridDetailComponent articleHybridDetailComponent = new ArticleHybridDetailComponent();

        if (articlePersistenceComponent != null) {
            articleHybridDetailComponent.title = articlePersistenceComponent.title;
            articleHybridDetailComponent.sourceName = articlePersistenceComponent.sourceName;
            articleHybridDetailComponent.publishTime = articlePersistenceComponent.publishTime;
            articleHybridDetailComponent.isLink = articlePersistenceComponent.isLink;
            articleHybridDetailComponent.content = articlePersistenceComponent.content;
            articleHybridDetailComponent.videoHtml = articlePersistenceComponent.videoHtml;
            articleHybridDetailComponent.isSupportH5 = articlePersistenceComponent.isSupportH5;
        }

        return articleHybridDetailComponent;
    }


    /**
     * Copies from the older bean shape through its getters, storing each result as returned.
     */
    public static ArticleHybridDetailComponent getNewInstance(ArticleBean articleBean) {
        ArticleHybridDetailComponent articleHybridDetailComponent = new ArticleHybridDetailComponent();

        if (articleBean != null) {
            articleHybridDetailComponent.title = articleBean.getTitle();
            articleHybridDetailComponent.sourceName = articleBean.getSourceName();
            articleHybridDetailComponent.publishTime = articleBean.getPublishTime();
            articleHybridDetailComponent.isLink = articleBean.isLink();
            articleHybridDetailComponent.content = articleBean.getContent();
            articleHybridDetailComponent.videoHtml = articleBean.getVideoHtml();
            articleHybridDetailComponent.isSupportH5 = articleBean.isSupportH5();
        }

        return articleHybridDetailComponent;

    }

    /**
     * The newer bean has no video HTML or H5 flag of its own, so these get an empty string and
     * true.
     */
    public static ArticleHybridDetailComponent getNewInstance(ArticleBeanNew articleBean) {
        ArticleHybridDetailComponent articleHybridDetailComponent = new ArticleHybridDetailComponent();

        if (articleBean != null) {
            articleHybridDetailComponent.title = articleBean.getTitle();
            articleHybridDetailComponent.sourceName = articleBean.getSourceName();
            articleHybridDetailComponent.publishTime = articleBean.getPublishTime();
            // getLink returns a number, and only 1 becomes true; 0, 2 or any other value gives
            // false.
            articleHybridDetailComponent.isLink = articleBean.getLink()==1;
            articleHybridDetailComponent.content = articleBean.getContent();
            articleHybridDetailComponent.videoHtml = "";
            articleHybridDetailComponent.isSupportH5 = true;
        }

        return articleHybridDetailComponent;

    }
}
