/*
 * Shows a splash screen whose image is sized from its container's measured width. A worker thread
 * then fills a progress bar and finally asks the user to pick a team or solo game, opening the
 * matching activity. Two one-shot layout listeners share the measured width: the container's
 * listener stores it and the image's listener reads it to size the image. The volatile destroyed
 * flag lets the worker and its posted dialog step stop once the activity is gone.
 */
package com.rensara.trixscores;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class MainActivity extends AppCompatActivity {

    /**
     * Written only by the worker thread; runs from 1 up to 101, where the loop stops.
     */
    private int progressValue;
    private ProgressBar progressBar;
    private LinearLayout progresslay;
    private LinearLayout.LayoutParams progressparams;
    /**
     * Stored by the container's layout listener and read by the image's listener to build its
     * layout params.
     */
    private int progresswidth;
    private ImageView progressimg;
    // Set when the activity is destroyed, so the worker stops and asks nothing of a dead window.
    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        progresslay = (LinearLayout) findViewById(R.id.progresslay);
        progressimg = (ImageView) findViewById(R.id.progressimg);
        ViewTreeObserver vto = progresslay.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressLint("NewApi") @SuppressWarnings("deprecation")
            public void onGlobalLayout() {

                // Measured width is only known after layout; the listener then removes itself so
                // it runs once.
                progresswidth = progresslay.getMeasuredWidth();
                // Devices below Jelly Bean only have the deprecated removeGlobalOnLayoutListener,
                // so the call is chosen by SDK level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    progresslay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    progresslay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        ViewTreeObserver vto1 = progressimg.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressLint("NewApi") @SuppressWarnings("deprecation")
            public void onGlobalLayout() {

                // Image takes the full layout width with a 4:3 aspect ratio
                progressparams = new LinearLayout.LayoutParams(progresswidth, (int) (progresswidth * .75));
                // Height is truncated by the int cast, e.g. a width of 401 gives 300.75, stored as
                // 300.
                progressimg.setLayoutParams(progressparams);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    progressimg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    progressimg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        // The worker drives the progress bar and then posts the mode dialog back to the UI thread.
        new Thread(new Task()).start();
    }

    /**
     * The dialog is not cancelable, so the user must choose: the positive button starts Team and
     * the negative starts Solo.
     */
    private void pleaseselect() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
 
                alertDialogBuilder.setTitle(R.string.selecttitle).
                        setMessage(R.string.selectmessage)
                        .setCancelable(false)
        .setPositiveButton(R.string.team,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                goteam();
            }
          })
        .setNegativeButton(R.string.solo,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                gosolo();
            }
        });
 
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
    }

    private void goteam() {
        Intent intent = new Intent(this, Team.class);
        startActivity(intent);
    }
    private void gosolo() {
        Intent intent = new Intent(this, Solo.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so the worker loop and the posted dialog step both see it.
        destroyed = true;
        super.onDestroy();
    }

    // Fills the splash progress bar, then asks for the game mode
    private class Task implements Runnable {
        @Override
        public void run() {
            progressValue = 1;


            // Sets values 1 to 100, one per 50 ms step, so a full run takes about five seconds
            // unless the activity is destroyed first.
            while(progressValue < 101 && !destroyed){
                progressBar.setProgress(progressValue);

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {}
                progressValue++;
            }

            // Dialogs must be shown on the UI thread, so the selection step is posted there.
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity can be destroyed between the end of the
                    // loop and this runnable running.
                    if (!destroyed)
                        pleaseselect();
                }
            });

        }
    }

}
