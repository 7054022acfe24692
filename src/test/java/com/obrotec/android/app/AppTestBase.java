package com.obrotec.android.app;

import android.os.Looper;

import com.obrotec.android.app.Network.Tasks;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API replacement in stubs/api, started once on a
 * free port of this machine and set back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static ApiServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        if (server == null) {
            server = new ApiServer(0, ApiServer.SEED).start();
            System.setProperty("obrotec.api.url", "http://127.0.0.1:" + server.port() + ApiServer.BASE_PATH);
        }
    }

    @Before
    public void resetApi() throws Exception {
        server.load(ApiServer.SEED);
        // Robolectric makes a new Obrotec for every test, while Tasks keeps the SessionManager of
        // the first one in a static field, as a process with one application may.
        Field field = Tasks.class.getDeclaredField("sessionManager");
        field.setAccessible(true);
        field.set(null, Obrotec.getSessionManager());
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
