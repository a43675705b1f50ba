package app.base.connect

import app.util.ConfigHolder
import kotlinx.coroutines.delay

class ControlReconnectTask(private val vm: ControlViewModel) {
    suspend fun run() {
        vm.reconnecting = true
        // retry every 30 s until the reconnect succeeds
        while (true) {
            try {
                // Returns only when tryReconnect reports success.
                if (vm.tryReconnect()) return
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
                // An exception ends the loop unless retryEnabled is set; then it waits 30 s and
                // tries again.
                if (!ConfigHolder.retryEnabled) return
            }
            delay(30000L)
        }
    }
}
