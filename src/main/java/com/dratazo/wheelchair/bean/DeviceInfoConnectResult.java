package com.dratazo.wheelchair.bean;

/**
 * A connection state on the connect screen; fromUser tells a result the user caused from the state
 * the screen found when it opened.
 */
public final class DeviceInfoConnectResult {
    private final boolean connected;
    private final boolean fromUser;

    public DeviceInfoConnectResult(boolean connected, boolean fromUser) {
        this.connected = connected;
        this.fromUser = fromUser;
    }

    public boolean getConnected() {
        return connected;
    }

    public boolean getFromUser() {
        return fromUser;
    }
}
