package app.device.connect;

import app.base.BaseEntity;

/**
 * Constructing it hands the single shared SavedDevicesLoader instance to j0.
 */
public final class DeviceCacheVM extends BaseEntity {

    public DeviceCacheVM() {
        m.a.a.a.a.j0(SavedDevicesLoader.INSTANCE);
    }
}
