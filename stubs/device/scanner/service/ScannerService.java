package device.scanner.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import device.scanner.aidl.IScannerService;
import device.scanner.aidl.ScanResult;

/**
 * Stand-in for the scanner device's "ScannerService" system service, which only a scanner device
 * has. It answers the calls IScannerService.Stub.Proxy makes and keeps what it was given; nothing
 * is scanned. Whoever plays the device registers it with ServiceManager.addService.
 */
public class ScannerService extends IScannerService.Stub {

    public boolean initialized;
    public ScanResult config;
    public int mode;
    public int level;
    public int illumination;
    public int timeout;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void init() {
        initialized = true;
    }

    @Override
    public void setConfig(ScanResult config) {
        this.config = config;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setIllumination(int illumination) {
        this.illumination = illumination;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_init:
                init();
                break;
            case TRANSACTION_setConfig:
                setConfig(data.readInt() != 0 ? ScanResult.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                // Written back after the presence marker, as the Proxy reads it into the caller's config.
                if (config != null) {
                    reply.writeInt(1);
                    config.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case TRANSACTION_setLevel:
                setLevel(data.readInt());
                break;
            case TRANSACTION_setMode:
                setMode(data.readInt());
                break;
            case TRANSACTION_setIllumination:
                setIllumination(data.readInt());
                break;
            case TRANSACTION_setTimeout:
                setTimeout(data.readInt());
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }
}
