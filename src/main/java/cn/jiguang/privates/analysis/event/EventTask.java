/*
 * Turns a custom Event into a report object and sends it, unless a rate limiter says uploads are
 * too busy. shouldReport lazily creates an AnalysisHelper instance, keeps it across calls as that
 * limiter, and asks it with the current time. report accepts only Event objects. It builds a JSON
 * body holding the event name, the merged standard and extra attributes, and the common report
 * info tagged "custom_event".
 */
package cn.jiguang.privates.analysis.event;

import android.content.Context;

import cn.jiguang.privates.analysis.business.BaseTask;
import cn.jiguang.privates.analysis.api.Event;
import cn.jiguang.privates.analysis.helper.AnalysisHelper;
import cn.jiguang.privates.analysis.util.AttributeUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EventTask extends BaseTask {

    private static volatile EventTask instance;
    public static EventTask getInstance() {

        if (null == instance) {
            synchronized (EventTask.class) {
                instance = new EventTask();
            }
        }

        return instance;
    }

    /**
     * Created on the first shouldReport and kept, so the limiter's state carries across events.
     */
    private AnalysisHelper limiter;
    @Override
    protected final boolean shouldReport(Context ctx) {
        if (null == limiter) {
            limiter = new AnalysisHelper();
        }

        if (limiter.isTooBusy(System.currentTimeMillis())) {
            AnalysisHelper.logDebug("JAnalysisEvent", "upload data too busy, give up this time");
            return false;
        }

        return true;
    }


    @Override
    protected final void report(Context context, Object object) {
        Event event = null;
        if (object instanceof Event) {
            event = (Event) object;
        }
        if (null == event) {
            AnalysisHelper.logWarn("JAnalysisEvent", "event is null");
            return;
        }
        JSONObject packageJson = buildEventJson(context, event);
        if (packageJson == null) {
            return;
        }

        AnalysisHelper.sendReport(context, packageJson);
    }

    /**
     * Result shape: {"event_name": name, "attributes": {...}} plus whatever addReportInfo adds,
     * with the attributes key left out when nothing was merged. Example: standard {os: android}
     * and extra {tag: x} give attributes {"_os": "android", "tag": "x"}. Any exception is logged
     * and yields null.
     */
    private static JSONObject buildEventJson(Context context, Event event) {
        try {
            Map<String, Object> standardAttrs = AnalysisHelper.getStandardAttributes(context);
            Map<String, Object> extraAttrs = event.getExtraAttrMap();
            JSONObject mergedAttrs = new JSONObject();
            if (standardAttrs != null && !standardAttrs.isEmpty()) {
                for (Iterator<Map.Entry<String, Object>> it = standardAttrs.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> entry = it.next();

                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (AttributeUtils.isValidAttribute(key, value)) {
                        // Standard attributes are checked and get a leading underscore, which
                        // keeps them apart from caller keys.
                        mergedAttrs.put("_" + key, value);
                    }
                }
            }
            if (extraAttrs != null && !extraAttrs.isEmpty()) {
                for (Iterator<Map.Entry<String, Object>> it = extraAttrs.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> entry = it.next();

                    // Extra attributes are put unchecked after the standard ones, so an extra key
                    // already starting with an underscore replaces a standard value of the same
                    // name. A null value makes org.json remove the key.
                    mergedAttrs.put(entry.getKey(), entry.getValue());
                }
            }
            JSONObject finalJson = new JSONObject();
            finalJson.put("event_name", event.getName());

            if (mergedAttrs.length() > 0) {
                finalJson.put("attributes", mergedAttrs);
            }
            AnalysisHelper.addReportInfo(context, finalJson, "custom_event");
            return finalJson;
        } catch (Exception e) {
            AnalysisHelper.logError("JAnalysisEvent", "packageJson e:" + e.getMessage());
        }
        return null;
    }

}
