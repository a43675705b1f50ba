package app.sdk;

import android.content.Context;

import app.sdk.event.SdkEvent;

/**
 * SDK module
 */
public abstract class SdkModule {

    /**
     * Initializes the module
     */
    public abstract void init(Context context, boolean isDebug, Options options);

    /**
     * Get required permissions
     */
    public abstract String[] getRequiredPermissions();

    /**
     * Handles an {@link SdkEvent}; does nothing by default
     */
    public void onEvent(SdkEvent event){

    }

    /**
     * Plain public fields: names start null and sortOrder starts 0 until something sets them.
     */
    public String name;
    public String description;
    public int sortOrder;
}
