/*
 * Builds a ShareModel for an entity from its article share component, and tests whether an entity
 * has the component tag this system needs. getShareModel copies the article uuid, title,
 * description and URL, then asks getSharePicUrl for an image URL. That method prefers the share
 * cover and falls back to the plain cover; if both are empty, the app logo resource is used
 * instead.
 */
package com.lorsanex.xinhuaen.model.ecsModel.system;

import android.text.TextUtils;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ShareModel;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleShareComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class ShareSystem extends BaseSystem {

    /**
     * Required component tag, exposed through getNeedTag and tested by checkEntity.
     */
    private static int m_needComponentTag = 1025;

    public static int getNeedTag() {
        return m_needComponentTag;
    }

    public static boolean checkEntity(BaseEntity entity) {
        return entity.hasComponent(getNeedTag());
    }

    public static ShareModel getShareModel(BaseEntity entity) {
        ShareModel shareModel = new ShareModel();
        // A null entity gives back an empty ShareModel, not null.
        if (entity != null) {
            ArticleShareComponent articleShareComponent = (ArticleShareComponent) entity.getComponent(ComponentTagEntity.TAG_SHARE);
            shareModel.setArticleUuid(articleShareComponent.articleUuid);
            shareModel.setTitle(articleShareComponent.title);
            shareModel.setDesc(articleShareComponent.desc);
            shareModel.setUrl(articleShareComponent.shareUrl);
            //取shareCover 字段 -> cover
            String url = getSharePicUrl(entity);
            if (!TextUtils.isEmpty(url)) {
                shareModel.setImage(url);
            } else {
                shareModel.setImageLink(R.mipmap.logo_icon);
            }
        }
        return shareModel;
    }


    /**
     * @param entity
     * @return 取shareCover 字段 -> cover
     */
    public static String getSharePicUrl(BaseEntity entity) {
        ArticleShareComponent articleShareComponent = (ArticleShareComponent) entity.getComponent(ComponentTagEntity.TAG_SHARE);
        // TextUtils.isEmpty treats null and the empty string alike, so either one falls through to
        // cover, which is returned as it is.
        if (!TextUtils.isEmpty(articleShareComponent.shareCover)) {
            return articleShareComponent.shareCover;
        }
        return articleShareComponent.cover;
    }
}
