/*
 * Toggles an article's saved state on the server and keeps the entity's collect component and its
 * view in step. addCollection and cancelCollection send the requests and report through an
 * OnCollectListener. collect and listCollect read the current hasCollected flag, pick add or
 * cancel, and change the flag only in a success callback, so a failed request leaves local state
 * untouched. collect also swaps the icon and posts a CollectEvent, while listCollect refreshes one
 * adapter row unless the caller supplies its own listener.
 */
package com.lorsanex.xinhuaen.model.ecsModel.system;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.foundao.library.base.BaseObserver;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xinhuaen.NewsApplication;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.api.ApiNewStore;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.CollectComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.event.CollectEvent;
import com.lorsanex.xinhuaen.utils.JPrivateEventUtils;

import org.greenrobot.eventbus.EventBus;

public class CollectSystem extends BaseSystem {
    /**
     * Required mask bits for checkEntity; ArticleDetailSystem uses the same value.
     */
    private static int m_needComponentTag = 257;

    public static int getNeedTag() {
        return m_needComponentTag;
    }

    public static boolean checkEntity(BaseEntity entity) {
        if (entity.hasComponent(getNeedTag())) {
            return true;
        }
        return false;
    }

    /**
     * The outcome arrives only through the listener's callbacks, and a null listener drops it. On
     * failure, the ApiException message goes to onCollectFail.
     */
    public static void addCollection(String uuid, final OnCollectListener listener) {
        HttpManager.getInstance()
                .createReq(ApiNewStore.class)
                .collectArticle(uuid)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if (listener != null) {
                            listener.onAddCollectSuccess();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (listener != null) {
                            listener.onCollectFail(e.getMsg());
                        }
                    }
                });
    }

    /**
     * Mirrors addCollection but calls the cancel endpoint and reports onCancelCollectSuccess. Both
     * share onCollectFail.
     */
    public static void cancelCollection(String uuid, final OnCollectListener listener) {
        HttpManager.getInstance()
                .createReq(ApiNewStore.class)
                .cancelCollectArticle(uuid)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if (listener != null) {
                            listener.onCancelCollectSuccess();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (listener != null) {
                            listener.onCollectFail(e.getMsg());
                        }
                    }
                });
    }

    public static void collect(BaseEntity entity, ImageView view) {
        collect(entity, view, false);
    }

    /**
     * Returns silently for a null article or one missing its id or collect component. ivCollect is
     * captured for the callbacks, and on the add path it also supplies the context before the
     * request, so it must be non-null.
     */
    public static void collect(final BaseEntity article, final ImageView ivCollect, final boolean isVideoCollect) {
        if (article == null) {
            return;
        }
        final ArticleIdComponent idComponent = (ArticleIdComponent) article.getComponent(ComponentTagEntity.TAG_ID);
        final CollectComponent collectComponent = (CollectComponent) article.getComponent(ComponentTagEntity.TAG_COLLECT);
        if (idComponent == null || collectComponent == null) {
            return;
        }

        // The current flag chooses the request: saved articles are cancelled and all others are
        // added.
        if (collectComponent.hasCollected) {
            cancelCollection(idComponent.articleUuid, new SimpleCollectListener() {
                @Override
                public void onCancelCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    // The flag, icon and event change only after the server confirms. The event is
                    // posted last, so subscribers see the updated flag.
                    collectComponent.hasCollected = false;
                    if (isVideoCollect) {
                        ivCollect.setImageResource(R.mipmap.ic_video_white_collect);
                    } else {
                        ivCollect.setImageResource(R.mipmap.ic_black_collect);
                    }
                    EventBus.getDefault().post(new CollectEvent(article));
                }

                @Override
                public void onCollectFail(String msg) {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
                }
            });
        } else {
            // Recorded before the request is sent, so it happens even if the add fails. The cancel
            // path records nothing.
            JPrivateEventUtils.onCollectEventEcs(ivCollect.getContext(), article);
            CollectSystem.addCollection(idComponent.articleUuid, new SimpleCollectListener() {
                @Override
                public void onAddCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    collectComponent.hasCollected = true;
                    if (isVideoCollect) {
                        ivCollect.setImageResource(R.mipmap.ic_video_blue_collect);
                    } else {
                        ivCollect.setImageResource(R.mipmap.ic_blue_collect);
                    }

                    EventBus.getDefault().post(new CollectEvent(article));
                }

                @Override
                public void onCollectFail(String msg) {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
                }
            });
        }
    }

    public static void listCollect(final BaseEntity entity, final BaseQuickAdapter adapter, final int position) {
        listCollect(entity, adapter, position, null);
    }

    /**
     * entity is dereferenced without a null check, unlike in collect. A caller-supplied listener
     * fully replaces the default, so it must update hasCollected and the row itself if that is
     * wanted. position is captured now and used when the response arrives.
     */
    public static void listCollect(final BaseEntity entity, final BaseQuickAdapter adapter, final int position, OnCollectListener listener) {
        final ArticleIdComponent idComponent = (ArticleIdComponent) entity.getComponent(ComponentTagEntity.TAG_ID);
        final CollectComponent collectComponent = (CollectComponent) entity.getComponent(ComponentTagEntity.TAG_COLLECT);
        if (idComponent == null || collectComponent == null) {
            return;
        }

        if (listener == null) {
            // Default behaviour: toast, flip the flag, then notify the adapter so the row rebinds
            // with the new state.
            listener = new OnCollectListener() {
                @Override
                public void onAddCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    collectComponent.hasCollected = true;
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onCancelCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    collectComponent.hasCollected = false;
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onCollectFail(String msg) {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
                }
            };
        }
        if (collectComponent.hasCollected) {
            cancelCollection(idComponent.articleUuid, listener);
        } else {
            // Uses the application instance as context, since this method receives no view.
            JPrivateEventUtils.onCollectEventEcs(NewsApplication.instance, entity);
            addCollection(idComponent.articleUuid, listener);
        }
    }

    /**
     * Requires a collect component; there is no null check.
     */
    public static boolean hasCollect(BaseEntity entity) {
        CollectComponent collectComponent = (CollectComponent) entity.getComponent(ComponentTagEntity.TAG_COLLECT);
        return collectComponent.hasCollected;
    }

    /**
     * The collect methods here and in CollectHelper take this interface.
     */
    public interface OnCollectListener {
        /**
         * Called after the add request succeeds.
         */
        void onAddCollectSuccess();

        void onCancelCollectSuccess();

        /**
         * Receives the API error message from either a failed add or a failed cancel.
         */
        void onCollectFail(String msg);
    }

    /**
     * No-op base, so anonymous listeners override only the callbacks they need. It implements
     * OnCollectListener.
     */
    public static class SimpleCollectListener implements OnCollectListener {
        @Override
        public void onAddCollectSuccess() {

        }

        @Override
        public void onCancelCollectSuccess() {

        }

        @Override
        public void onCollectFail(String msg) {

        }
    }
}
