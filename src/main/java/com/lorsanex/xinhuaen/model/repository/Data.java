package com.lorsanex.xinhuaen.model.repository;

/**
 * A record of the repositories' IDataSource side, keyed by id.
 */
public class Data {
    public int id;
}
