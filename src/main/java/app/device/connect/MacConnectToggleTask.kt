package app.device.connect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class MacConnectToggleTask(private val vm: DeviceConnectVM) : suspend (CoroutineScope) -> Unit {
    // The form launched from Java: a coroutine block with its completion (null there)
    constructor(vm: DeviceConnectVM, completion: Continuation<Unit>?) : this(vm)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(1000L)
        val result = vm.connectResult.value
        // After 1 s, a still-connected result is reported as failed; with no connectedDevice
        // nothing is reported.
        if (result != null && result.connected) {
            vm.bleCallback.onDisconnected(false, vm.connectedDevice ?: return, null, 0)
        }
    }
}
