/*
 * Boots the app as the home-screen launcher would and checks that the first screen shows some
 * text. It asks the package manager for the package's launch intent, checks that the intent
 * targets LoadingActivity, and builds that activity with it. It then polls for up to about five
 * seconds, draining the main looper each round and walking the view tree for visible, non-empty
 * text. It prints what it found and fails if nothing appeared.
 */
package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way the launcher does (the manifest's MAIN/LAUNCHER intent) and prints what the
 * first screen shows; the README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherOpensTheSplash() {
        Context context = ApplicationProvider.getApplicationContext();
        // getLaunchIntentForPackage returns null when no activity declares the launcher category;
        // the next line would then fail with a NullPointerException, not an assertion message.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        List<String> shown = new ArrayList<>();
        // the splash counts up on its own thread and posts each step to the main looper
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            // Each round sleeps 100 ms so the splash's own thread can advance, then idle() runs
            // whatever it posted; 50 rounds bound the wait at roughly 5 s.
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
            collectTexts(splash.getWindow().getDecorView(), shown);
        }
        System.out.println("First screen: " + splash.getClass().getSimpleName() + " shows " + shown);
        assertFalse(shown.isEmpty());
    }

    private static void collectTexts(View view, List<String> out) {
        // A hidden view hides its whole subtree, so returning here also skips children that are
        // themselves VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, so texts are collected in layout
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
