/*
 * Opens ScanActivity, ConnectDeviceInfoActivity and GuideActivity through Robolectric and plays
 * them against TestChair's advertisements and GATT answers. Every activity opened through open()
 * is remembered and torn down after the test, and AppState.device is cleared, so a connection
 * cannot leak into the next test. scan() taps scan, waits one second, lets the chosen devices
 * advertise once, then runs ten more seconds. Preferences are cleared and the scan permissions
 * granted before each test.
 */
package com.dratazo.wheelchair.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.GuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.protocol.TestChair;
import app.protocol.config.AppState;
import app.util.ClickGuard;
import app.util.PrefsHelper;
import app.util.ScanParams;

/**
 * The scan and connect screens used as a user would, with TestChair in range.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanConnectTest {
    TestChair chair;
    /**
     * Every controller open() built, in opening order, so tearDown can destroy each one.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        PrefsHelper.prefs.edit().clear().commit();
        chair = new TestChair();
        // Grants the permissions listed in ScanParams.request before any screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ScanParams.request);
        // Zeroing ClickGuard.lastClickTime keeps an earlier test's last click from affecting
        // clicks in this one.
        ClickGuard.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened)
            controller.pause().stop().destroy();
        // AppState.device is static, so a connected chair would otherwise carry over into the next
        // test.
        AppState.device = null;
    }

    <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        // Runs what setup posted to the main looper before the test looks at the activity.
        TestChair.idle();
        return activity;
    }

    ScanActivity openScan() {
        return open(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
    }

    /** Taps scan; what is in range advertises once, then the scan runs to its end. */
    static void scan(ScanActivity activity, Runnable inRange) {
        activity.binding.tvScan.performClick();
        TestChair.idle();
        // Waits one second before advertising, so the devices appear while the scan is running.
        TestChair.idleFor(1000);
        if (inRange != null)
            inRange.run();
        TestChair.idleFor(10000);
    }

    static View row(ScanActivity activity, int position) {
        RecyclerView list = activity.binding.rvDevices;
        // Measuring and laying the list out at 1080 by 1920 binds the rows the adapter now holds,
        // so getChildAt can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The position counts laid-out children, which in an unscrolled list match adapter
        // positions.
        return list.getChildAt(position);
    }

    static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean shown(View view) {
        // Checks only this view's own visibility, unlike isShown, which also looks at its parents.
        return view.getVisibility() == View.VISIBLE;
    }

    /** Connects the chair through the scan and connect screens; returns the connect screen. */
    ConnectDeviceInfoActivity connectThroughScreens() {
        ScanActivity scan = openScan();
        // Only the chair advertises while preferences are empty, so row 0 is the chair.
        scan(scan, chair::advertise);
        row(scan, 0).performClick();
        // The row click starts the connect screen, and the intent it started is opened as the next
        // activity.
        ConnectDeviceInfoActivity connect = open(ConnectDeviceInfoActivity.class, shadowOf(scan).getNextStartedActivity());
        // The chair's connection answer is posted to the main looper, so the connect screen is
        // still in progress when this returns.
        connect.binding.btnConnect.performClick();
        return connect;
    }

    @Test
    public void addDeviceOpensTheScanWhichShowsTheWaveThenListsAndSavesTheChairs() {
        GuideActivity main = open(GuideActivity.class, null);
        main.findViewById(R.id.btnAddDevice).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        ScanActivity scan = open(ScanActivity.class, intent);

        scan.binding.tvScan.performClick();
        TestChair.idle();
        // The wave runs as soon as the tap is handled, before any device is found.
        assertTrue(shown(scan.binding.llScanning) && scan.binding.waveView.running);
        assertTrue(shown(scan.binding.tvCancel));
        TestChair.idleFor(1000);
        chair.advertise();
        TestChair.idleFor(10000);

        assertFalse(scan.binding.waveView.running);
        // When the scan ends, the title switches to the device list.
        assertEquals(scan.getString(R.string.text_device_list), scan.binding.tvTitle.getText().toString());
        assertTrue(shown(scan.binding.llContainerDevices) && shown(scan.binding.tvRescan));
        View row = row(scan, 0);
        assertEquals("WheelChair", text(row, R.id.tvName));
        // A name with a bar is split: the part before it is the name, and the part after it is
        // shown where the address goes.
        assertEquals("0A0B0C0D", text(row, R.id.tvMac));
        String saved = PrefsHelper.prefs.getString("devices", null);
        // The found chair is saved with its full name and address; on failure the message shows
        // the saved string.
        assertTrue(saved, saved.contains(TestChair.MAC) && saved.contains(TestChair.NAME));
    }

    @Test
    public void connectingAChairShowsProgressThenSuccessClosesWith10AndTheMainScreenShowsIt() {
        GuideActivity main = open(GuideActivity.class, null);
        ConnectDeviceInfoActivity connect = connectThroughScreens();
        assertTrue(shown(connect.binding.connectingProgress));
        assertFalse(shown(connect.binding.btnConnect));

        // Running the posted GATT answer completes the connection.
        TestChair.idle();
        assertEquals(connect.getString(R.string.text_connect_success), ShadowToast.getTextOfLatestToast());
        // A successful connect closes the screen with result 10.
        assertEquals(10, shadowOf(connect).getResultCode());
        assertTrue(connect.isFinishing());
        assertEquals(TestChair.MAC, AppState.device.k());
        // The main screen, still open behind, now shows the chair as connected.
        assertTrue(main.findViewById(R.id.llControlContainer).isShown());
        assertFalse(main.findViewById(R.id.llEmptyView).isShown());
        assertEquals("WheelChair", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void disconnectOnTheConnectedChairsScreenSaysSo() {
        connectThroughScreens();
        // Lets the connection finish before the connect screen is opened again.
        TestChair.idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceInfoActivity.class);
        // Opening the screen with the connected chair's device_mac offers disconnect instead of
        // connect.
        ConnectDeviceInfoActivity again = open(ConnectDeviceInfoActivity.class, intent.putExtra("device_mac", TestChair.MAC));
        assertEquals(again.getString(R.string.text_disconnect), again.binding.btnConnect.getText().toString());

        again.binding.btnConnect.performClick();
        TestChair.idleFor(1000);
        assertEquals(again.getString(R.string.text_disconnect_success), ShadowToast.getTextOfLatestToast());
        assertEquals(again.getString(R.string.text_connect), again.binding.btnConnect.getText().toString());
        assertNull(AppState.device);
        assertEquals(11, shadowOf(again).getResultCode());
        // Unlike a successful connect, a disconnect sets result 11 and leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void aChairNamedWithoutABarShowsItsWholeNameOverItsMac() {
        // A second device whose name has no bar.
        BluetoothDevice plain = adapter().getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(plain).setName("Chair");
        ScanActivity scan = openScan();
        scan(scan, () -> {
            for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter()).getLeScanCallbacks())
                callback.onLeScan(plain, -60, new byte[0]);
        });
        View row = row(scan, 0);
        // With no bar, the whole name is the name and the real address is shown.
        assertEquals("Chair", text(row, R.id.tvName));
        assertEquals("66:77:88:99:AA:BB", text(row, R.id.tvMac));
    }

    @Test
    public void withBluetoothOffTheScanOnlyAsksToTurnItOn() {
        // Switches Bluetooth off again after TestChair turned it on.
        shadowOf(adapter()).setEnabled(false);
        ScanActivity scan = openScan();
        scan(scan, chair::advertise);
        assertEquals(scan.getString(R.string.text_open_ble_and_allow_new_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(scan.binding.llScanIdle));
        assertFalse(scan.binding.waveView.running);
        // The scan never started, so the chair's advertisement added nothing.
        assertTrue(scan.deviceAdapter.dataList.isEmpty());
    }

    @Test
    public void aScanWithNothingInRangeSaysSoAndKeepsTheSavedChairs() {
        // Saves an empty list, to check that a scan with no results leaves it as it is.
        PrefsHelper.putString("devices", "[]");
        ScanActivity scan = openScan();
        scan(scan, null);
        assertEquals(scan.getString(R.string.text_no_nearby_device_found), ShadowToast.getTextOfLatestToast());
        assertEquals(scan.getString(R.string.text_scan), scan.binding.tvTitle.getText().toString());
        assertTrue(shown(scan.binding.llContainerScan) && shown(scan.binding.llScanIdle));
        assertFalse(shown(scan.binding.tvRescan));
        // The saved empty list was not overwritten.
        assertEquals("[]", PrefsHelper.prefs.getString("devices", null));
    }

    @Test
    public void cancelStopsTheScan() {
        ScanActivity scan = openScan();
        scan.binding.tvScan.performClick();
        TestChair.idle();
        assertTrue(scan.binding.waveView.running);
        TestChair.idleFor(1000);
        // Cancels one second into the scan.
        scan.binding.tvCancel.performClick();
        assertFalse(scan.binding.waveView.running);
        assertTrue(shown(scan.binding.llScanIdle) && !shown(scan.binding.tvCancel));
        // An advertisement after the cancel must not add a row.
        chair.advertise();
        TestChair.idleFor(10000);
        assertTrue(scan.deviceAdapter.dataList.isEmpty());
    }

    @Test
    public void anotherChairCannotBeOpenedOrConnectedWhileOneIsConnected() {
        BluetoothDevice other = adapter().getRemoteDevice("66:77:88:99:AA:BB");
        // AppState.device is set to another address with no real connection, before any screen
        // opens.
        AppState.device = new o.b.a.d.b(other, 0, null, 0L);
        ScanActivity scan = openScan();
        scan(scan, chair::advertise);
        // Tapping the chair's row is refused with a toast and starts no activity.
        row(scan, 0).performClick();
        assertEquals(scan.getString(R.string.already_exist_connected_device), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());

        // Clears the toast so that the next check sees only the connect screen's own toast.
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceInfoActivity.class);
        ConnectDeviceInfoActivity connect = open(ConnectDeviceInfoActivity.class, intent.putExtra("device_mac", TestChair.MAC));
        connect.binding.btnConnect.performClick();
        TestChair.idle();
        assertEquals(scan.getString(R.string.already_exist_connected_device), ShadowToast.getTextOfLatestToast());
        // The refusal comes before any GATT connection, so the interceptor never stored one.
        assertNull(chair.gatt);
    }
}
