// Stand-in for the upload service, which can't be had here: it keeps the records it receives and
// reports success, or failure after refuse(true).
package app.sdk.upload;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.UploadCallback;

public class UploadService {

    public final List<Object> received = new ArrayList<>();
    private boolean refusing;

    public void refuse(boolean refusing) {
        this.refusing = refusing;
    }

    public void upload(List<?> records, UploadCallback callback) {
        if (!refusing) {
            received.addAll(records);
        }
        callback.onUploadResult(!refusing);
    }
}
