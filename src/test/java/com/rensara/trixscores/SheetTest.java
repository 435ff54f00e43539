/*
 * Gathers what the Team and Solo sheet tests share. Each subclass passes its activity class, the
 * ids of its about, other-apps, save, load and go-to menu items, the other sheet's class and the
 * name of one trick spinner. Before each test, open builds and starts a sheet into the sheet
 * field, which every helper reads. The helpers find views by resource name, change spinners and
 * text fields, pick menu items and press the latest alert dialog's buttons. They idle the main
 * looper after each change so the sheet's listeners have run before anything is read.
 */
package com.rensara.trixscores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the Team and Solo sheets share: the helpers that use a sheet as a user would, and the
 * tests of the menu items both sheets handle alike.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SheetTest<A extends AppCompatActivity> {
    private final Class<A> type;
    private final int about, otherApps, save, load, goTo;
    private final Class<?> other;
    /** A spinner whose position 5, 7 and 14 are all numbers of tricks. */
    private final String tricks;
    protected A sheet;

    SheetTest(Class<A> type, int about, int otherApps, int save, int load, int goTo, Class<?> other, String tricks) {
        this.type = type;
        this.about = about;
        this.otherApps = otherApps;
        this.save = save;
        this.load = load;
        this.goTo = goTo;
        this.other = other;
        this.tricks = tricks;
    }

    /** Opens the sheet, or opens it again for a restart: what it keeps comes back. */
    @Before
    public void open() {
        sheet = Robolectric.buildActivity(type).setup().get();
        // Idling once lets any work the sheet posts while starting finish before the test reads
        // it.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(String name) {
        // Ids are resolved from their resource names, so tests can build names such as lp1l3 from
        // a field, a player and a column.
        return sheet.findViewById(sheet.getResources().getIdentifier(name, "id", sheet.getPackageName()));
    }

    void pick(String spinner, int position) {
        ((Spinner) view(spinner)).setSelection(position);
        // Idling lets the selection listener run, so derived cells and totals are current when the
        // test reads them.
        idle();
    }

    int position(String spinner) {
        return ((Spinner) view(spinner)).getSelectedItemPosition();
    }

    void type(String field, String name) {
        ((EditText) view(field)).setText(name);
        idle();
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    int textColor(String name) {
        return ((TextView) view(name)).getCurrentTextColor();
    }

    int background(String name) {
        // Throws ClassCastException if the view's background is not a plain color drawable.
        return ((ColorDrawable) view(name).getBackground()).getColor();
    }

    int color(int resource) {
        return sheet.getResources().getColor(resource);
    }

    /** Picks an item of the options menu in the action bar. */
    void menu(int item) {
        Toolbar bar = sheet.findViewById(android.support.v7.appcompat.R.id.action_bar);
        bar.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    void press(int button) {
        // Acts on whichever alert dialog was shown last, so the test must have opened one just
        // before.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void saveAndLoadCancelChangeNothing() {
        pick(tricks, 5);
        menu(save);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Forgetting the cancelled save dialog means the null check after load proves that load
        // asked nothing and only said there were no saved scores.
        ShadowAlertDialog.reset();
        menu(load);
        assertEquals("No saved scores", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        menu(save);
        press(DialogInterface.BUTTON_POSITIVE);
        pick(tricks, 7);
        menu(load);
        // Cancelling the load keeps the later pick of 7 instead of the saved 5.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(7, position(tricks));
    }

    @Test
    public void aboutShowsItsPictureAndClosesOnTap() {
        menu(about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View lay = dialog.findViewById(R.id.aboutlay);
        View img = dialog.findViewById(R.id.aboutimg);
        assertTrue(img.getWidth() >= 100);
        assertEquals(lay.getWidth(), img.getWidth());
        // The picture keeps an 8:7 ratio: a 400-wide layout gives a 350-high image.
        assertEquals((int) (0.875 * lay.getWidth()), img.getHeight());
        lay.performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherAppsSearchesTheStoreOrSaysThereIsNone() {
        menu(otherApps);
        Intent store = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://search?q=pub:Sample Publisher"), store.getData());

        // With activity checking on, starting an intent that no installed activity handles throws,
        // and the sheet answers with a toast.
        shadowOf(sheet.getApplication()).checkActivities(true);
        menu(otherApps);
        assertEquals("No app store is installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goToOpensTheOtherSheet() {
        menu(goTo);
        assertEquals(other.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesHomeAndKeepsTheSheet() {
        // Back starts the home screen and leaves the activity running rather than finishing it.
        sheet.onBackPressed();
        Intent home = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(sheet.isFinishing());
    }
}
