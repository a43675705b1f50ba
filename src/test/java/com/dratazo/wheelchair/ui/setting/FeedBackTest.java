package com.dratazo.wheelchair.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.device.list.FeedbackViewModel;
import app.protocol.BleHelper;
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
        byte[] frame = new byte[16];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) type;
        frame[2] = (byte) (type + 1);
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            sum += frame[i] & 0xFF;
        }
        frame[15] = (byte) sum;
        return frame;
    }

    @Test
    public void aRepeatedReplyCountsOnceAndAReplyOfAnotherTypeIsIgnored() {
        FeedbackViewModel vm = new FeedbackViewModel();
        vm.getPacketQueue().addAll(Arrays.asList(new Packet33(), new Packet35(), new Packet37(), new Packet39()));
        BleHelper.BleListener chair = vm.getBleCallback();

        chair.onDataReceived(reply(34));
        chair.onDataReceived(reply(34));
        chair.onDataReceived(reply(50));
        chair.onDataReceived(reply(36));
        chair.onDataReceived(reply(38));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39, vm.getPacketQueue().peek().getLength());
        assertNull(vm.getResultText().getValue());

        chair.onDataReceived(reply(40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, vm.getResultText().getValue().split("\n").length);
    }
}
