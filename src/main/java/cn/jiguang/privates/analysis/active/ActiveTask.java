/*
 * Reports an "active" event built from the device information the core module returns. It does so
 * only when a device id is known and differs from the one saved after the last successful report.
 * shouldReport compares the id stored under "JAnalysisdeviceId" with the current one. report
 * fetches the device info, sends it both as an event and as a wrapped report, and only then stores
 * the current id, so a failed or skipped run leaves the next check still true.
 */
package cn.jiguang.privates.analysis.active;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.privates.analysis.business.BaseTask;
import cn.jiguang.privates.analysis.business.EventSender;
import cn.jiguang.privates.analysis.api.Event;
import cn.jiguang.privates.analysis.helper.AnalysisHelper;
import cn.jiguang.privates.analysis.util.AttributeUtils;
import cn.jiguang.privates.core.api.JCorePrivatesApi;

import java.util.Iterator;

import org.json.JSONObject;

public class ActiveTask extends BaseTask {

    private static volatile ActiveTask instance;
    public static ActiveTask getInstance() {

        if (null == instance) {
            synchronized (ActiveTask.class) {
                instance = new ActiveTask();
            }
        }

        return instance;
    }


    @Override
    protected final boolean shouldReport(Context ctx) {
        String cachedId = AnalysisHelper.readString(ctx, "JAnalysisdeviceId");
        String deviceId = AnalysisHelper.getDeviceId(ctx);
        if (TextUtils.isEmpty(cachedId) && !TextUtils.isEmpty(deviceId)) {
            return true;
        }

        if (!TextUtils.isEmpty(cachedId) && !TextUtils.isEmpty(deviceId) && !cachedId.equals(deviceId)) {
            return true;
        }

        return false;
    }

    @Override
    protected final void report(Context context, Object obj) {
        try {
            // event code 9002 asks the core module for the device info
            Object result = JCorePrivatesApi.onEvent(context,
                    null, 9002, null, null);
            JSONObject deviceInfoJSon = null;
            if (result instanceof JSONObject) {
                deviceInfoJSon = (JSONObject) result;
            }
            AnalysisHelper.logDebug("JAnalysisActive", "deviceInfoJSon:" + deviceInfoJSon);
            if (null == deviceInfoJSon)
                return;

            Event event = new Event("active");

            // Each top-level key of the device info becomes an extra attribute, its value passed
            // through the attribute converter first.
            for (Iterator<String> iterator = deviceInfoJSon.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                Object val = deviceInfoJSon.get(key);

                event.putExtraAttr(key, AttributeUtils.toAttributeValue(val));
            }

            EventSender.send(context, event);

            JSONObject packageJson = buildPackageJson(deviceInfoJSon);
            if (null == packageJson)
                return;

            AnalysisHelper.addReportInfo(context, packageJson, "active");
            AnalysisHelper.sendReport(context, packageJson);

            // Reached only when both sends returned without throwing; a throw skips this save, so
            // the id stays stale and the report is tried again.
            String deviceId = AnalysisHelper.getDeviceId(context);
            AnalysisHelper.saveString(context, "JAnalysisdeviceId", deviceId);
        } catch (Throwable e) {
            AnalysisHelper.logWarn("JAnalysisActive", "active throwable:" + e.getMessage());
        }
    }

    /**
     * Wraps the device info as {"data": info}. Returns null only if the put throws, and then
     * report stops before the report send and the id save.
     */
    private static JSONObject buildPackageJson(JSONObject data) {
        try {
            JSONObject json = new JSONObject();
            json.put("data", data);

            return json;
        } catch (Exception e) {
            AnalysisHelper.logError("JAnalysisActive", "packageJson e:" + e.getMessage());
        }
        return null;
    }
}
