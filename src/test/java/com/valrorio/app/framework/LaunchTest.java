/*
 * Checks the launch under Robolectric: the running application is the AppApplication singleton,
 * Storage round-trips a value, the push SDK reports a client id, and the test server counts a push
 * client.
 */
package com.valrorio.app.framework;

import com.igexin.sdk.PushManager;
import com.valrorio.app.AppTest;
import com.valrorio.app.lib.storage.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the launch opens storage, aims both websocket clients at the base URL and registers for push. */
public class LaunchTest extends AppTest {

    @Test
    public void launchOpensStorageConnectsSocketsAndRegistersPush() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertTrue(AppApplication.getInstance() == RuntimeEnvironment.getApplication());

        new Storage("launch").putString("key", "value");
        // A second Storage with the same name reads the value back, showing the data lives in
        // shared storage rather than in one object.
        assertEquals("value", new Storage("launch").getString("key", null));

        assertNotNull(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()));
        // The server may see the client only later, so waitFor keeps running the main looper until
        // the count rises.
        waitFor(() -> server.pushClients() > 0);
    }
}
