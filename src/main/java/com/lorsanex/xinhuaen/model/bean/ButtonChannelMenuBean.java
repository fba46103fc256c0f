package com.lorsanex.xinhuaen.model.bean;

/**
 * One channel of the bottom menu, as the backend's channel list sends it ({"id":201,"name":"Home"};
 * the id may come as a string). The list is kept in DataStorage under "channel_menu".
 */
public class ButtonChannelMenuBean {
    private int id;
    private String name;
    private String enName;
    /**
     * Subscribed ("my edition") state, set by the settings screen.
     */
    private boolean checked;
    private boolean showStatus;
    private String channelDesc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }
}
