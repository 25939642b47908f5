package com.galrivex.zamroo;

import android.provider.Settings;

import com.galrivex.zamroo.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the job tests: a stub server per test, the app's hosts pointed at it, a device host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Host host;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
        host = new Host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected String deviceId() {
        return Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
