package app.protocol.packet;

/**
 * getLength reports frameLength (33) instead of the inherited length field.
 */
public final class Packet33 extends Packet {
    public int frameLength = 33;

    public byte marker = 0x5A;

    /**
     * The request as a 16-byte frame: header, type 33, the marker as first payload byte, checksum.
     */
    public Packet33() {
        buildRequest(frameLength, marker);
    }

    @Override
    public int getLength() {
        return frameLength;
    }
}
