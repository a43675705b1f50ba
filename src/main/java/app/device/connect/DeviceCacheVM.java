package app.device.connect;

import app.base.BaseEntity;

import kotlin.LazyKt;

/**
 * Constructing it hands the single shared SavedDevicesLoader instance to LazyKt.lazy.
 */
public final class DeviceCacheVM extends BaseEntity {

    public DeviceCacheVM() {
        LazyKt.lazy(SavedDevicesLoader.INSTANCE);
    }
}
