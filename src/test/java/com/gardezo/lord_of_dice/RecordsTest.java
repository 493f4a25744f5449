/*
 * Robolectric tests of MainActivity4, the records screen, and its three pages, driven through the
 * app's default SharedPreferences. open builds the activity and runs its posted work. page moves
 * the pager and fetches the fragment shown there, whose fields the tests read and click. The
 * Before method saves a screen width and ticks the tutorial box so that only the tutorial test
 * sees that dialog.
 */
package com.gardezo.lord_of_dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 6: the records screen and its stats, records and top-ten tabs. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static MainActivity4 open() {
        MainActivity4 records = Robolectric.buildActivity(MainActivity4.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return records;
    }

    /**
     * Jumps without animation and runs the looper so the page exists before instantiateItem
     * fetches it.
     */
    private static Fragment page(MainActivity4 records, int position) {
        records.pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) records.adapter.instantiateItem(records.pager, position);
    }

    @Before
    public void screenWidth() {
        prefs().edit().putFloat("largeur", 1080f).putBoolean(MainActivity4.TUTOBOX3, true).apply();
    }

    @Test
    public void tutorialShowsOnEachLaunchUntilItsBoxIsTicked() {
        // Unticks the tutorial box so this test starts with it unset.
        prefs().edit().remove(MainActivity4.TUTOBOX3).apply();
        open();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        // Closing the box without ticking it leaves the preference unset, so the next launch shows
        // it again.
        box.findViewById(R.id.box3tuto).performClick();
        assertFalse(box.isShowing());

        open();
        box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        box.findViewById(R.id.checkbox3).performClick();
        assertTrue(prefs().getBoolean(MainActivity4.TUTOBOX3, false));
        box.findViewById(R.id.box3tuto).performClick();

        open();
        // Only the first two launches showed a dialog; ticking the box stopped the third.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void threeTabsTitledOverTheirPagesAndTheMenu() {
        MainActivity4 records = open();
        ViewGroup strip = (ViewGroup) records.tabs.getChildAt(0);
        String[] titles = {records.getString(R.string.tab1), records.getString(R.string.tab2), records.getString(R.string.tab3)};
        // Tab positions 0, 1 and 2 hold Tab2, Tab1 and Tab4, in that order.
        Class<?>[] pages = {Tab2.class, Tab1.class, Tab4.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
            strip.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, records.pager.getCurrentItem());
            assertEquals(pages[i], records.adapter.instantiateItem(records.pager, i).getClass());
        }

        // The settings item opens the store page for this package; the sc item only toasts.
        assertTrue(shadowOf(records).clickMenuItem(R.id.action_settings));
        Intent rate = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.gardezo.lord_of_dice", rate.getDataString());
        assertTrue(shadowOf(records).clickMenuItem(R.id.sc));
        assertEquals(records.getString(R.string.actionrec), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordOpensItsScreenshotToGoBackOrShareAndZeroRecordStaysClosed() throws Exception {
        // One saved record, score 120 and image index 3, plus a PNG written where record 1's
        // screenshot is read.
        prefs().edit().putInt("gros_total", 120).putString("srt", "Ann").putInt("img1", 3).apply();
        File shot = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.gardezo.lordofdice/screenshot1.png");
        shot.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity4 records = open();
        Tab1 tab = (Tab1) page(records, 1);
        ListView list = tab.listView;
        Map<?, ?> first = (Map<?, ?>) list.getItemAtPosition(0);
        assertEquals("Ann", first.get("titre"));
        assertEquals("120", first.get("description"));
        // Image index 3 comes out as the ninja drawable; the last of the ten rows is numbered 10.
        assertEquals(String.valueOf(R.drawable.ninja), first.get("img2"));
        assertEquals("10.", ((Map<?, ?>) list.getItemAtPosition(9)).get("place"));

        // Tapping a row with a record hides the list and shows its screenshot in test.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, tab.test.getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertNotNull(tab.test.getDrawable());

        // The share button sends the same file as an image/png stream through a chooser.
        tab.buttos.performClick();
        Intent chooser = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertEquals(Uri.fromFile(shot), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The back button returns to the list.
        tab.butto.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, tab.test.getVisibility());

        // Row 1 has no record, so the tap keeps the list and the share button stays hidden.
        list.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, tab.buttos.getVisibility());
    }

    @Test
    public void statsShowPlayTimePercentagesAndReplayTheBars() {
        // time is in seconds: 93784 is 86400 + 7200 + 180 + 4, shown as 1j 2h 3m 4s.
        prefs().edit().putInt("time", 93784).putInt("part", 5).putInt("pro", 20).putInt("proa", 8).putInt("prod", 10).apply();
        MainActivity4 records = open();
        Tab2 tab = (Tab2) page(records, 0);

        assertEquals("1j 2h 3m 4s", tab.ltime.getText().toString());
        assertEquals("12%", tab.proavatars.getText().toString());
        assertEquals("15%", tab.prodes.getText().toString());
        assertEquals("20%", tab.prosucces.getText().toString());
        assertEquals("16%", tab.gen.getText().toString());
        // The total percentage shown is also saved as protot.
        assertEquals(16, prefs().getInt("protot", 0));
        assertEquals("3/25", tab.stat17.getText().toString());

        ProgressBar total = tab.mProgress;
        // Empties the bar so that tapping logo2 has to fill it back to 16 within 1.1 s of looper
        // time.
        total.setProgress(0);
        tab.logo2.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(16, total.getProgress());
    }

    @Test
    public void topTenShowsItsTenFixedRows() {
        // The top ten is checked without saving any scores: ten rows from 686 in first place to
        // 581 in tenth, with places padded as 01.
        Tab4 tab = (Tab4) page(open(), 2);
        assertEquals(10, tab.listView.getCount());
        Map<?, ?> first = (Map<?, ?>) tab.listView.getItemAtPosition(0);
        assertEquals("01.", first.get("place"));
        assertEquals("686", first.get("description"));
        assertEquals("581", ((Map<?, ?>) tab.listView.getItemAtPosition(9)).get("description"));
    }
}
