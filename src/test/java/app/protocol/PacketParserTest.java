/*
 * Checks PacketParser.parseFrame on 16-byte frames: which type gives which packet class, which
 * malformed inputs throw which ProtocolException message, and how DeviceInfoPacket and the two
 * text packets decode their payloads. Test frames are built by frame, which fills in a valid
 * checksum so that only the field under test is wrong, or from hex strings.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.protocol.packet.DeviceInfoPacket;
import app.protocol.packet.Packet;
import app.protocol.packet.TextPacket;
import app.protocol.packet.TextPacketV2;

/** The chair's 16-byte frames: AA, type, 13 payload bytes, checksum of bytes 0..14. */
@RunWith(RobolectricTestRunner.class)
public class PacketParserTest {

    private static byte[] frame(int type, byte[] payload) {
        byte[] f = new byte[16];
        f[0] = (byte) 0xAA;
        f[1] = (byte) type;
        // The payload must be at most 13 bytes or arraycopy throws; a shorter payload leaves
        // zeros, and the checksum is taken while byte 15 is still 0.
        System.arraycopy(payload, 0, f, 2, payload.length);
        f[15] = (byte) PacketParser.checksum(f);
        return f;
    }

    private static byte[] hex(String s) {
        // Each byte takes two hex digits; an odd length drops the last digit.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void everyAcceptedTypeGivesItsPacketWithTheTypeAsLength() throws Exception {
        int[] types = {4, 34, 36, 38, 40, 50, 52};
        Class<?>[] classes = {DeviceInfoPacket.class, Packet.class, Packet.class, Packet.class,
                Packet.class, TextPacket.class, TextPacketV2.class};
        for (int i = 0; i < types.length; i++) {
            byte[] f = frame(types[i], new byte[13]);
            Packet packet = PacketParser.parseFrame(f);
            assertSame(classes[i], packet.getClass());
            // getLength returns the frame's type byte, not its size, and the packet keeps the very
            // array that was passed in.
            assertEquals(types[i], packet.getLength());
            assertSame(f, packet.buffer);
        }
    }

    @Test
    public void badFramesThrowTheirMessage() {
        byte[] badHeader = frame(4, new byte[13]);
        badHeader[0] = 0x55;
        byte[] badChecksum = frame(50, new byte[13]);
        // Raising the checksum byte by one keeps the header and type valid, so only the checksum
        // check can reject the frame.
        badChecksum[15]++;
        byte[] unknownType = frame(33, new byte[13]);
        byte[] shortFrame = new byte[15];
        shortFrame[0] = (byte) 0xAA;
        shortFrame[1] = 4;
        byte[][] frames = {badHeader, badChecksum, unknownType, shortFrame, null};
        String[] messages = {"Data verification failed", "Data verification failed",
                "Data verification failed", "Data verification failed", "Bluetooth data is empty"};
        for (int i = 0; i < frames.length; i++) {
            try {
                PacketParser.parseFrame(frames[i]);
                fail("frame " + i + " was accepted");
            } catch (ProtocolException e) {
                assertEquals(messages[i], e.getMessage());
            }
        }
    }

    @Test
    public void deviceInfoReadsSignedTenthsAndReversedMac() throws Exception {
        // Checksum ED is the low byte of the sum 1005 of bytes 0..14.
        DeviceInfoPacket packet = (DeviceInfoPacket)
                PacketParser.parseFrame(hex("AA04FF07D4FE0506410801020304" + "09ED"));
        // At index 2, FF read as a signed byte is -1 tenth, which is -0.1; D4 FE read low byte
        // first is 0xFED4, or -300 tenths, which is -30.0; the bytes 01 02 03 04 come back
        // reversed as 04030201.
        assertEquals(-0.1, packet.firstValue, 1e-6);
        assertEquals(-30.0, packet.secondValue, 1e-6);
        assertEquals(7, packet.secondByte);
        assertEquals("A", packet.label);
        assertEquals("04030201", packet.macAddress);
        assertEquals(9, packet.lastByte);
    }

    @Test
    public void textPacketsDecodeGbkAndUtf8WithoutZeros() throws Exception {
        byte[] gbk = new byte[13];
        gbk[0] = 1;
        // GBK takes 2 bytes for each of the four characters, 8 in all, placed after a first
        // payload byte of 1 and a zero byte.
        System.arraycopy("电池过热".getBytes(Charset.forName("GBK")), 0, gbk, 2, 8);
        assertEquals("电池过热", ((TextPacket) PacketParser.parseFrame(frame(50, gbk))).text);

        byte[] utf8 = new byte[13];
        utf8[0] = 2;
        // UTF-8 takes 3 bytes per character, 9 for three, and here the text starts right after the
        // first payload byte of 2.
        System.arraycopy("低电量".getBytes(StandardCharsets.UTF_8), 0, utf8, 1, 9);
        assertEquals("低电量", ((TextPacketV2) PacketParser.parseFrame(frame(52, utf8))).text);

        byte[] unknown = new byte[13];
        unknown[0] = 3;
        unknown[1] = 0x41;
        // A first payload byte of 3 gives empty text, even though 0x41 follows it.
        assertEquals("", ((TextPacket) PacketParser.parseFrame(frame(50, unknown))).text);
    }
}
