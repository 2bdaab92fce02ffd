/*
 * A ContentProvider used only as a start-up hook: when Android creates it, onCreate passes the
 * context to the shared AppInitializer to discover and create initializers, and every data method
 * refuses the call.
 */
package androidx.startup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Created by Android when the app's process starts (see AndroidManifest.xml); creates the
 * initializers named in its meta-data. It serves no content.
 */
public final class InitializationProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Android calls a provider's onCreate on the main thread while the process starts, so
        // initializers run there; a StartupException from discovery is not caught here and escapes
        // provider creation.
        AppInitializer.getInstance(getContext()).discoverAndInitialize();
        // True reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Refused because the provider holds no data; each method below does the same.
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
