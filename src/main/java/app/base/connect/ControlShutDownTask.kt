package app.base.connect

import kotlinx.coroutines.delay

class ControlShutDownTask(private val vm: ControlViewModel) {
    suspend fun run() {
        // When the chair is off, the full sequence runs: command(true), command(false), then
        // command(true) again, each 500 ms apart, and ends powered on.
        if (!vm.powerOn) {
            vm.prepareShutDown()
            vm.sendBytes(vm.device, vm.status.getCommand(true))
            delay(500L)
            vm.sendBytes(vm.device, vm.status.getCommand(false))
            delay(500L)
        } else {
            vm.status.enabled = false
            delay(1000L)
            vm.status.enabled = true
            vm.powerOn = false
            delay(1000L)
            // postValue is used so this can run off the main thread.
            vm.powerState.postValue(vm.powerOn)
            return
        }
        vm.sendBytes(vm.device, vm.status.getCommand(true))
        vm.status.enabled = true
        vm.powerOn = true
        vm.powerState.postValue(true)
        delay(500L)
        vm.finishShutDown()
    }
}
