package device.scanner.client;

import android.os.RemoteException;
import device.scanner.aidl.IScannerService;
import device.scanner.aidl.ScanResult;

public class ScannerClient {

    /**
     * Static, so every instance shares it; each constructor reassigns it from the provider.
     */
    private static IScannerService scanner;

    public ScannerClient() {
        scanner = ScannerProvider.getScanner();
    }

    /**
     * Every method here prints and swallows RemoteException, so callers get no sign that a call
     * failed.
     */
    public void init() {
        try {
            scanner.init();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setConfig(ScanResult config) {
        try {
            scanner.setConfig(config);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setMode(int mode) {
        try {
            scanner.setMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setLevel(int level) {
        try {
            scanner.setLevel(level);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setIllumination(int illumination) {
        try {
            scanner.setIllumination(illumination);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setTimeout(int timeout) {
        try {
            scanner.setTimeout(timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
