package com.brarofen.JQSportsAD.classes;

import static com.brarofen.JQSportsAD.classes.ScheduleTest.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarofen.JQSportsAD.JobBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsTmpTest extends JobBase {
    @Test
    public void shots() throws Exception {
        loginAs("13800000001", "123456");
        GroupClassActivity schedule = open(new Intent(RuntimeEnvironment.getApplication(), GroupClassActivity.class));
        RecyclerView today = page(schedule, 0);
        waitFor("x", () -> rows(today).size() == 6);
        shot(schedule, "schedule");
        GroupClassDetailActivity d = openClass(1, "燃脂单车");
        TextView book = d.findViewById(R.id.bug);
        waitFor("d", () -> hasCards(d));
        shot(d, "detail");
        book.performClick();
        View pop = popup(d, R.id.sure).getRootView();
        shot(pop, "cardpop");
        open(new Intent(RuntimeEnvironment.getApplication(), GroupClassTypeActivity.class));
        Activity t = open(new Intent(RuntimeEnvironment.getApplication(), GroupClassTypeActivity.class));
        shot(t, "types");
        Intent ev = new Intent(RuntimeEnvironment.getApplication(), PublicationEvaluationActivity.class).putExtra("targetCode", "GC").putExtra("courseReservationId", 1);
        PublicationEvaluationActivity f = open(ev);
        waitFor("i", () -> ((android.widget.LinearLayout) f.findViewById(R.id.content_layout)).getChildCount() == 3);
        shot(f, "evaluate");
        Activity all = open(new Intent(RuntimeEnvironment.getApplication(), AllOrderClassActivity.class));
        Thread.sleep(500); waitFor("a", () -> true); Thread.sleep(500); waitFor("a", () -> true);
        shot(all, "allorders");
        Intent ap = new Intent(RuntimeEnvironment.getApplication(), AllAppraiseActivity.class).putExtra("targetCode", "GC").putExtra("courseId", 6);
        Activity a = open(ap);
        Thread.sleep(500); waitFor("a", () -> true);
        shot(a, "appraise");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
        Thread.sleep(500); waitFor("a", () -> true); Thread.sleep(500); waitFor("a", () -> true);
        shot(main, "reserve");
        main.findViewById(R.id.order_tv).performClick();
        shot(popup(main, R.id.group_class_tv).getRootView(), "chose");
    }

    static void shot(Activity a, String n) throws Exception { shot(a.getWindow().getDecorView(), n); }
    static void shot(View root, String n) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(new File("/tmp/classes-shots", n + ".png"))) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
