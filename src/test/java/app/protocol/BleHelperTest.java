/*
 * Tests BleHelper against a TestChair under Robolectric: scanning, connecting and enabling notify,
 * chunked writes, notifications, refused writes and the connect timeout. Heard records listener
 * events as strings and received data as arrays, in arrival order. Most tests connect through a
 * DeviceConnectVM first and advance the looper with TestChair.idle or idleFor before checking what
 * the chair received or what the listeners heard.
 */
package app.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.connect.DeviceConnectVM;
import app.device.connect.DeviceScanVM;
import app.protocol.config.AppState;

@RunWith(RobolectricTestRunner.class)
public class BleHelperTest {
    /**
     * This is the full 128-bit form of the 16-bit UUID FFE1 on the Bluetooth base UUID; every
     * write in these tests targets it.
     */
    static final String FFE1 = "0000FFE1-0000-1000-8000-00805F9B34FB";

    TestChair chair;
    final Heard heard = new Heard();

    /** What a listener heard, in order. */
    static class Heard implements BleHelper.BleListener {
        final List<String> events = new ArrayList<>();
        final List<byte[]> data = new ArrayList<>();

        public void onDisconnected(boolean active, o.b.a.d.b device, BluetoothGatt gatt, int status) {
            events.add("disconnected " + active);
        }

        public void onDataReceived(byte[] bytes) {
            data.add(bytes);
        }

        public void onConnected(o.b.a.d.b device, BluetoothGatt gatt, int status) {
            events.add("connected");
        }

        public void onError(String message) {
            events.add("error " + message);
        }

        public void onScanFinished(List<? extends o.b.a.d.b> devices) {
        }

        public void onDeviceFound(o.b.a.d.b device) {
        }
    }

    @Before
    public void setUp() {
        // Each test gets a new chair, so its written list and answers setting start fresh.
        chair = new TestChair();
    }

    DeviceConnectVM connect() {
        DeviceConnectVM vm = new DeviceConnectVM();
        // The callback is added before connect, so the connect result lands in this view model.
        BleHelper.addListener(vm.bleCallback);
        BleHelper.connect(TestChair.MAC);
        // Running the queued looper work lets the connection finish before the caller checks it.
        TestChair.idle();
        return vm;
    }

    @Test
    public void aScanListsTheChairOnceAtItsEnd() {
        DeviceScanVM vm = new DeviceScanVM();
        vm.startScan();
        TestChair.idleFor(1000);
        chair.advertise();
        chair.advertise();
        // The chair advertises twice but appears once, and the list is checked only after the wait
        // has let scanning stop.
        TestChair.idleFor(10000);
        assertEquals(Boolean.FALSE, vm.isScanning.getValue());
        assertEquals(1, vm.getScannedDevicesLiveData().getValue().size());
        assertEquals(TestChair.MAC, vm.getScannedDevicesLiveData().getValue().get(0).k());
    }

    @Test
    public void connectingTurnsFfe1NotifyOnAndTheChairDroppingEndsIt() {
        DeviceConnectVM vm = connect();
        assertTrue(vm.connectResult.getValue().getConnected());
        assertEquals(TestChair.MAC, AppState.device.k());
        // The last descriptor write on the chair's GATT must be the enable-notification value.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(chair.gatt).getLatestWrittenBytes());

        chair.disconnect();
        assertFalse(vm.connectResult.getValue().getConnected());
        assertNull(AppState.device);
    }

    @Test
    public void aFrameGoesWholeAndALongerOneInChunksOfTheSplitSize() {
        connect();
        int split = o.b.a.a.a_2.a.j;
        byte[] frame = new byte[16];
        // The length 2·split+5 gives two full chunks and a tail of 5 bytes; if split were 20, 45
        // bytes would go out as 20, 20 and 5.
        byte[] longer = new byte[2 * split + 5];
        for (int i = 0; i < longer.length; i++)
            longer[i] = (byte) i;
        BleHelper.writeData(frame, AppState.device, FFE1);
        TestChair.idle();
        BleHelper.writeData(longer, AppState.device, FFE1);
        TestChair.idle();
        // Four writes are expected: one for the 16-byte frame, which goes whole, and three for the
        // longer array.
        assertEquals(4, chair.written.size());
        assertArrayEquals(frame, chair.written.get(0));
        assertArrayEquals(Arrays.copyOfRange(longer, 0, split), chair.written.get(1));
        assertArrayEquals(Arrays.copyOfRange(longer, split, 2 * split), chair.written.get(2));
        assertArrayEquals(Arrays.copyOfRange(longer, 2 * split, longer.length), chair.written.get(3));
    }

    @Test
    public void aValueTheChairNotifiesReachesListeners() {
        connect();
        BleHelper.addListener(heard);
        chair.notifyValue(new byte[]{(byte) 0xAA, 4, 1, 2});
        assertEquals(1, heard.data.size());
        assertArrayEquals(new byte[]{(byte) 0xAA, 4, 1, 2}, heard.data.get(0));
    }

    @Test
    public void writingWithoutAConnectionTellsListenersNotConnected() {
        BleHelper.addListener(heard);
        // This device object was built here and never connected, so nothing is written and
        // listeners hear a disconnect with active set to false.
        BleHelper.writeData(new byte[16], new o.b.a.d.b(chair.device, 0, null, 0L), FFE1);
        assertEquals(Arrays.asList("disconnected false"), heard.events);
        assertTrue(chair.written.isEmpty());
    }

    @Test
    public void aRefusedWriteReachesListenersAsAnError() {
        connect();
        BleHelper.addListener(heard);
        // The shadow makes the next characteristic write fail, and BleHelper reports that as an
        // error message rather than as a disconnect.
        shadowOf(chair.gatt).setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
        BleHelper.writeData(new byte[16], AppState.device, FFE1);
        TestChair.idle();
        assertEquals(Arrays.asList("error gatt writeCharacteristic fail"), heard.events);
    }

    @Test
    public void aChairThatDoesNotAnswerEndsTheAutoConnectWithAnErrorToEveryListener() {
        chair.answers = false;
        boolean[] completed = {false};
        BleHelper.addListener(new ReconnectListener(() -> completed[0] = true));
        BleHelper.addListener(heard);
        // With k at 5000, nothing has completed at 4900 ms, and the timeout fires once the clock
        // reaches 5000.
        o.b.a.a.a_2.a.k = 5000L;
        BleHelper.connect(TestChair.MAC);
        TestChair.idleFor(4900);
        assertFalse(completed[0]);
        TestChair.idleFor(100);
        assertTrue(completed[0]);
        assertEquals(Arrays.asList("error Connect timeout!"), heard.events);
        // After the timeout only heard is still registered; the ReconnectListener has been removed
        // from the list.
        assertEquals(Arrays.asList(heard), BleHelper.getListeners());
    }
}
