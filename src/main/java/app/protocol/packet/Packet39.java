package app.protocol.packet;

/**
 * getLength reports frameLength (39) instead of the inherited length field.
 */
public final class Packet39 extends Packet {
    public int frameLength = 39;

    public byte marker = 0x5A;

    /**
     * The request as a 16-byte frame: header, type 39, the marker as first payload byte, checksum.
     */
    public Packet39() {
        buildRequest(frameLength, marker);
    }

    @Override
    public int getLength() {
        return frameLength;
    }
}
