package app.protocol.packet;

/**
 * getLength reports frameLength (35) instead of the inherited length field.
 */
public final class Packet35 extends Packet {
    public int frameLength = 35;

    public byte marker = 0x5A;

    /**
     * The request as a 16-byte frame: header, type 35, the marker as first payload byte, checksum.
     */
    public Packet35() {
        buildRequest(frameLength, marker);
    }

    @Override
    public int getLength() {
        return frameLength;
    }
}
