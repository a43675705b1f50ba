/*
 * Keeps process-wide static SDK state: the registered modules plus initialization, config and
 * debug flags. register is synchronized and skips any module that the list already contains by
 * equals, so each module is added at most once.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.SdkConfig;

/**
 * Registry of SDK modules
 */
public final class ModuleRegistry {

    public static List<SdkModule> modules = new ArrayList<>();
    public static boolean initialized = false;
    public static SdkConfig config = null;
    public static boolean debugMode = false;

    public synchronized static void register(SdkModule module) {
        if (!modules.contains(module)) {
            modules.add(module);
        }
    }

}
