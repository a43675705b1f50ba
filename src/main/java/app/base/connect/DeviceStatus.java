/*
 * Mutable holder for control-panel state: held buttons, lights, mode, gear, an atomic sequence
 * counter starting at 0, and a Point size. getCommand returns primaryKey for true and secondaryKey
 * for false. parse runs PacketParser.parseFrame and accepts only frames of length 4, 50 or 52.
 */
package app.base.connect;

import android.graphics.Point;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.base.BaseEntity;
import app.protocol.config.ProtocolKeys;
import app.protocol.PacketParser;
import app.protocol.ProtocolException;
import app.protocol.packet.Packet;

/**
 * 设备状态及数据帧校验
 */
public final class DeviceStatus extends BaseEntity {
    /** Stand down or fold, held. */
    public boolean secondaryPressed;
    public boolean enabled = true;
    /** Lights on (the screen's toggleOption). */
    public boolean lightsOn;
    public boolean modeFlag;
    /** Stand up or spread, held. */
    public boolean primaryPressed;
    public int gear;
    public AtomicInteger sequence = new AtomicInteger(0);
    public Point size = new Point();
    /** The horn, held. */
    public boolean hornPressed;

    public final byte[] getCommand(boolean z) {
        return z ? ProtocolKeys.primaryKey : ProtocolKeys.secondaryKey;
    }

    public final Packet parse(byte[] data) throws ProtocolException {
        Packet packet = PacketParser.INSTANCE.parseFrame(data);
        int length = packet.getLength();
        // For example, a length of 50 is returned, while 51 throws ProtocolException carrying the
        // raw bytes.
        if (length != 4 && length != 50 && length != 52) {
            throw new ProtocolException("Error data:" + Arrays.toString(data));
        }
        return packet;
    }
}
