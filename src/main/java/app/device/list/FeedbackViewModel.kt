/*
 * Drives a request and reply exchange over BLE. sendData starts a coroutine that writes the head
 * of packetQueue to the connected device once a second, up to ten times. bleCallback passes each
 * notification to handleReceivedData. A reply of length 34, 36, 38 or 40 is kept once per length,
 * stops the retry loop, drops the queue head, and then either sends the next packet or, once four
 * lengths have arrived, publishes them to resultText and resets.
 */
package app.device.list

import android.bluetooth.BluetoothGatt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.DeviceViewModel
import app.protocol.BleHelper
import app.protocol.BleHelper.BleListener
import app.protocol.PacketParser
import app.protocol.config.AppState
import app.protocol.packet.Packet
import com.dratazo.wheelchair.R
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.b.a.d.b as BleDevice
import o.b.a.g.c as HexUtil

class FeedbackViewModel:DeviceViewModel() {
    val tag = javaClass.simpleName

    var sendJob: Job? = null
    val isSending = MutableLiveData(false)
    val resultText = MutableLiveData<String>()
    val statusMessage = MutableLiveData<String>()
    /**
     * Equals the number of accepted lengths, so completion means one reply of each of the lengths
     * 34, 36, 38 and 40.
     */
    val maxPackets = 4
    val packetQueue = LinkedList<Packet>()
    var currentPacket: Packet? = null

    /**
     * Keyed by packet length, and mutableMapOf keeps insertion order, so the published text lists
     * replies in arrival order.
     */
    val receivedPackets = mutableMapOf<Int, Packet>()
    val bleCallback = object : BleListener {
        override fun onScanFinished(devices: List<BleDevice>) {

        }

        override fun onDeviceFound(bleDevice: BleDevice) {


        }

        override fun onDisconnected(
            active: Boolean,
            device: BleDevice,
            gatt: BluetoothGatt?,
            status: Int
        ) {
        }

        override fun onError(message: String) {
            statusMessage.postValue(
                message
            )
        }

        // Any exception from parsing or handling is printed and swallowed, so a bad frame does not
        // escape the callback.
        override fun onDataReceived(data: ByteArray) {

            try {

                 handleReceivedData(data)



            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onConnected(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        }

    }

    private fun handleReceivedData(data: ByteArray){
        val packet = PacketParser.parseFrame(data)

        when (packet.length) {
            // Any other length returns at once and leaves the current retry loop running.
            34,36,38,40 -> {
                // 判断是否为回包
                // （只允许同一个长度的包存一次，重复的无视）
                if (receivedPackets.containsKey(packet.length)) return
                receivedPackets[packet.length] = packet

                // The answered packet's retry loop is cancelled before anything else is sent, so
                // two loops never write at once.
                sendJob?.cancel()

                // 移除队头的包
                packetQueue.poll()

                // 判断是否集齐了 4 包
                if (receivedPackets.size == maxPackets) {
                    isSending.value  = false // 停止发送状态


                    // 按接收顺序转成 Hex 字符串显示在 UI 上
                    val uiString = StringBuilder()
                    receivedPackets.forEach { (_, pkt) ->
                        uiString.append(HexUtil.a(pkt.buffer)).append("\n")
                    }
                    resultText.postValue(uiString.toString())

                    // 接收完成后清空接收列表，为下一次发送做准备
                    receivedPackets.clear()

                }else{
                    // With fewer than four lengths received, for example after 34 and 36, the new
                    // queue head gets a fresh ten-try loop.
                    sendData()

                }


            }
            else -> {
                return
            }
        }
    }

    override fun onCleared() {
        BleHelper.removeListener(bleCallback);
    }

    /**
     * Each call replaces sendJob. The head is read again on every try, so it is resent until a
     * reply polls it off. The first write comes after one second and the last after ten.
     */
    fun sendData() {

        sendJob = viewModelScope.launch {

            repeat(10){
                // 使用 suspend 延时，不会阻塞主线程
                delay(1000)


                val device = AppState.device
                if (device == null) {
                    statusMessage.postValue(getStringById(R.string.text_device_not_connected))
                    isSending.postValue(false)
                    // This skips only the current iteration, so the remaining tries still check
                    // AppState.device again.
                    return@repeat
                }

                currentPacket = packetQueue.peek()

                // peek returns null on an empty queue, so nothing is written.
                currentPacket?.let { pkt ->
                    device.let { safe ->
                        BleHelper.writeData(
                            pkt.buffer,
                            safe,
                            "0000FFE1-0000-1000-8000-00805F9B34FB"
                        )
                    }

                }


                }


        }

    }

}
