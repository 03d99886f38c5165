/*
 * Drives a cold start from beginning to end and saves screenshots. StartActivity is set up and
 * captured, the main looper's clock is advanced so the splash's timed launch fires, and the intent
 * it started is opened as MainActivity. Once that window's store list holds more than one item,
 * the window is captured too.
 */
package com.brarofen.JQSportsAD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarofen.JQSportsAD.ui.activities.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its Android host would (README: mvn -B test -Dtest=Launcher): the backend
 * stand-in, then the launcher activity, the splash's 3 s, the main window and its home tab. Each
 * screen shown is written to target/screens/ as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        screen(splash, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        final MainActivity main = open(nextStarted());
        final RecyclerView stores = main.findViewById(R.id.mRecyclerView);
        // A count above one is the sign used across these tests that the stores have loaded; while
        // the adapter is missing or holds at most one item, the wait goes on.
        waitFor("the home tab's stores", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 1);
        screen(main, "2-home");
    }

    static void screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view is laid out at 720 × 1280 px, which is the configured w360dp-h640dp
        // screen at xhdpi's factor of 2, so the PNG matches the test device.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is not checked; if the directory cannot be made, the failure
        // surfaces as a FileNotFoundException when the stream opens.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
