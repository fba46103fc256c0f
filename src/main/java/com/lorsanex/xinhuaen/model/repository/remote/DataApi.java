package com.lorsanex.xinhuaen.model.repository.remote;

import com.lorsanex.xinhuaen.model.repository.Data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Record store behind the remote repositories' IDataSource methods. No server path takes these
 * records, so they are kept for the life of the process, in the order they were added.
 */
public class DataApi {
    private static DataApi sInstance;

    private final Map<Integer, Data> mRecords = new LinkedHashMap<>();

    public static synchronized DataApi get() {
        if (sInstance == null) {
            sInstance = new DataApi();
        }
        return sInstance;
    }

    public synchronized void add(Data data) {
        mRecords.put(data.id, data);
    }

    public synchronized void delete(Data data) {
        mRecords.remove(data.id);
    }

    public synchronized void update(Data data) {
        mRecords.put(data.id, data);
    }

    public synchronized List<Data> queryAll() {
        return new ArrayList<>(mRecords.values());
    }

    public synchronized Data queryById(int id) {
        return mRecords.get(id);
    }
}
