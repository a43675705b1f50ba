package app.protocol.packet;

/**
 * getLength reports frameLength (33) instead of the inherited length field.
 */
public final class Packet33 extends Packet {
    public int frameLength = 33;

    public byte marker = 0x5A;

    @Override
    public int getLength() {
        return frameLength;
    }
}
