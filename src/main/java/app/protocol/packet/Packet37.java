package app.protocol.packet;

/**
 * getLength reports frameLength (37) instead of the inherited length field.
 */
public final class Packet37 extends Packet {
    public int frameLength = 37;

    public byte marker = 0x5A;

    /**
     * The request as a 16-byte frame: header, type 37, the marker as first payload byte, checksum.
     */
    public Packet37() {
        buildRequest(frameLength, marker);
    }

    @Override
    public int getLength() {
        return frameLength;
    }
}
