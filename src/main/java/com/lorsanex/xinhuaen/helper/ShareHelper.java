package com.lorsanex.xinhuaen.helper;

import com.lorsanex.xinhuaen.model.ShareModel;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleShareComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.ShareSystem;

/**
 * ShareModel for an ArticleBean. The mapping is ShareSystem's: the article goes through the same
 * share component an entity carries.
 */
public class ShareHelper {

    public static ShareModel getShareModel(ArticleBean articleBean) {
        BaseEntity entity = new BaseEntity();
        entity.addComponent(ArticleShareComponent.getNewInstance(articleBean));
        return ShareSystem.getShareModel(entity);
    }
}
