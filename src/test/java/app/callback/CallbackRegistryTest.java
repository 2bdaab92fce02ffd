/*
 * Tests the static CallbackRegistry, which hands out int ids for CallbackContext objects and finds
 * them again; the registry is shared across tests, so each test checks only the ids it got.
 */
package app.callback;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.apache.cordova.CallbackContext;
import org.junit.Test;

public class CallbackRegistryTest {

    @Test
    public void registeredContextsAreFoundByTheirIds() throws Exception {
        CallbackContext first = new CallbackContext();
        CallbackContext second = new CallbackContext();

        int firstId = CallbackRegistry.register(first);
        int secondId = CallbackRegistry.register(second);

        assertNotEquals(firstId, secondId);
        // Ids are expected in 1..1000000; 0 is never a valid id, as the second test checks.
        assertTrue(firstId >= 1 && firstId <= 1000000);
        assertSame(first, CallbackRegistry.getContext(firstId));
        assertSame(second, CallbackRegistry.getContext(secondId));
    }

    @Test
    public void unknownAndRemovedIdsThrow() throws Exception {
        int id = CallbackRegistry.register(new CallbackContext());
        CallbackRegistry.removeContext(id);

        Exception removed = assertThrows(Exception.class, () -> CallbackRegistry.getContext(id));
        // The failure message names the id as "id=" followed by its value.
        assertTrue(removed.getMessage().contains("id=" + id));
        assertThrows(Exception.class, () -> CallbackRegistry.getContext(0));
    }
}
