/*
 * Drives MainActivity's splash screen under Robolectric. One test checks the picture's size
 * against its layout, samples the progress bar while background work fills it, and checks the
 * non-cancelable Team-or-solo dialog the splash ends on. Another test finishes the activity before
 * the dialog can appear. A third clicks each dialog button and follows the started intent into the
 * Team or Solo sheet. The private splash helper is shared by all three tests and needs no alert
 * dialog to be recorded when it starts.
 */
package com.rensara.trixscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the splash and runs the main looper until its dialog shows, recording the bar. */
    private AlertDialog splash(MainActivity activity, StringBuilder progress) throws InterruptedException {
        ProgressBar bar = activity.findViewById(R.id.progressBar1);
        AlertDialog dialog;
        // Each pass records one bar reading before idling, so the first reading is taken before
        // any posted progress update lands; the 20 ms sleep gives the worker real time between
        // readings.
        while ((dialog = ShadowAlertDialog.getLatestAlertDialog()) == null) {
            progress.append(bar.getProgress()).append(' ');
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void splashFillsItsBarThenAsksTeamOrSolo() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        View lay = activity.findViewById(R.id.progresslay);
        View img = activity.findViewById(R.id.progressimg);
        assertTrue(lay.getWidth() > 0);
        assertEquals(lay.getWidth(), img.getWidth());
        // The picture keeps a 4:3 shape: a 400-pixel-wide layout gives an image 400 wide and 300
        // high, cast down to a whole pixel.
        assertEquals((int) (lay.getWidth() * .75), img.getHeight());

        StringBuilder progress = new StringBuilder();
        AlertDialog dialog = splash(activity, progress);
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress());
        // The bar climbs in steps while the worker runs, never backwards.
        int last = 0;
        boolean between = false;
        for (String step : progress.toString().trim().split(" ")) {
            int value = Integer.parseInt(step);
            assertTrue(progress.toString(), value >= last);
            // At least one reading must lie strictly between 1 and 100, which shows the bar was
            // seen partway rather than only empty and full.
            between |= value > 1 && value < 100;
            last = value;
        }
        assertTrue(progress.toString(), between);
        assertEquals("Team or solo?", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.selectmessage), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Team", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Solo", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void leavingDuringTheSplashAsksNothing() throws InterruptedException {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        splash.get().finish();
        splash.pause().stop().destroy();
        // Waits in real time and then drains the looper, so any dialog that the destroyed
        // activity's work still posts would be recorded before the check.
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachButtonOpensItsSheet() throws InterruptedException {
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        Class<?>[] sheets = {Team.class, Solo.class};
        int[] menuItems = {R.id.gotosolo, R.id.gototeam};
        for (int i = 0; i < 2; i++) {
            // Forgetting the last recorded dialog keeps splash from returning the previous pass's
            // dialog at once.
            ShadowAlertDialog.reset();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Positive (Team) must lead to the Team sheet and negative (Solo) to Solo; the started
            // intent is then used to build that sheet.
            splash(activity, new StringBuilder()).getButton(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(sheets[i].getName(), next.getComponent().getClassName());
            Activity sheet = Robolectric.buildActivity(sheets[i].asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Each sheet's action bar must offer a switch to the other sheet: Team shows gotosolo
            // and Solo shows gototeam.
            Toolbar bar = sheet.findViewById(android.support.v7.appcompat.R.id.action_bar);
            assertNotNull(bar.getMenu().findItem(menuItems[i]));
        }
    }
}
