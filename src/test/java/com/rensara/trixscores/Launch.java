/*
 * Finds the app's launcher activity through the package manager, starts it as a home screen would,
 * and runs the main looper until the splash shows an alert dialog. It then prints that dialog's
 * title, message and two button labels. The activity class is looked up by name at run time, so
 * the run follows whichever activity the manifest marks as launcher.
 */
package com.rensara.trixscores;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as a launcher would, with Robolectric as its host, and prints the dialog the
 * splash ends on. Not part of the test run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The query is limited to this package, so the first match is the app's own launcher; if
        // nothing matches, get(0) throws and the run fails.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
        AlertDialog dialog;
        // The sleep gives the splash's background work real time to advance, and idle then runs
        // what it posted to the main thread, the dialog included.
        while ((dialog = ShadowAlertDialog.getLatestAlertDialog()) == null) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(launcher.activityInfo.name + " shows:");
        System.out.println("  " + shadowOf(dialog).getTitle());
        System.out.println("  " + shadowOf(dialog).getMessage());
        System.out.println("  [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
                + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
    }
}
