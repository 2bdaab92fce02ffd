/*
 * Client side of a binder interface to a scanner service: Stub.asInterface turns an IBinder into
 * an IScannerService, returning the local object when the binder has one in this process and
 * otherwise a Proxy that marshals each call. Every Proxy method writes the interface token and its
 * arguments into a pooled Parcel, sends them with the matching transaction code, rethrows any
 * exception the service wrote back, and recycles both parcels. setConfig is the only call that
 * also reads data back, filling the caller's ScanResult in place.
 */
package device.scanner.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IScannerService
        extends IInterface
{

    /**
     * Written first in every request as the interface token, and used by queryLocalInterface to
     * find a local implementation.
     */
    static String DESCRIPTOR = "device.common.IScannerService";

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so init is 1 and setConfig is 19;
     * they have to match the codes the service dispatches on, not the order of the methods here.
     */
    static int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION;
    static int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION + 18;
    static int TRANSACTION_setIllumination = IBinder.FIRST_CALL_TRANSACTION + 29;
    static int TRANSACTION_setLevel = IBinder.FIRST_CALL_TRANSACTION + 14;
    static int TRANSACTION_setMode = IBinder.FIRST_CALL_TRANSACTION + 40;
    static int TRANSACTION_setTimeout = IBinder.FIRST_CALL_TRANSACTION + 33;

    abstract class Stub
            extends Binder
            implements IScannerService
    {
        public static IScannerService asInterface(IBinder object)
        {
            if (object == null) {
                return null;
            } else {
                IInterface iInterface = object.queryLocalInterface(IScannerService.DESCRIPTOR);
                // queryLocalInterface returns non-null only when an implementation was attached
                // under DESCRIPTOR in this process, and calls on it then run directly with no
                // marshalling.
                if (iInterface != null && iInterface instanceof IScannerService) {
                    return (IScannerService)iInterface;
                } else {
                    return new IScannerService.Stub.Proxy(object);
                }
            }
        }

        private static class Proxy
                implements IScannerService
        {
            /**
             * Binder of the remote service; every call goes through its transact.
             */
            private IBinder remote;

            Proxy(IBinder binder)
            {
                remote = binder;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void init()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_init, data, reply, 0);
                    // Rethrows an exception the service reported in its reply before anything else
                    // is read.
                    reply.readException();
                } finally {
                    // Recycled in finally so the pooled parcels are returned even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setConfig(ScanResult config)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A leading 1 or 0 tells the receiver whether a ScanResult follows, so a null
                    // config can still be sent.
                    if (config != null) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_setConfig, data, reply, 0);
                    reply.readException();
                    // The reply carries the same kind of flag; when it is nonzero the returned
                    // ScanResult is read over the fields of config, so the caller sees the result
                    // in the object it passed.
                    if (reply.readInt() != 0) {
                        config.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLevel(int level)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int argument follows the token; setMode, setIllumination and setTimeout
                    // write their single int the same way.
                    data.writeInt(level);
                    remote.transact(Stub.TRANSACTION_setLevel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMode(int mode)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    remote.transact(Stub.TRANSACTION_setMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setIllumination(int illumination)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(illumination);
                    remote.transact(Stub.TRANSACTION_setIllumination, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTimeout(int timeout)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(timeout);
                    remote.transact(Stub.TRANSACTION_setTimeout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }

    }

    public void init()
            throws RemoteException;

    public void setConfig(ScanResult config)
            throws RemoteException;

    public void setLevel(int level)
            throws RemoteException;

    public void setMode(int mode)
            throws RemoteException;

    public void setIllumination(int illumination)
            throws RemoteException;

    public void setTimeout(int timeout)
            throws RemoteException;
}
