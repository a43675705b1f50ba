package app.sdk.core;

import android.os.Parcel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes and reads String maps in a Parcel
 */
public final class ParcelUtil {

    /**
     * Writes the size (-1 for a null map), then each key and value.
     */
    public static void writeStringMap(Parcel parcel, Map<String, String> map) {
        if (map == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }

    /**
     * Reads what writeStringMap wrote; a null map comes back as null.
     */
    public static Map<String, String> readStringMap(Parcel parcel) {
        int size = parcel.readInt();
        if (size < 0) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            map.put(key, parcel.readString());
        }
        return map;
    }
}
