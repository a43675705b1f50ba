/*
 * Uses the start screen's menu entries end to end under Robolectric. tapMenu clicks an entry on a
 * fresh GuideActivity and returns the Intent it started, open builds that screen after checking
 * its target class, and laidOut forces a fixed-size layout so RecyclerView rows can be counted and
 * read. The tests share static state through AppState.device and PrefsHelper's stored values,
 * which tearDown resets around every test and which FeedBackTest also relies on. They pin the
 * device list, the scan fallback when no chair is connected, the language picker with its restart,
 * and the about screen.
 */
package com.dratazo.wheelchair.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.ui.GuideActivity;
import com.dratazo.wheelchair.ui.scan.ConnectDeviceInfoActivity;
import com.dratazo.wheelchair.ui.scan.ScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.protocol.TestChair;
import app.protocol.config.AppState;
import app.util.ClickGuard;
import app.util.DialogHelper;
import app.util.PrefsHelper;

/**
 * The menu beside the control screen and the screens it opens, used as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * CHAIR is the MAC made the current device in the device-list test; SPARE is a second saved
     * chair that is never current.
     */
    private static final String CHAIR = "00:11:22:33:44:55";
    private static final String SPARE = "66:77:88:99:AA:BB";

    /** The stored values outlive a test (PrefsHelper keeps them), so each starts and ends empty. */
    @Before
    @After
    public void tearDown() {
        // With no device set, the device entry opens the scan screen instead of the list, as the
        // second test checks.
        AppState.device = null;
        // commit() writes synchronously, so the cleared store is in place before the next test
        // reads it.
        PrefsHelper.prefs.edit().clear().commit();
    }

    /** Taps a menu entry of the start screen and returns the screen it opens. */
    static Intent tapMenu(int id) {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The static lastClickTime is zeroed before every click that must start a screen, here and
        // before the row click in the device-list test, so an earlier click in the same run cannot
        // hold this one back.
        ClickGuard.lastClickTime = 0;
        guide.findViewById(id).performClick();
        // Gives the Intent the click started, which callers turn into the screen themselves;
        // FeedBackTest uses it too.
        return shadowOf(guide).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Failing here shows the entry opened a different screen, before that screen is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the work the new screen posted, such as loading its list, so assertions see
        // the result.
        TestChair.idle();
        return activity;
    }

    /**
     * A RecyclerView has child views only for rows laid out, so it is measured and laid out at
     * exactly 1080 x 1920, enough for every row, before getChildCount is read.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        TestChair.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceEntryListsSavedChairsAndOpensTheConnectScreen() {
        // AppState.device wraps CHAIR's BluetoothDevice, so the row with that MAC is marked as
        // connected.
        AppState.device = new o.b.a.d.b(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CHAIR), 0, null, 0L);
        // Saved chairs are a JSON list of mac and name; the name Chair|A1 splits at the bar into
        // the name Chair and the subtitle A1.
        PrefsHelper.putString("devices", "[{\"mac\":\"" + CHAIR + "\",\"name\":\"Chair|A1\"},"
                + "{\"mac\":\"" + SPARE + "\",\"name\":\"Spare\"}]");
        // With a current device set, the device entry opens the saved-chair list rather than the
        // scan screen.
        DeviceListActivity screen = open(DeviceListActivity.class, tapMenu(R.id.tvDevice));

        RecyclerView list = laidOut(screen.findViewById(R.id.recyclerView));
        assertEquals(2, list.getChildCount());
        assertEquals("Chair", text(list.getChildAt(0), R.id.tvName));
        // For the current chair the second line shows the subtitle with the connected suffix in
        // place of the MAC.
        assertEquals("A1---已连接", text(list.getChildAt(0), R.id.tvMac));
        // A name without a subtitle is shown whole, with the MAC under it.
        assertEquals("Spare", text(list.getChildAt(1), R.id.tvName));
        assertEquals(SPARE, text(list.getChildAt(1), R.id.tvMac));
        assertFalse(screen.findViewById(R.id.tvEmpty).isShown());

        ClickGuard.lastClickTime = 0;
        // Tapping a row opens the connect screen with that row's MAC as the device_mac extra.
        list.getChildAt(1).performClick();
        Intent connect = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConnectDeviceInfoActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals(SPARE, connect.getStringExtra("device_mac"));

        // Reload reads the store again: with nothing saved the tip shows instead of the list.
        PrefsHelper.prefs.edit().remove("devices").commit();
        // Reload reads the store anew, so the removal takes effect without reopening the screen.
        screen.findViewById(R.id.tvReload).performClick();
        laidOut(list);
        assertEquals(0, list.getChildCount());
        assertTrue(screen.findViewById(R.id.tvEmpty).isShown());
        assertFalse(list.isShown());
    }

    @Test
    public void deviceEntryScansWhenNoChairIsConnectedAndABrokenStoreIsReported() {
        assertEquals(ScanActivity.class.getName(), tapMenu(R.id.tvDevice).getComponent().getClassName());

        PrefsHelper.putString("devices", "not a list");
        // The list screen is built directly, since with no current device the menu opens the scan
        // screen instead.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeviceListActivity.class);
        DeviceListActivity screen = open(DeviceListActivity.class, intent);
        // Only a non-empty toast is required; its wording is not pinned.
        assertTrue(ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().length() > 0);
        // A store that does not hold a list yields no rows.
        assertEquals(0, laidOut(screen.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void languageEntryTicksTheCurrentOneAndDeutschRestartsInGerman() {
        LanguageSettingActivity screen = open(LanguageSettingActivity.class, tapMenu(R.id.tvLanguage));
        RecyclerView list = laidOut(screen.findViewById(R.id.rvData));
        String[] names = {"中文", "English", "Deutsch", "Español"};
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(list.getChildAt(i), R.id.tvLanguage));
            // With no language stored, only English, at index 1, is ticked.
            assertEquals(i == 1, list.getChildAt(i).findViewById(R.id.ivCheck).isShown());
        }

        // Picking Deutsch moves the tick at once but stores nothing until Save is confirmed.
        list.getChildAt(2).performClick();
        laidOut(list);
        assertTrue(list.getChildAt(2).findViewById(R.id.ivCheck).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.ivCheck).isShown());
        boolean[] cancelled = {false};
        // Checks that the negative button of a DialogHelper dialog runs the listener passed for
        // it.
        DialogHelper.showDialog(DialogHelper.INSTANCE, screen, "?", 0, null, 0, (d, w) -> cancelled[0] = true, null, null, 28);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestChair.idle();
        assertTrue(cancelled[0]);
        screen.findViewById(R.id.tvSave).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming Save stores de and restarts the start screen, which is then built from the
        // next started Intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestChair.idle();

        assertEquals("de", PrefsHelper.prefs.getString("language", null));
        GuideActivity restarted = open(GuideActivity.class, shadowOf(screen).getNextStartedActivity());
        // The restarted start screen shows its menu in German.
        assertEquals("Sprache", ((TextView) restarted.findViewById(R.id.tvLanguage)).getText().toString());
    }

    @Test
    public void theSavedLanguageHoldsWhenTheAppStartsAgain() {
        // A stored language alone is enough for a fresh start screen to come up in that language.
        PrefsHelper.putString("language", "de");
        GuideActivity nextStart = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals("Sprache", ((TextView) nextStart.findViewById(R.id.tvLanguage)).getText().toString());
    }

    @Test
    public void aboutEntryOpensAndBackClosesIt() {
        AboutUsActivity screen = open(AboutUsActivity.class, tapMenu(R.id.tvAbout));
        assertTrue(screen.findViewById(R.id.ivBack).isShown());
        // Back finishes the about screen rather than starting another.
        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
