/*
 * Drives the control fragment inside GuideActivity, with the shadowed chair as the only saved and
 * last-connected device. It checks the values the app writes to FFE1 and how the screen reacts to
 * the frames the chair notifies. setUp seeds the preferences, and each test calls start() itself
 * so it can change them first. Control frames are 16 bytes: 0xAA, a type, a payload, a sequence
 * byte at 14 and, at 15, the low byte of the sum of bytes 0 to 14. restart() tears the activity
 * down and makes a new chair, to check what survives in preferences.
 */
package com.dratazo.wheelchair.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.GuideActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.protocol.TestChair;
import app.protocol.config.AppState;
import app.ui.binding.ControlBinding;
import app.util.ClickGuard;
import app.util.PrefsHelper;

/** The control screen as a user drives it, with the shadowed chair saved as the last one. */
@RunWith(RobolectricTestRunner.class)
public class ControlScreenTest {
    TestChair chair;
    ActivityController<GuideActivity> controller;
    ControlFragment fragment;
    /**
     * The fragment's view binding, taken afresh by each start().
     */
    ControlBinding b;

    @Before
    public void setUp() {
        chair = new TestChair();
        PrefsHelper.prefs.edit().clear().commit();
        // Seeds the saved device list as JSON with this chair's address and full name, and marks
        // it last connected, so start() can reconnect it with no scan.
        PrefsHelper.putString("devices", "[{\"mac\":\"" + TestChair.MAC + "\",\"name\":\"" + TestChair.NAME + "\"}]");
        PrefsHelper.putString("last_connected_device", TestChair.MAC);
    }

    @After
    public void tearDown() {
        // Null when the test ended before start() ran.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    void start() {
        controller = Robolectric.buildActivity(GuideActivity.class).setup();
        // 100 ms lets the posted GATT connection answer and its callbacks run before the fragment
        // is read.
        TestChair.idleFor(100);
        // The control fragment is found by its container, flControl, in GuideActivity.
        fragment = (ControlFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.flControl);
        b = fragment.getBinding();
    }

    /** The app ends and starts again: a new process, so no chair is connected yet. */
    void restart() {
        controller.pause().stop().destroy();
        // A new chair clears AppState.device and BleHelper's state as a fresh process would, while
        // the preferences are kept.
        chair = new TestChair();
        start();
    }

    void tap(View view) {
        // Resets ClickGuard.lastClickTime before each tap, so the time of an earlier tap cannot
        // affect this one.
        ClickGuard.lastClickTime = 0;
        view.performClick();
        TestChair.idle();
    }

