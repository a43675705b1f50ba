// Stand-in for the Bluetooth LE library that no registry serves: hex text of bytes.
package o.b.a.g;

public class c {

    /** Two lower-case hex digits a byte, e.g. {0x0A, 0xFF} -> "0aff". */
    public static String a(byte[] data) {
        StringBuilder text = new StringBuilder();
        if (data != null)
            for (byte value : data)
                text.append(String.format("%02x", value & 0xFF));
        return text.toString();
    }
}
