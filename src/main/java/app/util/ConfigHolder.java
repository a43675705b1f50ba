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
}
