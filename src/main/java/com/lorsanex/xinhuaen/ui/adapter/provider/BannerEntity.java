/*
 * Wraps one XiSpecialBean as a multi-type list item whose getItemType always reports -1, so a
 * multi-type adapter can route it by that type.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorsanex.xinhuaen.model.bean.XiSpecialBean;

public class BannerEntity implements MultiItemEntity {
    public final XiSpecialBean xiSpecialBean;

    public BannerEntity(XiSpecialBean xiSpecialBean) {
        this.xiSpecialBean = xiSpecialBean;
    }

    @Override
    public int getItemType() {
        return -1;
    }
}
