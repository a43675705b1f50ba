/*
 * Runs UploadTask against a UserInfoStore and checks how the outcome of an upload lands on its
 * records. A successful upload sends only the records not yet uploaded and stamps all of them with
 * one shared upload time. A refused upload leaves every record unmarked. An upload that throws is
 * written to the error log under Logger.TAG instead of escaping run(). Each test gets a fresh
 * store and fresh records, so nothing carries between tests.
 */
package app.sdk.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.sdk.core.Logger;
import app.sdk.core.UploadCallback;
import app.sdk.upload.UploadService;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

    private final UserInfoStore store = new UserInfoStore();
    private final UserInfo first = new UserInfo();
    private final UserInfo second = new UserInfo();

    private void addRecords() {
        store.records.add(first);
        store.records.add(second);
    }

    @Test
    public void successfulUploadMarksPendingRecordsWithOneUploadTime() {
        // An already uploaded record with upload time 7 must be skipped: it is absent from what
        // the service received, and it keeps its 7.
        UserInfo done = new UserInfo();
        done.uploaded = true;
        done.uploadTime = 7L;
        store.records.add(done);
        addRecords();

        new UploadTask(store).run();

        assertEquals(Arrays.asList(first, second), store.service.received);
        assertTrue(first.uploaded && second.uploaded);
        assertTrue(first.uploadTime > 0);
        assertEquals(first.uploadTime, second.uploadTime);
        assertEquals(7L, done.uploadTime);
    }

    @Test
    public void failedUploadMarksNeither() {
        addRecords();
        store.service.refuse(true);

        new UploadTask(store).run();

        assertFalse(first.uploaded || second.uploaded);
        // Neither record was stamped, so both upload times keep their default of 0.
        assertEquals(0L, first.uploadTime + second.uploadTime);
    }

    @Test
    public void failingUploadIsLoggedNotThrown() {
        addRecords();
        store.service = new UploadService() {
            @Override
            public void upload(List<?> records, UploadCallback callback) {
                throw new IllegalStateException("network down");
            }
        };

        new UploadTask(store).run();

        assertFalse(first.uploaded || second.uploaded);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(Logger.TAG).get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg.contains("network down"));
    }
}
