/*
 * Starts a Bluetooth scan and turns its result into a list for the screen. startScan checks the
 * adapter and the isScanning flag, registers bleCallback with BleHelper and launches
 * ScanStartTask. The scan reports back through onScanFinished, which publishes the filtered
 * devices, clears isScanning and saves them as JSON in preferences. release stops any running scan
 * and unregisters bleCallback.
 */
package app.device.connect

import android.bluetooth.BluetoothGatt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.DeviceViewModel
import app.protocol.BleHelper
import app.protocol.BleHelper.BleListener
import app.util.PrefsHelper
import com.google.gson.Gson
import com.dratazo.wheelchair.R
import com.dratazo.wheelchair.bean.SaveBleDeviceBean
import kotlinx.coroutines.launch

class DeviceScanVM : DeviceViewModel() {
    val scanner = ScanDeviceRepository();
    @JvmField val isScanning = MutableLiveData<Boolean?>()
    val scannedDevicesLiveData = MutableLiveData<ArrayList<o.b.a.d.b>?>()

    val messageLiveData = MutableLiveData<String?>()
    val scannedDevices = ArrayList<o.b.a.d.b>()

    fun startScan() {
        if (!BleHelper.isBluetoothEnabled()) {
            messageLiveData.value = getStringById(R.string.text_open_ble_and_allow_new_connect)
            return
        }
        // A second call while a scan runs returns here, so only one ScanStartTask is launched at a
        // time; the flag is cleared only in onScanFinished.
        if (isScanning.value == true) return
        isScanning.value = true
        scannedDevices.clear()
        // Publishing the emptied list makes observers drop the previous results before new ones
        // arrive.
        scannedDevicesLiveData.value = scannedDevices
        BleHelper.configureBle()
        // The listener is added before the scan is launched so that this scan's onScanFinished
        // reaches it.
        BleHelper.addListener(bleCallback)
        viewModelScope.launch { ScanStartTask().run() }
    }

    val bleCallback = object : BleListener {
        override fun onDeviceFound(bleDevice: o.b.a.d.b) {
        }

        override fun onDisconnected(
            active: Boolean,
            device: o.b.a.d.b,
            gatt: BluetoothGatt?,
            errno: Int
        ) {
        }

        override fun onError(message: String) {
            messageLiveData.postValue(message);
        }

        override fun onDataReceived(data: ByteArray) {
        }

        override fun onConnected(bleDevice: o.b.a.d.b, gatt: BluetoothGatt, status: Int) {
        }

        override fun onScanFinished(devices: List<o.b.a.d.b>) {
            scannedDevices.clear()
            // Devices whose l() is null or empty are dropped, e.g. 3 found with one empty l()
            // gives 2 listed and saved.
            val allDevice = devices.filter { it.l().isNullOrEmpty().not() }
            scannedDevices.addAll(allDevice)
            scannedDevicesLiveData.value = scannedDevices
            isScanning.value = false
            if (scannedDevices.isEmpty()) {
                messageLiveData.value = getStringById(R.string.text_no_nearby_device_found)
            }
            if (scannedDevices.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val saveBleDeviceBeans =
                        scannedDevices.map {
                            val saveBleDeviceBean = SaveBleDeviceBean()
                            saveBleDeviceBean.mac = it.k()
                            saveBleDeviceBean.name = it.l()
                            saveBleDeviceBean
                        }
                    val toJson = gson.toJson(saveBleDeviceBeans)
                    // Each scan with results overwrites the "devices" entry; an empty scan never
                    // reaches here, so the last saved list stays.
                    PrefsHelper.putString("devices", toJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun release() {
        try {
            // Any exception here is printed and not rethrown.
            BleHelper.stopScanIfRunning()
            BleHelper.removeListener(bleCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
