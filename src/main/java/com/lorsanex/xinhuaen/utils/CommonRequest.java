/*
 * Sends two fire-and-forget statistics calls, one for viewing an article and one for sharing it,
 * each posting a StatisticsBean with the article id through ApiStore. Requests run on the io
 * scheduler with results delivered on the main thread, and the response body is ignored.
 */
package com.lorsanex.xinhuaen.utils;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.manager.ConfigManager;
import com.lorsanex.xinhuaen.model.StatisticsBean;
import com.lorsanex.xinhuaen.model.api.ApiStore;

public class CommonRequest {

    public static void statisticsArticleDetail(String id) {
        // A statistic level below 1 turns reporting off, so no request is made.
        if (ConfigManager.newInstance().getStatisticLevel() < 1) {
            return;
        }
        ApiStore apiStore = HttpManager.getInstance().createReq(ApiStore.class);
        apiStore.statisticsArticleDetail(new StatisticsBean(id))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }

    public static void statisticsShare(String id) {
        if (ConfigManager.newInstance().getStatisticLevel() < 1) {
            return;
        }
        ApiStore apiStore = HttpManager.getInstance().createReq(ApiStore.class);
        apiStore.statisticsShareArticle(new StatisticsBean(id))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }
}
