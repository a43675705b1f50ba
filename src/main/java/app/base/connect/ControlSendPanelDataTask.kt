package app.base.connect

import app.protocol.BleHelper
import app.protocol.PacketParser
import app.util.ConfigHolder
import com.dratazo.wheelchair.R
import kotlinx.coroutines.delay

class ControlSendPanelDataTask(private val vm: ControlViewModel) {
    suspend fun run() {
        // Sends only while the chair is on; other ticks still wait one interval.
        delay(ConfigHolder.pollIntervalMs)
        while (true) {
            if (vm.powerOn) {
                val status = vm.status
                val point = status.size
                val bytes = ByteArray(13)
                val aa_frame = ByteArray(16)
                var n1 = point.x.coerceIn(-127, 127).toByte().toInt()
                var n2 = point.y.coerceIn(-127, 127).toByte().toInt()
                val b1 = status.gear.toByte()
                val b2 = (if (status.lightsOn) 1 else 0).toByte()
                val b3 = (if (status.hornPressed) 1 else 0).toByte()
                val b4 = (if (status.primaryPressed) 1 else 0).toByte()
                val b5 = (if (status.secondaryPressed) 1 else 0).toByte()
                val b6 = (if (!status.enabled) 1 else 0).toByte()
                var n3 = status.sequence.getAndIncrement()
                // Values past 255 restart at 0, so b7 fits one unsigned byte.
                if (n3 > 255) {
                    status.sequence.set(0)
                    n3 = status.sequence.getAndIncrement()
                }
                val b7 = n3.toByte()
                // frame: 0xAA 0x03 header, 13-byte payload, checksum in the last byte
                aa_frame[0] = 0xAA.toByte()
                aa_frame[1] = 0x03.toByte()
                // x and y are kept to -127..127 above; adding 256 to a negative byte keeps its
                // low 8 bits, so bytes[0] holds x as a signed byte, e.g. x = 300 → 127 (0x7F).
                if (n1 < 0) {
                    n1 += 256
                    n1 = n1.toByte().toInt()
                }
                bytes[0] = n1.toByte()
                if (n2 < 0) {
                    n2 += 256
                    n2 = n2.toByte().toInt()
                }
                bytes[1] = n2.toByte()
                // Payload order: gear, primary, secondary, horn, lights, 1 when disabled, four
                // zero bytes, sequence.
                bytes[2] = b1
                bytes[3] = b4
                bytes[4] = b5
                bytes[5] = b3
                bytes[6] = b2
                bytes[7] = b6
                bytes[8] = 0
                bytes[9] = 0
                bytes[10] = 0
                bytes[11] = 0
                bytes[12] = b7
                // Payload fills indices 2..14, between the two header bytes and the checksum byte.
                bytes.copyInto(aa_frame, 2, 0, 13)
                // The checksum is taken while index 15 is still 0.
                aa_frame[15] = PacketParser.checksum(aa_frame).toByte()
                val device = vm.device
                aa_frame.contentToString()
                // With no device, this tick's frame is dropped and the loop continues.
                if (device == null) {
                    vm.getStringById(R.string.text_device_not_connected)
                } else {
                    BleHelper.writeData(aa_frame, device, "0000FFE1-0000-1000-8000-00805F9B34FB")
                }
            }
            delay(ConfigHolder.pollIntervalMs)
        }
    }
}
