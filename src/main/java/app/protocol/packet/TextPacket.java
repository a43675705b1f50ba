/*
 * Decodes a 13-byte text payload whose first byte selects the encoding: 0x01 decodes the rest as
 * GBK, 0x02 as UTF-8, and any other value leaves text empty. parse rejects any other payload
 * length with a ProtocolException, and getLength reports frameLength rather than the inherited
 * length field.
 */
package app.protocol.packet;

import com.dratazo.wheelchair.R;

import app.protocol.ProtocolException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

public final class TextPacket extends Packet {

    public byte type;
    /**
     * The decoded text, empty for an unknown type byte.
     */
    public String text = "";

    @Override
    public int getLength() {
        return frameLength;
    }

    public int frameLength = 50;

    public void parse() throws ProtocolException {
        if(data.length != 13) {
            throw new ProtocolException(R.string.text_data_verify_failed);
        }

        // Kept even when it matches no case, so callers can inspect an unknown type.
        type = data[0];

        StringBuilder sb = new StringBuilder();
        // Inside each case the local collection named text hides the text field; the field is only
        // set after the switch.
        switch(type) {
            case 0x01: {
                // Charset.forName throws UnsupportedCharsetException on a platform without GBK.
                Charset charset = Charset.forName("GBK");
                // Skip the type byte and any zero bytes
                Collection<Byte> text = new ArrayList<>();
                // Every zero byte is dropped, not only trailing padding, so 0x02, 'H', 0, 'i'
                // decodes to "Hi".
                for (int i = 0; i < data.length; i++) {
                    if (data[i] != 0 && i != 0) {
                        text.add(data[i]);
                    }
                }
                // Copies the boxed bytes into a primitive array, since the String constructor
                // needs byte[].
                byte[] bytes = new byte[text.size()];
                int index = 0;
                for (Byte value : text) {
                    bytes[index++] = value;
                }
                sb.append(new String(bytes, charset));
                break;
            }
            // Same filtering as case 0x01, decoded as UTF-8 instead.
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
                // Malformed UTF-8 sequences decode to replacement characters rather than throwing.
                sb.append(new String(bytes, StandardCharsets.UTF_8));
                break;
            }
        }
        // The decoded text is kept
        text = sb.toString();
    }
}
