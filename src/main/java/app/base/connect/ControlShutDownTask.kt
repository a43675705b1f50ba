package app.base.connect

import kotlinx.coroutines.delay

class ControlShutDownTask(private val vm: ControlFragVM) {
    suspend fun run() {
        // When not paired, the full sequence runs: command(true), command(false), then
        // command(true) again, each 500 ms apart, and ends paired.
        if (!vm.isPaired) {
            vm.prepareShutDown()
            vm.sendBytes(vm.device, vm.status.getCommand(true))
            delay(500L)
            vm.sendBytes(vm.device, vm.status.getCommand(false))
            delay(500L)
        } else {
            vm.status.enabled = false
            delay(1000L)
            vm.status.enabled = true
            vm.isPaired = false
            delay(1000L)
            // postValue is used so this can run off the main thread.
            vm.pairedState.postValue(vm.isPaired)
            return
        }
        vm.sendBytes(vm.device, vm.status.getCommand(true))
        vm.status.enabled = true
        vm.isPaired = true
        vm.pairedState.postValue(true)
        delay(500L)
        vm.finishShutDown()
    }
}
