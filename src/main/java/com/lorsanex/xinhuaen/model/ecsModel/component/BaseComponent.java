/*
 * Requires each component to report its kind as an integer tag.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

/**
 * 基础组件接口，必须实现TAG函数
 */

public interface BaseComponent {
    int m_componentTag = -1;

    int getComponentTag();
}
