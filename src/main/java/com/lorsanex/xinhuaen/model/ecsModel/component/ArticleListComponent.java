/*
 * Carries what an article list row shows: type, display type, title, cover, author, publish time
 * and channel. It also holds a topic name and the ids of the topic's related articles. Three
 * static factories fill it from stored data or from either bean shape. The bean factories turn
 * related-article objects into id strings through two private helpers, and only when the article
 * has a non-empty topic. A null source gives default values, including a null publishTime.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表展示组件
 */

public class ArticleListComponent implements BaseComponent {

    public static int m_componentTag = ComponentTagEntity.TAG_LIST;

    public int channelId;//渠道id
    public int type;//文章展示类型
    public int showType;//栏目区分标签
    public String title;
    public String cover;
    public String author;
    /**
     * This is a boxed Long, so unlike the other publish-time fields it can be null. Assigning the
     * primitive long from stored data boxes it.
     */
    public Long publishTime;

    public String topic;
    public List<String> relevantArticles;        //专题相关文章列表

    @Override
    public int getComponentTag(){
        return m_componentTag;
    }

    /**
     * Stored data carries no channel id, so channelId stays 0. relevantArticles refers to the
     * stored list object itself, so a change through either component is seen by the other.
     */
    public static ArticleListComponent getNewInstance(ArticlePersistenceComponent articlePersistenceComponent){

        ArticleListComponent articleListComponent = new ArticleListComponent();

        if (articlePersistenceComponent != null) {
            articleListComponent.type = articlePersistenceComponent.type;
            articleListComponent.title = articlePersistenceComponent.title;
            articleListComponent.cover = articlePersistenceComponent.cover;
            articleListComponent.showType = articlePersistenceComponent.showType;
            articleListComponent.author = articlePersistenceComponent.author;
            articleListComponent.publishTime = articlePersistenceComponent.publishTime;
            articleListComponent.topic = articlePersistenceComponent.topic;
            articleListComponent.relevantArticles = articlePersistenceComponent.relevantArticles;
        }

        return articleListComponent;
    }

    public static ArticleListComponent getNewInstance(ArticleBean articleBean) {

        ArticleListComponent articleListComponent = new ArticleListComponent();

        if (articleBean != null) {
            articleListComponent.type = articleBean.getType();
            articleListComponent.title = articleBean.getTitle();
            articleListComponent.cover = articleBean.getCover();
            articleListComponent.channelId = articleBean.getChannelId();
            articleListComponent.showType = articleBean.getShowType();
            articleListComponent.publishTime = articleBean.getPublishTime();
            articleListComponent.author = articleBean.getAuthor();
            articleListComponent.topic = articleBean.getTopic();
            // Related ids are read only for a topic article. With topic null or "",
            // relevantArticles stays null even if the bean has related items.
            if (articleListComponent.topic != null && !articleListComponent.topic.isEmpty()) {
                articleListComponent.relevantArticles = getIdsByChildList(articleBean.getRelevantArticles());
            }
        }

        return articleListComponent;
    }

    /**
     * Maps each related bean to its articleUuid in order; for example, beans with uuids "a" and
     * "b" give ["a", "b"]. A null or empty input gives null, not an empty list, so readers of
     * relevantArticles must check for null.
     */
    private static List<String> getIdsByChildList(List<ArticleBean> articleBeanArrayList) {
        if (articleBeanArrayList != null && articleBeanArrayList.size() != 0) {
            List<String> stringList = new ArrayList<>();
            for (ArticleBean relatedArticleBean : articleBeanArrayList) {
                stringList.add(relatedArticleBean.getArticleUuid());
            }
            return stringList;
        }
        return null;
    }

    public static ArticleListComponent getNewInstance(ArticleBeanNew articleBeanNew) {

        ArticleListComponent articleListComponent = new ArticleListComponent();

        if (articleBeanNew != null) {
            articleListComponent.type = articleBeanNew.getType();
            articleListComponent.title = articleBeanNew.getTitle();
            articleListComponent.cover = articleBeanNew.getCover();
            // The newer bean carries no channel, so 0 is stored.
            articleListComponent.channelId = 0;
            articleListComponent.showType = articleBeanNew.getShowType();
            articleListComponent.publishTime = articleBeanNew.getPublishTime();
            articleListComponent.author = articleBeanNew.getAuthor();
            articleListComponent.topic = articleBeanNew.getTopic();
            if (articleListComponent.topic != null && !articleListComponent.topic.isEmpty()) {
                articleListComponent.relevantArticles = getIdsByChildListNew(articleBeanNew.getRelevantArticles());
            }
        }

        return articleListComponent;
    }

    /**
     * Does the same mapping as getIdsByChildList, but with the newer bean's string id. A null or
     * empty input again gives null.
     */
    private static List<String> getIdsByChildListNew(List<ArticleBeanNew> articleBeanArrayList) {
        if (articleBeanArrayList != null && articleBeanArrayList.size() != 0) {
            List<String> stringList = new ArrayList<>();
            for (ArticleBeanNew relatedArticleBean : articleBeanArrayList) {
                stringList.add(relatedArticleBean.getId());
            }
            return stringList;
        }
        return null;
    }
}
