/*
 * Robolectric tests of ResultReceiver. A receiver written to a Parcel and read back stays linked
 * to the original, so send on the copy reaches the original's deliverResult. With a Handler,
 * delivery runs on that Handler's looper; without one, it runs at once on the sending thread.
 */
package support.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

    static class Recorder extends ResultReceiver {
        final List<Object> delivered = new ArrayList<>();

        Recorder(Handler handler) {
            super(handler);
        }

        @Override
        protected void deliverResult(int resultCode, Bundle resultData) {
            delivered.add(resultCode);
            delivered.add(resultData);
            // Recording the current looper shows which thread delivered the result.
            delivered.add(Looper.myLooper());
        }
    }

    private static ResultReceiver rebuilt(ResultReceiver receiver) {
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void resultSentThroughAParcelReachesTheHandlersThread() {
        HandlerThread thread = new HandlerThread("results");
        thread.start();
        Recorder receiver = new Recorder(new Handler(thread.getLooper()));
        Bundle data = new Bundle();
        data.putString("code", "4006381333931");

        rebuilt(receiver).send(7, data);
        // idle() makes the posted delivery run before the assertions read the list.
        shadowOf(thread.getLooper()).idle();

        assertEquals(List.of(7, data, thread.getLooper()), receiver.delivered);
        thread.quit();
    }

    @Test
    public void withoutAHandlerTheResultIsDeliveredOnTheSendingThread() {
        Recorder receiver = new Recorder(null);

        // With no Handler, send calls deliverResult directly, so the list is filled before send
        // returns.
        rebuilt(receiver).send(3, null);

        assertEquals(3, receiver.delivered.get(0));
        assertNull(receiver.delivered.get(1));
        assertSame(Looper.myLooper(), receiver.delivered.get(2));
    }
}
