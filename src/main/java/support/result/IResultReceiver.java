/*
 * Binder interface for delivering a result code and an optional Bundle, possibly across processes.
 * Stub is the receiving side: its constructor registers it under DESCRIPTOR and onTransact unpacks
 * incoming calls into onReceiveResult, while asInterface hands back either that local object or a
 * Proxy that packs calls into one-way transactions. Sender and receiver share one layout: the
 * code, then a 0 or 1 flag, then the Bundle when the flag is 1.
 */
package support.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface
{
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    void onReceiveResult(int resultCode, Bundle resultData);

    abstract class ParcelHelper
    {
        /**
         * Reads the null flag written before a Parcelable; 0 means null, and then nothing more is
         * read.
         */
        private static Object readParcelable(Parcel source, Parcelable.Creator creator)
        {
            return source.readInt() != 0 ? creator.createFromParcel(source) : null;
        }
    }

    abstract class Stub extends Binder implements IResultReceiver
    {

        private static class Proxy implements IResultReceiver
        {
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

            // One-way call matching the layout read in Stub.onTransact
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData)
            {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    data.recycle();
                }
            }

        }

        public Stub()
        {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object, so
            // asInterface in the same process skips the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder obj)
        {
            if (obj == null) return null;
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IResultReceiver) {
                return ((IResultReceiver)iInterface);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Only call-range codes carry the interface token, so only they are checked, and a
            // mismatched token throws before anything is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
                data.enforceInterface(DESCRIPTOR);
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Only the first call code is handled; every other code, system codes included, goes
            // to Binder's default handling.
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            onReceiveResult(data.readInt(), (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR));
            return true;
        }
    }
}
