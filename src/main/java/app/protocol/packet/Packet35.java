package app.protocol.packet;

/**
 * getLength reports frameLength (35) instead of the inherited length field.
 */
public final class Packet35 extends Packet {
    public int frameLength = 35;

    public byte marker = 0x5A;

    @Override
    public int getLength() {
        return frameLength;
    }
}
