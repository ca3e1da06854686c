/*
 * Checks the splash consent flow. On a first launch the splash shows a privacy dialog and starts
 * nothing. Accepting stores privacy_requested in SplashActivityPrefs, starts StartActivity and
 * finishes the splash, and a later launch skips the dialog. Refusing exits the process with status
 * 0, which the test catches through a SecurityManager.
 */
package com.alderen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launchAndWaitSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash delay must end within these three seconds of paused-clock time, or no dialog
        // exists yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    private static boolean privacyRequested(Context context) {
        return context.getSharedPreferences("SplashActivityPrefs", Context.MODE_PRIVATE)
                .getBoolean("privacy_requested", false);
    }

    @Test
    public void firstLaunchAsksConsentThenStartsTheGame_nextLaunchGoesStraightOn() {
        SplashActivity splash = launchAndWaitSplash();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(privacyRequested(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity again = launchAndWaitSplash();
        // The latest dialog is still the first one, which shows that the second launch created no
        // new dialog.
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(StartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusingConsentEndsTheProcess() {
        SplashActivity splash = launchAndWaitSplash();
        // Stays -1 if System.exit is never reached, failing the check below; the array lets the
        // anonymous class write to it.
        final int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkExit records the status and throws, so System.exit returns here instead of ending
        // the JVM; checkPermission does nothing, so other checks, including restoring the old
        // manager, still pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException expected) {
            // System.exit was stopped.
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(splash.isFinishing());
        // Refusing stores no flag, so the next launch asks again.
        assertFalse(privacyRequested(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
