package app.util;

/**
 * 默认时序配置
 */
public final class ConfigHolder {
    public static final TimingConfig.DefaultTimingConfig DEFAULT_TIMING;

    static {
        // One instance is created when the class loads and is shared by every reader.
        DEFAULT_TIMING = new TimingConfig.DefaultTimingConfig();
    }

    /** A failed reconnect attempt is tried again 30 s later (ControlReconnectTask). */
    public static final boolean retryEnabled = DEFAULT_TIMING.enabled;
    /** Time between two control frames (ControlSendPanelDataTask). */
    public static final long pollIntervalMs = DEFAULT_TIMING.intervalMs;
}
