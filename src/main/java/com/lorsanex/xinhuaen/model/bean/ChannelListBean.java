package com.lorsanex.xinhuaen.model.bean;

import android.text.TextUtils;

import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePersistenceComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePlayComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleShareComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.CollectComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.component.JumpComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.EntityStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a special channel (ApiStore): {"channelDetails":[article, ...]}. The entity list is
 * not part of the JSON; initChannelDetails2 builds it from the articles.
 */
public class ChannelListBean {
    private List<ArticleBean> channelDetails;
    private transient List<BaseEntity> channelDetails2;

    public List<ArticleBean> getChannelDetails() {
        return channelDetails;
    }

    /**
     * Must run before getChannelDetails2. Each article becomes the entity EntityStorage keeps for
     * its articleUuid, with the components a list row needs; the articles of a topic are converted
     * too, as EcsFactory does for the new beans.
     */
    public void initChannelDetails2() {
        channelDetails2 = new ArrayList<>();
        if (channelDetails == null) {
            return;
        }
        for (ArticleBean article : channelDetails) {
            channelDetails2.add(toEntity(article));
            if (!TextUtils.isEmpty(article.getTopic()) && article.getRelevantArticles() != null) {
                for (ArticleBean child : article.getRelevantArticles()) {
                    // A child already converted keeps its components.
                    if (!EntityStorage.getEntity(child.getArticleUuid()).hasComponent(ComponentTagEntity.TAG_LIST)) {
                        toEntity(child);
                    }
                }
            }
        }
    }

    public List<BaseEntity> getChannelDetails2() {
        return channelDetails2;
    }

    private static BaseEntity toEntity(ArticleBean article) {
        BaseEntity entity = EntityStorage.getEntity(article.getArticleUuid());
        entity.addComponent(ArticleIdComponent.getNewInstance(article));
        entity.addComponent(ArticleListComponent.getNewInstance(article));
        entity.addComponent(CollectComponent.getNewInstance(article));
        entity.addComponent(JumpComponent.getNewInstance(article));
        entity.addComponent(ArticlePlayComponent.getNewInstance(article));
        entity.addComponent(ArticleShareComponent.getNewInstance(article));
        ArticlePersistenceComponent persistenceComponent = ArticlePersistenceComponent.getNewInstance(article);
        entity.addComponent(persistenceComponent);
        // Set after adding, so the tag includes the persistence component itself.
        persistenceComponent.parentComponentTag = entity.m_componentTag;
        return entity;
    }
}
