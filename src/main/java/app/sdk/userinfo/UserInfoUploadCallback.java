/*
 * Handles the result of uploading one batch of UserInfo records. On success, every record gets the
 * same current time as uploadTime and is marked uploaded through UserInfoStore.setUploaded. On
 * failure nothing is changed, so the records stay unmarked.
 */
package app.sdk.userinfo;

import java.util.List;

import app.sdk.core.Logger;
import app.sdk.core.UploadCallback;

/**
 * User Info upload feedback
 */
public final class UserInfoUploadCallback implements UploadCallback {

    public UserInfoStore store;
    public List records;

    public UserInfoUploadCallback( UserInfoStore store,  List records) {
        this.store = store;
        this.records = records;
    }

    @Override
    public final void onUploadResult(boolean success) {
        if (success) {
            Logger.info("[UserInfo] Successfully uploaded user info.");
            long currentTimeMillis = System.currentTimeMillis();
            // The raw list is cast to List<UserInfo>, so any element that is not a UserInfo throws
            // ClassCastException inside the loop.
            for (UserInfo record : (List<UserInfo>) records) {
                record.uploadTime = currentTimeMillis;
                UserInfoStore.setUploaded(this.store, record, true);
            }
        }
    }
}
