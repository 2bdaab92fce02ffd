package x;

/**
 * Thrown when start-up cannot create its components: a missing provider entry, an unknown class,
 * a dependency cycle or a failing initializer, given as the cause.
 */
public final class b_2 extends RuntimeException {

    public b_2(Throwable cause) {
        super(cause);
    }
}
