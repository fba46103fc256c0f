package com.lorsanex.xinhuaen.model.repository.remote;

import com.foundao.library.utils.PageHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xinhuaen.model.bean.SearchBeanNew;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;

import java.util.List;

/**
 * The requests RepositoryFactory sends to a server. Every source answers the two channel-page
 * requests; the others are answered only by the sources that override them (RemoteRepositoryMicro
 * for getArticleDetail, RemoteRepositoryMicroNew for the rest), and throw on any other source.
 */
public abstract class RemoteRepository {

    public abstract void getArticleList(int channelId, PageHelper pageHelper, IDataCallback<List<BaseEntity>> cb);

    /**
     * Fetches page pageNum (used to fill the prefetch cache).
     */
    public abstract void getArticleList(int channelId, PageHelper pageHelper, int pageNum, IDataCallback<List<BaseEntity>> cb);

    public void getArticleList(String cateId, PageHelper pageHelper, IDataCallback<List<BaseEntity>> cb) {
        throw unsupported("getArticleList(String)");
    }

    public void getArticleDetail(String articleId, IDataCallback<ArticleBean> cb) {
        throw unsupported("getArticleDetail");
    }

    public void getArticleDetail2(String articleId, IDataCallback<BaseEntity> cb) {
        throw unsupported("getArticleDetail2");
    }

    public void getSearchList(String word, PageHelper pageHelper, IDataCallback<SearchBeanNew> cb) {
        throw unsupported("getSearchList");
    }

    public void getChannelList(IDataCallback<List<ButtonChannelMenuBean>> cb) {
        throw unsupported("getChannelList");
    }

    public void checkVersionUpdate(IDataCallback<BaseEntity> cb) {
        throw unsupported("checkVersionUpdate");
    }

    private UnsupportedOperationException unsupported(String request) {
        return new UnsupportedOperationException(getClass().getSimpleName() + " does not answer " + request);
    }
}
