/*
 * Runnable that uploads the given UserInfoStore through UserInfoStore.upload. It logs any
 * Throwable, so nothing escapes run to the executing thread.
 */
package app.sdk.userinfo;

import app.sdk.core.Logger;

public final class UploadTask implements Runnable {
    public UserInfoStore store;

    public UploadTask(UserInfoStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        try {
            UserInfoStore.upload(this.store);
        } catch (Throwable th) {
            Logger.error(th);
        }
    }
}
