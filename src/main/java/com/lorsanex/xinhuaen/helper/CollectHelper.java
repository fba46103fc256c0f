/*
 * The collected state of an ArticleBean is flipped by reading hasCollected when the call starts:
 * true sends the cancel request, false sends the add request, each keyed by getThirdUuid. Both
 * public paths build or take an OnCollectListener and hand it to addCollection or
 * cancelCollection, which map the request's outcome onto that listener. The article's flag is the
 * only shared state, and it changes only inside a success callback. Until the first answer
 * arrives, a second call reads the same flag and sends the same kind of request.
 */
package com.lorsanex.xinhuaen.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.foundao.library.base.BaseObserver;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.api.ApiStore;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
import com.lorsanex.xinhuaen.model.event.CollectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * CollectSystem's twin for ArticleBean: toggles the collected state on the server (ApiStore, by
 * the article's thirdUuid) and changes hasCollected, the icon and the row only after the request
 * succeeds. The listeners are CollectSystem's.
 */
public class CollectHelper {

    /**
     * Non-video icon set: black when not collected, blue when collected.
     */
    public static void collect(ArticleBean article, ImageView ivCollect) {
        collect(article, ivCollect, false);
    }

    /**
     * isVideoCollect selects the video screens' icon set. Posts CollectEvent(article) on success.
     */
    public static void collect(final ArticleBean article, final ImageView ivCollect, final boolean isVideoCollect) {
        // A null article returns before any request or toast; ivCollect is touched only inside the
        // success callbacks.
        if (article == null) {
            return;
        }
        // Example: hasCollected is true, so the cancel request is sent; on success the flag
        // becomes false and the icon becomes ic_black_collect, or ic_video_white_collect when
        // isVideoCollect is set.
        if (article.isHasCollected()) {
            cancelCollection(getThirdUuid(article), new CollectSystem.SimpleCollectListener() {
                @Override
                public void onCancelCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    article.setHasCollected(false);
                    ivCollect.setImageResource(isVideoCollect ? R.mipmap.ic_video_white_collect : R.mipmap.ic_black_collect);
                    // Posted after the flag is changed, so receivers of CollectEvent read the new
                    // state from the article.
                    EventBus.getDefault().post(new CollectEvent(article));
                }

                @Override
                public void onCollectFail(String msg) {
                    // On failure the flag and the icon stay as they were; the server message in
                    // msg is not shown, only the generic fail text.
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
                }
            });
        } else {
            addCollection(getThirdUuid(article), new CollectSystem.SimpleCollectListener() {
                @Override
                public void onAddCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    article.setHasCollected(true);
                    ivCollect.setImageResource(isVideoCollect ? R.mipmap.ic_video_blue_collect : R.mipmap.ic_blue_collect);
                    EventBus.getDefault().post(new CollectEvent(article));
                }

                @Override
                public void onCollectFail(String msg) {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
                }
            });
        }
    }

    /**
     * A null listener makes the next overload build the default one, which updates the flag and
     * redraws the row.
     */
    public static void listCollect(ArticleBean article, BaseQuickAdapter adapter, int position) {
        listCollect(article, adapter, position, null);
    }

    /**
     * Without a listener, success updates hasCollected and redraws the row at position. A given
     * listener replaces that, so it must do both itself.
     */
    public static void listCollect(final ArticleBean article, final BaseQuickAdapter adapter, final int position,
                                   CollectSystem.OnCollectListener listener) {
        // The default listener is built only here, so a caller's own listener fully replaces the
        // toast, flag and row handling.
        if (listener == null) {
            listener = new CollectSystem.OnCollectListener() {
                @Override
                public void onAddCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    article.setHasCollected(true);
                    // Redraws the row at the position given at call time, which then reads the
                    // updated flag.
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onCancelCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    article.setHasCollected(false);
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onCollectFail(String msg) {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
                }
            };
        }
        // As in collect, the flag read now decides between cancel and add.
        if (article.isHasCollected()) {
            cancelCollection(getThirdUuid(article), listener);
        } else {
            addCollection(getThirdUuid(article), listener);
        }
    }

    /**
     * The response body is ignored: onSuccess maps to onAddCollectSuccess, and onFailure passes
     * the ApiException's message to onCollectFail.
     */
    private static void addCollection(String thirdUuid, final CollectSystem.OnCollectListener listener) {
        HttpManager.getInstance()
                .createReq(ApiStore.class)
                .collectArticle(thirdUuid)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        listener.onAddCollectSuccess();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        listener.onCollectFail(e.getMsg());
                    }
                });
    }

    /**
     * Same shape as addCollection, but for cancelCollectArticle, and success maps to
     * onCancelCollectSuccess.
     */
    private static void cancelCollection(String thirdUuid, final CollectSystem.OnCollectListener listener) {
        HttpManager.getInstance()
                .createReq(ApiStore.class)
                .cancelCollectArticle(thirdUuid)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        listener.onCancelCollectSuccess();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        listener.onCollectFail(e.getMsg());
                    }
                });
    }

    /**
     * articleUuid, or uuid when that is empty (as the share component does).
     */
    private static String getThirdUuid(ArticleBean article) {
        // TextUtils.isEmpty treats null and "" alike: an articleUuid of null or "" gives uuid,
        // while "a1" gives "a1".
        return TextUtils.isEmpty(article.getArticleUuid()) ? article.getUuid() : article.getArticleUuid();
    }
}
