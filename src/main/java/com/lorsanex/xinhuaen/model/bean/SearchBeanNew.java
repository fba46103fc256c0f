package com.lorsanex.xinhuaen.model.bean;

import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

import java.util.List;

/**
 * Search answer of the backend: {"total":..., "articles":[...]}. total may come as a number or a
 * numeric string. The entities are not part of the JSON: the repository sets them from articles.
 */
public class SearchBeanNew {
    private int total;
    private List<ArticleBeanNew> articles;
    private transient List<BaseEntity> entitys;

    public int getTotal() {
        return total;
    }

    public List<ArticleBeanNew> getArticles() {
        return articles;
    }

    public List<BaseEntity> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<BaseEntity> entitys) {
        this.entitys = entitys;
    }
}
