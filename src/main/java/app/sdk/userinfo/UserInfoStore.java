package app.sdk.userinfo;

import java.util.ArrayList;
import java.util.List;

import app.sdk.upload.UploadService;

/**
 * User info records, uploaded through the upload service
 */
public final class UserInfoStore {

    public final List<UserInfo> records = new ArrayList<>();
    public UploadService service = new UploadService();

    /**
     * Hands the records not yet uploaded to the upload service; its callback marks them.
     */
    public static void upload(UserInfoStore store) {
        List<UserInfo> pending = new ArrayList<>();
        for (UserInfo record : store.records) {
            if (!record.uploaded) {
                pending.add(record);
            }
        }
        store.service.upload(pending, new UserInfoUploadCallback(store, pending));
    }

    public static void setUploaded(UserInfoStore store, UserInfo record, boolean flag) {
        record.uploaded = flag;
    }
}
