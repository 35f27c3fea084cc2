/*
 * Shows the privacy policy full screen in a WebView, with JavaScript enabled and the screen kept
 * awake. When ConnectivityChecker reports a connection it loads the online page; otherwise it
 * loads a copy bundled in the app's assets and shows a toast asking the user to connect. A
 * cancelable progress dialog is shown before either load and dismissed when the WebViewClient
 * reports that the page has finished, and load errors appear as toasts. The back arrow and the
 * Back key both just finish the activity.
 */
package com.pritetia.strategicmanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

@SuppressWarnings("all")
public class PrivacyPolicyActivity extends Activity {

    ImageView backButton;
    ProgressDialog progressDialog;
    WebView webView;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressDialog=new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        // Cancelable and closed by a touch outside, so the user can clear it if onPageFinished
        // never arrives.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        backButton = findViewById(R.id.fback);


        webView=findViewById(R.id.webView1);
        backButton.setOnClickListener(new BackClickListener());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view,String url)
            {
                // After a loadUrl call that does not throw, this is the only place the dialog is
                // dismissed.
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
            public void onReceivedError(WebView view,int errorCode,String description, String failingUrl)
            {
                // Only shows the error description; the dialog is left open here.
                Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });


        // getInstance ignores its argument, and the check runs again each time this screen is
        // created.
        if(ConnectivityChecker.getInstance(getApplicationContext()).isConnected(getApplicationContext()))
        {
            progressDialog.show();
            try
            {
                webView.loadUrl("https://policy-pages.example/2018/12/1.html");
            }
            catch(Exception e){progressDialog.dismiss(); }
        }
        else
        {
            progressDialog.show();
            try
            {
                // The bundled copy is loaded whenever no connection is reported, so the screen
                // still has a page to show offline.
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            }
            catch(Exception e){progressDialog.dismiss();}

            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }
    }

    class BackClickListener implements View.OnClickListener
    {
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
