/*
 * Robolectric tests of the scanner link. ScannerClient calls must reach a ScannerService
 * registered under "ScannerService", which keeps a parcelled copy of the config, and ScanResult
 * must survive being written to and read from a Parcel, empty data included. The result helper
 * gives every field a distinct value, so a field read into the wrong slot shows up.
 */
package device.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.ServiceManager;

import device.scanner.aidl.ScanResult;
import device.scanner.client.ScannerClient;
import device.scanner.service.ScannerService;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    private static ScanResult result(String text, String label) {
        ScanResult result = new ScanResult();
        result.data = text.getBytes(StandardCharsets.UTF_8);
        // dataLength matches the byte count, so it is 0 for empty text.
        result.dataLength = result.data.length;
        result.label = label;
        result.mode = 2;
        result.flags = 5;
        result.kind = 3;
        result.level = 4;
        result.timestamp = 1234;
        return result;
    }

    private static ScanResult roundTrip(ScanResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Rewinding to 0 is required before reading; otherwise createFromParcel starts after the
        // written data.
        parcel.setDataPosition(0);
        ScanResult copy = ScanResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void clientCallsReachTheScannerService() {
        // Not registered yet: the call fails as a RemoteException, printed, not as a crash.
        new ScannerClient().init();

        ScannerService service = new ScannerService();
        ServiceManager.addService("ScannerService", service);
        ScannerClient client = new ScannerClient();
        ScanResult config = result("EAN13", "config");
        byte[] sent = config.data;

        client.init();
        client.setConfig(config);
        client.setMode(1);
        client.setLevel(2);
        client.setIllumination(3);
        client.setTimeout(4);

        assertTrue(service.initialized);
        // The service holds its own object built from the parcel, not the caller's config.
        assertNotSame(config, service.config);
        assertEquals("config", service.config.label);
        assertEquals(1234, service.config.timestamp);
        // The reply written after setConfig is read back into the caller's config, replacing its
        // data array with an equal one.
        assertNotSame(sent, config.data);
        assertArrayEquals(sent, config.data);
        assertEquals("config", config.label);
        assertEquals(1, service.mode);
        assertEquals(2, service.level);
        assertEquals(3, service.illumination);
        assertEquals(4, service.timeout);
    }

    @Test
    public void scanResultSurvivesAParcelAndClears() {
        ScanResult copy = roundTrip(result("4006381333931", "EAN13"));

        // toString() gives the data bytes as text.
        assertEquals("4006381333931", copy.toString());
        assertEquals("EAN13", copy.label);
        assertEquals(2, copy.mode);
        assertEquals(5, copy.flags);
        assertEquals(3, copy.kind);
        assertEquals(4, copy.level);
        assertEquals(1234, copy.timestamp);
        // An unknown charset name gives null instead of throwing.
        assertNull(copy.decode("no-such-charset"));

        // clear() returns the same object and resets data, label and timestamp.
        assertSame(copy, copy.clear());
        assertNull(copy.toString());
        assertNull(copy.label);
        assertEquals(0, copy.timestamp);
    }

    @Test
    public void emptyDataKeepsTheFieldsAfterIt() {
        // Empty data must not shift the reading: the label and timestamp written after it still
        // come back.
        ScanResult copy = roundTrip(result("", "empty"));

        assertEquals("empty", copy.label);
        assertEquals(1234, copy.timestamp);
    }
}
