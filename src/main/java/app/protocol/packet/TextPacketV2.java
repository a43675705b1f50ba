/*
 * Decodes a 13-byte text payload exactly as TextPacket does, differing only in reporting a
 * frameLength of 52. Byte 0 picks GBK for 0x01 or UTF-8 for 0x02, and any other value leaves text
 * empty; a payload of any other length throws ProtocolException.
 */
package app.protocol.packet;

import com.dratazo.wheelchair.R;

import app.protocol.ProtocolException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

public final class TextPacketV2 extends Packet {

    public byte type;
    /**
     * The decoded text, empty for an unknown type byte.
     */
    public String text = "";

    @Override
    public int getLength() {
        return frameLength;
    }

    public int frameLength = 52;

    public void parse() throws ProtocolException {
        if(data.length != 13) {
            throw new ProtocolException(R.string.text_data_verify_failed);
        }

        // Stored before decoding, so an unmatched type is still visible to callers.
        type = data[0];

        StringBuilder sb = new StringBuilder();
        // Inside the cases the local collection named text hides the field of the same name; only
        // the assignment after the switch sets the field.
        switch(type) {
            case 0x01: {
                // Throws UnsupportedCharsetException if the platform has no GBK support.
                Charset charset = Charset.forName("GBK");
                // Skip the type byte and any zero bytes
                Collection<Byte> text = new ArrayList<>();
                // Index 0 is skipped and zero bytes anywhere are removed, so 0x01, 0, 'A', 0, 'B'
                // yields "AB".
                for (int i = 0; i < data.length; i++) {
                    if (data[i] != 0 && i != 0) {
                        text.add(data[i]);
                    }
                }
                // Unboxes the collected bytes into an array sized to the kept count, which is 0
                // when every byte after the type is zero.
                byte[] bytes = new byte[text.size()];
                int index = 0;
                for (Byte value : text) {
                    bytes[index++] = value;
                }
                sb.append(new String(bytes, charset));
                break;
            }
            // Same byte filtering as case 0x01, decoded as UTF-8.
            case 0x02: {
                // Skip the type byte and any zero bytes
                Collection<Byte> text = new ArrayList<>();
                for (int i = 0; i < data.length; i++) {
                    if (data[i] != 0 && i != 0) {
                        text.add(data[i]);
                    }
                }
                byte[] bytes = new byte[text.size()];
                int index = 0;
                for (Byte value : text) {
                    bytes[index++] = value;
                }
                sb.append(new String(bytes, StandardCharsets.UTF_8));
                break;
            }
        }
        // The decoded text is kept
        text = sb.toString();
    }

}
