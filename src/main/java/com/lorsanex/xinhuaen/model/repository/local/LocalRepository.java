package com.lorsanex.xinhuaen.model.repository.local;

import com.foundao.library.utils.PageHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.repository.Data;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.IDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local side of RepositoryFactory. It keeps the Data records in memory; no article is stored
 * on the device, so the article lookups return null without calling back, and RepositoryFactory
 * then asks the remote source.
 */
public class LocalRepository implements IDataSource<Data> {

    private final Map<Integer, Data> mRecords = new LinkedHashMap<>();

    @Override
    public void add(Data data) {
        mRecords.put(data.id, data);
    }

    @Override
    public void delete(Data data) {
        mRecords.remove(data.id);
    }

    @Override
    public void update(Data data) {
        mRecords.put(data.id, data);
    }

    @Override
    public Data queryById(int id) {
        return mRecords.get(id);
    }

    @Override
    public List<Data> queryAll() {
        return new ArrayList<>(mRecords.values());
    }

    public List<BaseEntity> getArticleList(String cateId, PageHelper pageHelper, IDataCallback<List<BaseEntity>> dataCallback) {
        return null;
    }

    public ArticleBean getArticleDetail(String articleId, IDataCallback<ArticleBean> dataCallback) {
        return null;
    }

    public BaseEntity getArticleDetail2(String articleId, IDataCallback<BaseEntity> dataCallback) {
        return null;
    }
}
