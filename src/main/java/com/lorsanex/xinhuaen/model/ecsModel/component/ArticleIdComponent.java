/*
 * Holds the identifiers of one article: a numeric id and two string ids, filled by static
 * factories from stored data or from either bean shape. The constructor sets both strings to
 * empty, so an instance built from a null source carries empty ids rather than null. The id stays
 * 0 in that case.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;

/**
 * 标识文章唯一id
 */

public class ArticleIdComponent implements BaseComponent {

    public static int m_componentTag = ComponentTagEntity.TAG_ID;

    public int id;
    public String uuid;
    public String articleUuid;

    public ArticleIdComponent() {
        uuid = "";
        articleUuid = "";
    }

    @Override
    public int getComponentTag(){
        return m_componentTag;
    }

    /**
     * Only articleUuid is copied from stored data, so id stays 0 and uuid stays empty. A null
     * articleUuid in the source replaces the constructor's empty string.
     */
    public static ArticleIdComponent getNewInstance(ArticlePersistenceComponent articlePersistenceComponent){

        ArticleIdComponent articleIdComponent = new ArticleIdComponent();

        if (articlePersistenceComponent != null) {
            articleIdComponent.articleUuid = articlePersistenceComponent.articleUuid;
        }

        return articleIdComponent;
    }

    public static ArticleIdComponent getNewInstance(ArticleBean articleBean) {
        ArticleIdComponent articleIdComponent = new ArticleIdComponent();

        if (articleBean != null) {
            articleIdComponent.id = articleBean.getId();
            articleIdComponent.uuid = articleBean.getUuid();
            articleIdComponent.articleUuid = articleBean.getArticleUuid();
        }

        return articleIdComponent;
    }


    public static ArticleIdComponent getNewInstance(ArticleBeanNew articleBean) {
        ArticleIdComponent articleIdComponent = new ArticleIdComponent();

        if (articleBean != null) {
            // The newer bean has a single string id, so id gets -1 and that string fills both uuid
            // and articleUuid.
            articleIdComponent.id = -1;
            articleIdComponent.uuid = articleBean.getId();
            articleIdComponent.articleUuid = articleBean.getId();
        }

        return articleIdComponent;
    }
}
