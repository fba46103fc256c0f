/*
 * Carries the home page response of the older API: a special article and the bottom channel menu.
 * After parsing, initXiSpecial2 marks the special article and fetches an entity for it from
 * EntityStorage by its articleUuid. It then attaches components built from that article and keeps
 * the entity as xiSpecial2.
 */
package com.lorsanex.xinhuaen.model.bean;

import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePersistenceComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePlayComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.CollectComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.JumpComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.EntityStorage;

import java.util.List;

public class HomeInfoBean {

    /**
     * Filled from the response; initXiSpecial2 changes its type and showType in place.
     */
    private ArticleBean xiSpecial;

    /**
     * Stays null until initXiSpecial2 runs.
     */
    private BaseEntity xiSpecial2;

    public ArticleBean getXiSpecial() {
        return xiSpecial;
    }

    public void setXiSpecial(ArticleBean xiSpecial) {
        this.xiSpecial = xiSpecial;
    }

    public BaseEntity getXiSpecial2() {
        return xiSpecial2;
    }

    public void setXiSpecial2(BaseEntity xiSpecial2) {
        this.xiSpecial2 = xiSpecial2;
    }

    public List<ButtonChannelMenuBean> getButtonChannelMenu() {
        return buttonChannelMenu;
    }

    public void setButtonChannelMenu(List<ButtonChannelMenuBean> buttonChannelMenu) {
        this.buttonChannelMenu = buttonChannelMenu;
    }

    //底部menu
    private List<ButtonChannelMenuBean> buttonChannelMenu;

    /**
     * Requires xiSpecial to be set, or the first line throws a NullPointerException. Type and
     * showType are changed before any component is created from xiSpecial. The entity lookup uses
     * xiSpecial's articleUuid, so it depends on that value being filled.
     */
    public void initXiSpecial2() {
        // -1 标记为专题文章类型
        xiSpecial.setType(-1);
        xiSpecial.setShowType(-1);
        BaseEntity specialEntity = EntityStorage.getEntity(xiSpecial.getArticleUuid());
        specialEntity.addComponent(ArticleIdComponent.getNewInstance(xiSpecial));
        specialEntity.addComponent(ArticleListComponent.getNewInstance(xiSpecial));
        specialEntity.addComponent(CollectComponent.getNewInstance(xiSpecial));
        specialEntity.addComponent(JumpComponent.getNewInstance(xiSpecial));
        specialEntity.addComponent(ArticlePlayComponent.getNewInstance(xiSpecial));
        ArticlePersistenceComponent persistenceComponent = ArticlePersistenceComponent.getNewInstance(xiSpecial);
        specialEntity.addComponent(persistenceComponent);
        // The tag is copied only after the persistence component has been added to the entity.
        persistenceComponent.parentComponentTag = specialEntity.m_componentTag;
        xiSpecial2 = specialEntity;
    }
}
