/*
 * Reads list-item data from an entity's list and collect components. It offers an eligibility test
 * on the required tag bits, a map for rendering a list row, and type lookups that return -1 when
 * no list component is stored.
 */
package com.lorsanex.xinhuaen.model.ecsModel.system;

import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.CollectComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

import java.util.HashMap;

public class ArticleListSystem extends BaseSystem {
    private static int m_needComponentTag = 265;

    public static int getNeedTag() {
        return m_needComponentTag;
    }

    public static boolean checkEntity(BaseEntity entity) {
        if (entity.hasComponent(getNeedTag())) {

            return true;
        }
        return false;
    }

    /**
     * A null entity yields null. A non-null entity must carry both list and collect components,
     * because both are dereferenced without checks.
     */
    public static HashMap<String, Object> getItemVO(BaseEntity entity) {
        if (entity == null) {
            return null;
        }
        HashMap<String, Object> result = new HashMap<>();
        ArticleListComponent listComponent = (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
        CollectComponent collectComponent = (CollectComponent) entity.getComponent(ComponentTagEntity.TAG_COLLECT);
        result.put("title", listComponent.title);
        result.put("cover", listComponent.cover);
        result.put("hasCollected", collectComponent.hasCollected);
        result.put("publishTime", listComponent.publishTime);
        return result;
    }

    /**
     * -1 marks a missing list component, so it cannot be told apart from a stored type of -1.
     */
    public static int getArticleType(BaseEntity entity) {
        ArticleListComponent component = (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
        if (component == null) {
            return -1;
        }
        return component.type;
    }

    public static int getArticleShowType(BaseEntity entity) {
        ArticleListComponent component = (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
        if (component == null) {
            return -1;
        }
        return component.showType;
    }

    /**
     * Folds list types into the type used for collection: 0 and 1 both become 0, 2 and 4 both
     * become 4, and any other value passes through unchanged (3 stays 3). A missing list component
     * gives -1.
     */
    public static int getArticleTypeForCollect(BaseEntity entity) {
        ArticleListComponent component = (ArticleListComponent) entity.getComponent(ComponentTagEntity.TAG_LIST);
        if (component == null) {
            return -1;
        }
        switch (component.type) {
            case 0:
            case 1:
                return 0;
            case 2:
            case 4:
                return 4;
            default:
                return component.type;
        }
    }
}
