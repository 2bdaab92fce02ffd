package androidx.startup;

import android.content.Context;

import java.util.List;

/**
 * A component that AppInitializer creates at start-up, after the components it depends on.
 */
public interface Initializer<T> {

    /**
     * Creates the component; called once, after every dependency has been created.
     */
    T create(Context context);

    /**
     * The Initializer classes that must be created before this one; empty when there are none.
     */
    List<Class<? extends Initializer<?>>> dependencies();
}
