/*
 * Round-trips UserInfo through an Android Parcel and compares every public instance field of the
 * copy with the original by reflection. createdAt is left out of that comparison and comes back as
 * 0, so it is not carried by the parcel. Inside the maps, a null value survives the trip. A null
 * map stays null and an empty map stays empty.
 */
package app.sdk.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    private static UserInfo roundTrip(UserInfo info) {
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start before reading: writing leaves the position at the end, so CREATOR
        // would otherwise read past the data.
        parcel.setDataPosition(0);
        UserInfo copy = UserInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static UserInfo filled() {
        UserInfo info = new UserInfo();
        info.versionCode = 12;
        info.appKey = "key";
        info.packageName = "com.example";
        info.startTime = 1L;
        info.uploadTime = 2L;
        info.duration = 3L;
        info.lastActive = 4L;
        info.sessionTime = 5L;
        info.osVersion = "15";
        info.lastSendTime = 6L;
        info.uploaded = true;
        info.networkType = "wifi";
        info.errorCode = 7;
        info.resultCode = 8;
        info.region = "DE";
        info.status = 9;
        info.createdAt = 99L;
        return info;
    }

    private static void assertSameFields(UserInfo expected, UserInfo actual) throws Exception {
        // getFields returns only public fields, the maps among them, so a new public field is
        // checked here with no change to this loop.
        for (Field field : UserInfo.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("createdAt")) {
                // The field name is the assertion message, so a failure names the field that
                // differs.
                assertEquals(field.getName(), field.get(expected), field.get(actual));
            }
        }
    }

    @Test
    public void userInfoWithBothMapsComesBackEqualFromAParcel() throws Exception {
        UserInfo info = filled();
        info.extras = new HashMap<>();
        info.extras.put("a", "1");
        info.extras.put("b", null);
        info.properties = new HashMap<>();
        info.properties.put("p", "2");

        UserInfo copy = roundTrip(info);

        assertSameFields(info, copy);
        assertEquals(0L, copy.createdAt);
    }

    @Test
    public void nullAndEmptyMapsRoundTripAsTheyWere() throws Exception {
        UserInfo info = filled();
        info.properties = new HashMap<>();

        UserInfo copy = roundTrip(info);

        assertNull(copy.extras);
        assertEquals(new HashMap<String, String>(), copy.properties);
        assertSameFields(info, copy);
    }
}
