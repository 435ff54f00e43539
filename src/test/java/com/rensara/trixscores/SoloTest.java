/*
 * Tests the Solo sheet. Four players each have spinners in every column, and player 4's entries
 * are worked out from the other three. View names join a field, a player, 'l' and a column, so
 * lp2l3 is player 2's lp in column 3, and rp cells hold a column's result. The tests check derived
 * entries, scores, totals and ranks. They also check the gray or white marking of kept or broken
 * rules, the king lists built from the names, and what save, load, clear and restart bring back.
 */
package com.rensara.trixscores;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.Spinner;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SoloTest extends SheetTest<Solo> {

    public SoloTest() {
        super(Solo.class, R.id.aboutmenus, R.id.otherappss, R.id.savemenus, R.id.loadmenus, R.id.gototeam, Team.class,
                "lp1l1");
    }

    private String item(String spinner, int position) {
        return ((Spinner) view(spinner)).getAdapter().getItem(position).toString();
    }

    private int items(String spinner) {
        return ((Spinner) view(spinner)).getAdapter().getCount();
    }

    /** Sets one entry row (lp, dp, qp, tp, zqp or nqp) of column c for players 1 to 3. */
    private void row(String field, int c, int p1, int p2, int p3) {
        pick(field + "1l" + c, p1);
        pick(field + "2l" + c, p2);
        pick(field + "3l" + c, p3);
    }

    /**
     * A column that adds up: tricks 3, 3, 3 (4), diamonds 3, 3, 3 (4), queens 1 each, trix
     * places first to third (fourth), king taken by player 1 and no extras: 25, 50, 0, -75.
     */
    private void validColumn(int c) {
        row("lp", c, 3, 3, 3);
        row("dp", c, 3, 3, 3);
        row("qp", c, 1, 1, 1);
        row("tp", c, 1, 2, 3);
        pick("kp1l" + c, 0);
    }

    @Test
    public void playerNamesComeBackAndFillTheKingLists() {
        String[] names = {"Ann", "Bob", "Cy", "Di"};
        for (int p = 0; p < 4; p++)
            type("esm" + (p + 1), names[p]);
        for (int p = 0; p < 4; p++)
            assertEquals(names[p], item("kp1l3", p));
        // Each king list holds the four names in order followed by a '-' entry at position 4; the
        // doubled-king list has a single entry until a king taker is picked.
        assertEquals("-", item("kp1l3", 4));
        assertEquals(1, items("zkp1l3"));
        pick("kp1l3", 1);
        // Once Bob (position 1) takes the king, the doubled-king list offers the other three
        // players in order plus one more entry.
        assertEquals(4, items("zkp1l3"));
        assertEquals("Ann", item("zkp1l3", 0));
        assertEquals("Cy", item("zkp1l3", 1));
        assertEquals("Di", item("zkp1l3", 2));

        type("esm3", "Cyd");
        assertEquals("Cyd", item("kp1l3", 2));
        assertEquals(1, position("kp1l3"));
        assertEquals("Cyd", item("zkp1l3", 1));

        // After the restart, the names reach every column's king list, and the king picks and
        // doubled-king lists come back as they were.
        open();
        assertEquals("Cyd", text("esm3"));
        assertEquals("Cyd", item("kp1l1", 2));
        assertEquals(1, position("kp1l3"));
        assertEquals("Di", item("zkp1l3", 2));
    }

    @Test
    public void workedExampleScoresTheCellAndSurvivesRestart() {
        pick("tp1l1", 1);
        pick("zqp1l1", 1);
        pick("qp1l1", 1);
        pick("lp1l1", 3);
        pick("dp1l1", 2);
        assertEquals("135", text("rp1l1"));
        assertEquals(color(R.color.white), textColor("rp1l1"));
        assertEquals("135", text("score1"));
        // Player 4 balances the doubled queen.
        assertEquals("1", text("nqp4l1"));
        // Negative results show in red, both in player 4's cell and in that player's total; the
        // positive 135 stays white.
        assertEquals("-25", text("rp4l1"));
        assertEquals(color(R.color.red), textColor("rp4l1"));
        assertEquals(color(R.color.red), textColor("score4"));

        open();
        assertEquals(1, position("tp1l1"));
        assertEquals("135", text("rp1l1"));
    }

    @Test
    public void playerFourIsWorkedOutFromTheOtherThree() {
        validColumn(2);
        // Each of player 4's counts is what the other three leave: tricks 13 - 9 = 4, diamonds 13
        // - 9 = 4, queens 4 - 3 = 1, and the one trix place left, 4th.
        assertEquals("4", text("lp4l2"));
        assertEquals("4", text("dp4l2"));
        assertEquals("1", text("qp4l2"));
        assertEquals("4th", text("tp4l2"));
        assertEquals("25", text("rp1l2"));
        assertEquals("50", text("rp2l2"));
        assertEquals("0", text("rp3l2"));
        assertEquals("-75", text("rp4l2"));
        // Every row group of a column that adds up is marked gray.
        for (String lay : new String[] {"layl2", "layd2", "layq2", "layk2", "layt2", "layzq2", "laynq2"})
            assertEquals(lay, color(R.color.gray), background(lay));
        // Queens doubled by 1 and 3, one of them taken by 2: player 4 took the other.
        row("zqp", 2, 1, 0, 1);
        row("nqp", 2, 0, 1, 0);
        assertEquals("1", text("nqp4l2"));
        assertEquals("0", text("zqp4l2"));
        assertEquals(color(R.color.gray), background("laynq2"));
        // More taken than doubled: player 4 doubled the rest.
        row("zqp", 2, 0, 0, 0);
        row("nqp", 2, 1, 1, 0);
        assertEquals("2", text("zqp4l2"));
        assertEquals("0", text("nqp4l2"));
        assertEquals(color(R.color.gray), background("layzq2"));
    }

    @Test
    public void columnsThatDoNotAddUpAreMarked() {
        validColumn(1);
        // 5 + 5 + 4 = 14 tricks already exceed the 13 of a full column, so player 4's count shows
        // '-' and the row turns white.
        row("lp", 1, 5, 5, 4);
        assertEquals("-", text("lp4l1"));
        assertEquals(color(R.color.white), background("layl1"));
        // Diamonds overflow the same way: 13 + 0 + 1 = 14.
        row("dp", 1, 13, 0, 1);
        assertEquals(color(R.color.white), background("layd1"));
        // Queens 2 + 2 + 1 = 5 exceed 4.
        row("qp", 1, 2, 2, 1);
        assertEquals("-", text("qp4l1"));
        assertEquals(color(R.color.white), background("layq1"));
        // A repeated trix place, then one left out.
        row("tp", 1, 1, 1, 3);
        assertEquals("-", text("tp4l1"));
        assertEquals(color(R.color.white), background("layt1"));
        row("tp", 1, 1, 2, 0);
        assertEquals(color(R.color.white), background("layt1"));
        // Position 4 is the '-' entry, so no king taker is set: the king row is marked and the
        // doubled-king list falls back to one entry.
        pick("kp1l1", 4);
        assertEquals(color(R.color.white), background("layk1"));
        assertEquals(1, items("zkp1l1"));
    }

    @Test
    public void doubledQueenRulesAreChecked() {
        validColumn(1);
        // A player may take no more doubled queens than the queens they took.
        row("zqp", 1, 0, 0, 2);
        row("nqp", 1, 2, 0, 0);
        assertEquals(color(R.color.white), background("laynq1"));
        // Nor double more than the queens they did not take.
        row("qp", 1, 0, 0, 4);
        row("nqp", 1, 0, 0, 0);
        row("zqp", 1, 0, 0, 1);
        assertEquals(color(R.color.white), background("layzq1"));
        // No doubled queens while a queen count is unset.
        pick("qp1l1", 5);
        row("zqp", 1, 0, 0, 0);
        row("nqp", 1, 0, 1, 0);
        assertEquals(color(R.color.white), background("laynq1"));
    }

    @Test
    public void kingTakerLosesSeventyFiveAndADoubledKingMovesIt() {
        pick("kp1l1", 2);
        // Position 2 is player 3, who loses 75 alone; the doubled-king list then holds players 1,
        // 2 and 4 and a no-double entry at position 3.
        assertEquals("-75", text("rp3l1"));
        assertEquals(4, items("zkp1l1"));
        pick("zkp1l1", 0);
        // Player 1 doubling moves another 75 from player 3 to player 1: -150 and 75.
        assertEquals("-150", text("rp3l1"));
        assertEquals("75", text("rp1l1"));
        pick("zkp1l1", 2);
        // Switching the double to player 4 gives the 75 to player 4 instead, and player 1 is back
        // to 0.
        assertEquals("75", text("rp4l1"));
        assertEquals("0", text("rp1l1"));
        pick("zkp1l1", 3);
        // The no-double entry at position 3 restores the plain -75.
        assertEquals("-75", text("rp3l1"));
        assertEquals("0", text("rp4l1"));
    }

    @Test
    public void ranksAreSharedOnTiesAndWinnerNeedsEveryFieldValid() {
        assertEquals("First", text("rank1"));
        assertEquals("First", text("rank4"));
        for (int c = 1; c <= 4; c++)
            validColumn(c);
        // Totals 100, 200, 0, -300.
        assertEquals("200", text("score2"));
        // With all four columns valid, the leader reads Winner; blue1 and blue4 color first and
        // last place.
        assertEquals("Winner", text("rank2"));
        assertEquals("Second", text("rank1"));
        assertEquals("Third", text("rank3"));
        assertEquals("Fourth", text("rank4"));
        assertEquals(color(R.color.blue1), textColor("rank2"));
        assertEquals(color(R.color.blue4), textColor("rank4"));
        // Column 4 played again with the king on player 3, who is first at trix: 1 and 3 tie.
        row("tp", 4, 4, 2, 1);
        pick("kp1l4", 2);
        // Three columns still give player 1 25 each and player 3 nothing, so totals of 25 mean the
        // replayed column gives player 1 -50 and player 3 25.
        assertEquals("25", text("score1"));
        assertEquals("25", text("score3"));
        assertEquals("Second", text("rank1"));
        assertEquals("Second", text("rank3"));
        assertEquals("Winner", text("rank2"));
        // An invalid column leaves the leader first, not winner.
        pick("kp1l4", 4);
        // Position 4 leaves the king unset, so column 4 is invalid and the leader reads only
        // First.
        assertEquals("First", text("rank2"));
    }

    @Test
    public void saveThenLoadRestoresTheSavedGameWithItsKingPicks() {
        for (int p = 1; p <= 4; p++)
            type("esm" + p, "P" + p);
        validColumn(1);
        for (int c = 1; c <= 4; c++) {
            // Each column gets its own king taker (players 1 to 4) and doubled-king pick
            // (positions 1, 2, 0, 1), so the load must restore every pair.
            pick("kp1l" + c, c - 1);
            pick("zkp1l" + c, c % 3);
        }
        menu(R.id.savemenus);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Scores saved", ShadowToast.getTextOfLatestToast());

        type("esm1", "Q1");
        row("lp", 1, 0, 0, 0);
        pick("tp1l1", 4);
        for (int c = 1; c <= 4; c++) {
            // Every pick now differs from the saved game (takers at positions 1, 2, 3, 0, doubled
            // picks 2, 0, 1, 2), so nothing restored can be left over.
            pick("kp1l" + c, c % 4);
            pick("zkp1l" + c, (c + 1) % 3);
        }
        menu(R.id.loadmenus);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Scores restored", ShadowToast.getTextOfLatestToast());
        assertEquals("P1", text("esm1"));
        assertEquals("P1", item("kp1l2", 0));
        assertEquals(3, position("lp1l1"));
        assertEquals(1, position("tp1l1"));
        for (int c = 1; c <= 4; c++) {
            assertEquals(c - 1, position("kp1l" + c));
            assertEquals(c % 3, position("zkp1l" + c));
        }
        // Player 1 took the king in column 1 and player 3 doubled it.
        assertEquals("P4", item("zkp1l1", 2));
        // The valid column's 25 for player 1, less the doubled king's 75, gives -50; player 3
        // gains the 75.
        assertEquals("-50", text("rp1l1"));
        assertEquals("75", text("rp3l1"));

        // A restart brings back the live sheet.
        pick("kp1l2", 3);
        pick("zkp1l2", 0);
        open();
        assertEquals("P1", text("esm1"));
        assertEquals(3, position("kp1l2"));
        assertEquals(0, position("zkp1l2"));
        assertEquals(0, position("kp1l1"));
        assertEquals(1, position("zkp1l1"));
        assertEquals("-50", text("rp1l1"));
    }

    @Test
    public void clearOffersSaveDontSaveAndCancel() {
        type("esm1", "Ann");
        validColumn(3);
        pick("zkp1l3", 0);
        menu(R.id.clearmenus);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancel keeps the column: player 1's 25, less 75 for the king doubled by player 2, is
        // still -50.
        assertEquals("-50", text("rp1l3"));

        menu(R.id.clearmenus);
        // The neutral button clears without saving. The spinners return to the positions shown
        // after a clear, the results to 0, and the names stay.
        press(DialogInterface.BUTTON_NEUTRAL);
        for (String spinner : new String[] {"lp1l3", "dp2l3"})
            assertEquals(14, position(spinner));
        assertEquals(5, position("qp3l3"));
        assertEquals(0, position("tp1l3"));
        assertEquals(4, position("kp1l3"));
        assertEquals("0", text("rp1l3"));
        assertEquals("Ann", text("esm1"));
        // The next game's king taker starts with no doubled king.
        pick("kp1l3", 0);
        assertEquals(3, position("zkp1l3"));
        assertEquals("-75", text("rp1l3"));
        menu(R.id.loadmenus);
        assertEquals("No saved scores", ShadowToast.getTextOfLatestToast());

        validColumn(3);
        menu(R.id.clearmenus);
        // The positive button saves before it clears, so the later load brings back the column's
        // 25.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(14, position("lp1l3"));
        pick("kp1l1", 2);
        pick("zkp1l1", 0);
        menu(R.id.loadmenus);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("25", text("rp1l3"));
        // Nor does the game that a load replaces hand on its doubled king.
        pick("kp1l1", 2);
        assertEquals(3, position("zkp1l1"));
    }
}
