/*
 * Tests the Team sheet. One side's spinners are set for four rounds, and the other side's share of
 * each field, both round scores, the totals and the ranks are derived. Spinner names join a field
 * from FIELDS with 'ptl' and the round number; the other side's cells use 'ptsl', and the row
 * layouts are 'lay' + field + 't' + round. The round helper sets all nine fields of a round from a
 * list of positions. The tests check scores, the gray or white marking of field rules, ranks, and
 * what save, load, clear and restart keep.
 */
package com.rensara.trixscores;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TeamTest extends SheetTest<Team> {
    private static final String[] FIELDS = {"l", "d", "q", "k", "t", "zq", "nq", "zk", "nk"};
    /** The code's worked example: trix position 1, q 1, k 0, l 5, d 4, zq 1, rest 0 is 185 to -185. */
    private static final int[] WORKED_EXAMPLE = {5, 4, 1, 0, 1, 1, 0, 0, 0};

    public TeamTest() {
        super(Team.class, R.id.aboutmenut, R.id.otherappst, R.id.savemenut, R.id.loadmenut, R.id.gotosolo, Solo.class,
                "lptl1");
    }

    /** Sets one round's spinners, in the order of FIELDS. */
    private void round(int r, int... positions) {
        // positions needs at least FIELDS.length entries, or the loop throws.
        for (int f = 0; f < FIELDS.length; f++)
            pick(FIELDS[f] + "ptl" + r, positions[f]);
    }

    @Test
    public void sideNamesAreKeptAndComeBack() {
        type("esmt", "North");
        type("esmts", "South");
        open();
        assertEquals("North", text("esmt"));
        assertEquals("South", text("esmts"));
    }

    @Test
    public void workedExampleScoresBothSidesAndSurvivesRestart() {
        round(1, WORKED_EXAMPLE);
        assertEquals("185", text("rptl1"));
        assertEquals("-185", text("rptsl1"));
        assertEquals(color(R.color.white), textColor("rptl1"));
        // The other side's -185 shows in red, as does its total.
        assertEquals(color(R.color.red), textColor("rptsl1"));
        assertEquals("185", text("scoret"));
        assertEquals("-185", text("scorets"));
        assertEquals(color(R.color.red), textColor("scorets"));
        // The other side's share of each field; zq and nq (and zk and nk) are crossed.
        assertEquals("8", text("lptsl1"));
        // That is 13 - 5 = 8 for l, 13 - 4 = 9 for d, 4 - 1 = 3 for q and 1 - 0 = 1 for k.
        assertEquals("9", text("dptsl1"));
        assertEquals("3", text("qptsl1"));
        assertEquals("1", text("kptsl1"));
        assertEquals("2nd + 4th", text("tptsl1"));
        // The crossing turns this side's zq of 1 into the other side's nq of 1, and its nq of 0
        // into their zq of 0.
        assertEquals("0", text("zqptsl1"));
        assertEquals("1", text("nqptsl1"));
        for (String field : FIELDS)
            assertEquals(field, color(R.color.gray), background("lay" + field + "t1"));
        // Rounds 2 to 4 are still unset, so the lead is not final.
        assertEquals("Winning", text("rankt"));
        assertEquals("Losing", text("rankts"));
        assertEquals(color(R.color.blue1), textColor("rankt"));
        assertEquals(color(R.color.blue4), textColor("rankts"));

        open();
        assertEquals(5, position("lptl1"));
        assertEquals("185", text("rptl1"));
        assertEquals("-185", text("scorets"));
    }

    @Test
    public void partlyFilledRoundDeductsOnlyWhatIsSet() {
        assertEquals("-", text("lptsl1"));
        assertEquals(color(R.color.white), background("laylt1"));
        pick("tptl1", 0);
        assertEquals("350", text("rptl1"));
        assertEquals("150", text("rptsl1"));
        assertEquals("3rd + 4th", text("tptsl1"));
        assertEquals(color(R.color.gray), background("laytt1"));
        pick("qptl1", 2);
        // Two queens taken by each side (2 here, 4 - 2 there) lower both scores by 50.
        assertEquals("300", text("rptl1"));
        assertEquals("100", text("rptsl1"));
        // The l row stays white because its spinner is still unset.
        assertEquals(color(R.color.white), background("laylt1"));
    }

    @Test
    public void extraQueensAndKingsFollowTheirBounds() {
        // A count while its base is unset breaks the rule.
        pick("zqptl1", 1);
        pick("nqptl1", 1);
        pick("nkptl1", 1);
        assertEquals(color(R.color.white), background("layzqt1"));
        assertEquals(color(R.color.white), background("laynqt1"));
        assertEquals(color(R.color.white), background("laynkt1"));
        assertEquals(color(R.color.gray), background("layzkt1"));
        // zq <= 4 - q and nq <= q.
        pick("qptl1", 3);
        // With q at 3, a zq of 1 is within 4 - 3 = 1 and an nq of 1 is within 3.
        assertEquals(color(R.color.gray), background("layzqt1"));
        assertEquals(color(R.color.gray), background("laynqt1"));
        pick("zqptl1", 2);
        pick("nqptl1", 4);
        // A zq of 2 is above 1 and an nq of 4 is above 3, so both rows break their bounds.
        assertEquals(color(R.color.white), background("layzqt1"));
        assertEquals(color(R.color.white), background("laynqt1"));
        // zk <= 1 - k and nk <= k.
        pick("kptl1", 1);
        pick("zkptl1", 1);
        // With k at 1, an nk of 1 fits (at most 1) but a zk of 1 exceeds 1 - 1 = 0.
        assertEquals(color(R.color.gray), background("laynkt1"));
        assertEquals(color(R.color.white), background("layzkt1"));
        pick("kptl1", 0);
        // With k at 0 the two results flip.
        assertEquals(color(R.color.white), background("laynkt1"));
        assertEquals(color(R.color.gray), background("layzkt1"));
    }

    @Test
    public void ranksShowDeuceOnATieAndWinnerOnlyWhenEveryFieldHolds() {
        // At 0 to 0 both sides read Deuce, in white.
        assertEquals("Deuce", text("rankt"));
        assertEquals("Deuce", text("rankts"));
        assertEquals(color(R.color.white), textColor("rankt"));
        for (int r = 1; r <= 4; r++)
            round(r, WORKED_EXAMPLE);
        // Four rounds of 185 give 740, and with every field valid the lead is final.
        assertEquals("740", text("scoret"));
        assertEquals("Winner", text("rankt"));
        assertEquals("Loser", text("rankts"));
        // One broken rule keeps the lead open.
        pick("nkptl4", 1);
        assertEquals(color(R.color.white), background("laynkt4"));
        assertEquals("Winning", text("rankt"));
        assertEquals("Losing", text("rankts"));
        // The other side ahead.
        for (int r = 1; r <= 4; r++)
            round(r, 8, 9, 3, 1, 4, 0, 1, 0, 0);
        assertEquals("-740", text("scoret"));
        assertEquals("Loser", text("rankt"));
        assertEquals("Winner", text("rankts"));
        assertEquals(color(R.color.blue1), textColor("rankts"));
    }

    @Test
    public void saveMakesTheSheetTheSavedGame() {
        type("esmt", "North");
        round(1, WORKED_EXAMPLE);
        menu(R.id.savemenut);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Scores saved", ShadowToast.getTextOfLatestToast());

        type("esmt", "East");
        round(1, 0, 0, 0, 1, 5, 0, 0, 0, 0);
        menu(R.id.loadmenut);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("North", text("esmt"));
        // The load brings back the saved round and name over the later edits.
        assertEquals(5, position("lptl1"));
        assertEquals(1, position("zqptl1"));
        assertEquals("185", text("rptl1"));
        assertEquals("Scores restored", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearOffersSaveDontSaveAndCancel() {
        type("esmt", "North");
        round(2, WORKED_EXAMPLE);
        menu(R.id.clearmenut);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("185", text("rptl2"));

        menu(R.id.clearmenut);
        press(DialogInterface.BUTTON_NEUTRAL);
        // The positions every field returns to after a clear, in the order of FIELDS.
        int[] unset = {14, 14, 5, 2, 6, 0, 0, 0, 0};
        for (int f = 0; f < FIELDS.length; f++)
            assertEquals(FIELDS[f], unset[f], position(FIELDS[f] + "ptl2"));
        assertEquals("0", text("rptl2"));
        assertEquals("North", text("esmt"));
        menu(R.id.loadmenut);
        // Clearing without saving stored nothing to load.
        assertEquals("No saved scores", ShadowToast.getTextOfLatestToast());

        round(2, WORKED_EXAMPLE);
        menu(R.id.clearmenut);
        // Save then clear: the load that follows brings back round 2's 185.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(14, position("lptl2"));
        menu(R.id.loadmenut);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("185", text("rptl2"));
    }
}
