/*
 * Turns ArticleBeanNew objects into entities from EntityStorage, keyed by article id, by attaching
 * component sets. The list path attaches the full group through addComponentGroupList and, for an
 * article with a topic and related articles, registers those children too; the detail path adds
 * only share and hybrid-detail components; the xi path builds a link-only entry. Each method adds
 * components to whatever entity the storage returns for the id.
 */
package com.lorsanex.xinhuaen.utils;

import android.text.TextUtils;

import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleHybridDetailComponent;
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

import java.util.List;

public class EcsFactory {
    public static BaseEntity listArticleBeanNewToEntity(ArticleBeanNew articleBeanNew){
        BaseEntity entity = EntityStorage.getEntity(articleBeanNew.getId());
        addComponentGroupList(entity, articleBeanNew);

        // Children are registered only when the topic is non-empty and the related list holds at
        // least one article; the parent entity is returned either way.
        if(!TextUtils.isEmpty(articleBeanNew.getTopic()) &&
                articleBeanNew.getRelevantArticles() != null && 
                articleBeanNew.getRelevantArticles().size() > 0){

            childArticlesToEntity(articleBeanNew.getRelevantArticles());
        }
        return entity;
    }

    private static void childArticlesToEntity(List<ArticleBeanNew> articleBeanNews){
        for (ArticleBeanNew articleBeanNew : articleBeanNews) {
            BaseEntity entity = EntityStorage.getEntity(articleBeanNew.getId());
            // A child that already has a list component keeps its existing components.
            if(!entity.hasComponent(ComponentTagEntity.TAG_LIST)){
                addComponentGroupList(entity, articleBeanNew);
            }
        }
    }

    private static void addComponentGroupList(BaseEntity entity, ArticleBeanNew articleBeanNew){
        entity.addComponent(ArticleIdComponent.getNewInstance(articleBeanNew));
        entity.addComponent(ArticleListComponent.getNewInstance(articleBeanNew));
        entity.addComponent(CollectComponent.getNewInstance(articleBeanNew));
        entity.addComponent(JumpComponent.getNewInstance(articleBeanNew));
        entity.addComponent(ArticlePlayComponent.getNewInstance(articleBeanNew));
        entity.addComponent(ArticleShareComponent.getNewInstance(articleBeanNew));

        ArticlePersistenceComponent articlePersistenceComponent =
                ArticlePersistenceComponent.getNewInstance(articleBeanNew);
        entity.addComponent(articlePersistenceComponent);
        // The tag is copied only after all seven components, this one included, have been added to
        // the entity.
        articlePersistenceComponent.parentComponentTag = entity.m_componentTag;

    }

    public static BaseEntity detailArticleBeanNewToEntity(ArticleBeanNew articleBeanNew){
        // Uses the same id key as the list path; only the share and hybrid-detail components are
        // added here.
        BaseEntity entity = EntityStorage.getEntity(articleBeanNew.getId());
        entity.addComponent(ArticleShareComponent.getNewInstance(articleBeanNew));
        entity.addComponent(ArticleHybridDetailComponent.getNewInstance(articleBeanNew));
        return entity;
    }

    public static BaseEntity xiArticleToEntity(ArticleBeanNew articleBeanNew){
        BaseEntity entity = EntityStorage.getEntity(articleBeanNew.getId());

        entity.addComponent(ArticleIdComponent.getNewInstance(articleBeanNew));
        entity.addComponent(CollectComponent.getNewInstance(articleBeanNew));
        entity.addComponent(ArticleShareComponent.getNewInstance(articleBeanNew));

        // Type, show type, publish time and author are cleared to -1, -1, 0 and empty, and no play
        // component is attached.
        ArticleListComponent articleListComponent = ArticleListComponent.getNewInstance(articleBeanNew);
        articleListComponent.type = -1;
        articleListComponent.showType = -1;
        articleListComponent.publishTime = 0L;
        articleListComponent.author = "";
        entity.addComponent(articleListComponent);

        // The jump component is switched to link mode and aimed at the article's link URL; the
        // persistence component below repeats the same values.
        JumpComponent jumpComponent = JumpComponent.getNewInstance(articleBeanNew);
        jumpComponent.isLink = true;
        jumpComponent.url = articleBeanNew.getLinkUrl();
        entity.addComponent(jumpComponent);

        ArticlePersistenceComponent articlePersistenceComponent =
                ArticlePersistenceComponent.getNewInstance(articleBeanNew);
        articlePersistenceComponent.type = -1;
        articlePersistenceComponent.showType = -1;
        articlePersistenceComponent.publishTime = 0L;
        articlePersistenceComponent.author = "";
        articlePersistenceComponent.isLink = true;
        articlePersistenceComponent.url = articleBeanNew.getLinkUrl();
        entity.addComponent(articlePersistenceComponent);

        return entity;
    }
}
