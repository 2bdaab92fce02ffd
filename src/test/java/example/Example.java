/*
 * Each step relies on Android state set up just before it: the provider entry must be registered
 * before the provider is created, and the service added before the client calls it. Results posted
 * to the main looper print only when that looper is idled.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ServiceManager;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import app.callback.CallbackRegistry;
import device.scanner.aidl.ScanResult;
import device.scanner.client.ScannerClient;
import device.scanner.service.ScannerService;
import progression.IntProgressionIterator;
import support.result.ResultReceiver;
import util.array.ArrayIterators;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does Android's part (the provider's meta-data, creating the provider, the scanner
 * device's service) under Robolectric, then calls each job once and prints what it gives.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    public static class UserName implements Initializer<String> {
        @Override
        public String create(Context context) {
            return "Ada";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Greeting implements Initializer<String> {
        @Override
        public String create(Context context) {
            // Reads UserName's component through the shared AppInitializer; this works because
            // dependencies() makes UserName be created first.
            return "Hello, " + AppInitializer.getInstance(context).getComponent(UserName.class);
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return List.of(UserName.class);
        }
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.name = InitializationProvider.class.getName();
        info.packageName = context.getPackageName();
        info.authority = "com.pelneren.mobile.androidx-startup";
        info.metaData = new Bundle();
        // Only Greeting is named in the meta-data; UserName is reached through Greeting's
        // dependencies, so isDiscovered gives true for Greeting and false for UserName.
        info.metaData.putString(Greeting.class.getName(), "androidx.startup");
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        // Creating the provider runs start-up, so Greeting already holds its value when
        // getComponent is called below.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppInitializer startup = AppInitializer.getInstance(context);
        System.out.println("Start: Greeting = " + startup.getComponent(Greeting.class)
                + ", discovered Greeting " + startup.isDiscovered(Greeting.class)
                + ", UserName " + startup.isDiscovered(UserName.class));

        int id = CallbackRegistry.register(new CallbackContext());
        System.out.println("Callbacks: registered id " + id + ", found " + CallbackRegistry.getContext(id));
        // After removal the id is no longer found; getContext then throws, and the catch lets the
        // run continue.
        CallbackRegistry.removeContext(id);
        try {
            CallbackRegistry.getContext(id);
        } catch (Exception e) {
            System.out.println("Callbacks: after removal: " + e.getMessage());
        }

        ScannerService service = new ScannerService();
        ServiceManager.addService("ScannerService", service);
        ScannerClient scanner = new ScannerClient();
        // Only label and kind are set; the other fields keep their Java defaults.
        ScanResult config = new ScanResult();
        config.label = "QR";
        config.kind = 1;
        scanner.init();
        scanner.setConfig(config);
        scanner.setMode(1);
        scanner.setLevel(3);
        scanner.setIllumination(2);
        scanner.setTimeout(5000);
        // service.config is the copy the service read from the parcel, so its fields show what
        // crossed the binder.
        System.out.println("Scanner: initialized " + service.initialized + ", config label " + service.config.label
                + ", kind " + service.config.kind + ", mode " + service.mode + ", level " + service.level
                + ", illumination " + service.illumination + ", timeout " + service.timeout);

        ScanResult scan = new ScanResult();
        scan.data = "4006381333931".getBytes(StandardCharsets.UTF_8);
        scan.label = "EAN13";
        Parcel parcel = Parcel.obtain();
        scan.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ScanResult copy = ScanResult.CREATOR.createFromParcel(parcel);
        // Concatenation runs left to right, so copy and its label print before clear() resets
        // them; the last part prints the cleared object, whose toString() is null.
        System.out.println("Scan result: " + copy + " (" + copy.label + "), after clear(): " + copy.clear());

        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void deliverResult(int resultCode, Bundle resultData) {
                System.out.println("Result receiver: delivered " + resultCode + " " + resultData);
            }
        };
        parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The copy read back stays linked to receiver, so send on it reaches receiver's
        // deliverResult.
        ResultReceiver rebuilt = ResultReceiver.CREATOR.createFromParcel(parcel);
        Bundle data = new Bundle();
        data.putString("code", scan.label);
        // Both results are posted to the main looper's Handler and print only when idle() runs
        // them below; a null Bundle is passed through.
        rebuilt.send(1, data);
        rebuilt.send(2, null);
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> values = new ArrayList<>();
        // From 10 down to 1 in steps of 3 gives 10, 7, 4, 1.
        new IntProgressionIterator(10, 1, -3).forEachRemaining(values::add);
        System.out.println("Progression 10 downTo 1 step 3: " + values);

        List<Object> items = new ArrayList<>();
        // A raw Iterator, so forEachRemaining passes plain Objects.
        Iterator iterator = ArrayIterators.iterator(new Object[] {"red", "green", "blue"});
        iterator.forEachRemaining(items::add);
        System.out.println("Array iterator: " + items);
    }
}
