/*
 * Drives the feedback screen and FeedbackViewModel against TestChair. The screen test taps the
 * menu entry and collects once while disconnected, then connects and answers each request 33, 35,
 * 37 and 39 with a reply of type + 1, checking both the frames written to the chair and the text
 * shown. The second test feeds replies straight into the view model's listener to pin how repeats
 * and foreign types are handled. Stored state is reset through SettingScreensTest.tearDown around
 * every test.
 */
package com.dratazo.wheelchair.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dratazo.wheelchair.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.connect.DeviceConnectVM;
import app.device.list.FeedbackViewModel;
import app.protocol.BleHelper;
import app.protocol.TestChair;
import app.protocol.packet.Packet33;
import app.protocol.packet.Packet35;
import app.protocol.packet.Packet37;
import app.protocol.packet.Packet39;

/**
 * The feedback read-out: the chair's four replies collected and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    /** A reply frame as the chair sends it: header, type, payload, checksum. */
    private static byte[] reply(int type) {
        // Byte 1 carries the type and byte 2 type + 1, while bytes 3 to 14 stay zero, so only
        // bytes 0 to 2 feed the checksum.
        byte[] frame = new byte[16];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) type;
        frame[2] = (byte) (type + 1);
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            sum += frame[i] & 0xFF;
        }
        // The checksum is the low byte of the sum of bytes 0 to 14: for type 34 that is 170 + 34 +
        // 35 = 239, stored as 0xEF.
        frame[15] = (byte) sum;
        return frame;
    }

    /**
     * Running before and after every test keeps a device or stored value set by one test out of
     * the next.
     */
    @Before
    @After
    public void clean() {
        // tearDown uses no instance state, so a throwaway instance is enough to reset
        // AppState.device and the stored preferences.
        new SettingScreensTest().tearDown();
    }

    /** The types of the feedback requests the chair got, in order. */
    private static List<Integer> requests(TestChair chair) {
        List<Integer> types = new ArrayList<>();
        for (byte[] frame : chair.written) {
            // Only 16-byte frames whose type byte is 33 to 39 are counted, so any other frame
            // written to the chair is left out of the list.
            if (frame.length == 16 && frame[1] >= 33 && frame[1] <= 39) {
                types.add((int) frame[1]);
            }
        }
        return types;
    }

    @Test
    public void collectAsksTheChairForItsFourRepliesAndShowsThem() {
        TestChair chair = new TestChair();
        Intent intent = SettingScreensTest.tapMenu(R.id.tvFeedback);
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        screen.findViewById(R.id.tvCollect).performClick();
        TestChair.idleFor(1000);
        // Before any connection, Collect only shows the not-connected toast and leaves the
        // progress hidden.
        assertEquals(screen.getString(R.string.text_device_not_connected), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.connectingProgress).isShown());

        BleHelper.addListener(new DeviceConnectVM().bleCallback);
        BleHelper.connect(TestChair.MAC);
        TestChair.idle();
        screen.findViewById(R.id.tvCollect).performClick();
        // Once connected, Collect shows the progress, which must stay up until the last reply.
        assertTrue(screen.findViewById(R.id.connectingProgress).isShown());
        StringBuilder shown = new StringBuilder();
        for (int type = 33; type <= 39; type += 2) {
            // The 2000 ms wait before the first reply leaves time for request 33 to go out a
            // second time, which is why 33 appears twice below; each later request gets 1000 ms
            // and is sent once.
            TestChair.idleFor(type == 33 ? 2000 : 1000);
            // Each request is answered with its type + 1: 33 gets 34, 35 gets 36, 37 gets 38 and
            // 39 gets 40.
            byte[] reply = reply(type + 1);
            chair.notifyValue(reply);
            // The expected text is what o.b.a.g.c.a returns for each reply, one per line, in reply
            // order.
            shown.append(o.b.a.g.c.a(reply)).append('\n');
        }
        assertEquals(Arrays.asList(33, 33, 35, 37, 39), requests(chair));
        assertEquals(shown.toString(), ((TextView) screen.findViewById(R.id.tvReceivedData)).getText().toString());
        assertTrue(screen.findViewById(R.id.tvReceivedData).isShown());
        assertFalse(screen.findViewById(R.id.connectingProgress).isShown());
        // Three more seconds add no request, so nothing is resent after the last reply.
        TestChair.idleFor(3000);
        assertEquals(5, requests(chair).size());
    }

    @Test
    public void aRepeatedReplyCountsOnceAndAReplyOfAnotherTypeIsIgnored() {
        FeedbackViewModel vm = new FeedbackViewModel();
        // The queue holds one packet of each feedback type, in request order.
        vm.getPacketQueue().addAll(Arrays.asList(new Packet33(), new Packet35(), new Packet37(), new Packet39()));
        BleHelper.BleListener chair = vm.getBleCallback();
        vm.sendData();

        // 34 arrives twice, then 50 matches no queued packet.
        chair.onDataReceived(reply(34));
        chair.onDataReceived(reply(34));
        chair.onDataReceived(reply(50));
        chair.onDataReceived(reply(36));
        chair.onDataReceived(reply(38));
        TestChair.idle();
        // The head still reports length 39, so only three entries were taken off: the repeated 34
        // removed one and the type-50 frame none.
        assertEquals(39, vm.getPacketQueue().peek().getLength());
        // No result text is published while any queued packet still lacks its reply.
        assertNull(vm.getResultText().getValue());

        chair.onDataReceived(reply(40));
        TestChair.idle();
        // The four accepted replies give four lines; the repeat and the type-50 frame add none.
        assertEquals(4, vm.getResultText().getValue().split("\n").length);
        // The last reply ends the resending too.
        assertTrue(vm.getPacketQueue().isEmpty());
        assertTrue(vm.getSendJob().isCancelled());
    }
}
