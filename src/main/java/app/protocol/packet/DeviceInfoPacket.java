/*
 * Decodes a 13-byte device-info payload from the inherited data array into public fields. Callers
 * fill data, for example through setPayload, then call parse, which rejects any other length with
 * a ProtocolException. Bytes 2 and 3 form one signed 16-bit value with byte 3 as the high byte, so
 * 0x2C then 0x01 gives 300 and a secondValue of 30.0. getLength reports frameLength rather than
 * the inherited length field.
 */
package app.protocol.packet;

import com.dratazo.wheelchair.R;

import app.protocol.ProtocolException;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class DeviceInfoPacket extends Packet {

    public double firstValue;
    public byte secondByte;
    public double secondValue;
    public byte thirdByte;
    public byte fourthByte;
    public byte lastByte;
    public String label = "";
    public String macAddress = "";

    @Override
    public int getLength() {
        return frameLength;
    }

    public int frameLength = 4;

    public void parse() throws ProtocolException {
        if(data.length != 13) {
            throw new ProtocolException(R.string.text_data_verify_failed);
        }

        // The byte is read as signed two's complement, so 0xF6 gives -10 and a firstValue of -1.0.
        firstValue = new BigInteger(new byte[]{data[0]}).floatValue() * 0.1;
        secondByte = data[1];

        // 书写顺序反转
        secondValue = new BigInteger(new byte[]{data[3], data[2]}).doubleValue() * 0.1;

        thirdByte = data[4];
        fourthByte = data[5];
        // A zero byte gives an empty label; any other byte becomes a one-character UTF-8 string,
        // and a byte above 0x7F decodes to the replacement character.
        label = data[6] == 0 ? "" : new String(new byte[]{data[6]}, StandardCharsets.UTF_8);
        byte eightByte = data[7];

        // Bytes 8..11 in reversed order
        byte[] macBytes = Arrays.copyOfRange(data, 8, 12);
        // Payload bytes 8, 9, 10 and 11 land at positions 3, 2, 1 and 0 before formatting.
        byte[] reversed = new byte[macBytes.length];
        for (int i = 0; i < macBytes.length; i++) {
            reversed[macBytes.length - 1 - i] = macBytes[i];
        }
        macAddress = o.b.a.g.c.a(reversed);

        // The last of the 13 payload bytes.
        lastByte = data[12];
    }
}
