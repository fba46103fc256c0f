/*
 * Moves article data between a single persistence component and the rest of an entity.
 * reinitEntity rebuilds each component named in the persistence component's parentComponentTag
 * from that one record. writeToParcel and readFromParcel flatten the record to a Parcel and back
 * in a fixed field order. After readFromParcel only the persistence component is stored, so
 * reinitEntity is what recreates the others.
 */
package com.lorsanex.xinhuaen.model.ecsModel.system;

import android.os.Parcel;

import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleHybridDetailComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePersistenceComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePlayComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.CollectComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.component.JumpComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

import java.util.ArrayList;

public class PersistenceArticleSystem extends BaseSystem {
    private static int m_needComponentTag = 4;

    public static int getNeedTag() {
        return m_needComponentTag;
    }

    public static boolean checkEntity(BaseEntity entity) {
        return entity.hasComponent(getNeedTag());
    }

    /**
     * Adds one component for each tag whose bits are all set in parentComponentTag, each built
     * from the same record except the play component, which starts empty. component must be
     * non-null; a null entity returns with nothing added. Example: a parentComponentTag containing
     * TAG_ID and TAG_LIST but none of the other tags adds exactly an id component and a list
     * component.
     */
    public static void reinitEntity(BaseEntity entity, ArticlePersistenceComponent component) {
        if (entity == null) {
            return;
        }
        int tag = component.parentComponentTag;
        if ((tag | ComponentTagEntity.TAG_ID) == tag) {
            entity.addComponent(ArticleIdComponent.getNewInstance(component));
        }
        // The record itself is stored rather than a copy, so later edits to it show through the
        // entity.
        if ((tag | ComponentTagEntity.TAG_PERSISTENCE) == tag) {
            entity.addComponent(component);
        }
        if ((tag | ComponentTagEntity.TAG_LIST) == tag) {
            entity.addComponent(ArticleListComponent.getNewInstance(component));
        }
        if ((tag | ComponentTagEntity.TAG_PLAY) == tag) {
            entity.addComponent(new ArticlePlayComponent());
        }
        if ((tag | ComponentTagEntity.TAG_HYBRID_DETAIL) == tag) {
            entity.addComponent(ArticleHybridDetailComponent.getNewInstance(component));
        }
        if ((tag | ComponentTagEntity.TAG_COLLECT) == tag) {
            entity.addComponent(CollectComponent.getNewInstance(component));
        }
        if ((tag | ComponentTagEntity.TAG_JUMP) == tag) {
            entity.addComponent(JumpComponent.getNewInstance(component));
        }
    }

    @Deprecated
    public static void writeToParcel(Parcel dest, BaseEntity entity) {
        // Writes nothing when dest is null or the entity lacks the persistence bits.
        if (dest == null) {
            return;
        }
        if (!checkEntity(entity)) {
            return;
        }

        // The mask goes first so readFromParcel can restore it before the fields.
        dest.writeInt(entity.m_componentTag);

        // Field order here must match readFromParcel exactly, because a Parcel is read back in
        // sequence. A new field has to be added at the same position in both methods.
        ArticlePersistenceComponent component = (ArticlePersistenceComponent) entity.getComponent(ComponentTagEntity.TAG_PERSISTENCE);
        dest.writeString(component.articleUuid);
        dest.writeInt(component.type);
        dest.writeString(component.title);
        dest.writeString(component.desc);
        dest.writeString(component.cover);
        dest.writeString(component.content);
        dest.writeString(component.url);
        dest.writeInt(component.showStatus);
        dest.writeInt(component.jumpType);
        dest.writeString(component.mediaUrl);
        dest.writeString(component.duration);
        dest.writeString(component.size);
        dest.writeString(component.sourceName);
        dest.writeLong(component.publishTime);
        dest.writeInt(component.pv);
        dest.writeString(component.shareUrl);
        dest.writeString(component.videoHtml);
        dest.writeStringList(component.contentPics);
        // Booleans travel as bytes: 1 for true, 0 for false.
        dest.writeByte((byte) (component.isLink ? 1 : 0));
        dest.writeByte((byte) (component.isSupportH5 ? 1 : 0));
        dest.writeByte((byte) (component.hasCollected ? 1 : 0));
    }

    @Deprecated
    public static void readFromParcel(Parcel source, BaseEntity entity) {
        // Overwrites the mask outright; addComponent below then ORs in the persistence tag.
        entity.m_componentTag = source.readInt();
        ArticlePersistenceComponent component = ArticlePersistenceComponent.getNewInstance();
        component.articleUuid = source.readString();
        component.type = source.readInt();
        component.title = source.readString();
        component.desc = source.readString();
        component.cover = source.readString();
        component.content = source.readString();
        component.url = source.readString();
        component.showStatus = source.readInt();
        component.jumpType = source.readInt();
        component.mediaUrl = source.readString();
        component.duration = source.readString();
        component.size = source.readString();
        component.sourceName = source.readString();
        component.publishTime = source.readLong();
        component.pv = source.readInt();
        component.shareUrl = source.readString();
        component.videoHtml = source.readString();
        // readStringList fills an existing list, so one is created first.
        component.contentPics = new ArrayList<>();
        source.readStringList(component.contentPics);
        component.isLink = source.readByte() != 0;
        component.isSupportH5 = source.readByte() != 0;
        component.hasCollected = source.readByte() != 0;
        entity.addComponent(component);
    }
}
