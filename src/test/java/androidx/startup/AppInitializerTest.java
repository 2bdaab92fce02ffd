/*
 * Robolectric tests of start-up. A provider entry whose meta-data names Top makes
 * InitializationProvider create it and its dependency through the shared AppInitializer, while
 * processMetadata on a fresh AppInitializer checks cycles, unknown classes and values other than
 * "androidx.startup". Each initializer appends its simple name to the static created list when
 * created, so tests clear the list and read creation order from it.
 */
package androidx.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    /**
     * Static so every initializer instance appends to the same list; it survives between tests, so
     * each test clears it before acting.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add(getClass().getSimpleName());
            return getClass().getSimpleName();
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Top extends Base {
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return List.of(Base.class);
        }
    }

    public static class CycleA extends Base {
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            // CycleA and CycleB name each other, forming a two-class cycle.
            return List.of(CycleB.class);
        }
    }

    public static class CycleB extends Base {
        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return List.of(CycleA.class);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static Bundle metadata(String key, String value) {
        Bundle metadata = new Bundle();
        metadata.putString(key, value);
        return metadata;
    }

    @Test
    public void providerCreatesInitializersAfterTheirDependencies() {
        ProviderInfo info = new ProviderInfo();
        info.name = InitializationProvider.class.getName();
        info.packageName = context.getPackageName();
        info.authority = "com.pelneren.mobile.androidx-startup";
        info.metaData = metadata(Top.class.getName(), "androidx.startup");
        // Registers the provider with Robolectric's package manager, so the provider, once
        // created, has an entry carrying this meta-data.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        created.clear();

        // Creating the provider runs onCreate, which finds Top in the meta-data and creates Base
        // before it.
        Robolectric.setupContentProvider(InitializationProvider.class);

        AppInitializer initializer = AppInitializer.getInstance(context);
        assertEquals(List.of("Base", "Top"), created);
        assertEquals("Top", initializer.getComponent(Top.class));
        assertEquals("Base", initializer.getComponent(Base.class));
        // Only classes named in meta-data count as discovered; Base was created as a dependency,
        // so it is not.
        assertTrue(initializer.isDiscovered(Top.class));
        assertFalse(initializer.isDiscovered(Base.class));
        // Unchanged after the getComponent calls, so components are created once and later lookups
        // return the stored values.
        assertEquals(List.of("Base", "Top"), created);
    }

    @Test
    public void cycleAndUnknownClassFailStartup() {
        StartupException cycle = assertThrows(StartupException.class,
                () -> new AppInitializer(context).processMetadata(metadata(CycleA.class.getName(), "androidx.startup")));
        assertTrue(cycle.getMessage().contains("Cycle detected"));

        StartupException unknown = assertThrows(StartupException.class,
                () -> new AppInitializer(context).processMetadata(metadata("no.such.Initializer", "androidx.startup")));
        // An unknown class name surfaces as a StartupException wrapping ClassNotFoundException.
        assertTrue(unknown.getCause() instanceof ClassNotFoundException);
    }

    @Test
    public void metadataOfOtherValuesIsIgnored() {
        AppInitializer initializer = new AppInitializer(context);
        created.clear();

        // The value is "other", not "androidx.startup", so the entry is skipped and nothing is
        // created or discovered.
        initializer.processMetadata(metadata(Top.class.getName(), "other"));

        assertFalse(initializer.isDiscovered(Top.class));
        assertTrue(created.isEmpty());
    }
}
