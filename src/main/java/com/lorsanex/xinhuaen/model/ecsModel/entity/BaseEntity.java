/*
 * Holds an entity's components in a map keyed by component tag, next to an integer bitmask that
 * ORs together every tag added so far. addComponent sets the bits and stores the component.
 * hasComponent and getComponent test the mask first, so a tag counts as present only when all of
 * its bits are set. For parcels, writing is handed to PersistenceArticleSystem, while the parcel
 * constructor reads two ints and starts with an empty map.
 */
package com.lorsanex.xinhuaen.model.ecsModel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsanex.xinhuaen.model.ecsModel.component.BaseComponent;
import com.lorsanex.xinhuaen.model.ecsModel.system.PersistenceArticleSystem;

import java.util.HashMap;

public class BaseEntity implements Parcelable {
    /**
     * Union of the tags of every component added. Nothing removes components, so bits only
     * accumulate.
     */
    public int m_componentTag = 0;
    /**
     * Stays -1 until an id is given; EntityStorage hands out ids counting up from 0.
     */
    public int m_instanceId = -1;
    /**
     * Keyed by each component's exact tag value, not by single bits.
     */
    private HashMap<Integer, BaseComponent> m_componentMap;

    public BaseEntity() {
        m_componentTag = 0;
        m_componentMap = new HashMap<>();
    }

    public BaseEntity(int _id) {
        m_instanceId = _id;
        m_componentTag = 0;
        m_componentMap = new HashMap<>();
    }

    /**
     * Restores only the mask and instance id; the component map starts empty.
     */
    protected BaseEntity(Parcel in) {
        m_componentTag = in.readInt();
        m_instanceId = in.readInt();
        m_componentMap = new HashMap<>();
    }

    /**
     * Adding a component whose tag is already a key replaces the earlier one and leaves the mask
     * unchanged. Example: with mask 1, adding tag 2 makes the mask 3 and stores key 2.
     */
    public void addComponent(BaseComponent component) {
        int tag = component.getComponentTag();
        if ((m_componentTag | tag) != m_componentTag) {
            m_componentTag = m_componentTag | tag;
        }
        m_componentMap.put(tag, component);
    }

    /**
     * Returns null unless every bit of component_tag is in the mask; the lookup then uses the
     * exact tag. Example: after adding tags 1 and 2 the mask is 3, so getComponent(3) passes the
     * bit test but finds no key 3 and returns null.
     */
    public BaseComponent getComponent(int component_tag) {
        if (component_tag == (m_componentTag & component_tag)) {
            return m_componentMap.get(component_tag);
        }
        return null;
    }

    /**
     * True when tag adds no new bits. A tag of 0 is therefore always present, and a multi-bit tag
     * needs all of its bits.
     */
    public boolean hasComponent(int tag) {
        return m_componentTag == (m_componentTag | tag);
    }

    public static final Creator<BaseEntity> CREATOR = new Creator<BaseEntity>() {
        @Override
        public BaseEntity createFromParcel(Parcel in) {
            return new BaseEntity(in);
        }

        @Override
        public BaseEntity[] newArray(int size) {
            return new BaseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PersistenceArticleSystem.writeToParcel(dest, this);
    }
}
