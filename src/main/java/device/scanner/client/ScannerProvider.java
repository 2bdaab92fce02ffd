/*
 * Looks up the binder registered as ScannerService once and caches its interface; a null lookup is
 * retried on the next call.
 */
package device.scanner.client;

import android.os.ServiceManager;
import device.scanner.aidl.IScannerService;

public abstract class ScannerProvider {

    private static IScannerService instance;

    public static IScannerService getScanner() {
        if (instance == null) {
            instance = IScannerService.Stub.asInterface(ServiceManager.getService("ScannerService"));
        }
        return instance;
    }

}
