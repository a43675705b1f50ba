/*
 * Checks under Robolectric how AndroidLogger maps java.util.logging levels to Android log
 * priorities and writes under its tag, reading the output back through ShadowLog.
 */
package app.log.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.logging.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest {

    private final AndroidLogger logger = new AndroidLogger("chair");

    @Test
    public void writesWarningAtPriorityFiveAndNothingForOff() {
        logger.log(Level.WARNING, "low battery");
        // OFF writes nothing, with or without a throwable, so the tag holds only the warning.
        logger.log(Level.OFF, "hidden");
        logger.log(Level.OFF, "hidden", new RuntimeException());

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("chair");
        assertEquals(1, items.size());
        assertEquals(5, items.get(0).type);
        assertEquals("low battery", items.get(0).msg);
    }

    @Test
    public void levelsMapOntoLogPriorities() {
        Level[] levels = {Level.FINEST, Level.FINER, Level.FINE, Level.CONFIG, Level.INFO,
                Level.WARNING, Level.SEVERE, Level.ALL};
        // Android priorities are 2 verbose, 3 debug, 4 info, 5 warn and 6 error; ALL maps to
        // verbose, the same as FINEST and FINER.
        int[] priorities = {2, 2, 3, 3, 4, 5, 6, 2};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i].getName(), priorities[i], logger.toAndroidPriority(levels[i]));
        }
    }

    @Test
    public void throwableFollowsTheMessageInOneItem() {
        logger.log(Level.SEVERE, "failed", new IllegalStateException("boom"));

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("chair");
        assertEquals(1, items.size());
        assertEquals(6, items.get(0).type);
        // The throwable's trace is appended after a newline inside the same message instead of
        // being logged as a second item.
        assertTrue(items.get(0).msg.startsWith("failed\njava.lang.IllegalStateException: boom"));
    }
}
