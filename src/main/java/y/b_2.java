package y;

import android.os.Build;
import android.os.Trace;

/**
 * Start-up tracing on android.os.Trace.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * Begins a trace section named label.
     */
    public static void a(String label) {
        Trace.beginSection(label);
    }

    /**
     * Ends the section begun last.
     */
    public static void b() {
        Trace.endSection();
    }

    /**
     * Whether tracing is on; Trace.isEnabled exists from API 29.
     */
    public static boolean d() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }
}
