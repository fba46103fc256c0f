/*
 * Keeps process-wide static registries of entities, one by sequential instance id and one by
 * string key. A string lookup creates and registers a new entity the first time the key is seen.
 * createNewStorage is where every id is handed out, so each entity made here also appears in the
 * id map.
 */
package com.lorsanex.xinhuaen.model.ecsModel.entity;

import java.util.HashMap;

public class EntityStorage {
    public static HashMap<Integer, BaseEntity> m_storage = new HashMap<>();
    public static HashMap<String, BaseEntity> m_storage2 = new HashMap<>();
    /**
     * Starts at 0 and only increases. Neither map ever has entries removed, so ids are not reused.
     */
    private static int m_instanceIdCount;

    /**
     * Repeated calls with the same key return the same entity.
     */
    public static BaseEntity getEntity(String key) {
        if (!m_storage2.containsKey(key)) {
            BaseEntity entity = createNewStorage();
            m_storage2.put(key, entity);
        }
        return m_storage2.get(key);
    }

    @Deprecated
    public static BaseEntity getEntity(int id) {
        if (m_storage.containsKey(id)) {
            return m_storage.get(id);
        } else {
            return null;
        }
    }

    public static BaseEntity createNewStorage() {
        BaseEntity entity = new BaseEntity(m_instanceIdCount);
        m_storage.put(m_instanceIdCount, entity);
        m_instanceIdCount++;
        return entity;
    }

}
