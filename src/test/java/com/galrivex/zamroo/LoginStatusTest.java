package com.galrivex.zamroo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class LoginStatusTest extends AppTest {

    @Test
    public void loginStatusIsKeptPerDeviceUntilCleared() {
        Zamroodatabase db = new Zamroodatabase(RuntimeEnvironment.getApplication());
        assertEquals("NOT EXIST", db.getuserLoginStatus(deviceId()));
        db.insertLoginStatus("loginTrue", deviceId(), "key-1", "7");
        assertEquals("loginTrue", db.getuserLoginStatus(deviceId()));
        assertEquals("key-1", db.getuserLoginApiKey(deviceId()));
        db.cleardataLoginStatus();
        assertEquals("NOT EXIST", db.getuserLoginStatus(deviceId()));
    }
}
