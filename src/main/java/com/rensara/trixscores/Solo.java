/*
 * Keeps a four-player, four-column score sheet: spinners take entries for players 1 to 3 in the
 * lp, dp, qp, tp, zqp and nqp rows, plus one kp pick and one zkp pick per column, and calcolate
 * derives player 4's cells, checks every row, scores each cell and ranks the players. One listener
 * class serves every spinner; it writes the pick into a [player][column] grid, commits it under a
 * "rix" preference key and recalculates, so onCreate can rebuild the live sheet from those keys.
 * Name fields feed the kp and zkp lists. Menu actions save or load a separate "trix" snapshot or
 * clear the sheet.
 */
package com.rensara.trixscores;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Solo extends AppCompatActivity {
    /**
     * Allocates every grid as [player][column], four by four, before onCreate runs, so the
     * listener can write into them as soon as the first spinner callback arrives. Row 3 of each
     * grid is player 4, whose values calcolate derives for most rows. The label arrays get their
     * sizes here: arraytrixkal has room for the four names plus one unset slot, arraytrixkal0
     * holds only the unset label, and arraytrixkal1 to 4 hold three names plus the unset label at
     * index 3. onCreate fills the unset slots once arraytrix is loaded from resources.
     */
    public Solo() {
        super();
        lpl = new int[4][4];
        dpl = new int[4][4];
        qpl = new int[4][4];
        kpl = new int[4][4];
        tpl = new int[4][4];
        zqpl = new int[4][4];
        nqpl = new int[4][4];
        zkpl = new int[4][4];
        round = new int[4][4];
        scores = new int[4];
        arraytrix = new String[5];
        arraytrixkal = new String[5];
        arraytrixkal0 = new String[1];
        arraytrixkal1 = new String[4];
        arraytrixkal2 = new String[4];
        arraytrixkal3 = new String[4];
        arraytrixkal4 = new String[4];
    }
    /**
     * Scratch for dokal: the four kp spinner positions, held while the kp adapter is replaced and
     * then put back.
     */
    private int tmp1;
    private int tmp2;
    private int tmp3;
    private int tmp4;
    /**
     * i and ii are loop counters for calcolate. tpposition is scratch for converting stored tp
     * values back to spinner positions.
     */
    private int i;
    private int ii;
    private int tpposition;
    /**
     * Width of the about dialog's layout in pixels, written by the global-layout listener on that
     * layout and read by the one on the image to size it.
     */
    private int aboutwidth;
    /**
     * True while column 1's kp spinner sits on position 4, the unset label, meaning no kp player
     * is picked. The kp handler sets it; ifklbkal1 reads it to choose the one-entry zkp list, the
     * zkp handler reads it to skip transfers and to avoid storing the forced pick, and calcolate
     * marks the column's kp row white. klbkal2 to 4 play the same part for columns 2 to 4.
     */
    private boolean klbkal1;
    private boolean klbkal2;
    private boolean klbkal3;
    private boolean klbkal4;
    /**
     * Set to true at the start of each calcolate and cleared by any row in any column that fails
     * its check. When it is still true at the end, the leading player's rank shows the winner text
     * instead of the first-place text, so a winner is only announced for a sheet where every row
     * checks out.
     */
    private boolean lin1;
    /**
     * Read from the "trixyes" key when Load is chosen; within this class only savescoresmethod
     * writes that key, setting it to true.
     */
    private boolean yessaved;
    /**
     * Read-only cells for player 4 in the lp, dp, qp, tp, zqp and nqp rows. Those rows have no
     * spinner for player 4, so calcolate writes the derived value, or the unset label when the row
     * fails, into these cells on every pass.
     */
    private TextView lp4l1, lp4l2, lp4l3, lp4l4, dp4l1, dp4l2, dp4l3, dp4l4, qp4l1, qp4l2, qp4l3, qp4l4, tp4l1, tp4l2,
            tp4l3, tp4l4, zqp4l1, zqp4l2, zqp4l3, zqp4l4, nqp4l1, nqp4l2, nqp4l3, nqp4l4;
    /**
     * Row containers named by category and column; calcolate paints each gray when its row checks
     * out and white when it fails, so the colour is the only per-row error signal the sheet shows.
     */
    private LinearLayout layl1, layl2, layl3, layl4, layd1, layd2, layd3, layd4, layq1, layq2, layq3, layq4, layk1,
            layk2, layk3, layk4, layt1, layt2, layt3, layt4, layzq1, layzq2, layzq3, layzq4, laynq1, laynq2, laynq3,
            laynq4;
    /**
     * rpXlY shows player X's points in column Y, scoreX the total over the four columns and rankX
     * the place among the four players; calcolate colours the point and total cells red when
     * negative and white otherwise.
     */
    private TextView rp1l1, rp1l2, rp1l3, rp1l4, rp2l1, rp2l2, rp2l3, rp2l4, rp3l1, rp3l2, rp3l3, rp3l4, rp4l1, rp4l2,
            rp4l3, rp4l4, score1, score2, score3, score4, rank1, rank2, rank3, rank4;
    /**
     * Entry spinners named by category, player and column, so qp2l3 is player 2's qp entry in
     * column 3. The kp1lY spinner picks column Y's kp player and zkp1lY that player's transfer
     * target, so those two rows have one spinner per column rather than one per player.
     */
    private Spinner lp1l1, lp1l2, lp1l3, lp1l4, lp2l1, lp2l2, lp2l3, lp2l4, lp3l1, lp3l2, lp3l3, lp3l4, dp1l1, dp1l2,
            dp1l3, dp1l4, dp2l1, dp2l2, dp2l3, dp2l4, dp3l1, dp3l2, dp3l3, dp3l4, qp1l1, qp1l2, qp1l3, qp1l4, qp2l1,
            qp2l2, qp2l3, qp2l4, qp3l1, qp3l2, qp3l3, qp3l4, kp1l1, kp1l2, kp1l3, kp1l4, tp1l1, tp1l2, tp1l3, tp1l4,
            tp2l1, tp2l2, tp2l3, tp2l4, tp3l1, tp3l2, tp3l3, tp3l4, zqp1l1, zqp1l2, zqp1l3, zqp1l4, zqp2l1, zqp2l2,
            zqp2l3, zqp2l4, zqp3l1, zqp3l2, zqp3l3, zqp3l4, nqp1l1, nqp1l2, nqp1l3, nqp1l4, nqp2l1, nqp2l2, nqp2l3,
            nqp2l4, nqp3l1, nqp3l2, nqp3l3, nqp3l4, zkp1l1, zkp1l2, zkp1l3, zkp1l4;
    /**
     * The activity's own preferences, opened in private mode; they hold both the live "rix" keys,
     * rewritten on every pick, and the "trix" snapshot written only by savescoresmethod.
     */
    private SharedPreferences sharedPref;
    /**
     * About dialog kept in a field so the click listener on its layout can dismiss it.
     */
    private Dialog dialog;
    /**
     * Image and layout of the about dialog, and the size params built for the image once the
     * layout's width is known after layout.
     */
    private ImageView aboutimg;
    private LinearLayout aboutlay;
    private LinearLayout.LayoutParams params;
    /**
     * Player name fields. After onCreate attaches the watchers, each change stores the name at
     * once and rebuilds the kp list.
     */
    private EditText esm1, esm2, esm3, esm4;
    /**
     * adapterkalt backs all four kp spinners at once; adapterkal1 to 4 back the zkp spinner of the
     * matching column and are replaced whenever that column's kp pick changes, since the list
     * contents depend on who the kp player is.
     */
    private ArrayAdapter<String> adapterkalt, adapterkal1, adapterkal2, adapterkal3, adapterkal4;
    /**
     * Category grids indexed [player][column]. Rows 0 to 2 mirror the entry spinners and row 3 is
     * player 4, derived in calcolate. lpl and dpl use 14 and qpl uses 5 as the marker for an unset
     * entry or a failed derivation; the scoring loops skip cells holding the marker, so they add
     * no penalty.
     */
    private int[][] lpl;
    private int[][] dpl;
    private int[][] qpl;
    /**
     * kpl and zkpl are written only by the kp and zkp handlers. In each column kpl holds a 1 in
     * the kp player's row and 0 elsewhere; zkpl holds -1 in the kp player's row and +1 in the
     * target's row when a transfer is picked, and zeros otherwise.
     */
    private int[][] kpl;
    /**
     * tpl values run from 1 to 4 for a pick and 0 for none; calcolate needs three distinct
     * non-zero entries in a column before it derives player 4's value.
     */
    private int[][] tpl;
    /**
     * zqpl and nqpl rows 0 to 2 hold the picked counts; in row 3 calcolate puts the balancing
     * difference into one of the two grids and 0 into the other, so at most one of player 4's two
     * cells is non-zero.
     */
    private int[][] zqpl;
    private int[][] nqpl;
    private int[][] zkpl;
    /**
     * round holds each cell's points as [player][column] and scores the per-player sum over the
     * four columns; calcolate rebuilds both from the grids on every call, so neither carries
     * anything over between picks.
     */
    private int[][] round;
    private int[] scores;
    /**
     * String-array resource shown by the tp spinners. Entry 0 also serves as the unset label in
     * the kp and zkp lists and in player 4's cells whenever a row fails its check.
     */
    private String[] arraytrix;
    /**
     * List behind the kp spinners: indices 0 to 3 are the four names, so a kp position below 4
     * equals a player index and can be used directly as a grid row, and index 4 is the unset
     * label.
     */
    private String[] arraytrixkal;
    /**
     * Single unset entry used as the zkp list while its column has no kp player, so that zkp
     * spinner can offer no target.
     */
    private String[] arraytrixkal0;
    /**
     * zkp list for column 1: the three names other than the kp player's, in player order, with the
     * unset label at index 3, so a zkp position below 3 names a transfer target. arraytrixkal2 to
     * 4 serve columns 2 to 4.
     */
    private String[] arraytrixkal1;
    private String[] arraytrixkal2;
    private String[] arraytrixkal3;
    private String[] arraytrixkal4;

    /**
     * Builds the whole sheet from the live "rix" keys. Listeners are attached before the adapters
     * and selections, so the restored picks reach the listener, which fills the grids and
     * recalculates. The name fields are filled before their watchers are attached at the end, so
     * restoring the names neither writes them back to preferences nor rebuilds the kp adapter. The
     * zkp spinners get no adapter here; each one gets its list from ifklbkal once its column's kp
     * pick reaches the listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solo);
        // arraytrix must be loaded before the label slots below copy its entry 0; the five-slot
        // array made in the constructor is replaced by the resource array here.
        arraytrix = getResources().getStringArray(R.array.arraytrix);
        // The unset label goes into slot 4 of the kp list, the only slot of arraytrixkal0 and slot
        // 3 of each zkp list, which is why the unset position is 4 on kp spinners and 3 on zkp
        // spinners throughout the class.
        arraytrixkal[4] = arraytrix[0];
        arraytrixkal0[0] = arraytrix[0];
        arraytrixkal1[3] = arraytrix[0];
        arraytrixkal2[3] = arraytrix[0];
        arraytrixkal3[3] = arraytrix[0];
        arraytrixkal4[3] = arraytrix[0];
        // Every row container, spinner and cell is looked up by an id that matches its field name,
        // so the listener's switch can map a spinner id straight to a grid cell.
        layl1 = (LinearLayout) findViewById(R.id.layl1);
        layl2 = (LinearLayout) findViewById(R.id.layl2);
        layl3 = (LinearLayout) findViewById(R.id.layl3);
        layl4 = (LinearLayout) findViewById(R.id.layl4);
        layd1 = (LinearLayout) findViewById(R.id.layd1);
        layd2 = (LinearLayout) findViewById(R.id.layd2);
        layd3 = (LinearLayout) findViewById(R.id.layd3);
        layd4 = (LinearLayout) findViewById(R.id.layd4);
        layq1 = (LinearLayout) findViewById(R.id.layq1);
        layq2 = (LinearLayout) findViewById(R.id.layq2);
        layq3 = (LinearLayout) findViewById(R.id.layq3);
        layq4 = (LinearLayout) findViewById(R.id.layq4);
        layk1 = (LinearLayout) findViewById(R.id.layk1);
        layk2 = (LinearLayout) findViewById(R.id.layk2);
        layk3 = (LinearLayout) findViewById(R.id.layk3);
        layk4 = (LinearLayout) findViewById(R.id.layk4);
        layt1 = (LinearLayout) findViewById(R.id.layt1);
        layt2 = (LinearLayout) findViewById(R.id.layt2);
        layt3 = (LinearLayout) findViewById(R.id.layt3);
        layt4 = (LinearLayout) findViewById(R.id.layt4);
        layzq1 = (LinearLayout) findViewById(R.id.layzq1);
        layzq2 = (LinearLayout) findViewById(R.id.layzq2);
        layzq3 = (LinearLayout) findViewById(R.id.layzq3);
        layzq4 = (LinearLayout) findViewById(R.id.layzq4);
        laynq1 = (LinearLayout) findViewById(R.id.laynq1);
        laynq2 = (LinearLayout) findViewById(R.id.laynq2);
        laynq3 = (LinearLayout) findViewById(R.id.laynq3);
        laynq4 = (LinearLayout) findViewById(R.id.laynq4);
        lp1l1 = (Spinner) findViewById(R.id.lp1l1);
        lp1l2 = (Spinner) findViewById(R.id.lp1l2);
        lp1l3 = (Spinner) findViewById(R.id.lp1l3);
        lp1l4 = (Spinner) findViewById(R.id.lp1l4);
        lp2l1 = (Spinner) findViewById(R.id.lp2l1);
        lp2l2 = (Spinner) findViewById(R.id.lp2l2);
        lp2l3 = (Spinner) findViewById(R.id.lp2l3);
        lp2l4 = (Spinner) findViewById(R.id.lp2l4);
        lp3l1 = (Spinner) findViewById(R.id.lp3l1);
        lp3l2 = (Spinner) findViewById(R.id.lp3l2);
        lp3l3 = (Spinner) findViewById(R.id.lp3l3);
        lp3l4 = (Spinner) findViewById(R.id.lp3l4);
        dp1l1 = (Spinner) findViewById(R.id.dp1l1);
        dp1l2 = (Spinner) findViewById(R.id.dp1l2);
        dp1l3 = (Spinner) findViewById(R.id.dp1l3);
        dp1l4 = (Spinner) findViewById(R.id.dp1l4);
        dp2l1 = (Spinner) findViewById(R.id.dp2l1);
        dp2l2 = (Spinner) findViewById(R.id.dp2l2);
        dp2l3 = (Spinner) findViewById(R.id.dp2l3);
        dp2l4 = (Spinner) findViewById(R.id.dp2l4);
        dp3l1 = (Spinner) findViewById(R.id.dp3l1);
        dp3l2 = (Spinner) findViewById(R.id.dp3l2);
        dp3l3 = (Spinner) findViewById(R.id.dp3l3);
        dp3l4 = (Spinner) findViewById(R.id.dp3l4);
        qp1l1 = (Spinner) findViewById(R.id.qp1l1);
        qp1l2 = (Spinner) findViewById(R.id.qp1l2);
        qp1l3 = (Spinner) findViewById(R.id.qp1l3);
        qp1l4 = (Spinner) findViewById(R.id.qp1l4);
        qp2l1 = (Spinner) findViewById(R.id.qp2l1);
        qp2l2 = (Spinner) findViewById(R.id.qp2l2);
        qp2l3 = (Spinner) findViewById(R.id.qp2l3);
        qp2l4 = (Spinner) findViewById(R.id.qp2l4);
        qp3l1 = (Spinner) findViewById(R.id.qp3l1);
        qp3l2 = (Spinner) findViewById(R.id.qp3l2);
        qp3l3 = (Spinner) findViewById(R.id.qp3l3);
        qp3l4 = (Spinner) findViewById(R.id.qp3l4);
        kp1l1 = (Spinner) findViewById(R.id.kp1l1);
        kp1l2 = (Spinner) findViewById(R.id.kp1l2);
        kp1l3 = (Spinner) findViewById(R.id.kp1l3);
        kp1l4 = (Spinner) findViewById(R.id.kp1l4);
        tp1l1 = (Spinner) findViewById(R.id.tp1l1);
        tp1l2 = (Spinner) findViewById(R.id.tp1l2);
        tp1l3 = (Spinner) findViewById(R.id.tp1l3);
        tp1l4 = (Spinner) findViewById(R.id.tp1l4);
        tp2l1 = (Spinner) findViewById(R.id.tp2l1);
        tp2l2 = (Spinner) findViewById(R.id.tp2l2);
        tp2l3 = (Spinner) findViewById(R.id.tp2l3);
        tp2l4 = (Spinner) findViewById(R.id.tp2l4);
        tp3l1 = (Spinner) findViewById(R.id.tp3l1);
        tp3l2 = (Spinner) findViewById(R.id.tp3l2);
        tp3l3 = (Spinner) findViewById(R.id.tp3l3);
        tp3l4 = (Spinner) findViewById(R.id.tp3l4);
        zqp1l1 = (Spinner) findViewById(R.id.zqp1l1);
        zqp1l2 = (Spinner) findViewById(R.id.zqp1l2);
        zqp1l3 = (Spinner) findViewById(R.id.zqp1l3);
        zqp1l4 = (Spinner) findViewById(R.id.zqp1l4);
        zqp2l1 = (Spinner) findViewById(R.id.zqp2l1);
        zqp2l2 = (Spinner) findViewById(R.id.zqp2l2);
        zqp2l3 = (Spinner) findViewById(R.id.zqp2l3);
        zqp2l4 = (Spinner) findViewById(R.id.zqp2l4);
        zqp3l1 = (Spinner) findViewById(R.id.zqp3l1);
        zqp3l2 = (Spinner) findViewById(R.id.zqp3l2);
        zqp3l3 = (Spinner) findViewById(R.id.zqp3l3);
        zqp3l4 = (Spinner) findViewById(R.id.zqp3l4);
        nqp1l1 = (Spinner) findViewById(R.id.nqp1l1);
        nqp1l2 = (Spinner) findViewById(R.id.nqp1l2);
        nqp1l3 = (Spinner) findViewById(R.id.nqp1l3);
        nqp1l4 = (Spinner) findViewById(R.id.nqp1l4);
        nqp2l1 = (Spinner) findViewById(R.id.nqp2l1);
        nqp2l2 = (Spinner) findViewById(R.id.nqp2l2);
        nqp2l3 = (Spinner) findViewById(R.id.nqp2l3);
        nqp2l4 = (Spinner) findViewById(R.id.nqp2l4);
        nqp3l1 = (Spinner) findViewById(R.id.nqp3l1);
        nqp3l2 = (Spinner) findViewById(R.id.nqp3l2);
        nqp3l3 = (Spinner) findViewById(R.id.nqp3l3);
        nqp3l4 = (Spinner) findViewById(R.id.nqp3l4);
        zkp1l1 = (Spinner) findViewById(R.id.zkp1l1);
        zkp1l2 = (Spinner) findViewById(R.id.zkp1l2);
        zkp1l3 = (Spinner) findViewById(R.id.zkp1l3);
        zkp1l4 = (Spinner) findViewById(R.id.zkp1l4);
        lp4l1 = (TextView) findViewById(R.id.lp4l1);
        lp4l2 = (TextView) findViewById(R.id.lp4l2);
        lp4l3 = (TextView) findViewById(R.id.lp4l3);
        lp4l4 = (TextView) findViewById(R.id.lp4l4);
        dp4l1 = (TextView) findViewById(R.id.dp4l1);
        dp4l2 = (TextView) findViewById(R.id.dp4l2);
        dp4l3 = (TextView) findViewById(R.id.dp4l3);
        dp4l4 = (TextView) findViewById(R.id.dp4l4);
        qp4l1 = (TextView) findViewById(R.id.qp4l1);
        qp4l2 = (TextView) findViewById(R.id.qp4l2);
        qp4l3 = (TextView) findViewById(R.id.qp4l3);
        qp4l4 = (TextView) findViewById(R.id.qp4l4);
        tp4l1 = (TextView) findViewById(R.id.tp4l1);
        tp4l2 = (TextView) findViewById(R.id.tp4l2);
        tp4l3 = (TextView) findViewById(R.id.tp4l3);
        tp4l4 = (TextView) findViewById(R.id.tp4l4);
        zqp4l1 = (TextView) findViewById(R.id.zqp4l1);
        zqp4l2 = (TextView) findViewById(R.id.zqp4l2);
        zqp4l3 = (TextView) findViewById(R.id.zqp4l3);
        zqp4l4 = (TextView) findViewById(R.id.zqp4l4);
        nqp4l1 = (TextView) findViewById(R.id.nqp4l1);
        nqp4l2 = (TextView) findViewById(R.id.nqp4l2);
        nqp4l3 = (TextView) findViewById(R.id.nqp4l3);
        nqp4l4 = (TextView) findViewById(R.id.nqp4l4);
        rp1l1 = (TextView) findViewById(R.id.rp1l1);
        rp1l2 = (TextView) findViewById(R.id.rp1l2);
        rp1l3 = (TextView) findViewById(R.id.rp1l3);
        rp1l4 = (TextView) findViewById(R.id.rp1l4);
        rp2l1 = (TextView) findViewById(R.id.rp2l1);
        rp2l2 = (TextView) findViewById(R.id.rp2l2);
        rp2l3 = (TextView) findViewById(R.id.rp2l3);
        rp2l4 = (TextView) findViewById(R.id.rp2l4);
        rp3l1 = (TextView) findViewById(R.id.rp3l1);
        rp3l2 = (TextView) findViewById(R.id.rp3l2);
        rp3l3 = (TextView) findViewById(R.id.rp3l3);
        rp3l4 = (TextView) findViewById(R.id.rp3l4);
        rp4l1 = (TextView) findViewById(R.id.rp4l1);
        rp4l2 = (TextView) findViewById(R.id.rp4l2);
        rp4l3 = (TextView) findViewById(R.id.rp4l3);
        rp4l4 = (TextView) findViewById(R.id.rp4l4);
        score1 = (TextView) findViewById(R.id.score1);
        score2 = (TextView) findViewById(R.id.score2);
        score3 = (TextView) findViewById(R.id.score3);
        score4 = (TextView) findViewById(R.id.score4);
        rank1 = (TextView) findViewById(R.id.rank1);
        rank2 = (TextView) findViewById(R.id.rank2);
        rank3 = (TextView) findViewById(R.id.rank3);
        rank4 = (TextView) findViewById(R.id.rank4);
        esm1 = (EditText) findViewById(R.id.esm1);
        esm2 = (EditText) findViewById(R.id.esm2);
        esm3 = (EditText) findViewById(R.id.esm3);
        esm4 = (EditText) findViewById(R.id.esm4);
        // Each spinner gets its own listener object, but being an inner class every one of them
        // writes into this activity's shared grids and preferences and triggers the same full
        // recalculation.
        lp1l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp1l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp1l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp1l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp2l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp2l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp2l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp2l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp3l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp3l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp3l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        lp3l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp1l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp1l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp1l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp1l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp2l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp2l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp2l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp2l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp3l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp3l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp3l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        dp3l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp1l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp1l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp1l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp1l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp2l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp2l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp2l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp2l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp3l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp3l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp3l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        qp3l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        kp1l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        kp1l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        kp1l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        kp1l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp1l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp1l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp1l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp1l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp2l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp2l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp2l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp2l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp3l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp3l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp3l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        tp3l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp1l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp1l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp1l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp1l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp2l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp2l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp2l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp2l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp3l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp3l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp3l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zqp3l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp1l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp1l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp1l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp1l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp2l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp2l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp2l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp2l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp3l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp3l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp3l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        nqp3l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zkp1l1.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zkp1l2.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zkp1l3.setOnItemSelectedListener(new MyOnItemSelectedListener());
        zkp1l4.setOnItemSelectedListener(new MyOnItemSelectedListener());
        // lp and dp rows share one list; position 14 is the unset default used below and in
        // clearint, and calcolate treats the value 14 as a marker that adds no penalty.
        ArrayAdapter<CharSequence> adapter13t = ArrayAdapter.createFromResource(this, R.array.array13t,
                R.layout.spinner);
        adapter13t.setDropDownViewResource(R.layout.spinnerdrop);
        lp1l1.setAdapter(adapter13t);
        lp1l2.setAdapter(adapter13t);
        lp1l3.setAdapter(adapter13t);
        lp1l4.setAdapter(adapter13t);
        lp2l1.setAdapter(adapter13t);
        lp2l2.setAdapter(adapter13t);
        lp2l3.setAdapter(adapter13t);
        lp2l4.setAdapter(adapter13t);
        lp3l1.setAdapter(adapter13t);
        lp3l2.setAdapter(adapter13t);
        lp3l3.setAdapter(adapter13t);
        lp3l4.setAdapter(adapter13t);
        dp1l1.setAdapter(adapter13t);
        dp1l2.setAdapter(adapter13t);
        dp1l3.setAdapter(adapter13t);
        dp1l4.setAdapter(adapter13t);
        dp2l1.setAdapter(adapter13t);
        dp2l2.setAdapter(adapter13t);
        dp2l3.setAdapter(adapter13t);
        dp2l4.setAdapter(adapter13t);
        dp3l1.setAdapter(adapter13t);
        dp3l2.setAdapter(adapter13t);
        dp3l3.setAdapter(adapter13t);
        dp3l4.setAdapter(adapter13t);
        // zqp and nqp rows share one list, with position 0 as the default, which counts as zero in
        // every sum.
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.array4, R.layout.spinner);
        adapter4.setDropDownViewResource(R.layout.spinnerdrop);
        zqp1l1.setAdapter(adapter4);
        zqp1l2.setAdapter(adapter4);
        zqp1l3.setAdapter(adapter4);
        zqp1l4.setAdapter(adapter4);
        zqp2l1.setAdapter(adapter4);
        zqp2l2.setAdapter(adapter4);
        zqp2l3.setAdapter(adapter4);
        zqp2l4.setAdapter(adapter4);
        zqp3l1.setAdapter(adapter4);
        zqp3l2.setAdapter(adapter4);
        zqp3l3.setAdapter(adapter4);
        zqp3l4.setAdapter(adapter4);
        nqp1l1.setAdapter(adapter4);
        nqp1l2.setAdapter(adapter4);
        nqp1l3.setAdapter(adapter4);
        nqp1l4.setAdapter(adapter4);
        nqp2l1.setAdapter(adapter4);
        nqp2l2.setAdapter(adapter4);
        nqp2l3.setAdapter(adapter4);
        nqp2l4.setAdapter(adapter4);
        nqp3l1.setAdapter(adapter4);
        nqp3l2.setAdapter(adapter4);
        nqp3l3.setAdapter(adapter4);
        nqp3l4.setAdapter(adapter4);
        // qp rows; position 5 is the unset default, and calcolate leaves the value 5 out of both
        // the qp penalty and the zqp limit check.
        ArrayAdapter<CharSequence> adapter4t = ArrayAdapter.createFromResource(this, R.array.array4t, R.layout.spinner);
        adapter4t.setDropDownViewResource(R.layout.spinnerdrop);
        qp1l1.setAdapter(adapter4t);
        qp1l2.setAdapter(adapter4t);
        qp1l3.setAdapter(adapter4t);
        qp1l4.setAdapter(adapter4t);
        qp2l1.setAdapter(adapter4t);
        qp2l2.setAdapter(adapter4t);
        qp2l3.setAdapter(adapter4t);
        qp2l4.setAdapter(adapter4t);
        qp3l1.setAdapter(adapter4t);
        qp3l2.setAdapter(adapter4t);
        qp3l3.setAdapter(adapter4t);
        qp3l4.setAdapter(adapter4t);
        // tp rows use arraytrix itself, so the text a tp spinner shows at a position is the same
        // text calcolate writes into player 4's cell for the matching value.
        ArrayAdapter<CharSequence> adaptertrix = ArrayAdapter.createFromResource(this, R.array.arraytrix,
                R.layout.spinner);
        adaptertrix.setDropDownViewResource(R.layout.spinnerdrop);
        tp1l1.setAdapter(adaptertrix);
        tp1l2.setAdapter(adaptertrix);
        tp1l3.setAdapter(adaptertrix);
        tp1l4.setAdapter(adaptertrix);
        tp2l1.setAdapter(adaptertrix);
        tp2l2.setAdapter(adaptertrix);
        tp2l3.setAdapter(adaptertrix);
        tp2l4.setAdapter(adaptertrix);
        tp3l1.setAdapter(adaptertrix);
        tp3l2.setAdapter(adaptertrix);
        tp3l3.setAdapter(adaptertrix);
        tp3l4.setAdapter(adaptertrix);
        // The live names are read first because the kp list is built from them; a name never
        // stored reads as empty text and shows as a blank entry in the list.
        sharedPref = getPreferences(Context.MODE_PRIVATE);
        arraytrixkal[0] = sharedPref.getString("rixesm1", "");
        arraytrixkal[1] = sharedPref.getString("rixesm2", "");
        arraytrixkal[2] = sharedPref.getString("rixesm3", "");
        arraytrixkal[3] = sharedPref.getString("rixesm4", "");
        // ArrayAdapter reports an item's position as its id, so the id the listener receives from
        // a kp spinner is its position and, for 0 to 3, the player's row in the grids.
        adapterkalt = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal);
        adapterkalt.setDropDownViewResource(R.layout.spinnerdrop);
        // All four kp spinners share one adapter, so dokal and loadkal replace it on all four
        // together; a spinner left on an old adapter would keep showing stale names.
        kp1l1.setAdapter(adapterkalt);
        kp1l2.setAdapter(adapterkalt);
        kp1l3.setAdapter(adapterkalt);
        kp1l4.setAdapter(adapterkalt);
        // The default 4 is the unset label, so on a fresh install every column starts with no kp
        // player, klbkal set and the one-entry zkp list.
        kp1l1.setSelection(sharedPref.getInt("rixkp1l1", 4));
        kp1l2.setSelection(sharedPref.getInt("rixkp1l2", 4));
        kp1l3.setSelection(sharedPref.getInt("rixkp1l3", 4));
        kp1l4.setSelection(sharedPref.getInt("rixkp1l4", 4));
        // The watchers are not attached yet, so these calls only fill the fields; the kp list
        // already holds the same names from the reads above.
        esm1.setText(sharedPref.getString("rixesm1", ""));
        esm2.setText(sharedPref.getString("rixesm2", ""));
        esm3.setText(sharedPref.getString("rixesm3", ""));
        esm4.setText(sharedPref.getString("rixesm4", ""));
        // Entry rows come back from the live keys with the same unset defaults that clearint uses:
        // 14 for lp and dp, 5 for qp, and 0 for zqp and nqp.
        lp1l1.setSelection(sharedPref.getInt("rixlp1l1", 14));
        lp1l2.setSelection(sharedPref.getInt("rixlp1l2", 14));
        lp1l3.setSelection(sharedPref.getInt("rixlp1l3", 14));
        lp1l4.setSelection(sharedPref.getInt("rixlp1l4", 14));
        lp2l1.setSelection(sharedPref.getInt("rixlp2l1", 14));
        lp2l2.setSelection(sharedPref.getInt("rixlp2l2", 14));
        lp2l3.setSelection(sharedPref.getInt("rixlp2l3", 14));
        lp2l4.setSelection(sharedPref.getInt("rixlp2l4", 14));
        lp3l1.setSelection(sharedPref.getInt("rixlp3l1", 14));
        lp3l2.setSelection(sharedPref.getInt("rixlp3l2", 14));
        lp3l3.setSelection(sharedPref.getInt("rixlp3l3", 14));
        lp3l4.setSelection(sharedPref.getInt("rixlp3l4", 14));
        dp1l1.setSelection(sharedPref.getInt("rixdp1l1", 14));
        dp1l2.setSelection(sharedPref.getInt("rixdp1l2", 14));
        dp1l3.setSelection(sharedPref.getInt("rixdp1l3", 14));
        dp1l4.setSelection(sharedPref.getInt("rixdp1l4", 14));
        dp2l1.setSelection(sharedPref.getInt("rixdp2l1", 14));
        dp2l2.setSelection(sharedPref.getInt("rixdp2l2", 14));
        dp2l3.setSelection(sharedPref.getInt("rixdp2l3", 14));
        dp2l4.setSelection(sharedPref.getInt("rixdp2l4", 14));
        dp3l1.setSelection(sharedPref.getInt("rixdp3l1", 14));
        dp3l2.setSelection(sharedPref.getInt("rixdp3l2", 14));
        dp3l3.setSelection(sharedPref.getInt("rixdp3l3", 14));
        dp3l4.setSelection(sharedPref.getInt("rixdp3l4", 14));
        qp1l1.setSelection(sharedPref.getInt("rixqp1l1", 5));
        qp1l2.setSelection(sharedPref.getInt("rixqp1l2", 5));
        qp1l3.setSelection(sharedPref.getInt("rixqp1l3", 5));
        qp1l4.setSelection(sharedPref.getInt("rixqp1l4", 5));
        qp2l1.setSelection(sharedPref.getInt("rixqp2l1", 5));
        qp2l2.setSelection(sharedPref.getInt("rixqp2l2", 5));
        qp2l3.setSelection(sharedPref.getInt("rixqp2l3", 5));
        qp2l4.setSelection(sharedPref.getInt("rixqp2l4", 5));
        qp3l1.setSelection(sharedPref.getInt("rixqp3l1", 5));
        qp3l2.setSelection(sharedPref.getInt("rixqp3l2", 5));
        qp3l3.setSelection(sharedPref.getInt("rixqp3l3", 5));
        qp3l4.setSelection(sharedPref.getInt("rixqp3l4", 5));
        zqp1l1.setSelection(sharedPref.getInt("rixzqp1l1", 0));
        zqp1l2.setSelection(sharedPref.getInt("rixzqp1l2", 0));
        zqp1l3.setSelection(sharedPref.getInt("rixzqp1l3", 0));
        zqp1l4.setSelection(sharedPref.getInt("rixzqp1l4", 0));
        zqp2l1.setSelection(sharedPref.getInt("rixzqp2l1", 0));
        zqp2l2.setSelection(sharedPref.getInt("rixzqp2l2", 0));
        zqp2l3.setSelection(sharedPref.getInt("rixzqp2l3", 0));
        zqp2l4.setSelection(sharedPref.getInt("rixzqp2l4", 0));
        zqp3l1.setSelection(sharedPref.getInt("rixzqp3l1", 0));
        zqp3l2.setSelection(sharedPref.getInt("rixzqp3l2", 0));
        zqp3l3.setSelection(sharedPref.getInt("rixzqp3l3", 0));
        zqp3l4.setSelection(sharedPref.getInt("rixzqp3l4", 0));
        nqp1l1.setSelection(sharedPref.getInt("rixnqp1l1", 0));
        nqp1l2.setSelection(sharedPref.getInt("rixnqp1l2", 0));
        nqp1l3.setSelection(sharedPref.getInt("rixnqp1l3", 0));
        nqp1l4.setSelection(sharedPref.getInt("rixnqp1l4", 0));
        nqp2l1.setSelection(sharedPref.getInt("rixnqp2l1", 0));
        nqp2l2.setSelection(sharedPref.getInt("rixnqp2l2", 0));
        nqp2l3.setSelection(sharedPref.getInt("rixnqp2l3", 0));
        nqp2l4.setSelection(sharedPref.getInt("rixnqp2l4", 0));
        nqp3l1.setSelection(sharedPref.getInt("rixnqp3l1", 0));
        nqp3l2.setSelection(sharedPref.getInt("rixnqp3l2", 0));
        nqp3l3.setSelection(sharedPref.getInt("rixnqp3l3", 0));
        nqp3l4.setSelection(sharedPref.getInt("rixnqp3l4", 0));
        // trix values are stored as 5 - spinner position (0 stays 0)
        tpposition = sharedPref.getInt("rixtp1l1", 0);
        // A stored 0 means no pick and stays position 0; otherwise the stored value turns back
        // into a position, e.g. a stored 4 selects position 1 and a stored 1 selects position 4.
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp1l1.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp1l2", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp1l2.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp1l3", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp1l3.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp1l4", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp1l4.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp2l1", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp2l1.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp2l2", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp2l2.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp2l3", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp2l3.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp2l4", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp2l4.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp3l1", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp3l1.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp3l2", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp3l2.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp3l3", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp3l3.setSelection(tpposition);
        tpposition = sharedPref.getInt("rixtp3l4", 0);
        if (tpposition > 0)
            tpposition = 5 - tpposition;
        tp3l4.setSelection(tpposition);
        // Each change writes the name under its "rix" key at once, puts it into slot 0 of the kp
        // list and calls dokal so the kp spinners show the new text. The zkp lists are not updated
        // here; they are rebuilt from the stored names the next time that column's kp pick reaches
        // the listener.
        esm1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("rixesm1", esm1.getText().toString());
                // commit writes synchronously, so a kp handler that reads "rixesm1" from
                // preferences right after this sees the new name rather than the old one.
                editor.commit();
                // arraytrixkal backs the kp adapter, so the slot has to change before dokal builds
                // the replacement adapter from it; the list length stays five, so every kp
                // position remains valid.
                arraytrixkal[0] = esm1.getText().toString();
                dokal();
            }
        });
        // Name 2 follows the same steps, going to slot 1 of the kp list, which is position 1 on
        // every kp spinner and player row 1 in the grids.
        esm2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("rixesm2", esm2.getText().toString());
                editor.commit();
                arraytrixkal[1] = esm2.getText().toString();
                dokal();
            }
        });
        // Name 3 goes to slot 2 of the kp list and is stored under "rixesm3", where the kp
        // handlers read it when building zkp lists.
        esm3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("rixesm3", esm3.getText().toString());
                editor.commit();
                arraytrixkal[2] = esm3.getText().toString();
                dokal();
            }
        });
        // Name 4 goes to slot 3 of the kp list, the last name slot before the unset label at slot
        // 4.
        esm4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("rixesm4", esm4.getText().toString());
                editor.commit();
                arraytrixkal[3] = esm4.getText().toString();
                dokal();
            }
        });
    }

    /**
     * Replaces the kp adapter so the spinners show edited names. setAdapter moves a spinner back
     * to position 0, so the four positions are read first and set again afterwards; without that,
     * a column whose kp player is on position 2 would jump to the player at position 0, and the kp
     * pick and scores would change with it.
     */
    private void dokal() {
        tmp1 = (int) kp1l1.getSelectedItemId();
        tmp2 = (int) kp1l2.getSelectedItemId();
        tmp3 = (int) kp1l3.getSelectedItemId();
        tmp4 = (int) kp1l4.getSelectedItemId();
        adapterkalt = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal);
        adapterkalt.setDropDownViewResource(R.layout.spinnerdrop);
        kp1l1.setAdapter(adapterkalt);
        kp1l2.setAdapter(adapterkalt);
        kp1l3.setAdapter(adapterkalt);
        kp1l4.setAdapter(adapterkalt);
        // The saved values are item ids, equal to positions for an ArrayAdapter, and the new list
        // has the same five entries, so each saved position still exists.
        kp1l1.setSelection(tmp1);
        kp1l2.setSelection(tmp2);
        kp1l3.setSelection(tmp3);
        kp1l4.setSelection(tmp4);
    }

    /**
     * Puts every entry spinner back on its unset position. The listener then updates the grids,
     * rewrites the "rix" keys and recalculates. Only the stored zkp1 picks, which the listener
     * keeps while a column has no kp player, are reset here, so the next game's kp player starts
     * with no transfer. Names, and the zkp1 spinners apart from what kp1 position 4 triggers, are
     * left as they are.
     */
    private void clearint() {
        // The zkp keys are committed before any spinner moves, so when a kp handler later calls
        // ifklbkal it reads 3, the unset slot, instead of the pick from the game being cleared.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("rixzkp1l1", 3);
        editor.putInt("rixzkp1l2", 3);
        editor.putInt("rixzkp1l3", 3);
        editor.putInt("rixzkp1l4", 3);
        editor.commit();
        // lp and dp go to 14 and qp to 5, the markers calcolate skips; once every callback has
        // run, all derived rows fail, every cell scores 0 and every total is 0.
        lp1l1.setSelection(14);
        lp1l2.setSelection(14);
        lp1l3.setSelection(14);
        lp1l4.setSelection(14);
        lp2l1.setSelection(14);
        lp2l2.setSelection(14);
        lp2l3.setSelection(14);
        lp2l4.setSelection(14);
        lp3l1.setSelection(14);
        lp3l2.setSelection(14);
        lp3l3.setSelection(14);
        lp3l4.setSelection(14);
        dp1l1.setSelection(14);
        dp1l2.setSelection(14);
        dp1l3.setSelection(14);
        dp1l4.setSelection(14);
        dp2l1.setSelection(14);
        dp2l2.setSelection(14);
        dp2l3.setSelection(14);
        dp2l4.setSelection(14);
        dp3l1.setSelection(14);
        dp3l2.setSelection(14);
        dp3l3.setSelection(14);
        dp3l4.setSelection(14);
        qp1l1.setSelection(5);
        qp1l2.setSelection(5);
        qp1l3.setSelection(5);
        qp1l4.setSelection(5);
        qp2l1.setSelection(5);
        qp2l2.setSelection(5);
        qp2l3.setSelection(5);
        qp2l4.setSelection(5);
        qp3l1.setSelection(5);
        qp3l2.setSelection(5);
        qp3l3.setSelection(5);
        qp3l4.setSelection(5);
        // Position 4 is the unset label; the kp handler then sets klbkal, clears the column's kpl
        // and has ifklbkal switch the zkp spinner to its one-entry list.
        kp1l1.setSelection(4);
        kp1l2.setSelection(4);
        kp1l3.setSelection(4);
        kp1l4.setSelection(4);
        // Position 0 is stored as tp value 0, so each tp row fails its check and adds nothing to
        // the score.
        tp1l1.setSelection(0);
        tp1l2.setSelection(0);
        tp1l3.setSelection(0);
        tp1l4.setSelection(0);
        tp2l1.setSelection(0);
        tp2l2.setSelection(0);
        tp2l3.setSelection(0);
        tp2l4.setSelection(0);
        tp3l1.setSelection(0);
        tp3l2.setSelection(0);
        tp3l3.setSelection(0);
        tp3l4.setSelection(0);
        // zqp and nqp go to 0, so the balancing cells for player 4 also become 0.
        zqp1l1.setSelection(0);
        zqp1l2.setSelection(0);
        zqp1l3.setSelection(0);
        zqp1l4.setSelection(0);
        zqp2l1.setSelection(0);
        zqp2l2.setSelection(0);
        zqp2l3.setSelection(0);
        zqp2l4.setSelection(0);
        zqp3l1.setSelection(0);
        zqp3l2.setSelection(0);
        zqp3l3.setSelection(0);
        zqp3l4.setSelection(0);
        nqp1l1.setSelection(0);
        nqp1l2.setSelection(0);
        nqp1l3.setSelection(0);
        nqp1l4.setSelection(0);
        nqp2l1.setSelection(0);
        nqp2l2.setSelection(0);
        nqp2l3.setSelection(0);
        nqp2l4.setSelection(0);
        nqp3l1.setSelection(0);
        nqp3l2.setSelection(0);
        nqp3l3.setSelection(0);
        nqp3l4.setSelection(0);
    }

    /**
     * Recomputes the whole sheet from the grids in one pass: it derives player 4's row for each
     * category and column, colours each row gray or white by its check, scores every cell, totals
     * per player and ranks. It overwrites row 3 of lpl, dpl, qpl, tpl, zqpl and nqpl each time, so
     * those cells must not be treated as entries. The listener calls it after every pick.
     */
    private void calcolate() {
        lin1 = true;
        // Player 4 gets what is left of 13; e.g. entries 3, 4 and 5 leave 1. A sum above 13, which
        // any unset entry at 14 forces, sets player 4's cell to the marker 14 so the penalty loop
        // skips it, shows the unset label and clears lin1.
        if (lpl[0][0] + lpl[1][0] + lpl[2][0] <= 13) {
            lpl[3][0] = 13 - lpl[0][0] - lpl[1][0] - lpl[2][0];
            lp4l1.setText(String.valueOf(lpl[3][0]));
            layl1.setBackgroundResource(R.color.gray);
        } else {
            lpl[3][0] = 14;
            lp4l1.setText(arraytrix[0]);
            layl1.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // Column 2, same rule; e.g. entries 13, 0 and 0 leave 0 for player 4, which still passes
        // and paints the row gray.
        if (lpl[0][1] + lpl[1][1] + lpl[2][1] <= 13) {
            lpl[3][1] = 13 - lpl[0][1] - lpl[1][1] - lpl[2][1];
            lp4l2.setText(String.valueOf(lpl[3][1]));
            layl2.setBackgroundResource(R.color.gray);
        } else {
            lpl[3][1] = 14;
            lp4l2.setText(arraytrix[0]);
            layl2.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // Column 3, same rule; e.g. entries 7, 7 and 0 sum to 14, so the row fails even though no
        // entry is unset.
        if (lpl[0][2] + lpl[1][2] + lpl[2][2] <= 13) {
            lpl[3][2] = 13 - lpl[0][2] - lpl[1][2] - lpl[2][2];
            lp4l3.setText(String.valueOf(lpl[3][2]));
            layl3.setBackgroundResource(R.color.gray);
        } else {
            lpl[3][2] = 14;
            lp4l3.setText(arraytrix[0]);
            layl3.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (lpl[0][3] + lpl[1][3] + lpl[2][3] <= 13) {
            lpl[3][3] = 13 - lpl[0][3] - lpl[1][3] - lpl[2][3];
            lp4l4.setText(String.valueOf(lpl[3][3]));
            layl4.setBackgroundResource(R.color.gray);
        } else {
            lpl[3][3] = 14;
            lp4l4.setText(arraytrix[0]);
            layl4.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // dp rows use the same 13 total and 14 marker as lp; e.g. entries 6, 6 and 2 sum to 14 and
        // fail, while 6, 6 and 1 leave 0 for player 4.
        if (dpl[0][0] + dpl[1][0] + dpl[2][0] <= 13) {
            dpl[3][0] = 13 - dpl[0][0] - dpl[1][0] - dpl[2][0];
            dp4l1.setText(String.valueOf(dpl[3][0]));
            layd1.setBackgroundResource(R.color.gray);
        } else {
            dpl[3][0] = 14;
            dp4l1.setText(arraytrix[0]);
            layd1.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (dpl[0][1] + dpl[1][1] + dpl[2][1] <= 13) {
            dpl[3][1] = 13 - dpl[0][1] - dpl[1][1] - dpl[2][1];
            dp4l2.setText(String.valueOf(dpl[3][1]));
            layd2.setBackgroundResource(R.color.gray);
        } else {
            dpl[3][1] = 14;
            dp4l2.setText(arraytrix[0]);
            layd2.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (dpl[0][2] + dpl[1][2] + dpl[2][2] <= 13) {
            dpl[3][2] = 13 - dpl[0][2] - dpl[1][2] - dpl[2][2];
            dp4l3.setText(String.valueOf(dpl[3][2]));
            layd3.setBackgroundResource(R.color.gray);
        } else {
            dpl[3][2] = 14;
            dp4l3.setText(arraytrix[0]);
            layd3.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (dpl[0][3] + dpl[1][3] + dpl[2][3] <= 13) {
            dpl[3][3] = 13 - dpl[0][3] - dpl[1][3] - dpl[2][3];
            dp4l4.setText(String.valueOf(dpl[3][3]));
            layd4.setBackgroundResource(R.color.gray);
        } else {
            dpl[3][3] = 14;
            dp4l4.setText(arraytrix[0]);
            layd4.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // qp rows share 4 instead of 13, with 5 as the marker; e.g. entries 1, 1 and 0 leave 2 for
        // player 4, while any unset entry at 5 pushes the sum above 4 and fails the row.
        if (qpl[0][0] + qpl[1][0] + qpl[2][0] <= 4) {
            qpl[3][0] = 4 - qpl[0][0] - qpl[1][0] - qpl[2][0];
            qp4l1.setText(String.valueOf(qpl[3][0]));
            layq1.setBackgroundResource(R.color.gray);
        } else {
            qpl[3][0] = 5;
            qp4l1.setText(arraytrix[0]);
            layq1.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (qpl[0][1] + qpl[1][1] + qpl[2][1] <= 4) {
            qpl[3][1] = 4 - qpl[0][1] - qpl[1][1] - qpl[2][1];
            qp4l2.setText(String.valueOf(qpl[3][1]));
            layq2.setBackgroundResource(R.color.gray);
        } else {
            qpl[3][1] = 5;
            qp4l2.setText(arraytrix[0]);
            layq2.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (qpl[0][2] + qpl[1][2] + qpl[2][2] <= 4) {
            qpl[3][2] = 4 - qpl[0][2] - qpl[1][2] - qpl[2][2];
            qp4l3.setText(String.valueOf(qpl[3][2]));
            layq3.setBackgroundResource(R.color.gray);
        } else {
            qpl[3][2] = 5;
            qp4l3.setText(arraytrix[0]);
            layq3.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (qpl[0][3] + qpl[1][3] + qpl[2][3] <= 4) {
            qpl[3][3] = 4 - qpl[0][3] - qpl[1][3] - qpl[2][3];
            qp4l4.setText(String.valueOf(qpl[3][3]));
            layq4.setBackgroundResource(R.color.gray);
        } else {
            qpl[3][3] = 5;
            qp4l4.setText(arraytrix[0]);
            layq4.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // A column with no kp player fails its kp check. The kp row has no derived cell, so only
        // the row colour and lin1 change here; the points come from kpl and zkpl further down.
        if (!klbkal1)
            layk1.setBackgroundResource(R.color.gray);
        else {
            layk1.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (!klbkal2)
            layk2.setBackgroundResource(R.color.gray);
        else {
            layk2.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (!klbkal3)
            layk3.setBackgroundResource(R.color.gray);
        else {
            layk3.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        if (!klbkal4)
            layk4.setBackgroundResource(R.color.gray);
        else {
            layk4.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // tp needs three distinct non-zero entries; player 4 then gets the one value from 1 to 4
        // that none of them holds, found by testing 1, 2 and 3 in turn and falling back to 4. E.g.
        // 4, 2 and 1 give 3. The label shown is arraytrix[5 - value], the spinner text for that
        // value. On failure the cell gets 0, which adds nothing to the score.
        if (tpl[0][0] != 0 && tpl[0][0] != tpl[1][0] && tpl[0][0] != tpl[2][0] && tpl[1][0] != 0
                && tpl[1][0] != tpl[2][0] && tpl[2][0] != 0) {
            if (tpl[0][0] != 1 && tpl[1][0] != 1 && tpl[2][0] != 1)
                tpl[3][0] = 1;
            else if (tpl[0][0] != 2 && tpl[1][0] != 2 && tpl[2][0] != 2)
                tpl[3][0] = 2;
            else if (tpl[0][0] != 3 && tpl[1][0] != 3 && tpl[2][0] != 3)
                tpl[3][0] = 3;
            else
                tpl[3][0] = 4;
            tp4l1.setText(arraytrix[5 - tpl[3][0]]);
            layt1.setBackgroundResource(R.color.gray);
        } else {
            tpl[3][0] = 0;
            tp4l1.setText(arraytrix[0]);
            layt1.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // Column 2, same rule; e.g. entries 1, 1 and 3 repeat a value, so the row fails and player
        // 4's tp cell gets 0 and the unset label.
        if (tpl[0][1] != 0 && tpl[0][1] != tpl[1][1] && tpl[0][1] != tpl[2][1] && tpl[1][1] != 0
                && tpl[1][1] != tpl[2][1] && tpl[2][1] != 0) {
            if (tpl[0][1] != 1 && tpl[1][1] != 1 && tpl[2][1] != 1)
                tpl[3][1] = 1;
            else if (tpl[0][1] != 2 && tpl[1][1] != 2 && tpl[2][1] != 2)
                tpl[3][1] = 2;
            else if (tpl[0][1] != 3 && tpl[1][1] != 3 && tpl[2][1] != 3)
                tpl[3][1] = 3;
            else
                tpl[3][1] = 4;
            tp4l2.setText(arraytrix[5 - tpl[3][1]]);
            layt2.setBackgroundResource(R.color.gray);
        } else {
            tpl[3][1] = 0;
            tp4l2.setText(arraytrix[0]);
            layt2.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // Column 3, same rule; e.g. entries 2, 3 and 4 leave 1 for player 4, shown as
        // arraytrix[4].
        if (tpl[0][2] != 0 && tpl[0][2] != tpl[1][2] && tpl[0][2] != tpl[2][2] && tpl[1][2] != 0
                && tpl[1][2] != tpl[2][2] && tpl[2][2] != 0) {
            if (tpl[0][2] != 1 && tpl[1][2] != 1 && tpl[2][2] != 1)
                tpl[3][2] = 1;
            else if (tpl[0][2] != 2 && tpl[1][2] != 2 && tpl[2][2] != 2)
                tpl[3][2] = 2;
            else if (tpl[0][2] != 3 && tpl[1][2] != 3 && tpl[2][2] != 3)
                tpl[3][2] = 3;
            else
                tpl[3][2] = 4;
            tp4l3.setText(arraytrix[5 - tpl[3][2]]);
            layt3.setBackgroundResource(R.color.gray);
        } else {
            tpl[3][2] = 0;
            tp4l3.setText(arraytrix[0]);
            layt3.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // Column 4, same rule; a single entry left at 0 fails the row even if the other two are
        // distinct.
        if (tpl[0][3] != 0 && tpl[0][3] != tpl[1][3] && tpl[0][3] != tpl[2][3] && tpl[1][3] != 0
                && tpl[1][3] != tpl[2][3] && tpl[2][3] != 0) {
            if (tpl[0][3] != 1 && tpl[1][3] != 1 && tpl[2][3] != 1)
                tpl[3][3] = 1;
            else if (tpl[0][3] != 2 && tpl[1][3] != 2 && tpl[2][3] != 2)
                tpl[3][3] = 2;
            else if (tpl[0][3] != 3 && tpl[1][3] != 3 && tpl[2][3] != 3)
                tpl[3][3] = 3;
            else
                tpl[3][3] = 4;
            tp4l4.setText(arraytrix[5 - tpl[3][3]]);
            layt4.setBackgroundResource(R.color.gray);
        } else {
            tpl[3][3] = 0;
            tp4l4.setText(arraytrix[0]);
            layt4.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        // Player 4's zqp or nqp cell balances the column so both rows reach the same total:
        // whichever side is short gets the difference and the other gets 0. E.g. nqp entries 1, 1
        // and 0 (sum 2) against zqp entries 0, 1 and 0 (sum 1) give player 4 zqp 1 and nqp 0.
        // Equal sums give 0 in both.
        if (nqpl[0][0] + nqpl[1][0] + nqpl[2][0] > zqpl[0][0] + zqpl[1][0] + zqpl[2][0]) {
            zqpl[3][0] = nqpl[0][0] + nqpl[1][0] + nqpl[2][0] - zqpl[0][0] - zqpl[1][0] - zqpl[2][0];
            nqpl[3][0] = 0;
        } else {
            nqpl[3][0] = zqpl[0][0] + zqpl[1][0] + zqpl[2][0] - nqpl[0][0] - nqpl[1][0] - nqpl[2][0];
            zqpl[3][0] = 0;
        }
        nqp4l1.setText(String.valueOf(nqpl[3][0]));
        zqp4l1.setText(String.valueOf(zqpl[3][0]));
        // Column 2, same balancing; e.g. zqp entries summing 3 against nqp entries summing 1 give
        // player 4 nqp 2 and zqp 0.
        if (nqpl[0][1] + nqpl[1][1] + nqpl[2][1] > zqpl[0][1] + zqpl[1][1] + zqpl[2][1]) {
            zqpl[3][1] = nqpl[0][1] + nqpl[1][1] + nqpl[2][1] - zqpl[0][1] - zqpl[1][1] - zqpl[2][1];
            nqpl[3][1] = 0;
        } else {
            nqpl[3][1] = zqpl[0][1] + zqpl[1][1] + zqpl[2][1] - nqpl[0][1] - nqpl[1][1] - nqpl[2][1];
            zqpl[3][1] = 0;
        }
        nqp4l2.setText(String.valueOf(nqpl[3][1]));
        zqp4l2.setText(String.valueOf(zqpl[3][1]));
        if (nqpl[0][2] + nqpl[1][2] + nqpl[2][2] > zqpl[0][2] + zqpl[1][2] + zqpl[2][2]) {
            zqpl[3][2] = nqpl[0][2] + nqpl[1][2] + nqpl[2][2] - zqpl[0][2] - zqpl[1][2] - zqpl[2][2];
            nqpl[3][2] = 0;
        } else {
            nqpl[3][2] = zqpl[0][2] + zqpl[1][2] + zqpl[2][2] - nqpl[0][2] - nqpl[1][2] - nqpl[2][2];
            zqpl[3][2] = 0;
        }
        nqp4l3.setText(String.valueOf(nqpl[3][2]));
        zqp4l3.setText(String.valueOf(zqpl[3][2]));
        if (nqpl[0][3] + nqpl[1][3] + nqpl[2][3] > zqpl[0][3] + zqpl[1][3] + zqpl[2][3]) {
            zqpl[3][3] = nqpl[0][3] + nqpl[1][3] + nqpl[2][3] - zqpl[0][3] - zqpl[1][3] - zqpl[2][3];
            nqpl[3][3] = 0;
        } else {
            nqpl[3][3] = zqpl[0][3] + zqpl[1][3] + zqpl[2][3] - nqpl[0][3] - nqpl[1][3] - nqpl[2][3];
            zqpl[3][3] = 0;
        }
        nqp4l4.setText(String.valueOf(nqpl[3][3]));
        zqp4l4.setText(String.valueOf(zqpl[3][3]));
        // && binds tighter than ||, so the nqp row fails when some qp cell in the column holds the
        // marker 5 while any nqp is above zero, when a player's nqp exceeds that player's qp, when
        // the nqp total is above 4, or when the nqp and zqp totals differ. E.g. qp 1 with nqp 2
        // for the same player fails; failure paints the row white and clears lin1.
        if ((qpl[0][0] == 5 || qpl[1][0] == 5 || qpl[2][0] == 5 || qpl[3][0] == 5)
                && (nqpl[0][0] > 0 || nqpl[1][0] > 0 || nqpl[2][0] > 0 || nqpl[3][0] > 0) || nqpl[0][0] > qpl[0][0]
                || nqpl[1][0] > qpl[1][0] || nqpl[2][0] > qpl[2][0] || nqpl[3][0] > qpl[3][0]
                || nqpl[0][0] + nqpl[1][0] + nqpl[2][0] + nqpl[3][0] > 4
                || nqpl[0][0] + nqpl[1][0] + nqpl[2][0] + nqpl[3][0] != zqpl[0][0] + zqpl[1][0] + zqpl[2][0]
                + zqpl[3][0])
        {
            laynq1.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        else
            laynq1.setBackgroundResource(R.color.gray);
        // Column 2, same tests; player 4's qp and nqp cells are included, so a derived nqp larger
        // than player 4's derived qp also fails the row.
        if ((qpl[0][1] == 5 || qpl[1][1] == 5 || qpl[2][1] == 5 || qpl[3][1] == 5)
                && (nqpl[0][1] > 0 || nqpl[1][1] > 0 || nqpl[2][1] > 0 || nqpl[3][1] > 0) || nqpl[0][1] > qpl[0][1]
                || nqpl[1][1] > qpl[1][1] || nqpl[2][1] > qpl[2][1] || nqpl[3][1] > qpl[3][1]
                || nqpl[0][1] + nqpl[1][1] + nqpl[2][1] + nqpl[3][1] > 4
                || nqpl[0][1] + nqpl[1][1] + nqpl[2][1] + nqpl[3][1] != zqpl[0][1] + zqpl[1][1] + zqpl[2][1]
                + zqpl[3][1])
        {
            laynq2.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        else
            laynq2.setBackgroundResource(R.color.gray);
        if ((qpl[0][2] == 5 || qpl[1][2] == 5 || qpl[2][2] == 5 || qpl[3][2] == 5)
                && (nqpl[0][2] > 0 || nqpl[1][2] > 0 || nqpl[2][2] > 0 || nqpl[3][2] > 0) || nqpl[0][2] > qpl[0][2]
                || nqpl[1][2] > qpl[1][2] || nqpl[2][2] > qpl[2][2] || nqpl[3][2] > qpl[3][2]
                || nqpl[0][2] + nqpl[1][2] + nqpl[2][2] + nqpl[3][2] > 4
                || nqpl[0][2] + nqpl[1][2] + nqpl[2][2] + nqpl[3][2] != zqpl[0][2] + zqpl[1][2] + zqpl[2][2]
                + zqpl[3][2])
        {
            laynq3.setBackgroundResource(R.color.white);
            lin1 = false;
        } else
            laynq3.setBackgroundResource(R.color.gray);
        if ((qpl[0][3] == 5 || qpl[1][3] == 5 || qpl[2][3] == 5 || qpl[3][3] == 5)
                && (nqpl[0][3] > 0 || nqpl[1][3] > 0 || nqpl[2][3] > 0 || nqpl[3][3] > 0) || nqpl[0][3] > qpl[0][3]
                || nqpl[1][3] > qpl[1][3] || nqpl[2][3] > qpl[2][3] || nqpl[3][3] > qpl[3][3]
                || nqpl[0][3] + nqpl[1][3] + nqpl[2][3] + nqpl[3][3] > 4
                || nqpl[0][3] + nqpl[1][3] + nqpl[2][3] + nqpl[3][3] != zqpl[0][3] + zqpl[1][3] + zqpl[2][3]
                + zqpl[3][3])
        {
            laynq4.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        else
            laynq4.setBackgroundResource(R.color.gray);
        // The zqp row fails when a qp marker 5 meets any non-zero zqp, when a player's zqp exceeds
        // 4 minus that player's qp (checked only where that qp is not 5), when the zqp total is
        // above 4, or when the totals differ. E.g. a player with qp 3 may have zqp of at most 1.
        if ((qpl[0][0] == 5 || qpl[1][0] == 5 || qpl[2][0] == 5 || qpl[3][0] == 5)
                && (zqpl[0][0] > 0 || zqpl[1][0] > 0 || zqpl[2][0] > 0 || zqpl[3][0] > 0) || zqpl[0][0] > 4 - qpl[0][0]
                && qpl[0][0] != 5 || zqpl[1][0] > 4 - qpl[1][0] && qpl[1][0] != 5 || zqpl[2][0] > 4 - qpl[2][0]
                && qpl[2][0] != 5 || zqpl[3][0] > 4 - qpl[3][0] && qpl[3][0] != 5
                || zqpl[0][0] + zqpl[1][0] + zqpl[2][0] + zqpl[3][0] > 4
                || zqpl[0][0] + zqpl[1][0] + zqpl[2][0] + zqpl[3][0] != nqpl[0][0] + nqpl[1][0] + nqpl[2][0]
                + nqpl[3][0])
        {
            layzq1.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        else
            layzq1.setBackgroundResource(R.color.gray);
        // Column 2, same tests; e.g. qp entries 0, 0, 0 and player 4's derived 4 allow zqp up to 4
        // for players 1 to 3 but none for player 4.
        if ((qpl[0][1] == 5 || qpl[1][1] == 5 || qpl[2][1] == 5 || qpl[3][1] == 5)
                && (zqpl[0][1] > 0 || zqpl[1][1] > 0 || zqpl[2][1] > 0 || zqpl[3][1] > 0) || zqpl[0][1] > 4 - qpl[0][1]
                && qpl[0][1] != 5 || zqpl[1][1] > 4 - qpl[1][1] && qpl[1][1] != 5 || zqpl[2][1] > 4 - qpl[2][1]
                && qpl[2][1] != 5 || zqpl[3][1] > 4 - qpl[3][1] && qpl[3][1] != 5
                || zqpl[0][1] + zqpl[1][1] + zqpl[2][1] + zqpl[3][1] > 4
                || zqpl[0][1] + zqpl[1][1] + zqpl[2][1] + zqpl[3][1] != nqpl[0][1] + nqpl[1][1] + nqpl[2][1]
                + nqpl[3][1])
        {
            layzq2.setBackgroundResource(R.color.white);
            lin1 = false;
        }
        else
            layzq2.setBackgroundResource(R.color.gray);
        if ((qpl[0][2] == 5 || qpl[1][2] == 5 || qpl[2][2] == 5 || qpl[3][2] == 5)
                && (zqpl[0][2] > 0 || zqpl[1][2] > 0 || zqpl[2][2] > 0 || zqpl[3][2] > 0) || zqpl[0][2] > 4 - qpl[0][2]
                && qpl[0][2] != 5 || zqpl[1][2] > 4 - qpl[1][2] && qpl[1][2] != 5 || zqpl[2][2] > 4 - qpl[2][2]
                && qpl[2][2] != 5 || zqpl[3][2] > 4 - qpl[3][2] && qpl[3][2] != 5
                || zqpl[0][2] + zqpl[1][2] + zqpl[2][2] + zqpl[3][2] > 4
                || zqpl[0][2] + zqpl[1][2] + zqpl[2][2] + zqpl[3][2] != nqpl[0][2] + nqpl[1][2] + nqpl[2][2]
                + nqpl[3][2])
        {
            layzq3.setBackgroundResource(R.color.white);
            lin1 = false;
        } else
            layzq3.setBackgroundResource(R.color.gray);
        if ((qpl[0][3] == 5 || qpl[1][3] == 5 || qpl[2][3] == 5 || qpl[3][3] == 5)
                && (zqpl[0][3] > 0 || zqpl[1][3] > 0 || zqpl[2][3] > 0 || zqpl[3][3] > 0) || zqpl[0][3] > 4 - qpl[0][3]
                && qpl[0][3] != 5 || zqpl[1][3] > 4 - qpl[1][3] && qpl[1][3] != 5 || zqpl[2][3] > 4 - qpl[2][3]
                && qpl[2][3] != 5 || zqpl[3][3] > 4 - qpl[3][3] && qpl[3][3] != 5
                || zqpl[0][3] + zqpl[1][3] + zqpl[2][3] + zqpl[3][3] > 4
                || zqpl[0][3] + zqpl[1][3] + zqpl[2][3] + zqpl[3][3] != nqpl[0][3] + nqpl[1][3] + nqpl[2][3]
                + nqpl[3][3])
        {
            layzq4.setBackgroundResource(R.color.white);
            lin1 = false;
        } else
            layzq4.setBackgroundResource(R.color.gray);
        // Each cell starts from 50 per tp value, 25 per zqp minus nqp and 75 per zkp minus kp. A
        // kp player has kp 1 and, when a transfer is picked, zkp -1, so 75 × (-1 - 1) = -150,
        // while the target gains 75; with no transfer the kp player loses 75.
        for (i = 0; i < 4; i++) {
            for (ii = 0; ii < 4; ii++)
                round[i][ii] = 50 * tpl[i][ii] + 25 * (zqpl[i][ii] - nqpl[i][ii]) + 75 * (zkpl[i][ii] - kpl[i][ii]);
        }
        // Next the qp penalty, 25 per unit, skipped where the cell holds the marker 5 so an unset
        // or failed qp costs nothing.
        for (i = 0; i < 4; i++) {
            for (ii = 0; ii < 4; ii++) {
                if (qpl[i][ii] != 5)
                    round[i][ii] = round[i][ii] - 25 * qpl[i][ii];
            }
        }
        // lp costs 15 per unit, skipped at the marker 14; e.g. lp 3 costs 45.
        for (i = 0; i < 4; i++) {
            for (ii = 0; ii < 4; ii++) {
                if (lpl[i][ii] != 14)
                    round[i][ii] = round[i][ii] - 15 * lpl[i][ii];
            }
        }
        // dp costs 10 per unit, also skipped at 14. Worked cell: tp 4, zqp 1, nqp 0, no kp, qp 1,
        // lp 3, dp 2 gives 200 + 25 - 25 - 45 - 20 = 135.
        for (i = 0; i < 4; i++) {
            for (ii = 0; ii < 4; ii++) {
                if (dpl[i][ii] != 14)
                    round[i][ii] = round[i][ii] - 10 * dpl[i][ii];
            }
        }
        // Colour depends only on the sign, so a cell of exactly 0 shows white like a positive one.
        if (round[0][0] < 0)
            rp1l1.setTextColor(getResources().getColor(R.color.red));
        else
            rp1l1.setTextColor(getResources().getColor(R.color.white));
        if (round[0][1] < 0)
            rp1l2.setTextColor(getResources().getColor(R.color.red));
        else
            rp1l2.setTextColor(getResources().getColor(R.color.white));
        if (round[0][2] < 0)
            rp1l3.setTextColor(getResources().getColor(R.color.red));
        else
            rp1l3.setTextColor(getResources().getColor(R.color.white));
        if (round[0][3] < 0)
            rp1l4.setTextColor(getResources().getColor(R.color.red));
        else
            rp1l4.setTextColor(getResources().getColor(R.color.white));
        if (round[1][0] < 0)
            rp2l1.setTextColor(getResources().getColor(R.color.red));
        else
            rp2l1.setTextColor(getResources().getColor(R.color.white));
        if (round[1][1] < 0)
            rp2l2.setTextColor(getResources().getColor(R.color.red));
        else
            rp2l2.setTextColor(getResources().getColor(R.color.white));
        if (round[1][2] < 0)
            rp2l3.setTextColor(getResources().getColor(R.color.red));
        else
            rp2l3.setTextColor(getResources().getColor(R.color.white));
        if (round[1][3] < 0)
            rp2l4.setTextColor(getResources().getColor(R.color.red));
        else
            rp2l4.setTextColor(getResources().getColor(R.color.white));
        if (round[2][0] < 0)
            rp3l1.setTextColor(getResources().getColor(R.color.red));
        else
            rp3l1.setTextColor(getResources().getColor(R.color.white));
        if (round[2][1] < 0)
            rp3l2.setTextColor(getResources().getColor(R.color.red));
        else
            rp3l2.setTextColor(getResources().getColor(R.color.white));
        if (round[2][2] < 0)
            rp3l3.setTextColor(getResources().getColor(R.color.red));
        else
            rp3l3.setTextColor(getResources().getColor(R.color.white));
        if (round[2][3] < 0)
            rp3l4.setTextColor(getResources().getColor(R.color.red));
        else
            rp3l4.setTextColor(getResources().getColor(R.color.white));
        if (round[3][0] < 0)
            rp4l1.setTextColor(getResources().getColor(R.color.red));
        else
            rp4l1.setTextColor(getResources().getColor(R.color.white));
        if (round[3][1] < 0)
            rp4l2.setTextColor(getResources().getColor(R.color.red));
        else
            rp4l2.setTextColor(getResources().getColor(R.color.white));
        if (round[3][2] < 0)
            rp4l3.setTextColor(getResources().getColor(R.color.red));
        else
            rp4l3.setTextColor(getResources().getColor(R.color.white));
        if (round[3][3] < 0)
            rp4l4.setTextColor(getResources().getColor(R.color.red));
        else
            rp4l4.setTextColor(getResources().getColor(R.color.white));
        // All sixteen cells are rewritten on every call, not only the column whose pick changed.
        rp1l1.setText(String.valueOf(round[0][0]));
        rp1l2.setText(String.valueOf(round[0][1]));
        rp1l3.setText(String.valueOf(round[0][2]));
        rp1l4.setText(String.valueOf(round[0][3]));
        rp2l1.setText(String.valueOf(round[1][0]));
        rp2l2.setText(String.valueOf(round[1][1]));
        rp2l3.setText(String.valueOf(round[1][2]));
        rp2l4.setText(String.valueOf(round[1][3]));
        rp3l1.setText(String.valueOf(round[2][0]));
        rp3l2.setText(String.valueOf(round[2][1]));
        rp3l3.setText(String.valueOf(round[2][2]));
        rp3l4.setText(String.valueOf(round[2][3]));
        rp4l1.setText(String.valueOf(round[3][0]));
        rp4l2.setText(String.valueOf(round[3][1]));
        rp4l3.setText(String.valueOf(round[3][2]));
        rp4l4.setText(String.valueOf(round[3][3]));
        // Totals run across the four columns; e.g. cells 135, 0, -50 and 20 give 105.
        for (i = 0; i < 4; i++)
            scores[i] = round[i][0] + round[i][1] + round[i][2] + round[i][3];
        if (scores[0] < 0)
            score1.setTextColor(getResources().getColor(R.color.red));
        else
            score1.setTextColor(getResources().getColor(R.color.white));
        if (scores[1] < 0)
            score2.setTextColor(getResources().getColor(R.color.red));
        else
            score2.setTextColor(getResources().getColor(R.color.white));
        if (scores[2] < 0)
            score3.setTextColor(getResources().getColor(R.color.red));
        else
            score3.setTextColor(getResources().getColor(R.color.white));
        if (scores[3] < 0)
            score4.setTextColor(getResources().getColor(R.color.red));
        else
            score4.setTextColor(getResources().getColor(R.color.white));
        score1.setText(String.valueOf(scores[0]));
        score2.setText(String.valueOf(scores[1]));
        score3.setText(String.valueOf(scores[2]));
        score4.setText(String.valueOf(scores[3]));
        // Each player is ranked by comparison with the other three: at least equal to all of them
        // is first, shown as the winner only when lin1 survived every check; at least equal to
        // some pair of them is second; below all three is fourth; anything else is third. Ties
        // share a place and skip the next, e.g. scores 100, 100, 50 and -20 rank first, first,
        // third and fourth.
        if (scores[0] >= scores[1] && scores[0] >= scores[2] && scores[0] >= scores[3]) {
            if (lin1)
                rank1.setText(R.string.winner);
            else
                rank1.setText(R.string.rankfirst);
            rank1.setTextColor(getResources().getColor(R.color.blue1));
        } else if (scores[0] >= scores[1] && scores[0] >= scores[2] || scores[0] >= scores[1] && scores[0] >= scores[3] || scores[0] >= scores[2] && scores[0] >= scores[3]) {
            rank1.setText(R.string.ranksecond);
            rank1.setTextColor(getResources().getColor(R.color.blue2));
        } else if (scores[0] < scores[1] && scores[0] < scores[2] && scores[0] < scores[3]) {
            rank1.setText(R.string.rankfourth);
            rank1.setTextColor(getResources().getColor(R.color.blue4));
        } else {
            rank1.setText(R.string.rankthird);
            rank1.setTextColor(getResources().getColor(R.color.blue3));
        }
        // Player 2 gets the same four tests against players 1, 3 and 4, so two tied leaders both
        // show first place.
        if (scores[1] >= scores[0] && scores[1] >= scores[2] && scores[1] >= scores[3]) {
            if (lin1)
                rank2.setText(R.string.winner);
            else
                rank2.setText(R.string.rankfirst);
            rank2.setTextColor(getResources().getColor(R.color.blue1));
        } else if (scores[1] >= scores[0] && scores[1] >= scores[2] || scores[1] >= scores[0] && scores[1] >= scores[3] || scores[1] >= scores[2] && scores[1] >= scores[3]) {
            rank2.setText(R.string.ranksecond);
            rank2.setTextColor(getResources().getColor(R.color.blue2));
        } else if (scores[1] < scores[0] && scores[1] < scores[2] && scores[1] < scores[3]) {
            rank2.setText(R.string.rankfourth);
            rank2.setTextColor(getResources().getColor(R.color.blue4));
        } else {
            rank2.setText(R.string.rankthird);
            rank2.setTextColor(getResources().getColor(R.color.blue3));
        }
        // Player 3, same tests; with all four totals at 0, as after a clear, every player is
        // first.
        if (scores[2] >= scores[0] && scores[2] >= scores[1] && scores[2] >= scores[3]) {
            if (lin1)
                rank3.setText(R.string.winner);
            else
                rank3.setText(R.string.rankfirst);
            rank3.setTextColor(getResources().getColor(R.color.blue1));
        } else if (scores[2] >= scores[0] && scores[2] >= scores[1] || scores[2] >= scores[0] && scores[2] >= scores[3] || scores[2] >= scores[1] && scores[2] >= scores[3]) {
            rank3.setText(R.string.ranksecond);
            rank3.setTextColor(getResources().getColor(R.color.blue2));
        } else if (scores[2] < scores[0] && scores[2] < scores[1] && scores[2] < scores[3]) {
            rank3.setText(R.string.rankfourth);
            rank3.setTextColor(getResources().getColor(R.color.blue4));
        } else {
            rank3.setText(R.string.rankthird);
            rank3.setTextColor(getResources().getColor(R.color.blue3));
        }
        // Player 4's tests name the opponents in a different order, which leaves the result the
        // same as for the other players.
        if (scores[3] >= scores[1] && scores[3] >= scores[2] && scores[3] >= scores[0]) {
            if (lin1)
                rank4.setText(R.string.winner);
            else
                rank4.setText(R.string.rankfirst);
            rank4.setTextColor(getResources().getColor(R.color.blue1));
        } else if (scores[3] >= scores[1] && scores[3] >= scores[2] || scores[3] >= scores[1] && scores[3] >= scores[0] || scores[3] >= scores[2] && scores[3] >= scores[0]) {
            rank4.setText(R.string.ranksecond);
            rank4.setTextColor(getResources().getColor(R.color.blue2));
        } else if (scores[3] < scores[1] && scores[3] < scores[2] && scores[3] < scores[0]) {
            rank4.setText(R.string.rankfourth);
            rank4.setTextColor(getResources().getColor(R.color.blue4));
        } else {
            rank4.setText(R.string.rankthird);
            rank4.setTextColor(getResources().getColor(R.color.blue3));
        }
    }

    /**
     * Handles every spinner: the switch on the spinner's view id picks the grid cell, the stored
     * value is the item id, which is the position for these ArrayAdapters and is converted only
     * for tp, and each pick is queued under its "rix" key, committed and followed by calcolate, so
     * the preferences track the latest picks and the sheet is recomputed each time.
     */
    public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            SharedPreferences.Editor editor = sharedPref.edit();
            // One editor serves the whole call; each case only queues its key and the single
            // commit after the switch writes it.
            switch (parent.getId()) {
                case R.id.lp1l1:
                    // The position is stored as-is, so lpl receives 14 when the spinner sits on
                    // its unset entry.
                    lpl[0][0] = (int) id;
                    editor.putInt("rixlp1l1", lpl[0][0]);
                    break;
                case R.id.lp1l2:
                    lpl[0][1] = (int) id;
                    editor.putInt("rixlp1l2", lpl[0][1]);
                    break;
                case R.id.lp1l3:
                    lpl[0][2] = (int) id;
                    editor.putInt("rixlp1l3", lpl[0][2]);
                    break;
                case R.id.lp1l4:
                    lpl[0][3] = (int) id;
                    editor.putInt("rixlp1l4", lpl[0][3]);
                    break;
                case R.id.lp2l1:
                    lpl[1][0] = (int) id;
                    editor.putInt("rixlp2l1", lpl[1][0]);
                    break;
                case R.id.lp2l2:
                    lpl[1][1] = (int) id;
                    editor.putInt("rixlp2l2", lpl[1][1]);
                    break;
                case R.id.lp2l3:
                    lpl[1][2] = (int) id;
                    editor.putInt("rixlp2l3", lpl[1][2]);
                    break;
                case R.id.lp2l4:
                    lpl[1][3] = (int) id;
                    editor.putInt("rixlp2l4", lpl[1][3]);
                    break;
                case R.id.lp3l1:
                    lpl[2][0] = (int) id;
                    editor.putInt("rixlp3l1", lpl[2][0]);
                    break;
                case R.id.lp3l2:
                    lpl[2][1] = (int) id;
                    editor.putInt("rixlp3l2", lpl[2][1]);
                    break;
                case R.id.lp3l3:
                    lpl[2][2] = (int) id;
                    editor.putInt("rixlp3l3", lpl[2][2]);
                    break;
                case R.id.lp3l4:
                    lpl[2][3] = (int) id;
                    editor.putInt("rixlp3l4", lpl[2][3]);
                    break;
                case R.id.dp1l1:
                    dpl[0][0] = (int) id;
                    editor.putInt("rixdp1l1", dpl[0][0]);
                    break;
                case R.id.dp1l2:
                    dpl[0][1] = (int) id;
                    editor.putInt("rixdp1l2", dpl[0][1]);
                    break;
                case R.id.dp1l3:
                    dpl[0][2] = (int) id;
                    editor.putInt("rixdp1l3", dpl[0][2]);
                    break;
                case R.id.dp1l4:
                    dpl[0][3] = (int) id;
                    editor.putInt("rixdp1l4", dpl[0][3]);
                    break;
                case R.id.dp2l1:
                    dpl[1][0] = (int) id;
                    editor.putInt("rixdp2l1", dpl[1][0]);
                    break;
                case R.id.dp2l2:
                    dpl[1][1] = (int) id;
                    editor.putInt("rixdp2l2", dpl[1][1]);
                    break;
                case R.id.dp2l3:
                    dpl[1][2] = (int) id;
                    editor.putInt("rixdp2l3", dpl[1][2]);
                    break;
                case R.id.dp2l4:
                    dpl[1][3] = (int) id;
                    editor.putInt("rixdp2l4", dpl[1][3]);
                    break;
                case R.id.dp3l1:
                    dpl[2][0] = (int) id;
                    editor.putInt("rixdp3l1", dpl[2][0]);
                    break;
                case R.id.dp3l2:
                    dpl[2][1] = (int) id;
                    editor.putInt("rixdp3l2", dpl[2][1]);
                    break;
                case R.id.dp3l3:
                    dpl[2][2] = (int) id;
                    editor.putInt("rixdp3l3", dpl[2][2]);
                    break;
                case R.id.dp3l4:
                    dpl[2][3] = (int) id;
                    editor.putInt("rixdp3l4", dpl[2][3]);
                    break;
                // qp also stores the position, with 5 as the unset marker that calcolate
                // recognises.
                case R.id.qp1l1:
                    qpl[0][0] = (int) id;
                    editor.putInt("rixqp1l1", qpl[0][0]);
                    break;
                case R.id.qp1l2:
                    qpl[0][1] = (int) id;
                    editor.putInt("rixqp1l2", qpl[0][1]);
                    break;
                case R.id.qp1l3:
                    qpl[0][2] = (int) id;
                    editor.putInt("rixqp1l3", qpl[0][2]);
                    break;
                case R.id.qp1l4:
                    qpl[0][3] = (int) id;
                    editor.putInt("rixqp1l4", qpl[0][3]);
                    break;
                case R.id.qp2l1:
                    qpl[1][0] = (int) id;
                    editor.putInt("rixqp2l1", qpl[1][0]);
                    break;
                case R.id.qp2l2:
                    qpl[1][1] = (int) id;
                    editor.putInt("rixqp2l2", qpl[1][1]);
                    break;
                case R.id.qp2l3:
                    qpl[1][2] = (int) id;
                    editor.putInt("rixqp2l3", qpl[1][2]);
                    break;
                case R.id.qp2l4:
                    qpl[1][3] = (int) id;
                    editor.putInt("rixqp2l4", qpl[1][3]);
                    break;
                case R.id.qp3l1:
                    qpl[2][0] = (int) id;
                    editor.putInt("rixqp3l1", qpl[2][0]);
                    break;
                case R.id.qp3l2:
                    qpl[2][1] = (int) id;
                    editor.putInt("rixqp3l2", qpl[2][1]);
                    break;
                case R.id.qp3l3:
                    qpl[2][2] = (int) id;
                    editor.putInt("rixqp3l3", qpl[2][2]);
                    break;
                case R.id.qp3l4:
                    qpl[2][3] = (int) id;
                    editor.putInt("rixqp3l4", qpl[2][3]);
                    break;
                // kp pick for column 1: the column's kpl entries are zeroed and a 1 goes to the
                // picked player's row, and the zkp list is rebuilt from the stored "rix" names as
                // the other three players in order. E.g. position 2 lists names 1, 2 and 4.
                // Position 4, the unset label, sets klbkal1 instead and leaves the list as it was.
                // ifklbkal1 then replaces the zkp adapter, so it must follow the flag and list
                // updates.
                case R.id.kp1l1:
                    klbkal1 = false;
                    kpl[0][0] = 0;
                    kpl[1][0] = 0;
                    kpl[2][0] = 0;
                    kpl[3][0] = 0;
                    if (id == 0) {
                        kpl[0][0] = 1;
                        arraytrixkal1[0] = sharedPref.getString("rixesm2", "");
                        arraytrixkal1[1] = sharedPref.getString("rixesm3", "");
                        arraytrixkal1[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 1) {
                        kpl[1][0] = 1;
                        arraytrixkal1[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal1[1] = sharedPref.getString("rixesm3", "");
                        arraytrixkal1[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 2) {
                        kpl[2][0] = 1;
                        arraytrixkal1[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal1[1] = sharedPref.getString("rixesm2", "");
                        arraytrixkal1[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 3) {
                        kpl[3][0] = 1;
                        arraytrixkal1[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal1[1] = sharedPref.getString("rixesm2", "");
                        arraytrixkal1[2] = sharedPref.getString("rixesm3", "");
                    } else
                        klbkal1 = true;
                    // The raw position, including 4, is stored, so onCreate can restore a column
                    // with no kp player.
                    editor.putInt("rixkp1l1", (int) id);
                    ifklbkal1();
                    break;
                // Column 2, same steps; e.g. position 0 lists names 2, 3 and 4 for zkp1l2, and
                // position 3 lists names 1, 2 and 3.
                case R.id.kp1l2:
                    klbkal2 = false;
                    kpl[0][1] = 0;
                    kpl[1][1] = 0;
                    kpl[2][1] = 0;
                    kpl[3][1] = 0;
                    if (id == 0) {
                        kpl[0][1] = 1;
                        arraytrixkal2[0] = sharedPref.getString("rixesm2", "");
                        arraytrixkal2[1] = sharedPref.getString("rixesm3", "");
                        arraytrixkal2[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 1) {
                        kpl[1][1] = 1;
                        arraytrixkal2[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal2[1] = sharedPref.getString("rixesm3", "");
                        arraytrixkal2[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 2) {
                        kpl[2][1] = 1;
                        arraytrixkal2[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal2[1] = sharedPref.getString("rixesm2", "");
                        arraytrixkal2[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 3) {
                        kpl[3][1] = 1;
                        arraytrixkal2[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal2[1] = sharedPref.getString("rixesm2", "");
                        arraytrixkal2[2] = sharedPref.getString("rixesm3", "");
                    } else
                        klbkal2 = true;
                    editor.putInt("rixkp1l2", (int) id);
                    ifklbkal2();
                    break;
                // Column 3, same steps, filling arraytrixkal3 and klbkal3 before ifklbkal3
                // rebuilds zkp1l3.
                case R.id.kp1l3:
                    klbkal3 = false;
                    kpl[0][2] = 0;
                    kpl[1][2] = 0;
                    kpl[2][2] = 0;
                    kpl[3][2] = 0;
                    if (id == 0) {
                        kpl[0][2] = 1;
                        arraytrixkal3[0] = sharedPref.getString("rixesm2", "");
                        arraytrixkal3[1] = sharedPref.getString("rixesm3", "");
                        arraytrixkal3[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 1) {
                        kpl[1][2] = 1;
                        arraytrixkal3[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal3[1] = sharedPref.getString("rixesm3", "");
                        arraytrixkal3[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 2) {
                        kpl[2][2] = 1;
                        arraytrixkal3[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal3[1] = sharedPref.getString("rixesm2", "");
                        arraytrixkal3[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 3) {
                        kpl[3][2] = 1;
                        arraytrixkal3[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal3[1] = sharedPref.getString("rixesm2", "");
                        arraytrixkal3[2] = sharedPref.getString("rixesm3", "");
                    } else
                        klbkal3 = true;
                    editor.putInt("rixkp1l3", (int) id);
                    ifklbkal3();
                    break;
                // Column 4, same steps, filling arraytrixkal4 and klbkal4 before ifklbkal4
                // rebuilds zkp1l4.
                case R.id.kp1l4:
                    klbkal4 = false;
                    kpl[0][3] = 0;
                    kpl[1][3] = 0;
                    kpl[2][3] = 0;
                    kpl[3][3] = 0;
                    if (id == 0) {
                        kpl[0][3] = 1;
                        arraytrixkal4[0] = sharedPref.getString("rixesm2", "");
                        arraytrixkal4[1] = sharedPref.getString("rixesm3", "");
                        arraytrixkal4[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 1) {
                        kpl[1][3] = 1;
                        arraytrixkal4[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal4[1] = sharedPref.getString("rixesm3", "");
                        arraytrixkal4[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 2) {
                        kpl[2][3] = 1;
                        arraytrixkal4[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal4[1] = sharedPref.getString("rixesm2", "");
                        arraytrixkal4[2] = sharedPref.getString("rixesm4", "");
                    } else if (id == 3) {
                        kpl[3][3] = 1;
                        arraytrixkal4[0] = sharedPref.getString("rixesm1", "");
                        arraytrixkal4[1] = sharedPref.getString("rixesm2", "");
                        arraytrixkal4[2] = sharedPref.getString("rixesm3", "");
                    } else
                        klbkal4 = true;
                    editor.putInt("rixkp1l4", (int) id);
                    ifklbkal4();
                    break;
                // Position 0 stays 0 and any other position p stores 5 - p; e.g. position 1 stores
                // 4 and position 4 stores 1. onCreate and the load action apply the inverse when
                // restoring.
                case R.id.tp1l1:
                    if (id == 0)
                        tpl[0][0] = (int) id;
                    else
                        tpl[0][0] = 5 - (int) id;
                    editor.putInt("rixtp1l1", tpl[0][0]);
                    break;
                case R.id.tp1l2:
                    if (id == 0)
                        tpl[0][1] = (int) id;
                    else
                        tpl[0][1] = 5 - (int) id;
                    editor.putInt("rixtp1l2", tpl[0][1]);
                    break;
                case R.id.tp1l3:
                    if (id == 0)
                        tpl[0][2] = (int) id;
                    else
                        tpl[0][2] = 5 - (int) id;
                    editor.putInt("rixtp1l3", tpl[0][2]);
                    break;
                case R.id.tp1l4:
                    if (id == 0)
                        tpl[0][3] = (int) id;
                    else
                        tpl[0][3] = 5 - (int) id;
                    editor.putInt("rixtp1l4", tpl[0][3]);
                    break;
                case R.id.tp2l1:
                    if (id == 0)
                        tpl[1][0] = (int) id;
                    else
                        tpl[1][0] = 5 - (int) id;
                    editor.putInt("rixtp2l1", tpl[1][0]);
                    break;
                case R.id.tp2l2:
                    if (id == 0)
                        tpl[1][1] = (int) id;
                    else
                        tpl[1][1] = 5 - (int) id;
                    editor.putInt("rixtp2l2", tpl[1][1]);
                    break;
                case R.id.tp2l3:
                    if (id == 0)
                        tpl[1][2] = (int) id;
                    else
                        tpl[1][2] = 5 - (int) id;
                    editor.putInt("rixtp2l3", tpl[1][2]);
                    break;
                case R.id.tp2l4:
                    if (id == 0)
                        tpl[1][3] = (int) id;
                    else
                        tpl[1][3] = 5 - (int) id;
                    editor.putInt("rixtp2l4", tpl[1][3]);
                    break;
                // Player 3's tp cells use the same conversion; only rows 0 to 2 have spinners, and
                // row 3 comes from calcolate.
                case R.id.tp3l1:
                    if (id == 0)
                        tpl[2][0] = (int) id;
                    else
                        tpl[2][0] = 5 - (int) id;
                    editor.putInt("rixtp3l1", tpl[2][0]);
                    break;
                case R.id.tp3l2:
                    if (id == 0)
                        tpl[2][1] = (int) id;
                    else
                        tpl[2][1] = 5 - (int) id;
                    editor.putInt("rixtp3l2", tpl[2][1]);
                    break;
                case R.id.tp3l3:
                    if (id == 0)
                        tpl[2][2] = (int) id;
                    else
                        tpl[2][2] = 5 - (int) id;
                    editor.putInt("rixtp3l3", tpl[2][2]);
                    break;
                case R.id.tp3l4:
                    if (id == 0)
                        tpl[2][3] = (int) id;
                    else
                        tpl[2][3] = 5 - (int) id;
                    editor.putInt("rixtp3l4", tpl[2][3]);
                    break;
                // zkp pick for column 1: zkpl is cleared, and only when a kp player exists and the
                // position is below 3 (3 is the unset label) does the kp player get -1 and a
                // target +1. The target is the id-th of the other three players in order; e.g.
                // with the kp player at row 1, positions 0, 1 and 2 mean rows 0, 2 and 3. The kp
                // spinner's current id is read rather than kpl.
                case R.id.zkp1l1:
                    zkpl[0][0] = 0;
                    zkpl[1][0] = 0;
                    zkpl[2][0] = 0;
                    zkpl[3][0] = 0;
                    if (!klbkal1 && id < 3)
                        if (kp1l1.getSelectedItemId() == 0) {
                            zkpl[0][0] = -1;
                            if (id == 0)
                                zkpl[1][0] = 1;
                            else if (id == 1)
                                zkpl[2][0] = 1;
                            else
                                zkpl[3][0] = 1;
                        } else if (kp1l1.getSelectedItemId() == 1) {
                            zkpl[1][0] = -1;
                            if (id == 0)
                                zkpl[0][0] = 1;
                            else if (id == 1)
                                zkpl[2][0] = 1;
                            else
                                zkpl[3][0] = 1;
                        } else if (kp1l1.getSelectedItemId() == 2) {
                            zkpl[2][0] = -1;
                            if (id == 0)
                                zkpl[0][0] = 1;
                            else if (id == 1)
                                zkpl[1][0] = 1;
                            else
                                zkpl[3][0] = 1;
                        } else {
                            zkpl[3][0] = -1;
                            if (id == 0)
                                zkpl[0][0] = 1;
                            else if (id == 1)
                                zkpl[1][0] = 1;
                            else
                                zkpl[2][0] = 1;
                        }
                    // The pick is stored only while a kp player exists, so the forced position 0
                    // of the one-entry list never overwrites the saved pick; ifklbkal1 reads it
                    // back when a player is picked again.
                    if (!klbkal1) {
                        editor.putInt("rixzkp1l1", (int) id);
                    }
                    break;
                // Column 2, same mapping; e.g. with the kp player at row 3, position 2 makes row 2
                // the target.
                case R.id.zkp1l2:
                    zkpl[0][1] = 0;
                    zkpl[1][1] = 0;
                    zkpl[2][1] = 0;
                    zkpl[3][1] = 0;
                    if (!klbkal2 && id < 3)
                        if (kp1l2.getSelectedItemId() == 0) {
                            zkpl[0][1] = -1;
                            if (id == 0)
                                zkpl[1][1] = 1;
                            else if (id == 1)
                                zkpl[2][1] = 1;
                            else
                                zkpl[3][1] = 1;
                        } else if (kp1l2.getSelectedItemId() == 1) {
                            zkpl[1][1] = -1;
                            if (id == 0)
                                zkpl[0][1] = 1;
                            else if (id == 1)
                                zkpl[2][1] = 1;
                            else
                                zkpl[3][1] = 1;
                        } else if (kp1l2.getSelectedItemId() == 2) {
                            zkpl[2][1] = -1;
                            if (id == 0)
                                zkpl[0][1] = 1;
                            else if (id == 1)
                                zkpl[1][1] = 1;
                            else
                                zkpl[3][1] = 1;
                        } else {
                            zkpl[3][1] = -1;
                            if (id == 0)
                                zkpl[0][1] = 1;
                            else if (id == 1)
                                zkpl[1][1] = 1;
                            else
                                zkpl[2][1] = 1;
                        }
                    if (!klbkal2) {
                        editor.putInt("rixzkp1l2", (int) id);
                    }
                    break;
                // Column 3, same mapping and the same rule that a pick is stored only while
                // klbkal3 is false.
                case R.id.zkp1l3:
                    zkpl[0][2] = 0;
                    zkpl[1][2] = 0;
                    zkpl[2][2] = 0;
                    zkpl[3][2] = 0;
                    if (!klbkal3 && id < 3)
                        if (kp1l3.getSelectedItemId() == 0) {
                            zkpl[0][2] = -1;
                            if (id == 0)
                                zkpl[1][2] = 1;
                            else if (id == 1)
                                zkpl[2][2] = 1;
                            else
                                zkpl[3][2] = 1;
                        } else if (kp1l3.getSelectedItemId() == 1) {
                            zkpl[1][2] = -1;
                            if (id == 0)
                                zkpl[0][2] = 1;
                            else if (id == 1)
                                zkpl[2][2] = 1;
                            else
                                zkpl[3][2] = 1;
                        } else if (kp1l3.getSelectedItemId() == 2) {
                            zkpl[2][2] = -1;
                            if (id == 0)
                                zkpl[0][2] = 1;
                            else if (id == 1)
                                zkpl[1][2] = 1;
                            else
                                zkpl[3][2] = 1;
                        } else {
                            zkpl[3][2] = -1;
                            if (id == 0)
                                zkpl[0][2] = 1;
                            else if (id == 1)
                                zkpl[1][2] = 1;
                            else
                                zkpl[2][2] = 1;
                        }
                    if (!klbkal3) {
                        editor.putInt("rixzkp1l3", (int) id);
                    }
                    break;
                // Column 4, same mapping; position 3, the unset label, leaves every zkpl entry in
                // the column at 0 while still storing 3.
                case R.id.zkp1l4:
                    zkpl[0][3] = 0;
                    zkpl[1][3] = 0;
                    zkpl[2][3] = 0;
                    zkpl[3][3] = 0;
                    if (!klbkal4 && id < 3)
                        if (kp1l4.getSelectedItemId() == 0) {
                            zkpl[0][3] = -1;
                            if (id == 0)
                                zkpl[1][3] = 1;
                            else if (id == 1)
                                zkpl[2][3] = 1;
                            else
                                zkpl[3][3] = 1;
                        } else if (kp1l4.getSelectedItemId() == 1) {
                            zkpl[1][3] = -1;
                            if (id == 0)
                                zkpl[0][3] = 1;
                            else if (id == 1)
                                zkpl[2][3] = 1;
                            else
                                zkpl[3][3] = 1;
                        } else if (kp1l4.getSelectedItemId() == 2) {
                            zkpl[2][3] = -1;
                            if (id == 0)
                                zkpl[0][3] = 1;
                            else if (id == 1)
                                zkpl[1][3] = 1;
                            else
                                zkpl[3][3] = 1;
                        } else {
                            zkpl[3][3] = -1;
                            if (id == 0)
                                zkpl[0][3] = 1;
                            else if (id == 1)
                                zkpl[1][3] = 1;
                            else
                                zkpl[2][3] = 1;
                        }
                    if (!klbkal4) {
                        editor.putInt("rixzkp1l4", (int) id);
                    }
                    break;
                // zqp and nqp store the position as a count; player 4's balancing cells come from
                // calcolate, not from a spinner.
                case R.id.zqp1l1:
                    zqpl[0][0] = (int) id;
                    editor.putInt("rixzqp1l1", zqpl[0][0]);
                    break;
                case R.id.zqp2l1:
                    zqpl[1][0] = (int) id;
                    editor.putInt("rixzqp2l1", zqpl[1][0]);
                    break;
                case R.id.zqp3l1:
                    zqpl[2][0] = (int) id;
                    editor.putInt("rixzqp3l1", zqpl[2][0]);
                    break;
                case R.id.nqp1l1:
                    nqpl[0][0] = (int) id;
                    editor.putInt("rixnqp1l1", nqpl[0][0]);
                    break;
                case R.id.nqp2l1:
                    nqpl[1][0] = (int) id;
                    editor.putInt("rixnqp2l1", nqpl[1][0]);
                    break;
                case R.id.nqp3l1:
                    nqpl[2][0] = (int) id;
                    editor.putInt("rixnqp3l1", nqpl[2][0]);
                    break;
                case R.id.zqp1l2:
                    zqpl[0][1] = (int) id;
                    editor.putInt("rixzqp1l2", zqpl[0][1]);
                    break;
                case R.id.zqp2l2:
                    zqpl[1][1] = (int) id;
                    editor.putInt("rixzqp2l2", zqpl[1][1]);
                    break;
                case R.id.zqp3l2:
                    zqpl[2][1] = (int) id;
                    editor.putInt("rixzqp3l2", zqpl[2][1]);
                    break;
                case R.id.nqp1l2:
                    nqpl[0][1] = (int) id;
                    editor.putInt("rixnqp1l2", nqpl[0][1]);
                    break;
                case R.id.nqp2l2:
                    nqpl[1][1] = (int) id;
                    editor.putInt("rixnqp2l2", nqpl[1][1]);
                    break;
                case R.id.nqp3l2:
                    nqpl[2][1] = (int) id;
                    editor.putInt("rixnqp3l2", nqpl[2][1]);
                    break;
                case R.id.zqp1l3:
                    zqpl[0][2] = (int) id;
                    editor.putInt("rixzqp1l3", zqpl[0][2]);
                    break;
                case R.id.zqp2l3:
                    zqpl[1][2] = (int) id;
                    editor.putInt("rixzqp2l3", zqpl[1][2]);
                    break;
                case R.id.zqp3l3:
                    zqpl[2][2] = (int) id;
                    editor.putInt("rixzqp3l3", zqpl[2][2]);
                    break;
                case R.id.nqp1l3:
                    nqpl[0][2] = (int) id;
                    editor.putInt("rixnqp1l3", nqpl[0][2]);
                    break;
                case R.id.nqp2l3:
                    nqpl[1][2] = (int) id;
                    editor.putInt("rixnqp2l3", nqpl[1][2]);
                    break;
                case R.id.nqp3l3:
                    nqpl[2][2] = (int) id;
                    editor.putInt("rixnqp3l3", nqpl[2][2]);
                    break;
                case R.id.zqp1l4:
                    zqpl[0][3] = (int) id;
                    editor.putInt("rixzqp1l4", zqpl[0][3]);
                    break;
                case R.id.zqp2l4:
                    zqpl[1][3] = (int) id;
                    editor.putInt("rixzqp2l4", zqpl[1][3]);
                    break;
                case R.id.zqp3l4:
                    zqpl[2][3] = (int) id;
                    editor.putInt("rixzqp3l4", zqpl[2][3]);
                    break;
                case R.id.nqp1l4:
                    nqpl[0][3] = (int) id;
                    editor.putInt("rixnqp1l4", nqpl[0][3]);
                    break;
                case R.id.nqp2l4:
                    nqpl[1][3] = (int) id;
                    editor.putInt("rixnqp2l4", nqpl[1][3]);
                    break;
                case R.id.nqp3l4:
                    nqpl[2][3] = (int) id;
                    editor.putInt("rixnqp3l4", nqpl[2][3]);
                    break;
            }
            // One commit per callback, then a full recalculation, so the sheet is recomputed even
            // when the pick leaves every score unchanged.
            editor.commit();
            calcolate();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Rebuilds column 1's zkp spinner after a kp pick. With no kp player it shows only the unset
     * label at position 0; otherwise it shows arraytrixkal1, which the kp handler has just filled,
     * and reselects the pick stored under "rixzkp1l1", defaulting to 3, the unset slot. A new
     * adapter is built each time because the list contents depend on the kp player.
     */
    private void ifklbkal1() {
        if (klbkal1) {
            adapterkal1 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal0);
            adapterkal1.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l1.setAdapter(adapterkal1);
            zkp1l1.setSelection(0);
        } else {
            adapterkal1 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal1);
            adapterkal1.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l1.setAdapter(adapterkal1);
            zkp1l1.setSelection(sharedPref.getInt("rixzkp1l1", 3));
        }
    }

    /**
     * Column 2's counterpart, driven by klbkal2 and arraytrixkal2 and restoring "rixzkp1l2".
     */
    private void ifklbkal2() {
        if (klbkal2) {
            adapterkal2 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal0);
            adapterkal2.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l2.setAdapter(adapterkal2);
            zkp1l2.setSelection(0);
        } else {
            adapterkal2 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal2);
            adapterkal2.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l2.setAdapter(adapterkal2);
            zkp1l2.setSelection(sharedPref.getInt("rixzkp1l2", 3));
        }
    }

    /**
     * Column 3's counterpart, driven by klbkal3 and arraytrixkal3 and restoring "rixzkp1l3".
     */
    private void ifklbkal3() {
        if (klbkal3) {
            adapterkal3 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal0);
            adapterkal3.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l3.setAdapter(adapterkal3);
            zkp1l3.setSelection(0);
        } else {
            adapterkal3 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal3);
            adapterkal3.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l3.setAdapter(adapterkal3);
            zkp1l3.setSelection(sharedPref.getInt("rixzkp1l3", 3));
        }
    }

    /**
     * Column 4's counterpart, driven by klbkal4 and arraytrixkal4 and restoring "rixzkp1l4".
     */
    private void ifklbkal4() {
        if (klbkal4) {
            adapterkal4 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal0);
            adapterkal4.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l4.setAdapter(adapterkal4);
            zkp1l4.setSelection(0);
        } else {
            adapterkal4 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal4);
            adapterkal4.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l4.setAdapter(adapterkal4);
            zkp1l4.setSelection(sharedPref.getInt("rixzkp1l4", 3));
        }
    }

    /**
     * Copies the live sheet into the "trix" snapshot keys and leaves the "rix" keys alone, so Load
     * can later restore it. Only rows 0 to 2 are saved, since row 3 is derived again by calcolate;
     * grid values are saved for the entry rows, with tp as its converted value, while kp and zkp
     * are saved as spinner positions. Each save replaces the previous snapshot.
     */
    private void savescoresmethod() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("trixesm1", esm1.getText().toString());
        editor.putString("trixesm2", esm2.getText().toString());
        editor.putString("trixesm3", esm3.getText().toString());
        editor.putString("trixesm4", esm4.getText().toString());
        editor.putInt("trixlp1l1", lpl[0][0]);
        editor.putInt("trixlp1l2", lpl[0][1]);
        editor.putInt("trixlp1l3", lpl[0][2]);
        editor.putInt("trixlp1l4", lpl[0][3]);
        editor.putInt("trixlp2l1", lpl[1][0]);
        editor.putInt("trixlp2l2", lpl[1][1]);
        editor.putInt("trixlp2l3", lpl[1][2]);
        editor.putInt("trixlp2l4", lpl[1][3]);
        editor.putInt("trixlp3l1", lpl[2][0]);
        editor.putInt("trixlp3l2", lpl[2][1]);
        editor.putInt("trixlp3l3", lpl[2][2]);
        editor.putInt("trixlp3l4", lpl[2][3]);
        editor.putInt("trixdp1l1", dpl[0][0]);
        editor.putInt("trixdp1l2", dpl[0][1]);
        editor.putInt("trixdp1l3", dpl[0][2]);
        editor.putInt("trixdp1l4", dpl[0][3]);
        editor.putInt("trixdp2l1", dpl[1][0]);
        editor.putInt("trixdp2l2", dpl[1][1]);
        editor.putInt("trixdp2l3", dpl[1][2]);
        editor.putInt("trixdp2l4", dpl[1][3]);
        editor.putInt("trixdp3l1", dpl[2][0]);
        editor.putInt("trixdp3l2", dpl[2][1]);
        editor.putInt("trixdp3l3", dpl[2][2]);
        editor.putInt("trixdp3l4", dpl[2][3]);
        editor.putInt("trixqp1l1", qpl[0][0]);
        editor.putInt("trixqp1l2", qpl[0][1]);
        editor.putInt("trixqp1l3", qpl[0][2]);
        editor.putInt("trixqp1l4", qpl[0][3]);
        editor.putInt("trixqp2l1", qpl[1][0]);
        editor.putInt("trixqp2l2", qpl[1][1]);
        editor.putInt("trixqp2l3", qpl[1][2]);
        editor.putInt("trixqp2l4", qpl[1][3]);
        editor.putInt("trixqp3l1", qpl[2][0]);
        editor.putInt("trixqp3l2", qpl[2][1]);
        editor.putInt("trixqp3l3", qpl[2][2]);
        editor.putInt("trixqp3l4", qpl[2][3]);
        // kp positions come from the spinners; position 4 is saved for a column without a kp
        // player, and loadkal reads it back as that case.
        editor.putInt("trixkp1l1", (int) kp1l1.getSelectedItemId());
        editor.putInt("trixkp1l2", (int) kp1l2.getSelectedItemId());
        editor.putInt("trixkp1l3", (int) kp1l3.getSelectedItemId());
        editor.putInt("trixkp1l4", (int) kp1l4.getSelectedItemId());
        editor.putInt("trixtp1l1", tpl[0][0]);
        editor.putInt("trixtp1l2", tpl[0][1]);
        editor.putInt("trixtp1l3", tpl[0][2]);
        editor.putInt("trixtp1l4", tpl[0][3]);
        editor.putInt("trixtp2l1", tpl[1][0]);
        editor.putInt("trixtp2l2", tpl[1][1]);
        editor.putInt("trixtp2l3", tpl[1][2]);
        editor.putInt("trixtp2l4", tpl[1][3]);
        editor.putInt("trixtp3l1", tpl[2][0]);
        editor.putInt("trixtp3l2", tpl[2][1]);
        editor.putInt("trixtp3l3", tpl[2][2]);
        editor.putInt("trixtp3l4", tpl[2][3]);
        editor.putInt("trixzqp1l1", zqpl[0][0]);
        editor.putInt("trixzqp1l2", zqpl[0][1]);
        editor.putInt("trixzqp1l3", zqpl[0][2]);
        editor.putInt("trixzqp1l4", zqpl[0][3]);
        editor.putInt("trixzqp2l1", zqpl[1][0]);
        editor.putInt("trixzqp2l2", zqpl[1][1]);
        editor.putInt("trixzqp2l3", zqpl[1][2]);
        editor.putInt("trixzqp2l4", zqpl[1][3]);
        editor.putInt("trixzqp3l1", zqpl[2][0]);
        editor.putInt("trixzqp3l2", zqpl[2][1]);
        editor.putInt("trixzqp3l3", zqpl[2][2]);
        editor.putInt("trixzqp3l4", zqpl[2][3]);
        editor.putInt("trixnqp1l1", nqpl[0][0]);
        editor.putInt("trixnqp1l2", nqpl[0][1]);
        editor.putInt("trixnqp1l3", nqpl[0][2]);
        editor.putInt("trixnqp1l4", nqpl[0][3]);
        editor.putInt("trixnqp2l1", nqpl[1][0]);
        editor.putInt("trixnqp2l2", nqpl[1][1]);
        editor.putInt("trixnqp2l3", nqpl[1][2]);
        editor.putInt("trixnqp2l4", nqpl[1][3]);
        editor.putInt("trixnqp3l1", nqpl[2][0]);
        editor.putInt("trixnqp3l2", nqpl[2][1]);
        editor.putInt("trixnqp3l3", nqpl[2][2]);
        editor.putInt("trixnqp3l4", nqpl[2][3]);
        // A column without a kp player saves zkp position 0 here, which loadkal ignores because it
        // forces that column's list to the unset label.
        editor.putInt("trixzkp1l1", (int) zkp1l1.getSelectedItemId());
        editor.putInt("trixzkp1l2", (int) zkp1l2.getSelectedItemId());
        editor.putInt("trixzkp1l3", (int) zkp1l3.getSelectedItemId());
        editor.putInt("trixzkp1l4", (int) zkp1l4.getSelectedItemId());
        // The flag lets the load action tell whether a snapshot exists before offering to restore
        // it.
        editor.putBoolean("trixyes", true);
        editor.commit();
        Toast.makeText(getApplicationContext(), R.string.scoressaved, Toast.LENGTH_LONG).show();
    }

    /**
     * Restores the kp1 and zkp1 spinners from the "trix" snapshot. It must run after the names are
     * put back into the text fields, because it builds the zkp1 lists from that text. A column
     * restored without a kp player has its stored zkp1 pick reset, so no pick from the game it
     * replaces comes back.
     */
    private void loadkal() {
        SharedPreferences.Editor editor = sharedPref.edit();
        // The kp adapter is rebuilt from arraytrixkal, which the name watchers have just refilled
        // from the restored names.
        adapterkalt = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal);
        adapterkalt.setDropDownViewResource(R.layout.spinnerdrop);
        kp1l1.setAdapter(adapterkalt);
        kp1l2.setAdapter(adapterkalt);
        kp1l3.setAdapter(adapterkalt);
        kp1l4.setAdapter(adapterkalt);
        // setSelection changes the spinner's selected id at once, so the checks below see the
        // restored kp position, not the one before the load.
        kp1l1.setSelection(sharedPref.getInt("trixkp1l1", 4));
        kp1l2.setSelection(sharedPref.getInt("trixkp1l2", 4));
        kp1l3.setSelection(sharedPref.getInt("trixkp1l3", 4));
        kp1l4.setSelection(sharedPref.getInt("trixkp1l4", 4));
        // No kp player: the one-entry list at position 0, and the live zkp key is queued to reset
        // to 3; the editor is committed once at the end.
        if (kp1l1.getSelectedItemId() == 4) {
            adapterkal1 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal0);
            adapterkal1.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l1.setAdapter(adapterkal1);
            zkp1l1.setSelection(0);
            editor.putInt("rixzkp1l1", 3);
        } else {
            // The lists are built from the text fields in the same order as the kp handler uses;
            // e.g. kp position 3 gives names 1, 2 and 3.
            if (kp1l1.getSelectedItemId() == 0) {
                arraytrixkal1[0] = esm2.getText().toString();
                arraytrixkal1[1] = esm3.getText().toString();
                arraytrixkal1[2] = esm4.getText().toString();
            } else if (kp1l1.getSelectedItemId() == 1) {
                arraytrixkal1[0] = esm1.getText().toString();
                arraytrixkal1[1] = esm3.getText().toString();
                arraytrixkal1[2] = esm4.getText().toString();
            } else if (kp1l1.getSelectedItemId() == 2) {
                arraytrixkal1[0] = esm1.getText().toString();
                arraytrixkal1[1] = esm2.getText().toString();
                arraytrixkal1[2] = esm4.getText().toString();
            } else {
                arraytrixkal1[0] = esm1.getText().toString();
                arraytrixkal1[1] = esm2.getText().toString();
                arraytrixkal1[2] = esm3.getText().toString();
            }
            adapterkal1 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal1);
            adapterkal1.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l1.setAdapter(adapterkal1);
            // The snapshot's zkp pick is applied here; the default 3 is the unset slot.
            zkp1l1.setSelection(sharedPref.getInt("trixzkp1l1", 3));
        }
        // Column 2, same steps as column 1, using arraytrixkal2 and the "trixzkp1l2" pick.
        if (kp1l2.getSelectedItemId() == 4) {
            adapterkal2 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal0);
            adapterkal2.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l2.setAdapter(adapterkal2);
            zkp1l2.setSelection(0);
            editor.putInt("rixzkp1l2", 3);
        } else {
            if (kp1l2.getSelectedItemId() == 0) {
                arraytrixkal2[0] = esm2.getText().toString();
                arraytrixkal2[1] = esm3.getText().toString();
                arraytrixkal2[2] = esm4.getText().toString();
            } else if (kp1l2.getSelectedItemId() == 1) {
                arraytrixkal2[0] = esm1.getText().toString();
                arraytrixkal2[1] = esm3.getText().toString();
                arraytrixkal2[2] = esm4.getText().toString();
            } else if (kp1l2.getSelectedItemId() == 2) {
                arraytrixkal2[0] = esm1.getText().toString();
                arraytrixkal2[1] = esm2.getText().toString();
                arraytrixkal2[2] = esm4.getText().toString();
            } else {
                arraytrixkal2[0] = esm1.getText().toString();
                arraytrixkal2[1] = esm2.getText().toString();
                arraytrixkal2[2] = esm3.getText().toString();
            }
            adapterkal2 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal2);
            adapterkal2.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l2.setAdapter(adapterkal2);
            zkp1l2.setSelection(sharedPref.getInt("trixzkp1l2", 3));
        }
        // Column 3, same steps, using arraytrixkal3 and the "trixzkp1l3" pick.
        if (kp1l3.getSelectedItemId() == 4) {
            adapterkal3 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal0);
            adapterkal3.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l3.setAdapter(adapterkal3);
            zkp1l3.setSelection(0);
            editor.putInt("rixzkp1l3", 3);
        } else {
            if (kp1l3.getSelectedItemId() == 0) {
                arraytrixkal3[0] = esm2.getText().toString();
                arraytrixkal3[1] = esm3.getText().toString();
                arraytrixkal3[2] = esm4.getText().toString();
            } else if (kp1l3.getSelectedItemId() == 1) {
                arraytrixkal3[0] = esm1.getText().toString();
                arraytrixkal3[1] = esm3.getText().toString();
                arraytrixkal3[2] = esm4.getText().toString();
            } else if (kp1l3.getSelectedItemId() == 2) {
                arraytrixkal3[0] = esm1.getText().toString();
                arraytrixkal3[1] = esm2.getText().toString();
                arraytrixkal3[2] = esm4.getText().toString();
            } else {
                arraytrixkal3[0] = esm1.getText().toString();
                arraytrixkal3[1] = esm2.getText().toString();
                arraytrixkal3[2] = esm3.getText().toString();
            }
            adapterkal3 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal3);
            adapterkal3.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l3.setAdapter(adapterkal3);
            zkp1l3.setSelection(sharedPref.getInt("trixzkp1l3", 3));
        }
        // Column 4, same steps, using arraytrixkal4 and the "trixzkp1l4" pick.
        if (kp1l4.getSelectedItemId() == 4) {
            adapterkal4 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal0);
            adapterkal4.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l4.setAdapter(adapterkal4);
            zkp1l4.setSelection(0);
            editor.putInt("rixzkp1l4", 3);
        } else {
            if (kp1l4.getSelectedItemId() == 0) {
                arraytrixkal4[0] = esm2.getText().toString();
                arraytrixkal4[1] = esm3.getText().toString();
                arraytrixkal4[2] = esm4.getText().toString();
            } else if (kp1l4.getSelectedItemId() == 1) {
                arraytrixkal4[0] = esm1.getText().toString();
                arraytrixkal4[1] = esm3.getText().toString();
                arraytrixkal4[2] = esm4.getText().toString();
            } else if (kp1l4.getSelectedItemId() == 2) {
                arraytrixkal4[0] = esm1.getText().toString();
                arraytrixkal4[1] = esm2.getText().toString();
                arraytrixkal4[2] = esm4.getText().toString();
            } else {
                arraytrixkal4[0] = esm1.getText().toString();
                arraytrixkal4[1] = esm2.getText().toString();
                arraytrixkal4[2] = esm3.getText().toString();
            }
            adapterkal4 = new ArrayAdapter<>(this, R.layout.spinner, arraytrixkal4);
            adapterkal4.setDropDownViewResource(R.layout.spinnerdrop);
            zkp1l4.setAdapter(adapterkal4);
            zkp1l4.setSelection(sharedPref.getInt("trixzkp1l4", 3));
        }
        // Writes the queued zkp resets; without it, a kp handler running ifklbkal would read the
        // old live pick for a column that the snapshot leaves without a kp player.
        editor.commit();
    }

    /**
     * Inflates the solo menu; returning true lets it be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.solo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuid = item.getItemId();
        boolean theReturn;
        if (menuid == R.id.aboutmenus) {
            // The about image is sized from the laid-out width of its layout, which is known only
            // after a layout pass, hence the two global-layout listeners.
            dialog = new Dialog(Solo.this);
            dialog.setContentView(R.layout.about);
            dialog.setTitle(R.string.about);
            aboutimg = (ImageView) dialog.findViewById(R.id.aboutimg);
            aboutlay = (LinearLayout) dialog.findViewById(R.id.aboutlay);
            aboutlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    aboutwidth = aboutlay.getMeasuredWidth();
                    // Each listener removes itself after its first call, using the method name
                    // introduced in Jelly Bean on newer systems and the older name before it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        aboutlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        aboutlay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            aboutimg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    // Image height is 0.875 of the width; e.g. a width of 400 px gives 350 px. The
                    // width comes from aboutwidth, set by the listener on aboutlay.
                    params = new LinearLayout.LayoutParams(aboutwidth, (int) (0.875 * aboutwidth));
                    aboutimg.setLayoutParams(params);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        aboutimg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        aboutimg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            // Tapping anywhere on the layout closes the dialog.
            aboutlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });
            dialog.show();
            theReturn = true;
        } else {
            if (menuid == R.id.otherappss) {
                // Opens a store search; if no activity handles the market scheme, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                Intent marketintent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Sample Publisher"));
                try {
                    startActivity(marketintent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), R.string.nomarket, Toast.LENGTH_LONG).show();
                }
            } else if (menuid == R.id.clearmenus) {
                // Clear offers three choices: save and then clear, clear without saving, or
                // cancel.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Solo.this);
                alertDialogBuilder.setTitle(R.string.clear).setMessage(R.string.clearmessage)
                        .setPositiveButton(R.string.savescores1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Saving comes first so the snapshot holds the current sheet
                                // before clearint moves the spinners and the listener overwrites
                                // the grids.
                                savescoresmethod();
                                clearint();
                            }
                        }).setNeutralButton(R.string.dontsave, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clearing without saving leaves any earlier snapshot in place for Load.
                        clearint();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else if (menuid == R.id.savemenus) {
                // Save asks for confirmation and leaves the sheet as it is.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Solo.this);
                alertDialogBuilder.setTitle(R.string.savemenu).setMessage(R.string.savecurrentmessage)
                        .setPositiveButton(R.string.savescores1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                savescoresmethod();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else if (menuid == R.id.loadmenus) {
                // Load is offered only once a snapshot exists; otherwise a toast says there is
                // nothing saved.
                yessaved = sharedPref.getBoolean("trixyes", false);
                if (!yessaved) {
                    Toast.makeText(getApplicationContext(), R.string.nosavedscores, Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Solo.this);
                    alertDialogBuilder.setTitle(R.string.loadsaved).setMessage(R.string.loadsavedmessage).setPositiveButton(R.string.loadsaved1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The names go first. Their watchers store them and rebuild the kp1
                            // adapter, and loadkal then reads this text.
                            esm1.setText(sharedPref.getString("trixesm1", ""));
                            esm2.setText(sharedPref.getString("trixesm2", ""));
                            esm3.setText(sharedPref.getString("trixesm3", ""));
                            esm4.setText(sharedPref.getString("trixesm4", ""));
                            // loadkal restores kp and zkp after the names and before the remaining
                            // rows.
                            loadkal();
                            // Each changed pick goes through the listener, which writes it under
                            // its live "rix" key and recalculates, so the loaded game also becomes
                            // the live sheet.
                            lp1l1.setSelection(sharedPref.getInt("trixlp1l1", 14));
                            lp1l2.setSelection(sharedPref.getInt("trixlp1l2", 14));
                            lp1l3.setSelection(sharedPref.getInt("trixlp1l3", 14));
                            lp1l4.setSelection(sharedPref.getInt("trixlp1l4", 14));
                            lp2l1.setSelection(sharedPref.getInt("trixlp2l1", 14));
                            lp2l2.setSelection(sharedPref.getInt("trixlp2l2", 14));
                            lp2l3.setSelection(sharedPref.getInt("trixlp2l3", 14));
                            lp2l4.setSelection(sharedPref.getInt("trixlp2l4", 14));
                            lp3l1.setSelection(sharedPref.getInt("trixlp3l1", 14));
                            lp3l2.setSelection(sharedPref.getInt("trixlp3l2", 14));
                            lp3l3.setSelection(sharedPref.getInt("trixlp3l3", 14));
                            lp3l4.setSelection(sharedPref.getInt("trixlp3l4", 14));
                            dp1l1.setSelection(sharedPref.getInt("trixdp1l1", 14));
                            dp1l2.setSelection(sharedPref.getInt("trixdp1l2", 14));
                            dp1l3.setSelection(sharedPref.getInt("trixdp1l3", 14));
                            dp1l4.setSelection(sharedPref.getInt("trixdp1l4", 14));
                            dp2l1.setSelection(sharedPref.getInt("trixdp2l1", 14));
                            dp2l2.setSelection(sharedPref.getInt("trixdp2l2", 14));
                            dp2l3.setSelection(sharedPref.getInt("trixdp2l3", 14));
                            dp2l4.setSelection(sharedPref.getInt("trixdp2l4", 14));
                            dp3l1.setSelection(sharedPref.getInt("trixdp3l1", 14));
                            dp3l2.setSelection(sharedPref.getInt("trixdp3l2", 14));
                            dp3l3.setSelection(sharedPref.getInt("trixdp3l3", 14));
                            dp3l4.setSelection(sharedPref.getInt("trixdp3l4", 14));
                            qp1l1.setSelection(sharedPref.getInt("trixqp1l1", 5));
                            qp1l2.setSelection(sharedPref.getInt("trixqp1l2", 5));
                            qp1l3.setSelection(sharedPref.getInt("trixqp1l3", 5));
                            qp1l4.setSelection(sharedPref.getInt("trixqp1l4", 5));
                            qp2l1.setSelection(sharedPref.getInt("trixqp2l1", 5));
                            qp2l2.setSelection(sharedPref.getInt("trixqp2l2", 5));
                            qp2l3.setSelection(sharedPref.getInt("trixqp2l3", 5));
                            qp2l4.setSelection(sharedPref.getInt("trixqp2l4", 5));
                            qp3l1.setSelection(sharedPref.getInt("trixqp3l1", 5));
                            qp3l2.setSelection(sharedPref.getInt("trixqp3l2", 5));
                            qp3l3.setSelection(sharedPref.getInt("trixqp3l3", 5));
                            qp3l4.setSelection(sharedPref.getInt("trixqp3l4", 5));
                            zqp1l1.setSelection(sharedPref.getInt("trixzqp1l1", 0));
                            zqp1l2.setSelection(sharedPref.getInt("trixzqp1l2", 0));
                            zqp1l3.setSelection(sharedPref.getInt("trixzqp1l3", 0));
                            zqp1l4.setSelection(sharedPref.getInt("trixzqp1l4", 0));
                            zqp2l1.setSelection(sharedPref.getInt("trixzqp2l1", 0));
                            zqp2l2.setSelection(sharedPref.getInt("trixzqp2l2", 0));
                            zqp2l3.setSelection(sharedPref.getInt("trixzqp2l3", 0));
                            zqp2l4.setSelection(sharedPref.getInt("trixzqp2l4", 0));
                            zqp3l1.setSelection(sharedPref.getInt("trixzqp3l1", 0));
                            zqp3l2.setSelection(sharedPref.getInt("trixzqp3l2", 0));
                            zqp3l3.setSelection(sharedPref.getInt("trixzqp3l3", 0));
                            zqp3l4.setSelection(sharedPref.getInt("trixzqp3l4", 0));
                            nqp1l1.setSelection(sharedPref.getInt("trixnqp1l1", 0));
                            nqp1l2.setSelection(sharedPref.getInt("trixnqp1l2", 0));
                            nqp1l3.setSelection(sharedPref.getInt("trixnqp1l3", 0));
                            nqp1l4.setSelection(sharedPref.getInt("trixnqp1l4", 0));
                            nqp2l1.setSelection(sharedPref.getInt("trixnqp2l1", 0));
                            nqp2l2.setSelection(sharedPref.getInt("trixnqp2l2", 0));
                            nqp2l3.setSelection(sharedPref.getInt("trixnqp2l3", 0));
                            nqp2l4.setSelection(sharedPref.getInt("trixnqp2l4", 0));
                            nqp3l1.setSelection(sharedPref.getInt("trixnqp3l1", 0));
                            nqp3l2.setSelection(sharedPref.getInt("trixnqp3l2", 0));
                            nqp3l3.setSelection(sharedPref.getInt("trixnqp3l3", 0));
                            nqp3l4.setSelection(sharedPref.getInt("trixnqp3l4", 0));
                            // tp values turn back into positions the same way onCreate does it,
                            // with 0 staying 0.
                            tpposition = sharedPref.getInt("trixtp1l1", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp1l1.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp1l2", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp1l2.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp1l3", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp1l3.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp1l4", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp1l4.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp2l1", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp2l1.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp2l2", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp2l2.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp2l3", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp2l3.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp2l4", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp2l4.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp3l1", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp3l1.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp3l2", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp3l2.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp3l3", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp3l3.setSelection(tpposition);
                            tpposition = sharedPref.getInt("trixtp3l4", 0);
                            if (tpposition > 0)
                                tpposition = 5 - tpposition;
                            tp3l4.setSelection(tpposition);
                            Toast.makeText(getApplicationContext(), R.string.scoresrestored, Toast.LENGTH_LONG).show();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            } else if (menuid == R.id.gototeam) {
                // Starts the Team screen on top of this one.
                Intent gointent = new Intent(this, Team.class);
                startActivity(gointent);
            }
            // Handled items other than about still return the superclass result rather than true.
            theReturn = super.onOptionsItemSelected(item);
        }
        return theReturn;
    }

    /**
     * Back sends the user to the home screen instead of calling the superclass, so back does not
     * finish this activity and the sheet stays as it is.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The home intent is started as a new task so the launcher comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
