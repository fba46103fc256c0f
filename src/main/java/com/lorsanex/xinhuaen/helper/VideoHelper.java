package com.lorsanex.xinhuaen.helper;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

/**
 * Holds the article whose video is playing, for the player's collect icon. It is either an
 * ArticleBean or an entity: setting one clears the other.
 */
public class VideoHelper {
    private static VideoHelper sInstance;

    private ArticleBean mArticle;
    private BaseEntity mEntity;

    public static synchronized VideoHelper getInstance() {
        if (sInstance == null) {
            sInstance = new VideoHelper();
        }
        return sInstance;
    }

    public void setArticle(ArticleBean article) {
        mArticle = article;
        mEntity = null;
    }

    public void setEntity(BaseEntity entity) {
        mEntity = entity;
        mArticle = null;
    }

    public ArticleBean getArticle() {
        return mArticle;
    }

    public BaseEntity getEntity() {
        return mEntity;
    }
}
