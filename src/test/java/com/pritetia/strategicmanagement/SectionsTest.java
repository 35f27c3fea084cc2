/*
 * Starts each test on the section list reached from the home screen. It checks the rows against
 * the array_items resource, the intent a tapped row sends, the page that intent opens, and back
 * from the list.
 */
package com.pritetia.strategicmanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The section list, opening and reading a section, and back from the list. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    private MainActivity list;
    private RecyclerView recyclerView;
    private String[] titles;

    @Before
    public void openList() {
        list = AppRun.sectionList();
        recyclerView = list.findViewById(R.id.recyclerview);
        titles = list.getResources().getStringArray(R.array.array_items);
    }

    private TextView rowTitle(int position) {
        recyclerView.scrollToPosition(position);
        AppRun.idle(0);
        // Scrolling then idling lays the row out. Without it, rows off screen have no view holder
        // and this returns null.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img1);
    }

    private Intent tapRow(int position) {
        rowTitle(position).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listShowsEveryTitleInOrder() {
        // The static titles must match the resource array entry for entry.
        assertArrayEquals(titles, MainActivity.sectionTitles);
        assertEquals(titles.length, recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], rowTitle(i).getText().toString());
        }
    }

    @Test
    public void tappingATitleOpensItsSection() {
        Intent intent = tapRow(2);
        assertEquals(Webview_Activity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail rather than pass as 0.
        assertEquals(2, intent.getIntExtra("POS", -1));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void sectionPageShowsTitleAndItsAsset() throws IOException {
        int last = titles.length - 1;
        // The last row checks the far end of both the title array and the asset names.
        Webview_Activity page = (Webview_Activity) AppRun.open(tapRow(last));
        assertEquals(titles[last], ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/" + last + ".html", shadowOf(webView).getLastLoadedUrl());

        for (int i = 0; i < titles.length; i++) {
            // Every position must have a packaged page; open throws IOException otherwise.
            page.getAssets().open(i + ".html").close();
        }
    }

    @Test
    public void backFinishesListAndOpensHome() {
        list.onBackPressed();
        assertTrue(list.isFinishing());
        // Back from the list finishes it and also starts the home screen again.
        assertEquals(Launcher_Activity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
