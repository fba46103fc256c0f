/*
 * Supplies a required tag of 0, which every entity satisfies. These methods are static, so
 * subclasses hide them rather than override them and must redeclare both to use their own tag.
 */
package com.lorsanex.xinhuaen.model.ecsModel.system;

import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

public class BaseSystem {
    private static int m_needComponentTag = 0;

    public static int getNeedTag() {
        return m_needComponentTag;
    }

    public static boolean checkEntity(BaseEntity entity){
        return entity.hasComponent(getNeedTag());
    }
}
