package com.brarofen.JQSportsAD.pt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarofen.JQSportsAD.JobBase;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.DropDownMenu;
import com.brarofen.JQSportsAD.ui.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzShotsTest extends JobBase {
    static void shot(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("/tmp/pt-shots").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/pt-shots", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        loginAs("13800000001", "123456");
        PersonalTrainingActivity pt = Robolectric.buildActivity(PersonalTrainingActivity.class).setup().get();
        ListView list = pt.findViewById(R.id.personaltiner_list);
        waitFor("t", () -> TrainersTest.names(list).size() == 4);
        shot(pt.getWindow().getDecorView(), "1-list");
        DropDownMenu menu = pt.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shot(pt.getWindow().getDecorView(), "2-price");
        shot(pt.getWindow().getDecorView(), "2b-price");
        ((ViewGroup) menu.getChildAt(0)).getChildAt(4).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shot(pt.getWindow().getDecorView(), "3-more");
        if (true) return;
        PtDetailActivity d = Robolectric.buildActivity(PtDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        ListView dl = d.findViewById(R.id.pt_class_list);
        waitFor("d", () -> dl.getAdapter() != null);
        shot(d.getWindow().getDecorView(), "4-detail");
        PtIntroduceDetailActivity about;
        dl.getChildAt(0).findViewById(R.id.about_layout).performClick();
        about = open(nextStarted());
        shot(about.getWindow().getDecorView(), "5-about");
        PtClassDetailActivity c = Robolectric.buildActivity(PtClassDetailActivity.class, new Intent().putExtra("courseId", 101)).setup().get();
        waitFor("c", () -> ((ListView) c.findViewById(R.id.pt_class_list)).getAdapter() != null);
        shot(c.getWindow().getDecorView(), "6-course");
        MyPtActivity my = Robolectric.buildActivity(MyPtActivity.class, new Intent().putExtra("courseId", 101).putExtra("trainerId", 1).putExtra("isCanUse", true)).setup().get();
        android.support.v7.widget.RecyclerView rv = my.findViewById(R.id.mRecyclerView);
        View r0 = TrainersTest.row(rv, 0);
        shot(my.getWindow().getDecorView(), "7-mypt");
        r0.performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shot(p.getContentView(), "8-selectpop");
        p.getContentView().findViewById(R.id.sure).performClick();
        SponsorOrderActivity s = open(nextStarted());
        waitFor("pop", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != p);
        waitFor("stores", () -> ((android.widget.Spinner) s.findViewById(R.id.location_picker)).getAdapter() != null);
        shot(s.getWindow().getDecorView(), "9-sponsor");
        shot(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "10-timepop");
    }
}
