/*
 * Groups child entities under a name, keeping the children as a list of article uuid strings. One
 * factory takes a name and an id list directly. The other reads the name from the first entity's
 * list component and each child's articleUuid from that entity's id component.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ContainComponent implements BaseComponent {

    public static int m_componentTag = ComponentTagEntity.TAG_CONTAIN;

    public String name;                         //名称
    public List<String> childEntityList;         //子元素uuid链表

    @Override
    public int getComponentTag() {
        return m_componentTag;
    }

    /**
     * Name and list are stored only when the list is non-empty, so a null or empty list also drops
     * the name. The caller's list object is kept as is, not copied.
     */
    public static ContainComponent getNewInstance(String name, List<String> entityList){
        ContainComponent containComponent = new ContainComponent();

        if(entityList!=null && entityList.size()>0){
            containComponent.name = name;
            containComponent.childEntityList = entityList;
        }

        return containComponent;
    }

    public static ContainComponent getNewInstance(List<BaseEntity> entityList){
        ContainComponent containComponent = new ContainComponent();

        if(entityList!=null && entityList.size()>0){
            // Only the first entity supplies the name. For example, three entities give entity 0's
            // topic and three uuids in input order. Each entity must hold both a list component
            // and an id component for the casts and field reads to succeed.
            containComponent.name = ((ArticleListComponent)entityList.get(0).getComponent(ComponentTagEntity.TAG_LIST)).topic;
            containComponent.childEntityList = new ArrayList<>();
            for(BaseEntity entity : entityList){
                containComponent.childEntityList.add(((ArticleIdComponent)entity.getComponent(ComponentTagEntity.TAG_ID)).articleUuid);
            }
        }

        return containComponent;
    }

}
