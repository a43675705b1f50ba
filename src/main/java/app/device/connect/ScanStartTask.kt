/*
 * Starts a BLE scan after stopping any running one and pausing one second. The scan is refused
 * through the callback's b(false) when bleManager.b() is false or the scanner is not idle.
 */
package app.device.connect

import app.protocol.BleHelper
import kotlinx.coroutines.delay

class ScanStartTask {
    suspend fun run() {
        BleHelper.stopScanIfRunning()
        delay(1000L)
        val bleManager = o.b.a.a.a_2.a
        val callback = BleHelper.scanCallback
            ?: throw IllegalArgumentException("BleScanCallback can not be Null!")
        if (!bleManager.b()) {
            o.b.a.g.a.a("Bluetooth not enable!")
            callback.b(false)
        } else {
            val scanConfig = bleManager.b
            val serviceUuids = scanConfig.a
            val deviceNames = scanConfig.b
            val deviceMac = scanConfig.c
            val fuzzy = scanConfig.e
            val timeOut = scanConfig.f
            val scannerImpl = o.b.a.f.f.b.a
            val idle = o.b.a.d.c.STATE_IDLE
            // Checking and setting a_4 under the scanner's lock stops two concurrent starts from
            // both seeing the idle state.
            synchronized(scannerImpl) {
                if (scannerImpl.a_4 != idle) {
                    o.b.a.g.a.c("scan action already exists, complete the previous scan action first")
                    callback.b(false)
                } else {
                    scannerImpl.b.c(deviceNames, deviceMac, fuzzy, false, timeOut, callback)
                    val startScanResult = o.b.a.a.a_2.a.c.startLeScan(serviceUuids, scannerImpl.b)
                    // The state moves to scanning only when startLeScan succeeds, so a failed
                    // start leaves it idle for the next attempt.
                    scannerImpl.a_4 = if (startScanResult) o.b.a.d.c.STATE_SCANNING else idle
                    scannerImpl.b.b(startScanResult)
                }
            }
        }
    }
}
