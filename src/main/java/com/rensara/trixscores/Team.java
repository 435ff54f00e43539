/*
 * Keeps a live score sheet for two named teams over four rounds, where each tally is picked from a
 * spinner and each change recomputes all round and total scores. Each spinner's listener stores
 * its position in a per-round int array, writes it under a "rix" preferences key and calls
 * calcolatet. calcolatet colors unfilled fields, shows derived counts, computes roundt and roundts
 * per round and ranks the teams. onCreate binds views, listeners and adapters before it restores
 * selections from the "rix" keys, so the restore runs through the same listener path. The options
 * menu adds a separate "trix" save slot, loading, clearing, an about dialog and navigation.
 */
package com.rensara.trixscores;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

public class Team extends AppCompatActivity
{
	/**
	 * Shared loop index, used only by the per-round loops in calcolatet.
	 */
	private int i;
	/**
	 * Per-round selected positions, where index 0 to 3 matches the spinners suffixed 1 to 4. For
	 * lptl and dptl the value 14 marks an unfilled field, so real counts run 0 to 13. All arrays
	 * start at zero until each spinner's listener reports its selection.
	 */
	private int[] lptl=new int[4]; //Players Final Tricks Options
	private int[] dptl=new int[4];
	/**
	 * Sentinels checked by calcolatet: qptl 5 (counts 0 to 4), kptl 2 (0 or 1) and tptl 6 (choices
	 * 0 to 5).
	 */
	private int[] qptl=new int[4];
	private int[] kptl=new int[4];
	private int[] tptl=new int[4];
	/**
	 * Extra queen and king counts default to 0 and are never treated as unfilled. calcolatet only
	 * checks each one against the matching qptl or kptl value of the same round.
	 */
	private int[] zqptl=new int[4]; //Extra Queens & King selections
	private int[] nqptl=new int[4];
	private int[] zkptl=new int[4];
	private int[] nkptl=new int[4];
	/**
	 * Reset to true at the start of each calcolatet run and cleared by any unfilled or
	 * out-of-range field. The final winner and loser texts are shown instead of winning and losing
	 * only while it stays true.
	 */
	private boolean lint1; //True when every field has been filled
	/**
	 * Read from the trixyest key just before the load dialog; it is true only once
	 * savescoresmethodt has written that key.
	 */
	private boolean yessavedt; //Check if The journey has been saved before
	/**
	 * Replaced in onCreate by the arraytrixt resource, which also fills the tptl spinners. Index 6
	 * is the label shown for any unfilled field and indexes 0 to 5 are shown as 5-tptl, so the
	 * resource needs at least seven entries.
	 */
	private String[] arraytrixt=new String[7]; //Get Arrays Strings
	/**
	 * Per-round scores for the first team (roundt, shown in rptl, summed into scorest) and the
	 * second team (roundts, shown in rptsl, summed into scorests). Both are rebuilt from scratch
	 * on each calcolatet call.
	 */
	private int[] roundt=new int[4]; //Rounds Score & rounds scores score
	private int[] roundts=new int[4];
	private int scorest,scorests; //Total Scores
	private Spinner lptl1,lptl2,lptl3,lptl4; //Players Final Tricks Interfaces
	private Spinner dptl1,dptl2,dptl3,dptl4;
	private Spinner qptl1,qptl2,qptl3,qptl4;
	private Spinner kptl1,kptl2,kptl3,kptl4;
	private Spinner tptl1,tptl2,tptl3,tptl4;
	private Spinner zqptl1,zqptl2,zqptl3,zqptl4; //Extra Queens & King selection Interfaces
	private Spinner nqptl1,nqptl2,nqptl3,nqptl4;
	private Spinner zkptl1,zkptl2,zkptl3,zkptl4;
	private Spinner nkptl1,nkptl2,nkptl3,nkptl4;
	/**
	 * Row backgrounds that calcolatet paints gray for a usable value and white for an unfilled or
	 * inconsistent one.
	 */
	private LinearLayout laylt1,laylt2,laylt3,laylt4; //Backgrounds
	private LinearLayout laydt1,laydt2,laydt3,laydt4;
	private LinearLayout layqt1,layqt2,layqt3,layqt4;
	private LinearLayout laykt1,laykt2,laykt3,laykt4;
	private LinearLayout laytt1,laytt2,laytt3,laytt4;
	private LinearLayout layzqt1,layzqt2,layzqt3,layzqt4;
	private LinearLayout laynqt1,laynqt2,laynqt3,laynqt4;
	private LinearLayout layzkt1,layzkt2,layzkt3,layzkt4;
	private LinearLayout laynkt1,laynkt2,laynkt3,laynkt4;
	private TextView rptl1,rptl2,rptl3,rptl4; //Rounds Interfaces for Score
	private TextView rptsl1,rptsl2,rptsl3,rptsl4; // Same for rounds scores score
	private TextView scoret,scorets; //Total Scores Interfaces
	private TextView rankt,rankts; //rank comment
	/**
	 * Labels that show values derived from the spinners, such as the remainder 13-lptl, rather
	 * than the raw selection.
	 */
	private TextView lptsl1,lptsl2,lptsl3,lptsl4; //Texts to display points
	private TextView dptsl1,dptsl2,dptsl3,dptsl4;
	private TextView qptsl1,qptsl2,qptsl3,qptsl4;
	private TextView kptsl1,kptsl2,kptsl3,kptsl4;
	private TextView tptsl1,tptsl2,tptsl3,tptsl4;
	private TextView zqptsl1,zqptsl2,zqptsl3,zqptsl4;
	private TextView nqptsl1,nqptsl2,nqptsl3,nqptsl4;
	private TextView zkptsl1,zkptsl2,zkptsl3,zkptsl4;
	private TextView nkptsl1,nkptsl2,nkptsl3,nkptsl4;
	/**
	 * Team names. Each edit is written at once to a rix key and restored in onCreate; the names go
	 * into the save slot but play no part in scoring.
	 */
	private EditText esmt,esmts; //Edit Texts for names
	/**
	 * About dialog fields, rebuilt on every about tap; aboutwidth carries the measured layout
	 * width from one layout listener to the other.
	 */
	private Dialog dialog; //about dialog
	private ImageView aboutimg; //about dialog image
	private LinearLayout aboutlay; //about dialog layout
	private int aboutwidth; //about dialog width
	private LinearLayout.LayoutParams params;
	/**
	 * Activity-private preferences holding two key sets: rix keys mirror the live sheet on every
	 * change, and trix keys hold the single manual save slot.
	 */
	private SharedPreferences sharedPref; //To save & restore game.

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.team);
			
		// Loaded before any spinner is bound, because every listener call ends in calcolatet,
		// which indexes this array.
		arraytrixt=getResources().getStringArray(R.array.arraytrixt);
		
		// Every view field must be bound here before the listeners and calcolatet run, since
		// calcolatet touches all of them on each call.
		laylt1=(LinearLayout)findViewById(R.id.laylt1);
		laylt2=(LinearLayout)findViewById(R.id.laylt2);
		laylt3=(LinearLayout)findViewById(R.id.laylt3);
		laylt4=(LinearLayout)findViewById(R.id.laylt4);
		laydt1=(LinearLayout)findViewById(R.id.laydt1);
		laydt2=(LinearLayout)findViewById(R.id.laydt2);
		laydt3=(LinearLayout)findViewById(R.id.laydt3);
		laydt4=(LinearLayout)findViewById(R.id.laydt4);
		layqt1=(LinearLayout)findViewById(R.id.layqt1);
		layqt2=(LinearLayout)findViewById(R.id.layqt2);
		layqt3=(LinearLayout)findViewById(R.id.layqt3);
		layqt4=(LinearLayout)findViewById(R.id.layqt4);
		laykt1=(LinearLayout)findViewById(R.id.laykt1);
		laykt2=(LinearLayout)findViewById(R.id.laykt2);
		laykt3=(LinearLayout)findViewById(R.id.laykt3);
		laykt4=(LinearLayout)findViewById(R.id.laykt4);
		laytt1=(LinearLayout)findViewById(R.id.laytt1);
		laytt2=(LinearLayout)findViewById(R.id.laytt2);
		laytt3=(LinearLayout)findViewById(R.id.laytt3);
		laytt4=(LinearLayout)findViewById(R.id.laytt4);
		layzqt1=(LinearLayout)findViewById(R.id.layzqt1);
		layzqt2=(LinearLayout)findViewById(R.id.layzqt2);
		layzqt3=(LinearLayout)findViewById(R.id.layzqt3);
		layzqt4=(LinearLayout)findViewById(R.id.layzqt4);
		laynqt1=(LinearLayout)findViewById(R.id.laynqt1);
		laynqt2=(LinearLayout)findViewById(R.id.laynqt2);
		laynqt3=(LinearLayout)findViewById(R.id.laynqt3);
		laynqt4=(LinearLayout)findViewById(R.id.laynqt4);
		layzkt1=(LinearLayout)findViewById(R.id.layzkt1);
		layzkt2=(LinearLayout)findViewById(R.id.layzkt2);
		layzkt3=(LinearLayout)findViewById(R.id.layzkt3);
		layzkt4=(LinearLayout)findViewById(R.id.layzkt4);
		laynkt1=(LinearLayout)findViewById(R.id.laynkt1);
		laynkt2=(LinearLayout)findViewById(R.id.laynkt2);
		laynkt3=(LinearLayout)findViewById(R.id.laynkt3);
		laynkt4=(LinearLayout)findViewById(R.id.laynkt4);
		lptl1=(Spinner) findViewById(R.id.lptl1);
		lptl2=(Spinner) findViewById(R.id.lptl2);
		lptl3=(Spinner) findViewById(R.id.lptl3);
		lptl4=(Spinner) findViewById(R.id.lptl4);
		dptl1=(Spinner) findViewById(R.id.dptl1);
		dptl2=(Spinner) findViewById(R.id.dptl2);
		dptl3=(Spinner) findViewById(R.id.dptl3);
		dptl4=(Spinner) findViewById(R.id.dptl4);
		qptl1=(Spinner) findViewById(R.id.qptl1);
		qptl2=(Spinner) findViewById(R.id.qptl2);
		qptl3=(Spinner) findViewById(R.id.qptl3);
		qptl4=(Spinner) findViewById(R.id.qptl4);
		kptl1=(Spinner) findViewById(R.id.kptl1);
		kptl2=(Spinner) findViewById(R.id.kptl2);
		kptl3=(Spinner) findViewById(R.id.kptl3);
		kptl4=(Spinner) findViewById(R.id.kptl4);
		tptl1=(Spinner) findViewById(R.id.tptl1);
		tptl2=(Spinner) findViewById(R.id.tptl2);
		tptl3=(Spinner) findViewById(R.id.tptl3);
		tptl4=(Spinner) findViewById(R.id.tptl4);
		zqptl1=(Spinner) findViewById(R.id.zqptl1);
		zqptl2=(Spinner) findViewById(R.id.zqptl2);
		zqptl3=(Spinner) findViewById(R.id.zqptl3);
		zqptl4=(Spinner) findViewById(R.id.zqptl4);
		nqptl1=(Spinner) findViewById(R.id.nqptl1);
		nqptl2=(Spinner) findViewById(R.id.nqptl2);
		nqptl3=(Spinner) findViewById(R.id.nqptl3);
		nqptl4=(Spinner) findViewById(R.id.nqptl4);
		zkptl1=(Spinner) findViewById(R.id.zkptl1);
		zkptl2=(Spinner) findViewById(R.id.zkptl2);
		zkptl3=(Spinner) findViewById(R.id.zkptl3);
		zkptl4=(Spinner) findViewById(R.id.zkptl4);
		nkptl1=(Spinner) findViewById(R.id.nkptl1);
		nkptl2=(Spinner) findViewById(R.id.nkptl2);
		nkptl3=(Spinner) findViewById(R.id.nkptl3);
		nkptl4=(Spinner) findViewById(R.id.nkptl4);
		rptl1=(TextView) findViewById(R.id.rptl1);
		rptl2=(TextView) findViewById(R.id.rptl2);
		rptl3=(TextView) findViewById(R.id.rptl3);
		rptl4=(TextView) findViewById(R.id.rptl4);
		rptsl1=(TextView) findViewById(R.id.rptsl1);
		rptsl2=(TextView) findViewById(R.id.rptsl2);
		rptsl3=(TextView) findViewById(R.id.rptsl3);
		rptsl4=(TextView) findViewById(R.id.rptsl4);
		scoret=(TextView) findViewById(R.id.scoret);
		scorets=(TextView) findViewById(R.id.scorets);
		rankt=(TextView) findViewById(R.id.rankt);
		rankts=(TextView) findViewById(R.id.rankts);
		lptsl1=(TextView) findViewById(R.id.lptsl1);
		lptsl2=(TextView) findViewById(R.id.lptsl2);
		lptsl3=(TextView) findViewById(R.id.lptsl3);
		lptsl4=(TextView) findViewById(R.id.lptsl4);
		dptsl1=(TextView) findViewById(R.id.dptsl1);
		dptsl2=(TextView) findViewById(R.id.dptsl2);
		dptsl3=(TextView) findViewById(R.id.dptsl3);
		dptsl4=(TextView) findViewById(R.id.dptsl4);
		qptsl1=(TextView) findViewById(R.id.qptsl1);
		qptsl2=(TextView) findViewById(R.id.qptsl2);
		qptsl3=(TextView) findViewById(R.id.qptsl3);
		qptsl4=(TextView) findViewById(R.id.qptsl4);
		kptsl1=(TextView) findViewById(R.id.kptsl1);
		kptsl2=(TextView) findViewById(R.id.kptsl2);
		kptsl3=(TextView) findViewById(R.id.kptsl3);
		kptsl4=(TextView) findViewById(R.id.kptsl4);
		tptsl1=(TextView) findViewById(R.id.tptsl1);
		tptsl2=(TextView) findViewById(R.id.tptsl2);
		tptsl3=(TextView) findViewById(R.id.tptsl3);
		tptsl4=(TextView) findViewById(R.id.tptsl4);
		zqptsl1=(TextView) findViewById(R.id.zqptsl1);
		zqptsl2=(TextView) findViewById(R.id.zqptsl2);
		zqptsl3=(TextView) findViewById(R.id.zqptsl3);
		zqptsl4=(TextView) findViewById(R.id.zqptsl4);
		nqptsl1=(TextView) findViewById(R.id.nqptsl1);
		nqptsl2=(TextView) findViewById(R.id.nqptsl2);
		nqptsl3=(TextView) findViewById(R.id.nqptsl3);
		nqptsl4=(TextView) findViewById(R.id.nqptsl4);
		zkptsl1=(TextView) findViewById(R.id.zkptsl1);
		zkptsl2=(TextView) findViewById(R.id.zkptsl2);
		zkptsl3=(TextView) findViewById(R.id.zkptsl3);
		zkptsl4=(TextView) findViewById(R.id.zkptsl4);
		nkptsl1=(TextView) findViewById(R.id.nkptsl1);
		nkptsl2=(TextView) findViewById(R.id.nkptsl2);
		nkptsl3=(TextView) findViewById(R.id.nkptsl3);
		nkptsl4=(TextView) findViewById(R.id.nkptsl4);
		esmt=(EditText)findViewById(R.id.esmt);
		esmts=(EditText)findViewById(R.id.esmts);
		
		// Each spinner gets its own listener instance, but all share one switch on the spinner's
		// view id. A new spinner therefore needs both a listener here and a case in that switch.
		lptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		lptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		lptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		lptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		dptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		dptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		dptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		dptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		qptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		qptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		qptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		qptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		kptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		kptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		kptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		kptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		tptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		tptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		tptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		tptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		zqptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		zqptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		zqptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		zqptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		nqptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		nqptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		nqptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		nqptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		zkptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		zkptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		zkptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		zkptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		nkptl1.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		nkptl2.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		nkptl3.setOnItemSelectedListener(new MyOnItemSelectedListenert());
		nkptl4.setOnItemSelectedListener(new MyOnItemSelectedListenert());

		// lptl and dptl share one adapter over array13t, whose position 14 is the unfilled
		// sentinel. A spinner's position, not its text, is what gets stored and scored.
		ArrayAdapter<CharSequence> adapter13t = ArrayAdapter.createFromResource(this,R.array.array13t,R.layout.spinner);
		adapter13t.setDropDownViewResource(R.layout.spinnerdrop);
		lptl1.setAdapter(adapter13t);
		lptl2.setAdapter(adapter13t);
		lptl3.setAdapter(adapter13t);
		lptl4.setAdapter(adapter13t);
		dptl1.setAdapter(adapter13t);
		dptl2.setAdapter(adapter13t);
		dptl3.setAdapter(adapter13t);
		dptl4.setAdapter(adapter13t);
		
		// qptl uses array4t with sentinel position 5, kptl uses arraykalt with sentinel 2, and
		// tptl uses arraytrixt with sentinel 6, matching the checks in calcolatet.
		ArrayAdapter<CharSequence> adapter4t = ArrayAdapter.createFromResource(this,R.array.array4t,R.layout.spinner);
		adapter4t.setDropDownViewResource(R.layout.spinnerdrop);
		qptl1.setAdapter(adapter4t);
		qptl2.setAdapter(adapter4t);
		qptl3.setAdapter(adapter4t);
		qptl4.setAdapter(adapter4t);

		ArrayAdapter<CharSequence> adapterkalt = ArrayAdapter.createFromResource(this,R.array.arraykalt,R.layout.spinner);
		adapterkalt.setDropDownViewResource(R.layout.spinnerdrop);
		kptl1.setAdapter(adapterkalt);
		kptl2.setAdapter(adapterkalt);
		kptl3.setAdapter(adapterkalt);
		kptl4.setAdapter(adapterkalt);
		
		ArrayAdapter<CharSequence> adaptertrixt = ArrayAdapter.createFromResource(this,R.array.arraytrixt,R.layout.spinner);
		adaptertrixt.setDropDownViewResource(R.layout.spinnerdrop);
		tptl1.setAdapter(adaptertrixt);
		tptl2.setAdapter(adaptertrixt);
		tptl3.setAdapter(adaptertrixt);
		tptl4.setAdapter(adaptertrixt);

		// Both members of each extra queen and king pair share array4 or arraykal. Position 0 is
		// their default and is never flagged as unfilled.
		ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,R.array.array4,R.layout.spinner);
		adapter4.setDropDownViewResource(R.layout.spinnerdrop);
		zqptl1.setAdapter(adapter4);
		zqptl2.setAdapter(adapter4);
		zqptl3.setAdapter(adapter4);
		zqptl4.setAdapter(adapter4);
		nqptl1.setAdapter(adapter4);
		nqptl2.setAdapter(adapter4);
		nqptl3.setAdapter(adapter4);
		nqptl4.setAdapter(adapter4);
		
		ArrayAdapter<CharSequence> adapterkal = ArrayAdapter.createFromResource(this,R.array.arraykal,R.layout.spinner);
		adapterkal.setDropDownViewResource(R.layout.spinnerdrop);
		zkptl1.setAdapter(adapterkal);
		zkptl2.setAdapter(adapterkal);
		zkptl3.setAdapter(adapterkal);
		zkptl4.setAdapter(adapterkal);
		nkptl1.setAdapter(adapterkal);
		nkptl2.setAdapter(adapterkal);
		nkptl3.setAdapter(adapterkal);
		nkptl4.setAdapter(adapterkal);
		
		// Restores the live sheet from the rix keys. The defaults are the sentinel positions, so a
		// first launch shows every field unfilled. The selections reach the arrays and calcolatet
		// through the listeners, not directly.
		sharedPref=getPreferences(MODE_PRIVATE);
		esmt.setText(sharedPref.getString("rixesmt", ""));
		esmts.setText(sharedPref.getString("rixesmts", ""));
		lptl1.setSelection(sharedPref.getInt("rixlptl1", 14));
		lptl2.setSelection(sharedPref.getInt("rixlptl2", 14));
		lptl3.setSelection(sharedPref.getInt("rixlptl3", 14));
		lptl4.setSelection(sharedPref.getInt("rixlptl4", 14));
		dptl1.setSelection(sharedPref.getInt("rixdptl1", 14));
		dptl2.setSelection(sharedPref.getInt("rixdptl2", 14));
		dptl3.setSelection(sharedPref.getInt("rixdptl3", 14));
		dptl4.setSelection(sharedPref.getInt("rixdptl4", 14));
		qptl1.setSelection(sharedPref.getInt("rixqptl1", 5));
		qptl2.setSelection(sharedPref.getInt("rixqptl2", 5));
		qptl3.setSelection(sharedPref.getInt("rixqptl3", 5));
		qptl4.setSelection(sharedPref.getInt("rixqptl4", 5));
		zqptl1.setSelection(sharedPref.getInt("rixzqptl1", 0));
		zqptl2.setSelection(sharedPref.getInt("rixzqptl2", 0));
		zqptl3.setSelection(sharedPref.getInt("rixzqptl3", 0));
		zqptl4.setSelection(sharedPref.getInt("rixzqptl4", 0));
		nqptl1.setSelection(sharedPref.getInt("rixnqptl1", 0));
		nqptl2.setSelection(sharedPref.getInt("rixnqptl2", 0));
		nqptl3.setSelection(sharedPref.getInt("rixnqptl3", 0));
		nqptl4.setSelection(sharedPref.getInt("rixnqptl4", 0));
		kptl1.setSelection(sharedPref.getInt("rixkptl1", 2));
		kptl2.setSelection(sharedPref.getInt("rixkptl2", 2));
		kptl3.setSelection(sharedPref.getInt("rixkptl3", 2));
		kptl4.setSelection(sharedPref.getInt("rixkptl4", 2));
		zkptl1.setSelection(sharedPref.getInt("rixzkptl1", 0));
		zkptl2.setSelection(sharedPref.getInt("rixzkptl2", 0));
		zkptl3.setSelection(sharedPref.getInt("rixzkptl3", 0));
		zkptl4.setSelection(sharedPref.getInt("rixzkptl4", 0));
		nkptl1.setSelection(sharedPref.getInt("rixnkptl1", 0));
		nkptl2.setSelection(sharedPref.getInt("rixnkptl2", 0));
		nkptl3.setSelection(sharedPref.getInt("rixnkptl3", 0));
		nkptl4.setSelection(sharedPref.getInt("rixnkptl4", 0));
		tptl1.setSelection(sharedPref.getInt("rixtptl1", 6));
		tptl2.setSelection(sharedPref.getInt("rixtptl2", 6));
		tptl3.setSelection(sharedPref.getInt("rixtptl3", 6));
		tptl4.setSelection(sharedPref.getInt("rixtptl4", 6));
		
		// Saves the name on every character change with a synchronous commit, so the rix key
		// always holds the latest text; the other two watcher methods do nothing.
		esmt.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s){}
			public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
			public void onTextChanged(CharSequence s,int start,int before,int count)
			{
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("rixesmt", esmt.getText().toString());
				editor.commit();
			}
		});
		// Same as above for the second team's name under its own key.
		esmts.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s){}
			public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
			public void onTextChanged(CharSequence s,int start,int before,int count)
			{
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("rixesmts", esmts.getText().toString());
				editor.commit();
			}
		});
	}
	
	/**
	 * Routes a spinner selection to its array slot and rix key by the spinner's view id, then
	 * rescores the whole sheet.
	 */
	public class MyOnItemSelectedListenert implements AdapterView.OnItemSelectedListener
	{
        /**
         * For an ArrayAdapter the row id equals the position, so id is the selected position, cast
         * to int and stored. Every selection passes through here, including those made by
         * setSelection in onCreate, clearintt or the load dialog.
         */
        public void onItemSelected(AdapterView<?> parent,View view, int pos,long id)
        {
        	SharedPreferences.Editor editor = sharedPref.edit();
        	
        	 	// Cases are grouped by round: suffix 1 maps to index 0, up to suffix 4 at index 3.
        	 	// A view id with no case leaves the arrays unchanged but still commits and
        	 	// recalculates.
        	 	switch (parent.getId())
        	 	{
    			case R.id.tptl1:tptl[0]=(int)id;
    			editor.putInt("rixtptl1", tptl[0]);
	   			break;
    			case R.id.lptl1:lptl[0]=(int)id;
    			editor.putInt("rixlptl1", lptl[0]);
	   			break;
    			case R.id.dptl1:dptl[0]=(int)id;
    			editor.putInt("rixdptl1", dptl[0]);
	   			break;
    			case R.id.qptl1:qptl[0]=(int)id;
    			editor.putInt("rixqptl1", qptl[0]);
	   			break;
    			case R.id.kptl1:kptl[0]=(int)id;
    			editor.putInt("rixkptl1", kptl[0]);
	   			break;
    			case R.id.zqptl1:zqptl[0]=(int)id;
    			editor.putInt("rixzqptl1", zqptl[0]);
	   			break;
    			case R.id.nqptl1:nqptl[0]=(int)id;
    			editor.putInt("rixnqptl1", nqptl[0]);
	   			break;
    			case R.id.zkptl1:zkptl[0]=(int)id;
    			editor.putInt("rixzkptl1", zkptl[0]);
	   			break;
    			case R.id.nkptl1:nkptl[0]=(int)id;
    			editor.putInt("rixnkptl1", nkptl[0]);
	   			break;
	   			
    			case R.id.tptl2:tptl[1]=(int)id;
    			editor.putInt("rixtptl2", tptl[1]);
	   			break;
    			case R.id.lptl2:lptl[1]=(int)id;
    			editor.putInt("rixlptl2", lptl[1]);
	   			break;
    			case R.id.dptl2:dptl[1]=(int)id;
    			editor.putInt("rixdptl2", dptl[1]);
	   			break;
    			case R.id.qptl2:qptl[1]=(int)id;
    			editor.putInt("rixqptl2", qptl[1]);
	   			break;
    			case R.id.kptl2:kptl[1]=(int)id;
    			editor.putInt("rixkptl2", kptl[1]);
	   			break;
    			case R.id.zqptl2:zqptl[1]=(int)id;
    			editor.putInt("rixzqptl2", zqptl[1]);
	   			break;
    			case R.id.nqptl2:nqptl[1]=(int)id;
    			editor.putInt("rixnqptl2", nqptl[1]);
	   			break;
    			case R.id.zkptl2:zkptl[1]=(int)id;
    			editor.putInt("rixzkptl2", zkptl[1]);
	   			break;
    			case R.id.nkptl2:nkptl[1]=(int)id;
    			editor.putInt("rixnkptl2", nkptl[1]);
	   			break;
	   			
    			case R.id.tptl3:tptl[2]=(int)id;
    			editor.putInt("rixtptl3", tptl[2]);
	   			break;
    			case R.id.lptl3:lptl[2]=(int)id;
    			editor.putInt("rixlptl3", lptl[2]);
	   			break;
    			case R.id.dptl3:dptl[2]=(int)id;
    			editor.putInt("rixdptl3", dptl[2]);
	   			break;
    			case R.id.qptl3:qptl[2]=(int)id;
    			editor.putInt("rixqptl3", qptl[2]);
	   			break;
    			case R.id.kptl3:kptl[2]=(int)id;
    			editor.putInt("rixkptl3", kptl[2]);
	   			break;
    			case R.id.zqptl3:zqptl[2]=(int)id;
    			editor.putInt("rixzqptl3", zqptl[2]);
	   			break;
    			case R.id.nqptl3:nqptl[2]=(int)id;
    			editor.putInt("rixnqptl3", nqptl[2]);
	   			break;
    			case R.id.zkptl3:zkptl[2]=(int)id;
    			editor.putInt("rixzkptl3", zkptl[2]);
	   			break;
    			case R.id.nkptl3:nkptl[2]=(int)id;
    			editor.putInt("rixnkptl3", nkptl[2]);
	   			break;
	   			
    			case R.id.tptl4:tptl[3]=(int)id;
    			editor.putInt("rixtptl4", tptl[3]);
	   			break;
    			case R.id.lptl4:lptl[3]=(int)id;
    			editor.putInt("rixlptl4", lptl[3]);
	   			break;
    			case R.id.dptl4:dptl[3]=(int)id;
    			editor.putInt("rixdptl4", dptl[3]);
	   			break;
    			case R.id.qptl4:qptl[3]=(int)id;
    			editor.putInt("rixqptl4", qptl[3]);
	   			break;
    			case R.id.kptl4:kptl[3]=(int)id;
    			editor.putInt("rixkptl4", kptl[3]);
	   			break;
    			case R.id.zqptl4:zqptl[3]=(int)id;
    			editor.putInt("rixzqptl4", zqptl[3]);
	   			break;
    			case R.id.nqptl4:nqptl[3]=(int)id;
    			editor.putInt("rixnqptl4", nqptl[3]);
	   			break;
    			case R.id.zkptl4:zkptl[3]=(int)id;
    			editor.putInt("rixzkptl4", zkptl[3]);
	   			break;
    			case R.id.nkptl4:nkptl[3]=(int)id;
    			editor.putInt("rixnkptl4", nkptl[3]);
	   			break;

        	 	}
        	 	
        	// The commit is synchronous, and calcolatet runs after every selection, so the display
        	// always reflects all nine arrays as they now stand.
        	editor.commit();
        	calcolatet();
        }
        /**
         * With no selection the previous array value stays in place.
         */
        public void onNothingSelected(AdapterView<?> parent)
        {        // Do nothing.     

        }
    }
	
	/**
	 * Puts every spinner back on its sentinel or zero position. The arrays, rix keys and scores
	 * follow through the listener, and the team names are left as they are.
	 */
	private void clearintt()
	{
		lptl1.setSelection(14);
	    lptl2.setSelection(14);
		lptl3.setSelection(14);
		lptl4.setSelection(14);
		dptl1.setSelection(14);
		dptl2.setSelection(14);
		dptl3.setSelection(14);
		dptl4.setSelection(14);
		qptl1.setSelection(5);
		qptl2.setSelection(5);
		qptl3.setSelection(5);
		qptl4.setSelection(5);
		kptl1.setSelection(2);
		kptl2.setSelection(2);
		kptl3.setSelection(2);
		kptl4.setSelection(2);
		tptl1.setSelection(6);
		tptl2.setSelection(6);
		tptl3.setSelection(6);
		tptl4.setSelection(6);
		zqptl1.setSelection(0);
		zqptl2.setSelection(0);
		zqptl3.setSelection(0);
		zqptl4.setSelection(0);
		nqptl1.setSelection(0);
		nqptl2.setSelection(0);
		nqptl3.setSelection(0);
		nqptl4.setSelection(0);
		zkptl1.setSelection(0);
		zkptl2.setSelection(0);
		zkptl3.setSelection(0);
		zkptl4.setSelection(0);
		nkptl1.setSelection(0);
		nkptl2.setSelection(0);
		nkptl3.setSelection(0);
		nkptl4.setSelection(0);
	}
	
	/**
	 * Recomputes everything shown from the nine arrays: backgrounds and lint1, derived count
	 * labels, per-round scores, totals and ranks. It keeps no state between calls apart from the
	 * fields it overwrites, so calling it twice gives the same display.
	 */
	private void calcolatet() //Calculation Method
	{
		// Starts true and is set false by any check below that meets a sentinel or an inconsistent
		// extra count. A row turns gray when its value is usable and white when it needs
		// attention; for example, lptl 14 turns laylt1 white.
		lint1=true; //supposition
		
		//Backgrounds process & check that every field has been filled
		if(lptl[0]!=14){laylt1.setBackgroundResource(R.color.gray);}
		else
		{
			laylt1.setBackgroundResource(R.color.white);lint1=false;
		}
		if(lptl[1]!=14){laylt2.setBackgroundResource(R.color.gray);}
		else
		{
			laylt2.setBackgroundResource(R.color.white);lint1=false;
		}
		if(lptl[2]!=14){laylt3.setBackgroundResource(R.color.gray);}
		else
		{
			laylt3.setBackgroundResource(R.color.white);lint1=false;
		}
		if(lptl[3]!=14){laylt4.setBackgroundResource(R.color.gray);}
		else
		{
			laylt4.setBackgroundResource(R.color.white);lint1=false;
		}
		if(dptl[0]!=14){laydt1.setBackgroundResource(R.color.gray);}
		else
		{
			laydt1.setBackgroundResource(R.color.white);lint1=false;
		}
		if(dptl[1]!=14){laydt2.setBackgroundResource(R.color.gray);}
		else
		{
			laydt2.setBackgroundResource(R.color.white);lint1=false;
		}
		if(dptl[2]!=14){laydt3.setBackgroundResource(R.color.gray);}
		else
		{
			laydt3.setBackgroundResource(R.color.white);lint1=false;
		}
		if(dptl[3]!=14){laydt4.setBackgroundResource(R.color.gray);}
		else
		{
			laydt4.setBackgroundResource(R.color.white);lint1=false;
		}
		if(qptl[0]!=5){layqt1.setBackgroundResource(R.color.gray);}
		else
		{
			layqt1.setBackgroundResource(R.color.white);lint1=false;
		}
		if(qptl[1]!=5){layqt2.setBackgroundResource(R.color.gray);}
		else
		{
			layqt2.setBackgroundResource(R.color.white);lint1=false;
		}
		if(qptl[2]!=5){layqt3.setBackgroundResource(R.color.gray);}
		else
		{
			layqt3.setBackgroundResource(R.color.white);lint1=false;
		}
		if(qptl[3]!=5){layqt4.setBackgroundResource(R.color.gray);}
		else
		{
			layqt4.setBackgroundResource(R.color.white);lint1=false;
		}
		if(kptl[0]!=2){laykt1.setBackgroundResource(R.color.gray);}
		else
		{
			laykt1.setBackgroundResource(R.color.white);lint1=false;
		}
		if(kptl[1]!=2){laykt2.setBackgroundResource(R.color.gray);}
		else
		{
			laykt2.setBackgroundResource(R.color.white);lint1=false;
		}
		if(kptl[2]!=2){laykt3.setBackgroundResource(R.color.gray);}
		else
		{
			laykt3.setBackgroundResource(R.color.white);lint1=false;
		}
		if(kptl[3]!=2){laykt4.setBackgroundResource(R.color.gray);}
		else
		{
			laykt4.setBackgroundResource(R.color.white);lint1=false;
		}
		if(tptl[0]!=6){laytt1.setBackgroundResource(R.color.gray);}
		else
		{
			laytt1.setBackgroundResource(R.color.white);lint1=false;
		}
		if(tptl[1]!=6){laytt2.setBackgroundResource(R.color.gray);}
		else
		{
			laytt2.setBackgroundResource(R.color.white);lint1=false;
		}
		if(tptl[2]!=6){laytt3.setBackgroundResource(R.color.gray);}
		else
		{
			laytt3.setBackgroundResource(R.color.white);lint1=false;
		}
		if(tptl[3]!=6){laytt4.setBackgroundResource(R.color.gray);}
		else
		{
			laytt4.setBackgroundResource(R.color.white);lint1=false;
		}
		
		// An nqptl count is flagged when it exceeds the round's qptl value, or when it is above
		// zero while qptl is still unset. Example: qptl 2 with nqptl 3 turns laynqt1 white and
		// clears lint1.
		if(nqptl[0]>qptl[0] || (qptl[0]==5 && nqptl[0]>0)){laynqt1.setBackgroundResource(R.color.white);lint1=false;}
		else
		{
			laynqt1.setBackgroundResource(R.color.gray);
		}
		// zqptl is accepted up to 4-qptl, or only at zero while qptl is unset. Example: qptl 1
		// allows zqptl 0 to 3, so zqptl 4 turns layzqt1 white.
		if((qptl[0]!=5 && zqptl[0]<=4-qptl[0]) || (qptl[0]==5 && zqptl[0]<=0)){layzqt1.setBackgroundResource(R.color.gray);}
		else
		{
			layzqt1.setBackgroundResource(R.color.white);lint1=false;
		}
		if(nqptl[1]>qptl[1] || (qptl[1]==5 && nqptl[1]>0)){laynqt2.setBackgroundResource(R.color.white);lint1=false;}
		else
		{
			laynqt2.setBackgroundResource(R.color.gray);
		}
		if((qptl[1]!=5 && zqptl[1]<=4-qptl[1]) || (qptl[1]==5 && zqptl[1]<=0)){layzqt2.setBackgroundResource(R.color.gray);}
		else
		{
			layzqt2.setBackgroundResource(R.color.white);lint1=false;
		}
		if(nqptl[2]>qptl[2] || (qptl[2]==5 && nqptl[2]>0)){laynqt3.setBackgroundResource(R.color.white);lint1=false;}
		else
		{
			laynqt3.setBackgroundResource(R.color.gray);
		}
		if((qptl[2]!=5 && zqptl[2]<=4-qptl[2]) || (qptl[2]==5 && zqptl[2]<=0)){layzqt3.setBackgroundResource(R.color.gray);}
		else
		{
			layzqt3.setBackgroundResource(R.color.white);lint1=false;
		}
		if(nqptl[3]>qptl[3] || (qptl[3]==5 && nqptl[3]>0)){laynqt4.setBackgroundResource(R.color.white);lint1=false;}
		else
		{
			laynqt4.setBackgroundResource(R.color.gray);
		}
		if((qptl[3]!=5 && zqptl[3]<=4-qptl[3]) || (qptl[3]==5 && zqptl[3]<=0)){layzqt4.setBackgroundResource(R.color.gray);}
		else
		{
			layzqt4.setBackgroundResource(R.color.white);lint1=false;
		}
		
		// Kings follow the same rules with kptl in place of qptl: nkptl may not exceed kptl, and
		// must be zero while kptl sits at its sentinel 2.
		if(nkptl[0]>kptl[0] || (kptl[0]==2 && nkptl[0]>0)){laynkt1.setBackgroundResource(R.color.white);lint1=false;}
		else
		{
			laynkt1.setBackgroundResource(R.color.gray);
		}
		// zkptl is accepted up to 1-kptl. With kptl 1 only zkptl 0 passes, with kptl 0 both 0 and
		// 1 pass, and with kptl unset only 0 passes.
		if((kptl[0]!=2 && zkptl[0]<=1-kptl[0]) || (kptl[0]==2 && zkptl[0]<=0)){layzkt1.setBackgroundResource(R.color.gray);}
		else
		{
			layzkt1.setBackgroundResource(R.color.white);lint1=false;
		}
		if(nkptl[1]>kptl[1] || (kptl[1]==2 && nkptl[1]>0)){laynkt2.setBackgroundResource(R.color.white);lint1=false;}
		else
		{
			laynkt2.setBackgroundResource(R.color.gray);
		}
		if((kptl[1]!=2 && zkptl[1]<=1-kptl[1]) || (kptl[1]==2 && zkptl[1]<=0)){layzkt2.setBackgroundResource(R.color.gray);}
		else
		{
			layzkt2.setBackgroundResource(R.color.white);lint1=false;
		}
		if(nkptl[2]>kptl[2] || (kptl[2]==2 && nkptl[2]>0)){laynkt3.setBackgroundResource(R.color.white);lint1=false;}
		else
		{
			laynkt3.setBackgroundResource(R.color.gray);
		}
		if((kptl[2]!=2 && zkptl[2]<=1-kptl[2]) || (kptl[2]==2 && zkptl[2]<=0)){layzkt3.setBackgroundResource(R.color.gray);}
		else
		{
			layzkt3.setBackgroundResource(R.color.white);lint1=false;
		}
		if(nkptl[3]>kptl[3] || (kptl[3]==2 && nkptl[3]>0)){laynkt4.setBackgroundResource(R.color.white);lint1=false;}
		else
		{
			laynkt4.setBackgroundResource(R.color.gray);
		}
		if((kptl[3]!=2 && zkptl[3]<=1-kptl[3]) || (kptl[3]==2 && zkptl[3]<=0)){layzkt4.setBackgroundResource(R.color.gray);}
		else
		{
			layzkt4.setBackgroundResource(R.color.white);lint1=false;
		}
		//Points Calc.
		if(lptl[0]==14){lptsl1.setText(arraytrixt[6]);}
		else{lptsl1.setText(String.valueOf(13-lptl[0]));}
		// Each count label shows the remainder 13 minus the selection, so lptl 5 shows 8. While
		// the field is at its sentinel 14 it shows the arraytrixt[6] label instead; the first
		// round's line above works the same way.
		if(lptl[1]==14){lptsl2.setText(arraytrixt[6]);}
		else{lptsl2.setText(String.valueOf(13-lptl[1]));}
		if(lptl[2]==14){lptsl3.setText(arraytrixt[6]);}
		else{lptsl3.setText(String.valueOf(13-lptl[2]));}
		if(lptl[3]==14){lptsl4.setText(arraytrixt[6]);}
		else{lptsl4.setText(String.valueOf(13-lptl[3]));}
		
		if(dptl[0]==14){dptsl1.setText(arraytrixt[6]);}
		else{dptsl1.setText(String.valueOf(13-dptl[0]));}
		if(dptl[1]==14){dptsl2.setText(arraytrixt[6]);}
		else{dptsl2.setText(String.valueOf(13-dptl[1]));}
		if(dptl[2]==14){dptsl3.setText(arraytrixt[6]);}
		else{dptsl3.setText(String.valueOf(13-dptl[2]));}
		if(dptl[3]==14){dptsl4.setText(arraytrixt[6]);}
		else{dptsl4.setText(String.valueOf(13-dptl[3]));}
		
		// Queen labels show 4-qptl, so qptl 1 shows 3; the king labels below show 1-kptl.
		if(qptl[0]==5){qptsl1.setText(arraytrixt[6]);}
		else{qptsl1.setText(String.valueOf(4-qptl[0]));}
		if(qptl[1]==5){qptsl2.setText(arraytrixt[6]);}
		else{qptsl2.setText(String.valueOf(4-qptl[1]));}
		if(qptl[2]==5){qptsl3.setText(arraytrixt[6]);}
		else{qptsl3.setText(String.valueOf(4-qptl[2]));}
		if(qptl[3]==5){qptsl4.setText(arraytrixt[6]);}
		else{qptsl4.setText(String.valueOf(4-qptl[3]));}
		
		if(kptl[0]==2){kptsl1.setText(arraytrixt[6]);}
		else{kptsl1.setText(String.valueOf(1-kptl[0]));}
		if(kptl[1]==2){kptsl2.setText(arraytrixt[6]);}
		else{kptsl2.setText(String.valueOf(1-kptl[1]));}
		if(kptl[2]==2){kptsl3.setText(arraytrixt[6]);}
		else{kptsl3.setText(String.valueOf(1-kptl[2]));}
		if(kptl[3]==2){kptsl4.setText(arraytrixt[6]);}
		else{kptsl4.setText(String.valueOf(1-kptl[3]));}
		
		// The tptl choice is shown reversed: position p displays arraytrixt[5-p], so position 0
		// shows entry 5 and position 5 shows entry 0.
		if(tptl[0]==6){tptsl1.setText(arraytrixt[6]);}
		else{tptsl1.setText(arraytrixt[5-tptl[0]]);}
		if(tptl[1]==6){tptsl2.setText(arraytrixt[6]);}
		else{tptsl2.setText(arraytrixt[5-tptl[1]]);}
		if(tptl[2]==6){tptsl3.setText(arraytrixt[6]);}
		else{tptsl3.setText(arraytrixt[5-tptl[2]]);}
		if(tptl[3]==6){tptsl4.setText(arraytrixt[6]);}
		else{tptsl4.setText(arraytrixt[5-tptl[3]]);}

		// The zq labels display the nq selections and the nq labels display the zq selections,
		// each for the same round; the king labels below are paired the same way.
		zqptsl1.setText(String.valueOf(nqptl[0]));
		zqptsl2.setText(String.valueOf(nqptl[1]));
		zqptsl3.setText(String.valueOf(nqptl[2]));
		zqptsl4.setText(String.valueOf(nqptl[3]));
		nqptsl1.setText(String.valueOf(zqptl[0]));
		nqptsl2.setText(String.valueOf(zqptl[1]));
		nqptsl3.setText(String.valueOf(zqptl[2]));
		nqptsl4.setText(String.valueOf(zqptl[3]));

		zkptsl1.setText(String.valueOf(nkptl[0]));
		zkptsl2.setText(String.valueOf(nkptl[1]));
		zkptsl3.setText(String.valueOf(nkptl[2]));
		zkptsl4.setText(String.valueOf(nkptl[3]));
		nkptsl1.setText(String.valueOf(zkptl[0]));
		nkptsl2.setText(String.valueOf(zkptl[1]));
		nkptsl3.setText(String.valueOf(zkptl[2]));
		nkptsl4.setText(String.valueOf(zkptl[3]));
		
		// Sets the base round scores from the tptl choice, then adds 25 per extra queen and 75 per
		// extra king (zq/zk minus nq/nk) to roundt and takes the same amount from roundts. Each
		// base pair sums to 500: choice 0 gives 350 and 150, and choice 4 gives 200 and 300.
		for (i=0;i<4;i++)
		{
			if(tptl[i]==0)
			{
				roundt[i]=(zqptl[i]-nqptl[i])*25+350+(zkptl[i]-nkptl[i])*75;
				roundts[i]=150-(zqptl[i]-nqptl[i])*25-(zkptl[i]-nkptl[i])*75;
			}
			else if(tptl[i]==1)
				{
					roundt[i]=(zqptl[i]-nqptl[i])*25+300+(zkptl[i]-nkptl[i])*75;
					roundts[i]=200-(zqptl[i]-nqptl[i])*25-(zkptl[i]-nkptl[i])*75;
				}
				else if(tptl[i]==2 || tptl[i]==3)
				{
					// Choices 2 and 3 score alike, giving each team 250.
					roundt[i]=(zqptl[i]-nqptl[i])*25+250+(zkptl[i]-nkptl[i])*75;
					roundts[i]=250-(zqptl[i]-nqptl[i])*25-(zkptl[i]-nkptl[i])*75;	
				}
				else if(tptl[i]==4)
				{
					roundt[i]=(zqptl[i]-nqptl[i])*25+200+(zkptl[i]-nkptl[i])*75;
					roundts[i]=300-(zqptl[i]-nqptl[i])*25-(zkptl[i]-nkptl[i])*75;
				}
				else if(tptl[i]==5)
				{
					roundt[i]=(zqptl[i]-nqptl[i])*25+150+(zkptl[i]-nkptl[i])*75;
					roundts[i]=350-(zqptl[i]-nqptl[i])*25-(zkptl[i]-nkptl[i])*75;	
				}
				else
				{
					// The unset choice 6, or any other value, starts both teams at zero, leaving
					// only the extra queen and king shifts.
					roundt[i]=(zqptl[i]-nqptl[i])*25+(zkptl[i]-nkptl[i])*75;
					roundts[i]=(zqptl[i]-nqptl[i])*-25-(zkptl[i]-nkptl[i])*75;						
				}
		}
		// Each of the loops below skips a round whose field is still at its sentinel. Queens
		// deduct 25 per count: qptl from roundt and the remaining 4-qptl from roundts, so 100
		// leaves the round in total.
		for(i=0;i<4;i++)
		{
			if(qptl[i]!=5)
			{
				roundt[i]-=qptl[i]*25;
				roundts[i]-=(4-qptl[i])*25;
			}
		}
		// Kings deduct 75 per count: kptl from roundt and 1-kptl from roundts, 75 in total.
		for(i=0;i<4;i++)
		{
			if(kptl[i]!=2)
			{
				roundt[i]-=kptl[i]*75;
				roundts[i]-=(1-kptl[i])*75;
			}
		}
		// Deducts 15 per count: lptl from roundt and 13-lptl from roundts, 195 in total.
		for(i=0;i<4;i++)
		{
			if(lptl[i]!=14)
			{
				roundt[i]-=lptl[i]*15;
				roundts[i]-=(13-lptl[i])*15;
			}
		}
		// Deducts 10 per count: dptl from roundt and 13-dptl from roundts, 130 in total. When
		// every field of a round is filled, 500-100-75-195-130 makes roundt plus roundts equal 0.
		// Example: choice 0, zq 1, q 1, k 0, l 5 and d 3 gives 375/125, then 350/50, 350/-25,
		// 275/-145 and finally 245/-245.
		for(i=0;i<4;i++)
		{
			if(dptl[i]!=14)
			{
				roundt[i]-=dptl[i]*10;
				roundts[i]-=(13-dptl[i])*10;
			}
		}
		
		// Negative round scores are drawn in red, all others in white.
		if(roundt[0]<0){rptl1.setTextColor(getResources().getColor(R.color.red));}
		else{rptl1.setTextColor(getResources().getColor(R.color.white));}
		if(roundt[1]<0){rptl2.setTextColor(getResources().getColor(R.color.red));}
		else{rptl2.setTextColor(getResources().getColor(R.color.white));}
		if(roundt[2]<0){rptl3.setTextColor(getResources().getColor(R.color.red));}
		else{rptl3.setTextColor(getResources().getColor(R.color.white));}
		if(roundt[3]<0){rptl4.setTextColor(getResources().getColor(R.color.red));}
		else{rptl4.setTextColor(getResources().getColor(R.color.white));}
		if(roundts[0]<0){rptsl1.setTextColor(getResources().getColor(R.color.red));}
		else{rptsl1.setTextColor(getResources().getColor(R.color.white));}
		if(roundts[1]<0){rptsl2.setTextColor(getResources().getColor(R.color.red));}
		else{rptsl2.setTextColor(getResources().getColor(R.color.white));}
		if(roundts[2]<0){rptsl3.setTextColor(getResources().getColor(R.color.red));}
		else{rptsl3.setTextColor(getResources().getColor(R.color.white));}
		if(roundts[3]<0){rptsl4.setTextColor(getResources().getColor(R.color.red));}
		else{rptsl4.setTextColor(getResources().getColor(R.color.white));}
		
		rptl1.setText(String.valueOf(roundt[0]));
		rptl2.setText(String.valueOf(roundt[1]));
		rptl3.setText(String.valueOf(roundt[2]));
		rptl4.setText(String.valueOf(roundt[3]));
		rptsl1.setText(String.valueOf(roundts[0]));
		rptsl2.setText(String.valueOf(roundts[1]));
		rptsl3.setText(String.valueOf(roundts[2]));
		rptsl4.setText(String.valueOf(roundts[3]));
		
		// Totals over all four rounds, including rounds that are still partly unfilled. When every
		// field is set, scorest equals -scorests by the sum rule above.
		scorest=roundt[0]+roundt[1]+roundt[2]+roundt[3];//Final Total Score
		scorests=roundts[0]+roundts[1]+roundts[2]+roundts[3];//Final Total Score
		
		if(scorest<0){scoret.setTextColor(getResources().getColor(R.color.red));}
		else{scoret.setTextColor(getResources().getColor(R.color.white));}
		if(scorests<0){scorets.setTextColor(getResources().getColor(R.color.red));}
		else{scorets.setTextColor(getResources().getColor(R.color.white));}
		
		// The lower total is marked losing in blue4 and the higher one winning in blue1. The final
		// loser and winner texts replace these only when lint1 stayed true.
		if(scorest<scorests)//Colors + Texts of Ranks
		{
			rankt.setTextColor(getResources().getColor(R.color.blue4));
			rankts.setTextColor(getResources().getColor(R.color.blue1));
			rankt.setText(R.string.losing);
			rankts.setText(R.string.winning);
			if(lint1==true)
			{
				rankt.setText(R.string.loser);
				rankts.setText(R.string.winner);
			}
		}
		else
		{
			// Equal totals show the deuce text in white for both teams, whether or not the sheet
			// is complete.
			if(scorest==scorests)
			{
				rankt.setTextColor(getResources().getColor(R.color.white));
				rankts.setTextColor(getResources().getColor(R.color.white));
				rankt.setText(R.string.deuce);
				rankts.setText(R.string.deuce);
			}
			else
			{
				rankt.setTextColor(getResources().getColor(R.color.blue1));
				rankts.setTextColor(getResources().getColor(R.color.blue4));
				rankt.setText(R.string.winning);
				rankts.setText(R.string.losing);
				if(lint1==true)
				{
					rankt.setText(R.string.winner);
					rankts.setText(R.string.loser);
				}
			}

		}
		scoret.setText(String.valueOf(scorest));
		scorets.setText(String.valueOf(scorests));
	}
	
	/**
	 * Copies the current arrays and names into the single trix save slot, overwriting any earlier
	 * save, and sets trixyest so the load menu knows a save exists. It reads the arrays, not the
	 * spinners, so each value is saved as the listener last stored it.
	 */
	private void savescoresmethodt()
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("trixesmt", esmt.getText().toString());
		editor.putString("trixesmts", esmts.getText().toString());
		editor.putInt("trixlptl1", lptl[0]);
		editor.putInt("trixlptl2", lptl[1]);
		editor.putInt("trixlptl3", lptl[2]);
		editor.putInt("trixlptl4", lptl[3]);
		editor.putInt("trixdptl1", dptl[0]);
		editor.putInt("trixdptl2", dptl[1]);
		editor.putInt("trixdptl3", dptl[2]);
		editor.putInt("trixdptl4", dptl[3]);
		editor.putInt("trixqptl1", qptl[0]);
		editor.putInt("trixqptl2", qptl[1]);
		editor.putInt("trixqptl3", qptl[2]);
		editor.putInt("trixqptl4", qptl[3]);
		editor.putInt("trixkptl1", kptl[0]);
		editor.putInt("trixkptl2", kptl[1]);
		editor.putInt("trixkptl3", kptl[2]);
		editor.putInt("trixkptl4", kptl[3]);
		editor.putInt("trixtptl1", tptl[0]);
		editor.putInt("trixtptl2", tptl[1]);
		editor.putInt("trixtptl3", tptl[2]);
		editor.putInt("trixtptl4", tptl[3]);
		editor.putInt("trixzqptl1", zqptl[0]);
		editor.putInt("trixzqptl2", zqptl[1]);
		editor.putInt("trixzqptl3", zqptl[2]);
		editor.putInt("trixzqptl4", zqptl[3]);
		editor.putInt("trixnqptl1", nqptl[0]);
		editor.putInt("trixnqptl2", nqptl[1]);
		editor.putInt("trixnqptl3", nqptl[2]);
		editor.putInt("trixnqptl4", nqptl[3]);
		editor.putInt("trixzkptl1", zkptl[0]);
		editor.putInt("trixzkptl2", zkptl[1]);
		editor.putInt("trixzkptl3", zkptl[2]);
		editor.putInt("trixzkptl4", zkptl[3]);
		editor.putInt("trixnkptl1", nkptl[0]);
		editor.putInt("trixnkptl2", nkptl[1]);
		editor.putInt("trixnkptl3", nkptl[2]);
		editor.putInt("trixnkptl4", nkptl[3]);
		editor.putBoolean("trixyest", true);
		editor.commit();

		Toast.makeText(getApplicationContext(),R.string.scoressaved,Toast.LENGTH_LONG).show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)//Action-Bar + Methods
	{	// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.team, menu);
		return true;
	}
	/**
	 * Handles the team menu. Every item except about is also passed to the superclass, whose
	 * result becomes the return value.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)//Action-Bar + Methods
	{	
		boolean theReturn = true;
		int menuid=item.getItemId();
			
		if(menuid==R.id.aboutmenut)
		{
			// A new Dialog is built on each about tap, and its image is resized once the layout
			// has been measured.
			dialog=new Dialog(this);
        	dialog.setContentView(R.layout.about);
        	dialog.setTitle(R.string.about);  
        	
        	aboutimg=(ImageView) dialog.findViewById(R.id.aboutimg);
        	aboutlay=(LinearLayout) dialog.findViewById(R.id.aboutlay);

        	// After the first layout pass, stores the dialog layout's measured width in aboutwidth
        	// and unregisters itself. Jelly Bean and later use removeOnGlobalLayoutListener; older
        	// versions use the earlier removeGlobalOnLayoutListener.
        	aboutlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
         	{  
        		@SuppressLint("NewApi")
        		public void onGlobalLayout() 
        		{
         			aboutwidth=aboutlay.getMeasuredWidth();
         	      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
         	      {
         	    	aboutlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         	      }
         	      else
         	      {
         	    	aboutlay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
         	      }
         	    }
          	});
    	   
        	// Gives the image the width stored in aboutwidth and a height of 0.875 times it, so
        	// 400 wide becomes 350 high. It then unregisters itself the same way, so the layout
        	// caused by the new params does not call it again.
        	aboutimg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
         	{  
        		@SuppressLint("NewApi")
        		public void onGlobalLayout() 
        		{
        	      params = new LinearLayout.LayoutParams(aboutwidth,(int)(0.875*aboutwidth));
        	      aboutimg.setLayoutParams(params);
        	      if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
         	      {
         	    	aboutimg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         	      }
         	      else
         	      {
         	    	aboutimg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
         	      }
        	    }
         	});
    	   
			// Tapping anywhere on the dialog layout closes it.
			aboutlay.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
                    dialog.dismiss();
				}
			});
			dialog.show();
			theReturn = true;
		}
		else if(menuid==R.id.otherappst)
		{
	        // Opens a store search through a market URI; if no activity can handle it, a toast is
	        // shown in place of the launch.
	        Intent marketintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Publisher"));
	    	try
	    	{
	    		startActivity(marketintent);
	    	}
	    	catch (ActivityNotFoundException e)
	    	{
	    		Toast.makeText(getApplicationContext(),R.string.nomarket,Toast.LENGTH_LONG).show();
	    	}
		}		
		else if(menuid==R.id.clearmenut)//3 Options Dialog
		{
			// Offers three choices: save to the trix slot and then clear, clear without saving, or
			// cancel. Clearing resets only the spinners, and their listeners then overwrite the
			// rix keys.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		    alertDialogBuilder
		    	    .setTitle(R.string.clear)
		    	    .setMessage(R.string.clearmessage)
		    	    .setPositiveButton(R.string.savescores1,new DialogInterface.OnClickListener() 
		    	    {
		    	        public void onClick(DialogInterface dialog,int id) 
		    	        {
		    	        	// Saving comes first, so the slot gets the sheet as it was before the
		    	        	// reset.
		    	        	savescoresmethodt();
		    	        	clearintt();
		    	        }
		    	    })
		    	    
		    	    .setNeutralButton(R.string.dontsave,new DialogInterface.OnClickListener()
		    	    {
		    	        public void onClick(DialogInterface dialog, int id)
		    	        {
		    	        	clearintt();
		    	        }
		    	    })
		    	    
		    	    .setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener()
		    	    {
		    	        public void onClick(DialogInterface dialog,int id)
		    	        {
		    	        	dialog.cancel();
		    	        }
		    	    });
		    
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    alertDialog.show();
		}	
		else if(menuid==R.id.savemenut)//Save Dialog
		{
			// Asks for confirmation before overwriting the single trix slot.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		    alertDialogBuilder
		    	    .setTitle(R.string.savemenu)
		    	    .setMessage(R.string.savecurrentmessage)
		    	    .setPositiveButton(R.string.savescores1,new DialogInterface.OnClickListener() 
		    	    {
		    	        public void onClick(DialogInterface dialog, int id) 
		    	        {
		    	        	savescoresmethodt();
		    	        }
		    	    })
		    	    .setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener()
		    	    {
		    	        public void onClick(DialogInterface dialog, int id)
		    	        {
		    	        	dialog.cancel();
		    	        }
		    	    });
		    
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    alertDialog.show();
		}
		else if(menuid==R.id.loadmenut)//Load Dialog
		{
			// The trixyest flag decides whether the load dialog appears at all; without a save,
			// only a toast is shown.
			yessavedt=sharedPref.getBoolean("trixyest", false);
			
			if (!yessavedt)
			{
				Toast.makeText(getApplicationContext(),R.string.nosavedscores,Toast.LENGTH_LONG).show();
			}
			else
			{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		    alertDialogBuilder
		    	    .setTitle(R.string.loadsaved)
		    	    .setMessage(R.string.loadsavedmessage)
		    	    .setPositiveButton(R.string.loadsaved1,new DialogInterface.OnClickListener() 
		    	    {
		    	        public void onClick(DialogInterface dialog, int id) 
		    	        {
		    	        	// Names are restored first, and each setText also fires the text
		    	        	// watchers, which copy them to the rix keys.
		    	        	esmt.setText(sharedPref.getString("trixesmt", ""));
		    	        	esmts.setText(sharedPref.getString("trixesmts", ""));
		    	        	// Selections are set on the spinners, so the listeners store them in
		    	        	// the arrays and rix keys and rescore, just as in onCreate. Missing
		    	        	// keys fall back to the sentinel positions.
		    	        	lptl1.setSelection(sharedPref.getInt("trixlptl1", 14));
		    	        	lptl2.setSelection(sharedPref.getInt("trixlptl2", 14));
		    	        	lptl3.setSelection(sharedPref.getInt("trixlptl3", 14));
		    	        	lptl4.setSelection(sharedPref.getInt("trixlptl4", 14));
		    	        	dptl1.setSelection(sharedPref.getInt("trixdptl1", 14));
		    	        	dptl2.setSelection(sharedPref.getInt("trixdptl2", 14));
		    	        	dptl3.setSelection(sharedPref.getInt("trixdptl3", 14));
		    	        	dptl4.setSelection(sharedPref.getInt("trixdptl4", 14));
		    	        	qptl1.setSelection(sharedPref.getInt("trixqptl1", 5));
		    	        	qptl2.setSelection(sharedPref.getInt("trixqptl2", 5));
		    	        	qptl3.setSelection(sharedPref.getInt("trixqptl3", 5));
		    	        	qptl4.setSelection(sharedPref.getInt("trixqptl4", 5));
		    	        	zqptl1.setSelection(sharedPref.getInt("trixzqptl1", 0));
		    	        	zqptl2.setSelection(sharedPref.getInt("trixzqptl2", 0));
		    	        	zqptl3.setSelection(sharedPref.getInt("trixzqptl3", 0));
		    	        	zqptl4.setSelection(sharedPref.getInt("trixzqptl4", 0));
		    	        	nqptl1.setSelection(sharedPref.getInt("trixnqptl1", 0));
		    	        	nqptl2.setSelection(sharedPref.getInt("trixnqptl2", 0));
		    	        	nqptl3.setSelection(sharedPref.getInt("trixnqptl3", 0));
		    	        	nqptl4.setSelection(sharedPref.getInt("trixnqptl4", 0));
		    	        	kptl1.setSelection(sharedPref.getInt("trixkptl1", 2));
		    	        	kptl2.setSelection(sharedPref.getInt("trixkptl2", 2));
		    	        	kptl3.setSelection(sharedPref.getInt("trixkptl3", 2));
		    	        	kptl4.setSelection(sharedPref.getInt("trixkptl4", 2));
		    	        	zkptl1.setSelection(sharedPref.getInt("trixzkptl1", 0));
		    	        	zkptl2.setSelection(sharedPref.getInt("trixzkptl2", 0));
		    	        	zkptl3.setSelection(sharedPref.getInt("trixzkptl3", 0));
		    	        	zkptl4.setSelection(sharedPref.getInt("trixzkptl4", 0));
		    	        	nkptl1.setSelection(sharedPref.getInt("trixnkptl1", 0));
		    	        	nkptl2.setSelection(sharedPref.getInt("trixnkptl2", 0));
		    	        	nkptl3.setSelection(sharedPref.getInt("trixnkptl3", 0));
		    	        	nkptl4.setSelection(sharedPref.getInt("trixnkptl4", 0));
		    	        	tptl1.setSelection(sharedPref.getInt("trixtptl1", 6));
		    	        	tptl2.setSelection(sharedPref.getInt("trixtptl2", 6));
		    	        	tptl3.setSelection(sharedPref.getInt("trixtptl3", 6));
		    	        	tptl4.setSelection(sharedPref.getInt("trixtptl4", 6));
		    	        	Toast.makeText(getApplicationContext(),R.string.scoresrestored,Toast.LENGTH_LONG).show();
		    	        }
		    	    })
		    	    .setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener()
		    	    {
		    	        public void onClick(DialogInterface dialog, int id)
		    	        {
		    	        	dialog.cancel();
		    	        }
		    	    });
		    
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    alertDialog.show();
			}
		}
		else if(menuid==R.id.gotosolo)
		{
			// Starts the Solo activity on top of this one without finishing it.
			Intent gointent = new Intent(this, Solo.class);
			startActivity(gointent);
		}
		// Items handled above, other than about, return the superclass result rather than true.
		if(menuid!=R.id.aboutmenut)
		{
			theReturn = super.onOptionsItemSelected(item);
		}
		return theReturn;
	}

	/**
	 * Back sends the user to the home screen through a home intent in place of the default back
	 * behavior, so the back key does not finish this activity.
	 */
	@Override
	public void onBackPressed() 
	{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
