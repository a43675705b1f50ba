package app.protocol;

import com.dratazo.wheelchair.R;

import app.protocol.packet.DeviceInfoPacket;
import app.protocol.packet.Packet;
import app.protocol.packet.TextPacket;
import app.protocol.packet.TextPacketV2;

/**
 * Turns one 16-byte frame into a packet chosen by its type byte. Errors are ProtocolException
 * values, the ones found here thrown through sneakyThrow; parseFrame declares them.
 */
public final class PacketParser {

    public static final PacketParser INSTANCE = new PacketParser();
    private static final String TAG = PacketParser.class.getSimpleName();

    public static Packet parseFrame(byte[] frame) throws ProtocolException {
        if (frame == null) {
            throw sneakyThrow(new ProtocolException(R.string.text_null_ble_data));
        } else {
            // A valid frame is 16 bytes long and starts with 0xAA
            if (frame.length != 16 || frame[0] != -86) {
                throw sneakyThrow(new ProtocolException(R.string.text_data_verify_failed));
            } else {
                // Read as unsigned, so the type is always in 0..255.
                int type = frame[1] & 0xff;
                // Only types 4, 34, 36, 38, 40, 50 and 52 are accepted. Any other type fails with
                // the same message as a bad length or header.
                switch (type) {
                    case 4: {
                        DeviceInfoPacket packet = new DeviceInfoPacket();
                        packet.setRawData(frame);
                        packet.frameLength = frame[1] & 0xff;
                        packet.setPayload(kotlin.collections.ArraysKt.copyOfRange(frame, 2, 15));
                        packet.verify();
                        packet.parse();
                        return packet;
                    }
                    case 34:
                    case 36:
                    case 38:
                    case 40: {
                        // These four types share the plain Packet class. They are only verified,
                        // never parse()d, and set the field length rather than frameLength.
                        Packet packet = new Packet();
                        packet.setRawData(frame);
                        packet.length = frame[1] & 0xff;
                        packet.setPayload(kotlin.collections.ArraysKt.copyOfRange(frame, 2, 15));
                        packet.verify();
                        return packet;
                    }
                    case 50: {
                        TextPacket packet = new TextPacket();
                        packet.setRawData(frame);
                        packet.frameLength = frame[1] & 0xff;
                        packet.setPayload(kotlin.collections.ArraysKt.copyOfRange(frame, 2, 15));
                        packet.verify();
                        packet.parse();
                        return packet;
                    }
                    case 52: {
                        TextPacketV2 packet = new TextPacketV2();
                        packet.setRawData(frame);
                        packet.frameLength = frame[1] & 0xff;
                        packet.setPayload(kotlin.collections.ArraysKt.copyOfRange(frame, 2, 15));
                        packet.verify();
                        packet.parse();
                        return packet;
                    }
                    default:
                        throw sneakyThrow(new ProtocolException(R.string.text_data_verify_failed));
                }
            }
        }
    }

    /**
     * Sums the bytes between start and end (inclusive); bit 2 of mask selects start 0, bit 4 selects end 14.
     */
    public static int checksum(PacketParser packetParser, byte[] data, int start, int end, int mask) {
        // With mask 6 the sum always runs over bytes 0..14, whatever start and end were passed.
        if ((mask & 2) != 0) {
            start = 0;
        }
        if ((mask & 4) != 0) {
            end = 14;
        }
        if (packetParser == null) {
            throw new NullPointerException();
        }
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        // start equal to the length is allowed and sums nothing, giving 0. An end past the array
        // has no effect because only real indices are visited, and a negative start behaves like
        // 0.
        if (data.length < start)
            throw sneakyThrow(new Exception("start 超过 byte 数组长度！"));
        int size = data.length;
        int sum1 = 0;
        for (int index = 0; index < size; ++index) {
            byte value = data[index];
            if (start <= index && end >= index) {
                sum1 += (value & 255);
            }
        }
        // Only the low byte is kept, so a sum of 300 returns 300 & 255 = 44.
        return sum1 & 255;
    }

    /**
     * Sums bytes 0..14 of a frame, the checksum its byte 15 carries.
     */
    public static int checksum(byte[] data) {
        return checksum(INSTANCE, data, 0, 0, 6);
    }

    // Throws checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
