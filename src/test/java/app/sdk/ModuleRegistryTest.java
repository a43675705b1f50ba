/*
 * Checks that ModuleRegistry.register keeps one entry per module instance: registering the same
 * instance twice lists it once, while a second instance of the same class is still kept, in
 * registration order.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;

public class ModuleRegistryTest {

    static class Module extends SdkModule {
        @Override
        public void init(Context context, boolean isDebug, Options options) {
        }

        @Override
        public String[] getRequiredPermissions() {
            return new String[0];
        }
    }

    @Test
    public void registeringAModuleTwiceKeepsOne() {
        // The registry list is static, so it is emptied first to keep other tests' modules out of
        // the comparison.
        ModuleRegistry.modules.clear();
        SdkModule first = new Module();
        SdkModule second = new Module();

        ModuleRegistry.register(first);
        ModuleRegistry.register(first);
        ModuleRegistry.register(second);

        assertEquals(Arrays.asList(first, second), ModuleRegistry.modules);
    }
}
