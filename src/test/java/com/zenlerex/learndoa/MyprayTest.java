/*
 * Robolectric tests that start Mypray with different intents and check its header texts, selected
 * tab, drawn Arabic lines, HTML-rendered text tabs, ad size per screen class, cleanup on destroy,
 * and the application's one-time database install. The small helpers build intents and read views,
 * and each test starts a fresh activity. The expected texts and the row count of three come from
 * the bundled doa.txt.
 */
package com.zenlerex.learndoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MyprayTest {
    /**
     * A null intent gives an activity with no extras, which the tests use for Mypray's default
     * prayer.
     */
    private static ActivityController<Mypray> start(Intent intent) {
        return Robolectric.buildActivity(Mypray.class, intent).setup();
    }

    private static Intent extra(String key, int value) {
        return new Intent(RuntimeEnvironment.getApplication(), Mypray.class).putExtra(key, value);
    }

    private static String text(Mypray activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Like the launcher, this offsets from imageSwitcher1 and so assumes the seven switcher ids
     * are consecutive.
     */
    private static ImageView line(Mypray activity, int index) {
        return (ImageView) ((ImageSwitcher) activity.findViewById(R.id.imageSwitcher1 + index)).getCurrentView();
    }

    @Test
    public void opensPrayerOneOnTheArabTabWithoutExtras() {
        Mypray activity = start(null).get();
        assertEquals("1", text(activity, R.id.textView1));
        assertEquals("Doa Sebelum Makan", text(activity, R.id.textView2));
        assertEquals("Prayer Before Eating", text(activity, R.id.textView6));
        assertEquals("tab4", ((TabHost) activity.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        for (int i = 0; i < 7; i++) {
            // Prayer 1 fills only the first three of the seven lines; the message numbers lines
            // from 1.
            assertEquals("line " + (i + 1), i < 3, line(activity, i).getDrawable() != null);
        }
    }

    @Test
    public void opensThePrayerOfTheExtraAndBlankWithoutARow() {
        assertEquals("Doa Sebelum Tidur", text(start(extra("myorderid", 2)).get(), R.id.textView2));
        // A wrong extra key and an order id with no row must both leave the header and the first
        // text tab empty and the first line undrawn.
        for (Intent intent : new Intent[] {extra("other", 2), extra("myorderid", 99)}) {
            Mypray activity = start(intent).get();
            assertEquals("", text(activity, R.id.textView1) + text(activity, R.id.textView3));
            assertNull(line(activity, 0).getDrawable());
        }
    }

    @Test
    public void textTabsShowThePrayerRenderedFromHtml() {
        Mypray activity = start(extra("myorderid", 2)).get();
        assertEquals("Bismika Allahumma ahyaa\nwa bismika amuut", text(activity, R.id.textView3));
        assertEquals("Dengan nama-Mu ya Allah aku hidup\ndan dengan nama-Mu aku mati", text(activity, R.id.textView4));
        assertEquals("In Your name, O Allah, I live\nand in Your name I die", text(activity, R.id.textView5));
    }

    private static void assertAdSize(int width, int height) {
        // Reads the layout params rather than the measured size; the ad view sets them from dp
        // times density, which is 1 by default, so the banner gives 320x50.
        ViewGroup.LayoutParams ad = ((LinearLayout) start(null).get().findViewById(R.id.linearLayout4)).getChildAt(0).getLayoutParams();
        assertEquals(width + "x" + height, ad.width + "x" + ad.height);
    }

    @Test
    public void bannerOnANormalScreen() {
        assertAdSize(320, 50);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void leaderboardOnAnXlargeScreen() {
        assertAdSize(728, 90);
    }

    @Test
    public void destroyClearsTheArabicLines() {
        ActivityController<Mypray> controller = start(null);
        controller.pause().stop().destroy();
        assertNull(line(controller.get(), 0).getDrawable());
    }

    @Test
    public void installRunsOnce() {
        // Robolectric has already run onCreate once for this test, so this second call finds rows
        // and skips install; a count of 6 would mean the rows were inserted twice.
        RuntimeEnvironment.getApplication().onCreate();
        // Mode 0 is MODE_PRIVATE, matching how PrayApplication opens the file.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("pray.sqlite", 0, null);
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "content"));
        db.close();
    }
}
