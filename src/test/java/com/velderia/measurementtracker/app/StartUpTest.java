/*
 * Checks that Robolectric's application is the app's own class, and that its start-up left
 * AdsInitializer finished, with no waiting listeners and the same-app key setting off.
 */
package com.velderia.measurementtracker.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.AdsInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Test
    public void startUpInitializesAdsAndTurnsSameAppKeyOff() {
        // The Application is created from the manifest, so this fails if the manifest names
        // another class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationWithGlobalResources);
        AdsInitializer ads = AdsInitializer.getInstance();
        assertTrue(ads.initialized);
        assertFalse(ads.initializing);
        assertTrue(ads.listeners.isEmpty());
        assertFalse(ads.settingManager.sameAppKeyEnabled);
    }
}
