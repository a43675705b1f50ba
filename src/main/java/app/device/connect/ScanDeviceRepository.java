package app.device.connect;

/**
 * Held by DeviceScanVM as its scanner; the scan itself runs through BleHelper.
 */
public final class ScanDeviceRepository {
}