    void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 and there is no meta state; x and y are relative to the
        // view.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // obtain() takes the event from a pool, so it is returned once it has been dispatched.
        event.recycle();
    }

    void powerOn() {
        tap(b.btnPower);
        // Two seconds let the power-on key values and the first control frames go out before the
        // test looks.
        TestChair.idleFor(2000);
    }

    /** The control frame the chair gets next. */
    byte[] nextFrame() {
        // Only a value written after this point counts. After one more second the last one is
        // taken, and it must be a full 16-byte control frame, not a 3-byte key value.
        int seen = chair.written.size();
        TestChair.idleFor(1000);
        assertTrue(chair.written.size() > seen);
        byte[] frame = chair.written.get(chair.written.size() - 1);
        assertEquals(16, frame.length);
        return frame;
    }

    /**
     * Builds a frame as the chair sends it: header 0xAA, type at 1, payload from byte 2, and at 15
     * the low byte of the sum of bytes 0 to 14. For frame(4, 0, 15, 0, 0, 2) the sum is 170 + 4 +
     * 15 + 2 = 191, so byte 15 is 0xBF.
     */
    static byte[] frame(int type, int... payload) {
        byte[] frame = new byte[16];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) type;
        for (int i = 0; i < payload.length; i++)
            frame[2 + i] = (byte) payload[i];
        int sum = 0;
        for (int i = 0; i < 15; i++)
            sum += frame[i] & 0xFF;
        // The cast keeps only the low 8 bits, so a sum of 0x1A3 is stored as 0xA3.
        frame[15] = (byte) sum;
        return frame;
    }

    /**
     * Icons are compared as the resource id their drawable was created from.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withNoChairTheEmptyViewShowsAndTheControlsStayDisabled() {
        // Clearing the seeded chair leaves nothing to reconnect to.
        PrefsHelper.prefs.edit().clear().commit();
        start();
        assertTrue(b.llEmptyView.isShown());
        assertFalse(b.llControlContainer.isShown());
        assertFalse(b.controlPanel.isEnabled());
        assertFalse(b.btnHelpStandUp.isEnabled());
        assertFalse(b.btnLightening.isEnabled());
        // No connection was made, so nothing was written to FFE1.
        assertTrue(chair.written.isEmpty());
    }

    @Test
    public void startingWithTheSavedChairInRangeConnectsItWithNoTap() {
        start();
        // The saved chair is connected during start() with no scan and no tap.
        assertEquals(TestChair.MAC, AppState.device.k());
        assertTrue(b.llControlContainer.isShown());
        assertFalse(b.llEmptyView.isShown());
        // The title keeps only the part of the saved name before the bar.
        assertEquals("WheelChair", b.tvTitle.getText().toString());
    }

    @Test
    public void powerOnSendsTheKeyFramesAndEnablesTheControls() {
        start();
        assertFalse(b.controlPanel.isEnabled());
        powerOn();
        // Power-on writes three 3-byte key values before any control frame: E7 F1 followed by 0,
        // then 1, then 0.
        assertArrayEquals(new byte[]{(byte) 0xE7, (byte) 0xF1, 0}, chair.written.get(0));
        assertArrayEquals(new byte[]{(byte) 0xE7, (byte) 0xF1, 1}, chair.written.get(1));
        assertArrayEquals(new byte[]{(byte) 0xE7, (byte) 0xF1, 0}, chair.written.get(2));
        assertTrue(b.controlPanel.isEnabled());
        assertTrue(b.btnHelpStandUp.isEnabled());
        assertTrue(b.ivPower.isSelected());
        assertEquals(fragment.getString(R.string.text_shut_down), b.tvPower.getText().toString());
        // Once the controls are enabled, the 16-byte frames start going out.
        assertEquals(0xAA, nextFrame()[0] & 0xFF);
    }

    @Test
    public void everyFrameHasItsHeaderZerosChecksumAndASequenceThatWrapsAfter255() {
        start();
        powerOn();
        // 260 seconds yield more than 257 frames, so the sequence byte must pass 255 and wrap at
        // least once.
        TestChair.idleFor(260_000);
        List<byte[]> frames = new ArrayList<>();
        // Only 16-byte values are control frames; the 3-byte power-on values are skipped.
        for (byte[] value : chair.written)
            if (value.length == 16)
                frames.add(value);
        assertTrue(frames.size() > 257);
        for (int i = 0; i < frames.size(); i++) {
            byte[] f = frames.get(i);
            assertEquals(0xAA, f[0] & 0xFF);
            assertEquals(0x03, f[1]);
            assertArrayEquals(new byte[4], java.util.Arrays.copyOfRange(f, 10, 14));
            int sum = 0;
            for (int j = 0; j < 15; j++)
                sum += f[j] & 0xFF;
            assertEquals(sum & 0xFF, f[15] & 0xFF);
            // The sequence byte at 14 counts frames from 0 and wraps: frame 256 carries 0 and
            // frame 257 carries 1.
            assertEquals(i % 256, f[14] & 0xFF);
        }
    }

    @Test
    public void aDragRightAndUpIsSentAndReleaseSendsZero() {
        start();
        powerOn();
        // Touch coordinates are relative to the view, so the panel centre is half its laid-out
        // size.
        float cx = b.controlPanel.getWidth() / 2f, cy = b.controlPanel.getHeight() / 2f;
        touch(b.controlPanel, MotionEvent.ACTION_DOWN, cx, cy);
        TestChair.idleFor(600);
        touch(b.controlPanel, MotionEvent.ACTION_MOVE, cx + 15, cy - 10);
        byte[] f = nextFrame();
        // Right of centre gives a positive byte 2, and above centre (a smaller y) gives a positive
        // byte 3.
        assertTrue(f[2] > 0);
        assertTrue(f[3] > 0);
        // At the rim, right and left go out with opposite signs, and so do forward and back.
        touch(b.controlPanel, MotionEvent.ACTION_MOVE, cx + 1000, cy);
        byte right = nextFrame()[2];
        touch(b.controlPanel, MotionEvent.ACTION_MOVE, cx - 1000, cy);
        byte left = nextFrame()[2];
        touch(b.controlPanel, MotionEvent.ACTION_MOVE, cx, cy - 1000);
        byte forward = nextFrame()[3];
        touch(b.controlPanel, MotionEvent.ACTION_MOVE, cx, cy + 1000);
        assertTrue(right > 0 && left < 0 && forward > 0 && nextFrame()[3] < 0);
        // The release is reported away from the centre, yet both axes still go back to 0.
        touch(b.controlPanel, MotionEvent.ACTION_UP, cx + 15, cy - 10);
        f = nextFrame();
        assertEquals(0, f[2]);
        assertEquals(0, f[3]);
    }

    @Test
    public void gearThreeReachesTheFrameAndIsStillSetAfterARestart() {
        start();
        powerOn();
        double angle = Math.toRadians(285); // the gear 3 dot: 240 + 3/4 of 60 degrees
        // Screen y grows downward, so at 285 degrees the cosine is positive and the sine negative,
        // which puts the point up and to the right of the arc's centre, on its radius.
        float x = (float) (b.arcSeekBar.centerX + b.arcSeekBar.radius * Math.cos(angle));
        float y = (float) (b.arcSeekBar.centerY + b.arcSeekBar.radius * Math.sin(angle));
        touch(b.arcSeekBar, MotionEvent.ACTION_DOWN, x, y);
        touch(b.arcSeekBar, MotionEvent.ACTION_UP, x, y);
        // The progress is the gear, and byte 4 of the next frame carries it.
        assertEquals(3, b.arcSeekBar.progress);
        assertEquals(3, nextFrame()[4]);

        restart();
        // The gear survived the restart, and it is sent again once the chair is powered on.
        assertEquals(3, b.arcSeekBar.progress);
        powerOn();
        assertEquals(3, nextFrame()[4]);
    }

    @Test
    public void holdingStandUpSetsItsFlagOnlyWhileHeld() {
        start();
        powerOn();
        touch(b.btnHelpStandUp, MotionEvent.ACTION_DOWN, 1, 1);
        byte[] held = nextFrame();
        // The stand-up flag is in byte 5; byte 6 stays 0 while only this button is held.
        assertEquals(1, held[5]);
        assertEquals(0, held[6]);
        touch(b.btnHelpStandUp, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(0, nextFrame()[5]);
        // A gesture the parent takes over ends as a cancel, and lets go as well.
        touch(b.btnHelpStandUp, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(1, nextFrame()[5]);
        touch(b.btnHelpStandUp, MotionEvent.ACTION_CANCEL, 1, 1);
        assertEquals(0, nextFrame()[5]);
    }

    @Test
    public void lightsToggleTheirIconAndFlag() {
        start();
        powerOn();
        // The lights start off, with byte 8 at 0.
        assertEquals(0, nextFrame()[8]);
        tap(b.btnLightening);
        // Each tap flips both the white or dark icon and byte 8.
        assertEquals(R.drawable.ic_lightening_white, icon(b.btnLightening));
        assertEquals(1, nextFrame()[8]);
        tap(b.btnLightening);
        assertEquals(R.drawable.ic_lightening_dark, icon(b.btnLightening));
        assertEquals(0, nextFrame()[8]);
    }

    @Test
    public void powerOffAsksThenSendsItAndDisablesTheControls() {
        start();
        powerOn();
        tap(b.btnPower);
        // While powered on, the first tap only opens a confirm dialog, and the controls stay
        // enabled until it is accepted.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(b.controlPanel.isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting sends the power-off request in byte 9 of the next frame.
        assertEquals(1, nextFrame()[9]);
        // After 1.5 seconds more, the screen shows the chair as off.
        TestChair.idleFor(1500);
        assertFalse(b.controlPanel.isEnabled());
        assertFalse(b.ivPower.isSelected());
        assertEquals(fragment.getString(R.string.text_turn_on), b.tvPower.getText().toString());
        int sent = chair.written.size();
        // With power off, nothing more is written, even over three seconds.
        TestChair.idleFor(3000);
        assertEquals(sent, chair.written.size());
    }

    @Test
    public void aLowBatteryFrameShowsItsIconPercentAndButtonsAlsoAfterARestart() {
        start();
        // A type 4 frame with 15 at byte 3 and 2 at byte 6; the screen must show 15% with the g_20
        // battery icon, the stand-up button, and no spread button.
        chair.notifyValue(frame(4, 0, 15, 0, 0, 2));
        assertEquals(R.drawable.ic_battery_g_20, icon(b.ivBatteryStatus));
        assertEquals("15%", b.tvBatteryPercent.getText().toString());
        assertEquals(View.VISIBLE, b.btnHelpStandUp.getVisibility());
        assertEquals(View.GONE, b.btnSpreadChair.getVisibility());

        restart();
        // These come back after the restart with no new frame from the chair, so they were kept
        // across it.
        assertEquals(R.drawable.ic_battery_g_20, icon(b.ivBatteryStatus));
        assertEquals("15%", b.tvBatteryPercent.getText().toString());
        assertEquals(View.VISIBLE, b.btnHelpStandDown.getVisibility());
        assertEquals(View.GONE, b.btnFoldChair.getVisibility());
    }

    @Test
    public void aTextFrameTurnsTheErrorIconRedAndIsNumberedInTheErrorDialog() {
        start();
        powerOn();
        assertEquals(R.drawable.ic_s_error_green, icon(b.ivError));
        // Types 50 and 52 carry text from byte 3. Each one that arrives turns the icon red and is
        // appended to the dialog as its number, a dot, the text and a newline.
        chair.notifyValue(frame(50, 2, 'E', '1', '2'));
        assertEquals(R.drawable.ic_s_error_red, icon(b.ivError));
        tap(b.btnActionError);
        TextView text = fragment.errorDialog.getDialog().findViewById(R.id.tvError);
        assertEquals("1.E12\n", text.getText().toString());
        chair.notifyValue(frame(52, 2, 'L', 'o', 'w'));
        // The dialog, which is already open, adds the second text as number 2.
        assertEquals("1.E12\n2.Low\n", text.getText().toString());
    }

    @Test
    public void framesWithAWrongHeaderTypeOrChecksumChangeNothing() {
        start();
        byte[] badSum = frame(4, 0, 5, 0, 0, 3);
        // Adding one to the checksum makes it disagree with the sum of bytes 0 to 14.
        badSum[15]++;
        byte[] badHeader = frame(4, 0, 5, 0, 0, 3);
        badHeader[0] = 0x55;
        chair.notifyValue(badSum);
        chair.notifyValue(badHeader);
        // The checksum is valid but the type is 7, which the screen must ignore.
        chair.notifyValue(frame(7, 0, 5, 0, 0, 3));
        byte[] badText = frame(50, 2, 'E');
        badText[15]--;
        chair.notifyValue(badText);
        // None of these frames took effect: the battery stays at its 100% default, the error icon
        // stays green, and last_battery reads 100.
        assertEquals(R.drawable.ic_battery_g_100, icon(b.ivBatteryStatus));
        assertEquals("100%", b.tvBatteryPercent.getText().toString());
        assertEquals(R.drawable.ic_s_error_green, icon(b.ivError));
        assertEquals(100, PrefsHelper.INSTANCE.getInt("last_battery", 100));
    }

    @Test
    public void aLostConnectionIsRetriedUntilTheChairIsBack() {
        start();
        // From here the chair gives no answer, so reconnect attempts keep failing until answers is
        // set back.
        chair.answers = false;
        // The adapter refuses this address: the first attempt throws, and is tried again all the same.
        PrefsHelper.putString("last_connected_device", "00:11:22:33:44");
        // disconnect() also resets the shadow manager's connected devices, so the chair no longer
        // shows as connected.
        chair.disconnect();
        assertNull(AppState.device);
        assertTrue(b.llEmptyView.isShown());
        // Twenty seconds of unanswered retries still leave the app with no device.
        TestChair.idleFor(20_000);
        assertNull(AppState.device);
        PrefsHelper.putString("last_connected_device", TestChair.MAC);
        chair.answers = true;
        // With the real address back and the chair answering, a retry within 50 seconds connects
        // it and clears reconnecting.
        TestChair.idleFor(50_000);
        assertNotNull(AppState.device);
        assertTrue(b.llControlContainer.isShown());
        assertFalse(fragment.getViewModel().reconnecting);
    }
}
