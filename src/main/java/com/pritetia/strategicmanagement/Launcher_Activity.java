/*
 * Home screen opened by SplashActivity. It always loads the banner ad and, on about half of
 * creations, also starts loading an interstitial. The gallery button opens MainActivity directly,
 * or, once the interstitial has loaded, shows a progress dialog and runs AdWaitTask, which waits 1
 * s on the main-thread handler, shows the ad and opens MainActivity from the ad listener. The
 * other buttons open the store page or a popup menu with privacy and share entries, and Back sends
 * the user to the device home screen.
 */
package com.pritetia.strategicmanagement;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

@SuppressWarnings("all")
public class Launcher_Activity extends AppCompatActivity {

    /**
     * Stays null on creations where the random draw skips the interstitial, and every use checks
     * for null before calling it.
     */
    InterstitialAd interstitialAd = null;
    AdRequester adRequester;
    ImageView galleryButton,privacyButton;
    ProgressDialog progressDialog;
    /**
     * Built during construction on the main thread, so it posts to the main looper; AdWaitTask
     * relies on this to show the ad on the UI thread.
     */
    Handler handler=new Handler();
    Context appContext;

    public void initViews()
    {
        galleryButton = findViewById(R.id.gallery);
        privacyButton = findViewById(R.id.privacy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Ads loading");

        adRequester=new AdRequester();
        Random random=new Random();
        // nextInt(2) returns 0 or 1, so the interstitial is requested on roughly one creation in
        // two.
        int i=random.nextInt(2);
        if (i==1)
        {
            try
            {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.full));

                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
            catch (Exception e)
            {
                // A failure is only reported as a toast; the gallery button still checks isLoaded
                // before using the ad.
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        AdView adView = findViewById(R.id.adView);
        adRequester.loadAd(adView);

        initViews();
        // Kept for its package name, which RateClickListener puts into the store links.
        appContext=this.getApplicationContext();

        galleryButton.setOnClickListener(new GalleryClickListener());
        privacyButton.setOnClickListener(new PrivacyMenuListener());

        findViewById(R.id.rate).setOnClickListener(new RateClickListener());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen in a new task; the key event is then still passed on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    class RateClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {

            // The market: scheme targets an installed store app; if no activity can handle it, the
            // catch opens the same details page over http in a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appContext.getPackageName())));
            }

        }
    }
    /**
     * doInBackground only posts a Runnable to the main-thread handler and returns at once, so the
     * 1 s wait and the ad display both happen on the main thread, not on the worker thread.
     */
    class AdWaitTask extends AsyncTask<Void,Void,Void>
    {

        @Override
        protected Void doInBackground(Void... params) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Checked again when the runnable runs, a second after the click that started
                    // the task.
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        if(progressDialog != null)
                            progressDialog.dismiss();

                        // Both callbacks open MainActivity, so the list is reached whether
                        // onAdClosed() fires or the load fails.
                        interstitialAd.setAdListener(new AdListener()
                        {

                            @Override
                            public void onAdClosed() {

                                Intent intent=new Intent(Launcher_Activity.this,MainActivity.class);
                                startActivity(intent);
                                super.onAdClosed();
                            }
                            @Override
                            public void onAdFailedToLoad(int i) {
                                Intent intent=new Intent(Launcher_Activity.this,MainActivity.class);
                                startActivity(intent);

                            }
                        });
                    }
                }
            }, 1000);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    class GalleryClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {

            try
            {
                if (interstitialAd != null && interstitialAd.isLoaded())
                {
                    // On KITKAT and later the task goes to the thread pool executor instead of the
                    // default one; either way the dialog is shown first and is dismissed only in
                    // the branch that shows the ad.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    {
                        progressDialog.show();
                        AdWaitTask adWaitTask = new AdWaitTask();
                        adWaitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else
                    {
                        progressDialog.show();
                        AdWaitTask adWaitTask = new AdWaitTask();
                        adWaitTask.execute();
                    }
                }
                else
                {
                    // With no loaded interstitial the list opens at once, without the dialog or
                    // the delay.
                    Intent intent = new Intent(Launcher_Activity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
            catch (Exception e)
            {

            }
        }
    }

    class PrivacyMenuListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            try
            {
                // Anchored to privacyButton, so the menu appears next to that button.
                PopupMenu popupMenu = new PopupMenu(Launcher_Activity.this, privacyButton);

                popupMenu.getMenuInflater().inflate(R.menu.privacy, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The selected item is tested against both ids in turn, and the listener
                        // returns true for any item, matched or not.
                        if (item.getItemId() == R.id.privacy) {
                            Intent intent = new Intent(Launcher_Activity.this, PrivacyPolicyActivity.class);
                            startActivity(intent);
                        }
                        if (item.getItemId() == R.id.tellfriend) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            String shareBody = "Take a look at:";
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                            sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    getResources().getString(R.string.tellafriend) + getPackageName());
                            sendIntent.setType("text/plain");
                            Intent shareIntent = Intent.createChooser(sendIntent, "Share using");
                            startActivity(shareIntent);
                        }
                        return true;
                    }
                });

                popupMenu.show();
            }
            catch (Exception e)
            {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }
}
