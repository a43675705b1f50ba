package app.sdk.core;

/**
 * Result of an upload
 */
public interface UploadCallback {

    void onUploadResult(boolean success);
}
