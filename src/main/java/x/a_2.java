package x;

import android.content.Context;

import java.util.List;

/**
 * A component that AppInitializer creates at start-up, after the components it depends on.
 */
public interface a_2<T> {

    /**
     * Creates the component; called once, after every dependency has been created.
     */
    T b(Context context);

    /**
     * The a_2 classes that must be created before this one; empty when there are none.
     */
    List<Class<? extends a_2<?>>> a();
}
