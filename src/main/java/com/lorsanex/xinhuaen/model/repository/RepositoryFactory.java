/*
 * Shared repository that joins a local and a remote source of Data records and adds an in-memory,
 * per-channel article list cache with prefetch. Write calls go to both sources and keep an
 * id-keyed map in step, and lookups try that map, then local, then remote. getArticleList(int,
 * ...) serves later pages from m_cache when a full page is held and otherwise fetches remotely.
 * Page 1 always goes to the network and is reconciled by judgeCacheEdit, which parks the prior
 * list in m_oldCache while new head items are spliced in. After each delivery, judgeNeedMore
 * fetches a bounded number of pages ahead into the cache. The list, detail, search and channel
 * calls cast the sources to LocalRepository and RemoteRepository.
 */
package com.lorsanex.xinhuaen.model.repository;

import com.foundao.library.http.exception.ApiException;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.PageHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xinhuaen.model.bean.SearchBeanNew;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.repository.local.LocalRepository;
import com.lorsanex.xinhuaen.model.repository.remote.RemoteRepository;
import com.lorsanex.xinhuaen.model.repository.remote.RemoteRepositoryMicroNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RepositoryFactory implements IDataSource<Data> {

    private static final boolean DEBUG = false;
    /**
     * Created by the first get call; while it exists, the sources passed to later get(local,
     * remote) calls are ignored.
     */
    private static RepositoryFactory INSTANCE;
    private IDataSource<Data> local;
    private IDataSource<Data> remote;

    /**
     * Keyed by the id as a decimal string. add, update and a successful queryById fill it; delete
     * removes the key.
     */
    HashMap<String, Data> mCache = new HashMap<>();

    private RepositoryFactory(IDataSource<Data> local, IDataSource<Data> remote) {
        this.local = local;
        this.remote = remote;
    }

    public static RepositoryFactory get(IDataSource<Data> local, IDataSource<Data> remote) {
        if (INSTANCE == null) {
            INSTANCE = new RepositoryFactory(local, remote);
        }
        return INSTANCE;
    }

    public static RepositoryFactory get() {
        if (INSTANCE == null) {
            INSTANCE = new RepositoryFactory(new LocalRepository(), new RemoteRepositoryMicroNew());
        }
        return INSTANCE;
    }

    /**
     * Only clears the static reference, so the next get builds a fresh instance. Code still
     * holding the old one keeps it and its caches.
     */
    public void destory() {
        INSTANCE = null;
    }

    @Override
    public void add(Data data) {
        // Local is written before remote, and the map is updated only after both calls return.
        local.add(data);
        remote.add(data);
        mCache.put(String.valueOf(data.id), data);
    }

    @Override
    public void delete(Data data) {
        local.delete(data);
        remote.delete(data);
        mCache.remove(String.valueOf(data.id));
    }

    @Override
    public void update(Data data) {
        local.update(data);
        remote.update(data);
        mCache.put(String.valueOf(data.id), data);
    }

    @Override
    public List<Data> queryAll() {
        // Remote is consulted only when local returns an empty list, so any local content hides
        // remote content.
        List<Data> localDatas = local.queryAll();
        if (localDatas.isEmpty()) {
            return remote.queryAll();
        }
        return localDatas;
    }

    @Override
    public Data queryById(int id) {
        // Order is map, then local, then remote; any hit is written back, so a remote hit is
        // served from memory next time. A miss everywhere returns null and caches nothing.
        Data data = mCache.get(String.valueOf(id));
        if (data == null) {
            data = local.queryById(id);
        }
        if (data == null) {
            data = remote.queryById(id);
        }
        if (data != null) {
            mCache.put(String.valueOf(id), data);
        }
        return data;
    }

    /**
     * 首先尝试去数据库里取数据
     */
    public void getArticleList(String cate_id, PageHelper pageHelper, final IDataCallback<List<BaseEntity>> dataCallback) {
        // The callback is handed to the local call as well; remote is asked only when the local
        // result is null or empty.
        List<BaseEntity> dbResult = ((LocalRepository) local).getArticleList(cate_id, pageHelper, dataCallback);
        //如果取不到数据就去网络获取
        if (dbResult == null || dbResult.size() == 0) {
            ((RemoteRepository) remote).getArticleList(cate_id, pageHelper, dataCallback);
        }
    }


    /**
     * 请求数据缓存 ，缓存预取，无时效性，仅适用于列表请求
     */
    public HashMap<Integer, List<BaseEntity>> m_cache = new HashMap<>();
    /**
     * 列表头部出现新数据时，暂存原缓存数据
     */
    public HashMap<Integer, List<BaseEntity>> m_oldCache = null;/**缓存处置*/
    private static final boolean TRY_TO_SAVE_CACHE = true;
    /**
     * 从缓存读取数据
     */
    private List<BaseEntity> getArticleListFromCache(int channelId, PageHelper pageHelper) {
        List<BaseEntity> re = null;
        if (m_cache.containsKey(channelId) && m_cache.get(channelId) != null) {
            List<BaseEntity> totalList = m_cache.get(channelId);
            // Example: page 3 with size 10 gives start 20 and end 30. Items 20 to 29 are returned
            // only if at least 30 are cached; otherwise null comes back and the caller goes to the
            // network. A partial page is never served from here.
            int start = (pageHelper.getCurrentPage() - 1) * pageHelper.getMaxPageSize();
            int end = start + pageHelper.getMaxPageSize();
            if (totalList.size() >= end) {
                re = new ArrayList<>();
                for (int i = start; i < end; i++) {
                    re.add(totalList.get(i));
                }
            }
        }
        return re;
    }

    /**
     * 加入缓存池
     */
    public void addArticleListToCache(int channelId, List<BaseEntity> re) {
        if (m_cache == null) {
            m_cache = new HashMap<>();
        }
        if (!m_cache.containsKey(channelId) || m_cache.get(channelId) == null) {
            m_cache.put(channelId, new ArrayList<BaseEntity>());
        }
        // Plain append with no de-duplication. Page N's items must sit at index (N-1)*size onward
        // for getArticleListFromCache's index math to hold.
        m_cache.get(channelId).addAll(re);/**数据合并*/
    }

    /**
     * 预缓存加入数据
     */
    public void addArticleListToOldCache(int channelId, List<BaseEntity> re) {
        if (m_oldCache == null) {
            m_oldCache = new HashMap<>();
        }
        if (!m_oldCache.containsKey(channelId) || m_oldCache.get(channelId) == null) {
            m_oldCache.put(channelId, new ArrayList<BaseEntity>());
        }
        // judgeCacheEdit passes the live cache list here and clears it right after, so its
        // elements must be copied in before that clear.
        m_oldCache.get(channelId).addAll(re);
    }

    private void judgeNeedMore(int channelId, PageHelper pageHelper) {
        judgeNeedMore(channelId, pageHelper, pageHelper.getCurrentPage());
    }

    /**
     * 该处判断当前缓存池内数据是否满足缓存指标，如果需要，则继续请求后续页的数据放入缓存，不主动通知
     */
    private void judgeNeedMore(final int channelId, final PageHelper pageHelper, final int lastForcePageNumber) {
        // With the repository switch off, no prefetch happens and the cache grows only from pages
        // the caller requests.
        if (!ConfigManager.newInstance().getRepositoryOn())
            return;//如果缓存池开关关闭，则直接不执行任何操作
        boolean needMore;
        if (m_cache.containsKey(channelId) && m_cache.get(channelId) != null) {
            List<BaseEntity> totalList = m_cache.get(channelId);
            // Equals lastForcePageNumber times the page size. For page 4 with size 20, 80 or more
            // cached items mean page 4 is already there and no fetch.
            int end = (lastForcePageNumber - 1) * pageHelper.getMaxPageSize() + pageHelper.getMaxPageSize();
            if (totalList.size() >= end) {
                needMore = false;/**虽然需要检测，但认为不需要*/
            } else {
                needMore = true;
            }
        } else {
            needMore = true;
        }
        // Fetches page lastForcePageNumber, which is the page whose items the size check above
        // found missing.
        if (needMore) {
            final IDataCallback<List<BaseEntity>> cb = new IDataCallback<List<BaseEntity>>() {
                @Override
                public void success(List<BaseEntity> data) {
                    // Each prefetched page is appended, then the chain moves one page further
                    // while it is fewer than 6 pages ahead of the current page, read as each
                    // response arrives. Example: current page 2, first prefetch page 3; pages 3
                    // through 8 are requested, and at 8 the gap 6 stops it. The size check above
                    // can also stop it early.
                    addArticleListToCache(channelId, data);
                    final int MAX_PAGES_AHEAD = 6;
                    if (lastForcePageNumber - pageHelper.getCurrentPage() < MAX_PAGES_AHEAD) {
                        judgeNeedMore(channelId, pageHelper, lastForcePageNumber + 1);
                    }
                }

                @Override
                public void failure(ApiException e) {
                }
            };
            ((RemoteRepository) remote).getArticleList(channelId, pageHelper, lastForcePageNumber, cb);
        }
    }

    /**
     * 判断如果缓存的数据项发生编辑的情况
     */
    public void judgeCacheEdit(int channelId, PageHelper pageHelper, List<BaseEntity> newArticleList) {
        // Acts only when the channel already has a cache list; otherwise the new page is left for
        // the caller to store.
        if (m_cache.containsKey(channelId) && m_cache.get(channelId) != null) {
            List<BaseEntity> oldEntityList;
            List<String> newUUIDList = new ArrayList<String>();
            List<String> mainUUIDList = new ArrayList<String>();
            boolean usingOldCache = false;
            // The old first page is taken from the backup list when one exists for the channel,
            // else from the live cache; at most one page size of UUIDs is collected.
            if (m_oldCache != null && m_oldCache.containsKey(channelId)) {
                usingOldCache = true;
                oldEntityList = m_oldCache.get(channelId);
                for (int i = 0; i < oldEntityList.size() && i < pageHelper.getMaxPageSize(); i++) {
                    mainUUIDList.add(((ArticleIdComponent) oldEntityList.get(i).getComponent(ComponentTagEntity.TAG_ID)).articleUuid);
                }
            } else {
                oldEntityList = m_cache.get(channelId);
                for (int i = 0; i < oldEntityList.size() && i < pageHelper.getMaxPageSize(); i++) {
                    mainUUIDList.add(((ArticleIdComponent) oldEntityList.get(i).getComponent(ComponentTagEntity.TAG_ID)).articleUuid);
                }
            }
            for (int i = 0; i < newArticleList.size() && i < pageHelper.getMaxPageSize(); i++) {
                newUUIDList.add(((ArticleIdComponent) newArticleList.get(i).getComponent(ComponentTagEntity.TAG_ID)).articleUuid);
            }
            int counter = 0, headCounter = 0;
            boolean headFlag = true;
            // Scans the new UUIDs from the end. counter counts those found in the old first page;
            // headCounter counts only the unbroken run of found ones before the first unknown.
            // Example: new X, Y, A, B against old A, B, C, D gives counter 2 and headCounter 2.
            // Equal counts mean unknown items appear only at the top.
            for (int i = newUUIDList.size() - 1; i >= 0; i--) {
                if (mainUUIDList.contains(newUUIDList.get(i))) {
                    counter++;
                    if (headFlag) {
                        headCounter++;
                    }
                } else {
                    headFlag = false;
                }
            }
            if (counter == headCounter) {
                // Every new UUID is already known, so the cache is kept unchanged; only membership
                // is compared, not order.
                if (headCounter == newUUIDList.size()) {
                    return;
                }
                // Some new items sit above known ones. The live list moves to the backup, which
                // lines its indices up with mainUUIDList; if a backup already exists, the live
                // list is just cleared on page 1.
                if (headCounter > 0) {
                    /*出现新数据，进行拼接逻辑操作*/
                    int endIndexOfOldList = -1;
                    if (!usingOldCache) {
                        addArticleListToOldCache(channelId, m_cache.get(channelId));
                        m_cache.get(channelId).clear();
                    } else if (pageHelper.getCurrentPage() == 1) {
                        m_cache.get(channelId).clear();
                    }
                    oldEntityList = m_oldCache.get(channelId);
                    // The first match from the end is the lowest known new item. In the X, Y, A, B
                    // example, B sits at old index 1, so the live list becomes X, Y, A, B followed
                    // by backup items from index 2 on (C, D, ...), and the backup is dropped.
                    for (int i = newUUIDList.size() - 1; i >= 0; i--) {
                        if (mainUUIDList.contains(newUUIDList.get(i))) {
                            endIndexOfOldList = mainUUIDList.indexOf(newUUIDList.get(i));
                            break;
                        }
                    }
                    if (endIndexOfOldList >= 0) {
                        m_cache.get(channelId).addAll(newArticleList);
                        List<BaseEntity> continueList = m_oldCache.get(channelId).subList(endIndexOfOldList + 1, m_oldCache.get(channelId).size());
                        m_cache.get(channelId).addAll(continueList);
                        m_oldCache.remove(channelId);
                    }
                } else {
                    // No overlap at all with the old first page. The old list is kept as the
                    // backup and the live cache restarts from the new page, so a later page 1 can
                    // still be spliced against it.
                    if (TRY_TO_SAVE_CACHE) {
                        /*首先放入备用数据缓存*/
                        if (!usingOldCache) {
                            addArticleListToOldCache(channelId, m_cache.get(channelId));
                            m_cache.get(channelId).clear();
                        } else if (pageHelper.getCurrentPage() == 1) {
                            m_cache.get(channelId).clear();
                        }
                        addArticleListToCache(channelId, newArticleList);
                    }
                }

            } else {
                // Known and unknown items are interleaved, for example new A, X, B against old A,
                // B, which gives counter 2 and headCounter 1. The backup is dropped and the cache
                // restarts from the new page.
                if (usingOldCache) {
                    m_oldCache.remove(channelId);
                }
                m_cache.get(channelId).clear();
                addArticleListToCache(channelId, newArticleList);
            }
        }
    }

    public void getArticleList(final int channelId, final PageHelper pageHelper, final IDataCallback<List<BaseEntity>> cb) {

        List<BaseEntity> re = null;
        // Page 1 always skips the cache, so a refresh reaches the network.
        if (pageHelper.getCurrentPage() == 1) {
            /**
             * 首页刷新请求
             * */
            re = null;
        } else {
            /**
             * 从缓存里，尝试分页读取数据
             * */
            re = getArticleListFromCache(channelId, pageHelper);
        }
        // Captured now because the callback runs later, when pageHelper may point at another page.
        final int currentPage = pageHelper.getCurrentPage();/**当前页码，不同分支不同含义*/
        if (re == null || re.size() == 0) {
            IDataCallback<List<BaseEntity>> dataCallback = new IDataCallback<List<BaseEntity>>() {
                @Override
                public void success(List<BaseEntity> data) {
                /*正确的结果，需要被缓存*/
                    if (TRY_TO_SAVE_CACHE) {
                        // The && binds tighter than the ||s. Data is plainly appended when the
                        // channel has no cache, or for a later page with no backup for this
                        // channel, in place of what the cache held from that page on; otherwise
                        // it is reconciled.
                        if (m_cache == null || !m_cache.containsKey(channelId) || currentPage != 1 && (m_oldCache == null || !m_oldCache.containsKey(channelId))) {
                            // Before page N is appended, cached items from index (N-1)*size onward
                            // are dropped, so a refetched page replaces stale items instead of
                            // duplicating them. Example: page 3, size 20, 50 cached: items 40 to
                            // 49 go, and 20 new items are appended.
                            List<BaseEntity> cached = m_cache == null ? null : m_cache.get(channelId);
                            int from = (currentPage - 1) * pageHelper.getMaxPageSize();
                            if (cached != null && cached.size() > from) {
                                cached.subList(from, cached.size()).clear();
                            }
                            addArticleListToCache(channelId, data);
                        } else {
                            // Reached for page 1 when the channel has a cache, or for any page
                            // while a backup exists for it.
                            judgeCacheEdit(channelId, pageHelper, data);
                        }
                    } else {
                        addArticleListToCache(channelId, data);
                    }
                    // The caller is told only after the cache is updated, and prefetch then starts
                    // from the page after the current one.
                    cb.success(data);
                    judgeNeedMore(channelId, pageHelper, pageHelper.getCurrentPage() + 1);
                }

                @Override
                public void failure(ApiException e) {
                    // On failure the cache is left as it was and no prefetch starts.
                    cb.failure(e);
                }
            };
            ((RemoteRepository) remote).getArticleList(channelId, pageHelper, dataCallback);
        } else {
            // A cached page is delivered synchronously on the calling thread, before any prefetch
            // request is made.
            cb.success(re);
            judgeNeedMore(channelId, pageHelper, pageHelper.getCurrentPage() + 1);
        }
    }

    public void getArticleDetail(String articleId, IDataCallback<ArticleBean> dataCallback) {
        // Same local-first pattern as the list: remote is asked only when the local result is
        // null.
        ArticleBean dbResult = ((LocalRepository) local).getArticleDetail(articleId, dataCallback);
        if (dbResult == null) {
            ((RemoteRepository) remote).getArticleDetail(articleId, dataCallback);
        }
    }

    public void getArticleDetail2(String articleId, IDataCallback<BaseEntity> dataCallback) {
        BaseEntity dbResult = ((LocalRepository) local).getArticleDetail2(articleId, dataCallback);
        if (dbResult == null) {
            ((RemoteRepository) remote).getArticleDetail2(articleId, dataCallback);
        }
    }

    /**
     * Search, channel list and version check go straight to remote, with no caching here.
     */
    public void getSearchList(String key, PageHelper pageHelper, IDataCallback<SearchBeanNew> dataCallback) {
        ((RemoteRepository) remote).getSearchList(key, pageHelper, dataCallback);
    }

    public void getChannelList(IDataCallback<List<ButtonChannelMenuBean>> dataCallback) {
        ((RemoteRepository) remote).getChannelList(dataCallback);
    }

    public void checkUpdateVersion(IDataCallback<BaseEntity> dataCallback) {
        ((RemoteRepository) remote).checkVersionUpdate(dataCallback);
    }
}
