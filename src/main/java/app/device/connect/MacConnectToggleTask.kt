package app.device.connect

import kotlinx.coroutines.delay

class MacConnectToggleTask(private val vm: DeviceInfoMacVM) {
    suspend fun run() {
        delay(1000L)
        val result = vm.connectResult.value
        // After 1 s, a still-connected result is reported as failed; with no connectedDevice
        // nothing is reported.
        if (result != null && result.connected) {
            vm.bleCallback.onResult(false, vm.connectedDevice ?: return, null, 0)
        }
    }
}
