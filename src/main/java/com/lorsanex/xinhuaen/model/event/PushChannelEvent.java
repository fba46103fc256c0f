package com.lorsanex.xinhuaen.model.event;

/**
 * Asks the home screen to open a channel (posted sticky, so a home screen started later still
 * gets it). The id is the channel id as text.
 */
public class PushChannelEvent {
    private String channelId;
    private String channelName;

    public PushChannelEvent(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
