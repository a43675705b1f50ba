package com.dratazo.wheelchair.bean;

/**
 * The chair's state for the control screen, from its type-4 frame: the two values around the
 * battery level, and the control type that picks the action buttons.
 */
public final class ControlUIBean {
    private final double firstValue;
    private final int battery;
    private final double secondValue;
    private byte controlType;

    public ControlUIBean(double firstValue, int battery, double secondValue) {
        this.firstValue = firstValue;
        this.battery = battery;
        this.secondValue = secondValue;
    }

    public int getBattery() {
        return battery;
    }

    public byte getControlType() {
        return controlType;
    }

    public void setControlType(byte controlType) {
        this.controlType = controlType;
    }

    @Override
    public String toString() {
        return "ControlUIBean(firstValue=" + firstValue + ", battery=" + battery + ", secondValue="
                + secondValue + ", controlType=" + controlType + ")";
    }
}
