package com.dratazo.wheelchair.bean;

/**
 * A scanned chair as it is saved under the "devices" preference (a JSON list): its MAC and its
 * advertised name.
 */
public final class SaveBleDeviceBean {
    private String mac;
    private String name;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
