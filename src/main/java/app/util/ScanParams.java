package app.util;

import android.Manifest;
import android.os.Build;

/**
 * The runtime permissions a BLE scan needs: the Bluetooth ones from Android 12, location before.
 */
public final class ScanParams {
    public static final String[] request = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
