/*
 * Checks that Robolectric starts the app through JDLiveListApplication, and that this startup
 * registers the application globally and initializes Fresco.
 */
package com.jd.lib.jdlivelist;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.weltetia.common.auraSetting.AuraGlobalSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JDLiveListApplicationTest {

    @Test
    public void startsTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JDLiveListApplication);
        // Must be the same instance that Robolectric created, not just an equal one.
        assertSame(RuntimeEnvironment.getApplication(), AuraGlobalSetting.getApplication());
        assertTrue(Fresco.hasBeenInitialized());
    }
}
