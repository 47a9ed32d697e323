/*
 * Runs Mypray under Robolectric with native graphics so that views really draw. It builds the
 * intent, optionally carrying the myorderid system property as an int extra, and drives the
 * activity through setup. It then prints the header texts, the current tab tag, which of the seven
 * Arabic line switchers hold a drawable, and the three text tabs. It also prints the ad view's
 * laid-out pixel size and saves the whole window as a PNG.
 */
package com.zenlerex.learndoa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;

/** The start: opens Mypray as the host would and prints what it shows. mvn -q test -Dtest=MyprayLauncher [-Dmyorderid=N] */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {MyprayLauncher.RealTabHost.class, MyprayLauncher.RealTabSpec.class})
public class MyprayLauncher {
    /** Android's own TabHost in place of Robolectric's, which draws no tabs. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Like RealTabHost, it declares no methods of its own, so TabSpec calls are not replaced by
    // Robolectric's version.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mypray.class);
        String id = System.getProperty("myorderid");
        // A non-numeric property makes parseInt throw NumberFormatException; with no property the
        // intent carries no extra at all.
        if (id != null) intent.putExtra("myorderid", Integer.parseInt(id));
        // setup() runs create, start, resume and makes the window visible, so views are measured
        // and laid out before they are read.
        ActivityController<Mypray> controller = Robolectric.buildActivity(Mypray.class, intent).setup();
        Mypray activity = controller.get();
        for (int view : new int[] {R.id.textView1, R.id.textView2, R.id.textView6}) {
            System.out.println(((TextView) activity.findViewById(view)).getText());
        }
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        System.out.println("tab " + tabs.getCurrentTabTag() + ", Arabic lines drawn:");
        for (int i = 0; i < 7; i++) {
            // Adding i to imageSwitcher1 relies on the seven switcher ids being consecutive in R.
            ImageSwitcher line = activity.findViewById(R.id.imageSwitcher1 + i);
            System.out.print(((ImageView) line.getCurrentView()).getDrawable() != null ? " yes" : " no");
        }
        int[] texts = {R.id.textView3, R.id.textView4, R.id.textView5};
        for (int i = 0; i < 3; i++) {
            System.out.print("\ntab tab" + (i + 1) + ":\n" + ((TextView) activity.findViewById(texts[i])).getText());
        }
        // Assumes the ad is the first child of linearLayout4; the sizes are in pixels after
        // layout, e.g. 320x50 at density 1, 640x100 at density 2.
        View ad = ((LinearLayout) activity.findViewById(R.id.linearLayout4)).getChildAt(0);
        System.out.println("\nad: " + ad.getWidth() + "x" + ad.getHeight() + " px");

        View window = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs the decor view laid out by
        // setup().
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/mypray.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        // Runs the rest of the lifecycle so that Mypray's destroy work also executes.
        controller.pause().stop().destroy();
    }
}
