/*
 * Shows a full-screen splash, starts the Mobile Ads SDK initializing without waiting for it, and
 * after 2 s opens Launcher_Activity and finishes itself. The launch is a Runnable posted to a
 * main-thread Handler, so Back and onDestroy can cancel it with removeCallbacks before it fires.
 */
package com.pritetia.strategicmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashActivity extends AppCompatActivity {

    Handler handler=new Handler();
    Runnable launchTask = new Runnable() {
        @Override
        public void run()
        {
            Intent intent=new Intent(SplashActivity.this,Launcher_Activity.class);
            startActivity(intent);
            finish();
        }
    };
    public void scheduleLaunch()
    {
        // The delay is in milliseconds, and the launch does not wait for the ads SDK to finish
        // initializing.
        handler.postDelayed(launchTask,2000);
    }

    @Override
    public void onBackPressed() {
        try
        {
            // Cancelling first stops the launcher from opening after the user has already left the
            // splash.
            handler.removeCallbacks(launchTask);
        }
        catch (Exception e){}
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        scheduleLaunch();

    }

    // A recreated splash schedules its own launch, so this one's pending launch is dropped.
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(launchTask);
        super.onDestroy();
    }

}
