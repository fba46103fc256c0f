/*
 * Event carrying one of three payloads, each filled by its own constructor: an article bean, an
 * entity, or the collect list's edit flag. The other fields stay null or false, so a receiver must
 * check which one is set. The setters can change any of them afterwards.
 */
package com.lorsanex.xinhuaen.model.event;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class CollectEvent {
    private ArticleBean article;
    private BaseEntity entity;
    private boolean isCollectListEdit;

    public CollectEvent(ArticleBean articleBean) {
        this.article = articleBean;
    }

    public CollectEvent(boolean collectListEdit) {
        isCollectListEdit = collectListEdit;
    }

    public CollectEvent(BaseEntity entity) {
        this.entity = entity;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public BaseEntity getEntity() {
        return entity;
    }

    public void setEneity(BaseEntity entity) {
        this.entity = entity;
    }

    public boolean isCollectListEdit() {
        return isCollectListEdit;
    }

    public void setCollectListEdit(boolean collectListEdit) {
        isCollectListEdit = collectListEdit;
    }
}
