/*
 * Discovers initializer classes from the metadata of the app's own InitializationProvider entry
 * and creates each one after the initializers it depends on. discoverAndInitialize reads that
 * metadata, and processMetadata resolves the listed class names and passes each to doInitialize,
 * which recurses into dependencies. getComponent reaches the same recursion through
 * getOrInitialize, under LOCK. Created values are cached in instances by class, so an initializer
 * found there is not constructed again.
 */
package androidx.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.tracing.Trace;

public final class AppInitializer {
    /**
     * Volatile for the double-checked lock in getInstance; the context passed on any call after
     * the first is ignored.
     */
    private static volatile AppInitializer instance = null;

    /**
     * Guards both creation of the singleton and getOrInitialize.
     */
    private static final Object LOCK = new Object();
    final Context context;
    /**
     * Maps each initializer class to the value its create returned, which may be null.
     */
    final Map instances;
    /**
     * Classes found in metadata; isDiscovered reports on this set only, not on classes created
     * through getComponent.
     */
    final Set discoveredComponents;

    AppInitializer(Context context) {
        this.context = context.getApplicationContext();
        this.discoveredComponents = new HashSet();
        this.instances = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    void discoverAndInitialize() {
        try {
            Trace.beginSection("Startup");
            ComponentName provider = new ComponentName(this.context.getPackageName(), InitializationProvider.class.getName());
            // Without GET_META_DATA, metaData stays null and nothing is discovered.
            Bundle metadata = this.context.getPackageManager().getProviderInfo(provider, PackageManager.GET_META_DATA).metaData;
            this.processMetadata(metadata);
        } catch (PackageManager.NameNotFoundException e) {
            throw new StartupException(e);
        } finally {
            Trace.endSection();
        }

    }

    void processMetadata(Bundle metadata) {
        // A metadata entry counts only when its value equals this string; its key is the class
        // name.
        String startup = this.context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One set is shared by every doInitialize call in this pass; a component leaves it
                // only after its create succeeds.
                HashSet initializing = new HashSet();
                Iterator iterator = metadata.keySet().iterator();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class component = Class.forName(key);
                        // Classes not assignable to Initializer are dropped without error; unknown
                        // class names throw.
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.discoveredComponents.add(component);
                        }
                    }
                }

                // All keys are scanned before any initialization starts; HashSet order leaves the
                // order of independent components unspecified, though dependencies always come
                // first.
                iterator = this.discoveredComponents.iterator();

                while (iterator.hasNext()) {
                    Class component = (Class) iterator.next();
                    this.doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }

    }

    // Creates the component after its dependencies; the set holds the components being initialized to detect cycles.
    private Object doInitialize(Class component, Set initializing) {
        boolean tracing = Trace.isEnabled();

        Object result;
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }

            // Example: A lists B and B lists A; A enters the set, then B, then B's dependency A is
            // found here and this throws.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }

            if (!this.instances.containsKey(component)) {
                initializing.add(component);

                try {
                    // Needs a no-argument constructor; the instance is used only for dependencies
                    // and create, then dropped.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();

                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();

                        while (iterator.hasNext()) {
                            Class dependency = (Class) iterator.next();
                            // Dependency results are not handed to create; they are only stored in
                            // instances for later lookups.
                            if (!this.instances.containsKey(dependency)) {
                                this.doInitialize(dependency, initializing);
                            }
                        }
                    }

                    result = initializer.create(this.context);
                    // Skipped when create throws, so a failed component stays in the set.
                    initializing.remove(component);
                    this.instances.put(component, result);
                } catch (Throwable throwable) {
                    // Any failure, including a cycle detected in a nested call, reaches the caller
                    // wrapped in StartupException.
                    throw new StartupException(throwable);
                }
            } else {
                result = this.instances.get(component);
            }
        } finally {
            Trace.endSection();
        }

        return result;
    }

    Object getOrInitialize(Class component) {
        Object result;
        synchronized (LOCK) {
            result = this.instances.get(component);
            // A cached null also lands here; doInitialize then finds the key and returns the null
            // without running create again.
            if (result == null) {
                result = this.doInitialize(component, new HashSet());
            }
        }
        return result;
    }

    public Object getComponent(Class component) {
        // May create the component and its dependencies even if metadata never listed them.
        return this.getOrInitialize(component);
    }

    public boolean isDiscovered(Class component) {
        return this.discoveredComponents.contains(component);
    }
}
