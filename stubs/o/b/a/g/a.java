// Stand-in for the Bluetooth LE library that no registry serves: its log, on while a is true.
package o.b.a.g;

import android.util.Log;

public class a {

    public static boolean a = true;

    public static void a(String message) {
        if (a)
            Log.e("BleLib", message);
    }

    public static void c(String message) {
        if (a)
            Log.w("BleLib", message);
    }
}
