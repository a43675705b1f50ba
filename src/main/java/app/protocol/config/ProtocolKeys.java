/*
 * Holds two public constant three-byte arrays and one shared instance, reachable through static
 * fields without construction.
 */
package app.protocol.config;

public final class ProtocolKeys {

    /**
     * Created once when the class loads.
     */
    public static final ProtocolKeys instance = new ProtocolKeys();

    public static final byte[] primaryKey = {
            (byte) 0xE7,
            (byte) 0xF1,
            (byte) 0x00
    };

    public static final byte[] secondaryKey = {
            (byte) 0xE7,
            (byte) 0xF1,
            (byte) 0x01
    };

}
