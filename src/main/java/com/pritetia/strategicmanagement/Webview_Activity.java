/*
 * Reads one position in onCreate and uses it twice: as the index into the shared title array, and
 * as the file name of the asset page. So each title at index n needs an asset named n.html.
 */
package com.pritetia.strategicmanagement;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows one section: its title from MainActivity.sectionTitles and its page from the assets, both
 * picked by the int extra POS.
 */
@SuppressWarnings("all")
public class Webview_Activity extends Activity {

    TextView titleView;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Without the extra, the position is 0, the first section.
        int position = getIntent().getIntExtra("POS", 0);

        titleView = findViewById(R.id.title);
        titleView.setText(MainActivity.sectionTitles[position]);

        // One page a section in the assets, named by its position.
        webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/" + position + ".html");
    }
}
