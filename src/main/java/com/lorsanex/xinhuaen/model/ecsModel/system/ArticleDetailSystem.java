/*
 * Decides whether an entity can show a detail screen and builds the detail view data from its
 * hybrid detail component. checkEntity needs the class's required tag bits plus at least one of
 * the native, hybrid or link detail tags. getDetailVO handles only the hybrid case and fills its
 * content through getProcessedContent.
 */
package com.lorsanex.xinhuaen.model.ecsModel.system;

import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleHybridDetailComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

import java.util.HashMap;

public class ArticleDetailSystem extends BaseSystem {
    /**
     * Every bit of this mask must be set in the entity's mask, as BaseEntity.hasComponent tests.
     */
    private static int m_needComponentTag = 257;

    public static int getNeedTag() {
        return m_needComponentTag;
    }

    public static boolean checkEntity(BaseEntity entity) {
        if (entity.hasComponent(getNeedTag())
                && (entity.hasComponent(ComponentTagEntity.TAG_NATIVE_DETAIL)
                || entity.hasComponent(ComponentTagEntity.TAG_HYBRID_DETAIL)
                || entity.hasComponent(ComponentTagEntity.TAG_LINK_DETAIL))) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when there is no hybrid detail component, including entities that pass
     * checkEntity only through the native or link tags.
     */
    public static HashMap<String, Object> getDetailVO(BaseEntity entity) {
        if (entity.hasComponent(ComponentTagEntity.TAG_HYBRID_DETAIL)) {
            ArticleHybridDetailComponent component = (ArticleHybridDetailComponent) entity.getComponent(ComponentTagEntity.TAG_HYBRID_DETAIL);
            HashMap<String, Object> result = new HashMap<>();
            result.put("title", component.title);
            result.put("sourceName", component.sourceName);
            result.put("publishTime", component.publishTime);
            result.put("content", getProcessedContent(entity));
            result.put("isSupportH5", component.isSupportH5);
            result.put("isLink", component.isLink);
            return result;
        }

        return null;
    }

    /**
     * Dereferences the hybrid detail component without a null check, so callers must make sure it
     * exists, as getDetailVO does. Link articles keep their raw content.
     */
    public static String getProcessedContent(BaseEntity entity) {
        ArticleHybridDetailComponent component = (ArticleHybridDetailComponent) entity.getComponent(ComponentTagEntity.TAG_HYBRID_DETAIL);
        if (component.isLink) {
            return component.content;
        }
        // Example: with isLink false, isSupportH5 true and a play component present, the result is
        // videoHtml followed by content. If either condition is false, the result is content
        // alone.
        if (component.isSupportH5 && entity.hasComponent(ComponentTagEntity.TAG_PLAY)) {
            return component.videoHtml + component.content;
        }
        return component.content;
    }
}
