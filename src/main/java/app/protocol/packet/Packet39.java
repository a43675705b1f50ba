package app.protocol.packet;

/**
 * getLength reports frameLength (39) instead of the inherited length field.
 */
public final class Packet39 extends Packet {
    public int frameLength = 39;

    public byte marker = 0x5A;

    @Override
    public int getLength() {
        return frameLength;
    }
}
