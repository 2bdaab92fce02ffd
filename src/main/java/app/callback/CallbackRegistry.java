/*
 * Keeps Cordova callback contexts in a static map under random integer ids, so a context
 * registered once can later be fetched by the id handed out and then removed. The one map is
 * shared by every caller through the class.
 */
package app.callback;

import java.util.HashMap;
import java.util.Random;

import org.apache.cordova.CallbackContext;

public abstract class CallbackRegistry {

    protected static HashMap contexts = new HashMap();

    public static void removeContext(int id) {
        if (!contexts.containsKey(id)) {
            return;
        }
        contexts.remove(id);
    }

    private static Integer randomRequestId() {
        return (new Random().nextInt(1000000) + 1);
    }

    /**
     * Draws ids from 1 to 1,000,000 until one is not already a key, so register never overwrites a
     * context that is still stored.
     */
    private static Integer nextFreeRequestId() {
        Integer id = null;
        while (id == null) {
            id = randomRequestId();
            if (contexts.containsKey(id)) {
                id = null;
            }
        }
        return id;
    }

    public static CallbackContext getContext(int requestId) throws Exception {
        if (!contexts.containsKey(requestId)) {
            throw new Exception("No context found for request id=" + requestId);
        }
        return (CallbackContext) contexts.get(requestId);
    }

    public static int register(CallbackContext callbackContext) {
        Integer requestId = nextFreeRequestId();
        contexts.put(requestId, callbackContext);
        return requestId;
    }

}
