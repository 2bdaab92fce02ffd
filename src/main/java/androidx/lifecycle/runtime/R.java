package androidx.lifecycle.runtime;

public final class R {

    private R() {
    }

    public static final class id {
        /**
         * Not final, so code that reads it gets the value at run time instead of a compiled-in
         * copy.
         */
        public static int view_tree_lifecycle_owner = 0x7f0900f0;
    }

}
