/*
 * Carries a result callback that can be handed to another component in a parcel. An instance built
 * with a Handler is local and runs deliverResult itself. Writing it to a parcel lazily creates a
 * LocalReceiver binder, and the copy rebuilt from that parcel forwards send through the binder
 * back to the original, which then delivers the result as a local receiver would.
 */
package support.result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable
{
    final Handler handler;
    /**
     * True only for instances made with the public constructor; those rebuilt from a parcel
     * forward instead.
     */
    final boolean isLocal;
    IResultReceiver receiver;

    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>()
    {
        @Override
        public ResultReceiver createFromParcel(Parcel source)
        {
            return new ResultReceiver(source);
        }

        @Override
        public ResultReceiver[] newArray(int size)
        {
            return new ResultReceiver[size];
        }
    };

    /**
     * Posted to the handler so that deliverResult runs on the handler's thread.
     */
    class DeliveryTask implements Runnable
    {
        final int resultCode;
        final Bundle resultData;

        DeliveryTask(int resultCode, Bundle resultData)
        {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run()
        {
            deliverResult(resultCode, resultData);
        }
    }

    class LocalReceiver extends IResultReceiver.Stub
    {

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData)
        {
            if (handler != null) {
                handler.post(new DeliveryTask(resultCode, resultData));
                return;
            }
            deliverResult(resultCode, resultData);
        }
    }

    /**
     * A local receiver: results are delivered on handler's thread, or on the sending thread when
     * handler is null.
     */
    public ResultReceiver(Handler handler)
    {
        this.handler = handler;
        isLocal = true;
    }

    /**
     * Delivers the result to this receiver, or, for one rebuilt from a parcel, to the receiver it
     * was written from.
     */
    public void send(int resultCode, Bundle resultData)
    {
        if (isLocal) {
            if (handler != null) {
                handler.post(new DeliveryTask(resultCode, resultData));
            } else {
                deliverResult(resultCode, resultData);
            }
            return;
        }
        // receiver is null when the parcel held no binder, and the result is then dropped.
        if (receiver != null) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }

    ResultReceiver(Parcel in)
    {
        handler = null;
        isLocal = false;
        // In the process that wrote the parcel, asInterface returns the LocalReceiver itself, so
        // send calls it directly without a transaction.
        receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Override to receive the result.
     */
    protected void deliverResult(int resultCode, Bundle resultData)
    {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Synchronized so that concurrent writes share one LocalReceiver instead of creating two
        // binders.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalReceiver();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }


}
