package com.lorsanex.xinhuaen.model.bean;

/**
 * Payload of the older search endpoint (ApiStore.search). Nothing reads its content: search goes
 * through ApiNewStore and SearchBeanNew.
 */
public class SearchBean {
}
