// Stand-in for the Bluetooth LE library that no registry serves: a found device. Two are equal
// when their MACs are.
package o.b.a.d;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scanned device with its RSSI, scan record and timestamp; equals and hashCode use only the MAC,
 * and parceling writes and reads the four fields in one order.
 */
public class b implements Parcelable {

    public final BluetoothDevice e;
    final int f;
    final byte[] g;
    final long h;

    public b(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        e = device;
        f = rssi;
        g = scanRecord;
        h = timestamp;
    }

    /** The MAC. */
    public String k() {
        return e == null ? null : e.getAddress();
    }

    /** The advertised name. */
    public String l() {
        return e == null ? null : e.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b && k() != null && k().equals(((b) other).k());
    }

    @Override
    public int hashCode() {
        return k() == null ? 0 : k().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(e, flags);
        out.writeInt(f);
        out.writeByteArray(g);
        out.writeLong(h);
    }

    public static final Creator<b> CREATOR = new Creator<b>() {
        @Override
        public b createFromParcel(Parcel in) {
            return new b(in.readParcelable(BluetoothDevice.class.getClassLoader()), in.readInt(), in.createByteArray(),
                    in.readLong());
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };
}
