package com.lorsanex.xinhuaen.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the user's path through the app for the life of the process. A step has three parts:
 * "b" the channel or page, "c" the article id or URL, "d" the action ("in", "share_0", "collect"
 * ...). Setting "b" starts a new place (and clears "c"); setting "d" records a step with the
 * current "b" and "c".
 */
public class StatisticHelper {
    private static StatisticHelper sInstance;

    private final List<String> mTravels = new ArrayList<>();
    private String mB = "null";
    private String mC = "null";

    public static synchronized StatisticHelper getInstance() {
        if (sInstance == null) {
            sInstance = new StatisticHelper();
        }
        return sInstance;
    }

    public synchronized void addTrack(String key, String value) {
        switch (key) {
            case "b":
                mB = value;
                mC = "null";
                break;
            case "c":
                mC = value;
                break;
            case "d":
                mTravels.add(mB + "|" + mC + "|" + value);
                break;
            default:
                break;
        }
    }

    /**
     * Sets all three parts at once and records the step.
     */
    public synchronized void addWholeTrack(String b, String c, String d) {
        mB = b;
        mC = c;
        mTravels.add(b + "|" + c + "|" + d);
    }

    /**
     * The steps recorded so far, oldest first, each as "b|c|d".
     */
    public synchronized List<String> getTravels() {
        return new ArrayList<>(mTravels);
    }
}
