package com.dratazo.wheelchair.bean;

/**
 * Posted on the EventBus when the user connects or disconnects a chair.
 */
public final class ConnectEvent {
    private final boolean connected;

    public ConnectEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean getConnected() {
        return connected;
    }
}
