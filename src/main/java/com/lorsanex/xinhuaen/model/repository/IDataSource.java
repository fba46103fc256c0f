/*
 * Generic store contract: add, delete, update, look up by integer id, and list every item.
 */
package com.lorsanex.xinhuaen.model.repository;

import java.util.List;

public interface IDataSource<T> {
    void add(T task);
    void delete(T task);
    void update(T task);

    /**
     *
     * @param id Data主键唯一区分
     */
    T queryById(int id);

    List<T> queryAll();
}
