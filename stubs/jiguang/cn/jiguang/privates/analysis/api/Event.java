// Stand-in for JiGuang's private analytics SDK Event (not served by any registry): a named event
// with its attributes. Nothing reads or sends it.
package cn.jiguang.privates.analysis.api;

import java.util.HashMap;
import java.util.Map;

public class Event {

    private final String mName;
    private final Map<String, Object> mExtraAttrs = new HashMap<>();

    public Event(String name) {
        mName = name;
    }

    public void putExtraAttr(String key, Object value) {
        mExtraAttrs.put(key, value);
    }
}
