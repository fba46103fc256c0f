package com.lorsanex.xinhuaen.model;

/**
 * JSON body of the share and detail-view counters (ApiStore micro-statistics):
 * {"articleUuid":"..."}.
 */
public class StatisticsBean {
    private String articleUuid;

    public StatisticsBean(String articleUuid) {
        this.articleUuid = articleUuid;
    }
}
