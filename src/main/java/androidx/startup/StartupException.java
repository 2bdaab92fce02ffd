/*
 * Unchecked, so callers need no throws clause; getMessage() returns the cause's toString(), as
 * RuntimeException(Throwable) sets it.
 */
package androidx.startup;

/**
 * Thrown when start-up cannot create its components: a missing provider entry, an unknown class,
 * a dependency cycle or a failing initializer, given as the cause.
 */
public final class StartupException extends RuntimeException {

    public StartupException(Throwable cause) {
        super(cause);
    }
}
