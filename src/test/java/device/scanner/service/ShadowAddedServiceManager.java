/*
 * Keeps added services in a static map that getService consults first; a name never added falls
 * through to ShadowServiceManager's own answer.
 */
package device.scanner.service;

import android.os.IBinder;
import android.os.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Robolectric's ServiceManager drops services added with addService; this one keeps them, so
 * ServiceManager.getService finds what a device would have registered.
 */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowAddedServiceManager extends ShadowServiceManager {

    /**
     * Static because the shadowed methods are static; it is never cleared, so a later addService
     * under the same name replaces the earlier binder.
     */
    private static final Map<String, IBinder> added = new HashMap<>();

    @Implementation
    protected static void addService(String name, IBinder service) {
        added.put(name, service);
    }

    @Implementation
    protected static IBinder getService(String name) {
        IBinder service = added.get(name);
        return service != null ? service : ShadowServiceManager.getService(name);
    }
}
