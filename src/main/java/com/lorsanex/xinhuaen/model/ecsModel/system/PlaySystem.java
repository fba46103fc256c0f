/*
 * Reads and updates an entity's play component. It provides a map of video fields for the top
 * video when the required tag bits are present, a playing flag, and the video size.
 */
package com.lorsanex.xinhuaen.model.ecsModel.system;

import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePlayComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

import java.util.HashMap;

public class PlaySystem extends BaseSystem{
    private static int m_needComponentTag = 273;

    public static int getNeedTag() {
        return m_needComponentTag;
    }

    public static boolean checkEntity(BaseEntity entity){
        return entity.hasComponent(getNeedTag());
    }

    /**
     * Returns null when checkEntity fails, rather than a partial map.
     */
    public static HashMap<String, Object> getTopVideoVO(BaseEntity entity) {
        if (!checkEntity(entity)) {
            return null;
        }
        HashMap<String, Object> result = new HashMap<>();
        ArticlePlayComponent playComponent = (ArticlePlayComponent) entity.getComponent(ComponentTagEntity.TAG_PLAY);
        result.put("cover", playComponent.cover);
        result.put("desc", playComponent.desc);
        result.put("sourceName", playComponent.sourceName);
        result.put("mediaUrl", playComponent.mediaUrl);
        return result;
    }

    /**
     * There is no check for the play component, so it must be present. The flag is set on the
     * stored component, so every holder of this entity sees the change.
     */
    public static void setPlaying(BaseEntity entity, boolean isplaying) {
        ArticlePlayComponent component = (ArticlePlayComponent) entity.getComponent(ComponentTagEntity.TAG_PLAY);
        component.isPlaying = isplaying;
    }

    /**
     * Also assumes a play component, and returns size as the stored string.
     */
    public static String getVideoSize(BaseEntity entity) {
        ArticlePlayComponent component = (ArticlePlayComponent) entity.getComponent(ComponentTagEntity.TAG_PLAY);
        return component.size;
    }
}
