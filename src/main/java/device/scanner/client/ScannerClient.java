/*
 * Wraps the scanner service so that callers never handle binder errors: each method fetches the
 * shared service through service() and forwards its arguments unchanged. The service is held in a
 * static field, so until a ScannerClient is constructed every call fails and is only printed, and
 * each new instance refreshes the field for all the others.
 */
package device.scanner.client;

import android.os.RemoteException;
import device.scanner.aidl.IScannerService;
import device.scanner.aidl.ScanResult;

public class ScannerClient {

    private static IScannerService scanner;

    /**
     * Each construction asks ScannerProvider again, which returns its cached service once one has
     * been found.
     */
    public ScannerClient() {
        scanner = ScannerProvider.getScanner();
    }

    /**
     * The service, or a RemoteException while the provider has found none registered.
     */
    private static IScannerService service() throws RemoteException {
        if (scanner == null) throw new RemoteException("ScannerService is not registered");
        return scanner;
    }

    /**
     * Every method here prints and swallows RemoteException, a missing service included, so
     * callers get no sign that a call failed.
     */
    public void init() {
        try {
            service().init();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * config may be overwritten in place with what the service returns.
     */
    public void setConfig(ScanResult config) {
        try {
            service().setConfig(config);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setMode(int mode) {
        try {
            service().setMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setLevel(int level) {
        try {
            service().setLevel(level);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setIllumination(int illumination) {
        try {
            service().setIllumination(illumination);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setTimeout(int timeout) {
        try {
            service().setTimeout(timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
