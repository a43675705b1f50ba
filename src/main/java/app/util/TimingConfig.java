/*
 * Immutable timing flags and durations fixed in the constructor. DefaultTimingConfig passes paired
 * true, enabled true, timeoutMs 200 and intervalMs 1000.
 */
package app.util;

public abstract class TimingConfig {
    public final boolean enabled;
    public final long intervalMs;
    public final boolean paired;
    public final long timeoutMs;

    public static final class DefaultTimingConfig extends TimingConfig {
        public DefaultTimingConfig() {
            super(true, true, 200L, 1000L, false, null);
        }
    }

    // 最后两个参数未被使用
    public TimingConfig(boolean z, boolean z2, long j2, long j3, boolean z3, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.paired = z;
        this.enabled = z2;
        this.timeoutMs = j2;
        this.intervalMs = j3;
    }
}
