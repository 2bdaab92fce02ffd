/*
 * Static argument guard; checkParameter(null, "x") throws NullPointerException with "Parameter x
 * must not be null".
 */
package util.array;

public final class NullChecks {

    private NullChecks() {
    }

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }
}
