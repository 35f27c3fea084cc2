/*
 * Lists the section titles from the array_items resource in a one-column grid; tapping a row opens
 * Webview_Activity with the row's position as the POS extra. Like the launcher, it loads the
 * banner and requests an interstitial on about half of creations. When the interstitial has
 * loaded, a tap shows the progress dialog and runs AdShowTask, which after 1 s on the main-thread
 * handler shows the ad and opens the page from the ad listener with the saved position. Back runs
 * the default back handling and then starts Launcher_Activity.
 */
package com.pritetia.strategicmanagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

@SuppressWarnings("all")
public class MainActivity extends Activity {

    RecyclerView recyclerView;
    InterstitialAd interstitialAd = null;
    AdRequester adRequester;
    ProgressDialog progressDialog;
    Handler handler=new Handler();
    /**
     * Static and reassigned on every initViews call, so it holds the titles from the latest
     * creation; the adapter receives this same array.
     */
    public static String[] sectionTitles;

    private void initViews()
    {
        recyclerView = findViewById(R.id.recyclerview);
        sectionTitles = getResources().getStringArray(R.array.array_items);
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first, then a new Launcher_Activity is started.
        super.onBackPressed();
        Intent intent = new Intent(MainActivity.this, Launcher_Activity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Ads loading");

        adRequester=new AdRequester();
        Random random=new Random();
        int i=random.nextInt(2);

        // Only a draw of 1 creates and loads the interstitial; on other creations every tap opens
        // the page with no ad.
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
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }


        AdView adView = findViewById(R.id.adView);
        adRequester.loadAd(adView);
        // Must run before the RecyclerView calls below, because it assigns recyclerView and
        // sectionTitles.
        initViews();
        recyclerView.setHasFixedSize(true);

        // A grid with a span count of 1 lays the rows out like a vertical list.
        RecyclerView.LayoutManager recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // The adapter's constructor takes a context but does not store it.
        recyclerView.setAdapter(new ItemAdapter(getApplicationContext(),sectionTitles));
    }

    /**
     * Stores the tapped position when it is built, because the ad callbacks run later and need it
     * for the POS extra.
     */
    class AdShowTask extends AsyncTask<Void,Void,Void>
    {
        int position;
        public AdShowTask(int pos)
        {
            position = pos;
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Only posts and returns, so the 1 s delay, the ad display and the page launch all run
            // on the main thread.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();

                        if(progressDialog != null)
                            progressDialog.dismiss();

                        interstitialAd.setAdListener(new AdListener()
                        {
                            @Override
                            public void onAdClosed() {

                                Intent intent = new Intent(MainActivity.this, Webview_Activity.class);
                                intent.putExtra("POS", position);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                super.onAdClosed();
                            }
                            @Override
                            public void onAdFailedToLoad(int i)
                            {
                                Intent intent = new Intent(MainActivity.this, Webview_Activity.class);
                                intent.putExtra("POS", position);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private String[] items;

        public ItemAdapter(Context context, String[] items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // position runs from 0 to getItemCount() - 1, so it indexes items directly.
            holder.label.setText(items[position]);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from row_layout with attachToRoot false, because the RecyclerView
            // attaches them itself.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_layout, parent, false));
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView label;

            public ItemViewHolder(View itemView) {
                super(itemView);

                // Taps are handled by the listener set on label here, not on the whole row.
                label = itemView.findViewById(R.id.img1);
                label.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // With no ready interstitial, the page opens at once with
                        // getAdapterPosition() as POS.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {

                            // On KITKAT and later AdShowTask goes to the thread pool executor, and
                            // earlier versions use execute(); the dialog is shown first either
                            // way.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                progressDialog.show();
                                AdShowTask adShowTask = new AdShowTask(getAdapterPosition());
                                adShowTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                progressDialog.show();
                                AdShowTask adShowTask = new AdShowTask(getAdapterPosition());
                                adShowTask.execute();
                            }
                        } else {
                            Intent intent = new Intent(v.getContext(), Webview_Activity.class);
                            intent.putExtra("POS", getAdapterPosition());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onClick(View view) {

            }
        }
    }
}
