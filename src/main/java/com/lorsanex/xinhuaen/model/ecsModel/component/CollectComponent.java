/*
 * Holds an article's collected flag plus two list-editing flags, isEditable and isChoose, all
 * defaulting to false. The static factories copy the collected state from stored data or from
 * either bean shape. Only the older bean shape carries the two editing flags, so the other sources
 * leave them false.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;

public class CollectComponent implements BaseComponent {

    public static int m_componentTag = ComponentTagEntity.TAG_COLLECT;

    public boolean hasCollected = false;
    public boolean isEditable = false;
    public boolean isChoose = false;

    @Override
    public int getComponentTag() {
        return m_componentTag;
    }

    /**
     * Stored data keeps only the collected flag, so isEditable and isChoose stay false here.
     */
    public static CollectComponent getNewInstance(ArticlePersistenceComponent articlePersistenceComponent){

        CollectComponent collectComponent = new CollectComponent();

        if (articlePersistenceComponent != null) {
            collectComponent.hasCollected = articlePersistenceComponent.hasCollected;
        }

        return collectComponent;
    }

    public static CollectComponent getNewInstance(ArticleBean articleBean) {

        CollectComponent collectComponent = new CollectComponent();

        if (articleBean != null) {
            collectComponent.hasCollected = articleBean.isHasCollected();
            collectComponent.isEditable = articleBean.isEditable();
            collectComponent.isChoose = articleBean.isChoose();
        }

        return collectComponent;
    }


    public static CollectComponent getNewInstance(ArticleBeanNew articleBean) {

        CollectComponent collectComponent = new CollectComponent();

        if (articleBean != null) {
            // The newer bean's isCollected maps to hasCollected, and both editing flags are set to
            // false.
            collectComponent.hasCollected = articleBean.isCollected();
            collectComponent.isEditable = false;
            collectComponent.isChoose = false;
        }

        return collectComponent;
    }
}
