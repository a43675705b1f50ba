/*
 * Builds and checks 16-byte frames: byte 0 is the header, byte 1 the type, bytes 2 to 14 the
 * 13-byte payload, and byte 15 the checksum. Requests are built by buildRequest, which copies the
 * payload into the frame before computing the checksum; received frames are checked with verify
 * after setRawData. Subclasses override getLength to report their own frame length.
 */
package app.protocol.packet;

import com.dratazo.wheelchair.R;

import app.protocol.PacketParser;
import app.protocol.ProtocolException;

public class Packet {
    public int length;
    public int checksum;

    public final int header = 0xAA;

    /**
     * Default payload of 13 bytes, which fills offsets 2 to 14 of buffer exactly.
     */
    public byte[] data = new byte[13];
    public byte[] buffer = new byte[16];

    // The payload starts at offset 2 of the frame
    public final void copyDataIntoBuffer() {
        // A payload longer than 14 bytes makes arraycopy throw IndexOutOfBoundsException, since 2
        // plus its length would pass the 16-byte buffer.
        System.arraycopy(data, 0, buffer, 2, data.length);
    }

    /**
     * Makes this a request frame: header, type, the marker as first payload byte, checksum.
     */
    public final void buildRequest(int type, byte marker) {
        buffer[0] = (byte) header;
        buffer[1] = (byte) type;
        data[0] = marker;
        copyDataIntoBuffer();
        // Must run after the copy so the checksum covers the marker and payload now in buffer.
        computeChecksum();
    }

    public final void computeChecksum() {
        checksum = PacketParser.checksum(PacketParser.INSTANCE, buffer, 0, 0, 6);
        // Only the low eight bits of the checksum are stored in the frame.
        buffer[15] = (byte) checksum;
    }

    public final void verify() throws ProtocolException {
        checksum = PacketParser.checksum(PacketParser.INSTANCE, buffer, 0, 0, 6);
        // The mask turns the signed byte into 0 to 255, so a stored 0xC8 compares as 200 rather
        // than -56.
        if (checksum != ((int) buffer[15] & 0xFF)) {
            throw new ProtocolException(R.string.text_data_verify_failed);
        }
    }

    public int getLength() {
        return this.length;
    }

    public final void setPayload(byte[] data) {
        // Keeps the given array itself, so later changes by the caller show through.
        this.data = data;
    }

    public final void setRawData(byte[] buffer) {
        // Replaces the frame array by reference; verify then reads this array.
        this.buffer = buffer;
    }
}
