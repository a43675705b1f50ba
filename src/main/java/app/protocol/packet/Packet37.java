package app.protocol.packet;

/**
 * getLength reports frameLength (37) instead of the inherited length field.
 */
public final class Packet37 extends Packet {
    public int frameLength = 37;

    public byte marker = 0x5A;

    @Override
    public int getLength() {
        return frameLength;
    }
}
