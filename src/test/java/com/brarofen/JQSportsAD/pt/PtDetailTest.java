/*
 * Drives the personal-trainer screens through Robolectric, following them from one screen to the
 * next. Each test builds an activity and waits with waitFor for the views that fill in later. It
 * then clicks a control and checks the intent that click started with nextStarted. Often it goes
 * on to build the next activity from that intent with open, so one test walks a whole chain of
 * screens. The expected texts and ids are the trainer data served to the tests, and the trainer
 * list is read with TrainersTest.names.
 */
package com.brarofen.JQSportsAD.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.CourseListBean;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.ui.activities.AllAppraiseActivity;
import com.brarofen.JQSportsAD.ui.activities.ConfirmOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.ImageBrowseActivity;
import com.brarofen.JQSportsAD.ui.activities.PersonalTrainingActivity;
import com.brarofen.JQSportsAD.ui.activities.PtClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.PtDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.PtIntroduceDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A trainer's detail and introduction, and a PT course's detail and purchase. */
public class PtDetailTest extends AppTestBase {

    /**
     * Compares the explicit target class. An implicit intent has a null component, so the
     * getClassName call then throws and the test fails as well.
     */
    private static void expectName(Intent intent, Class<?> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /**
     * ListView.getChildAt counts only laid-out children from the first visible one, so this waits
     * until enough rows exist. The child index equals the adapter position only while the list is
     * scrolled to the top, as it is for the rows 0 to 2 used here.
     */
    private static View listRow(ListView list, int position) {
        waitFor("list row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** List row to trainer detail (header, tags, courses, reviews) to the introduction and its pictures. */
    @Test
    public void aTrainerRowOpensTheDetailAndTheIntroductionWithItsPictures() throws Exception {
        PersonalTrainingActivity trainers = Robolectric.buildActivity(PersonalTrainingActivity.class).setup().get();
        ListView rows = trainers.findViewById(R.id.personaltiner_list);
        // Opened without a city, the list holds four trainers, as in TrainersTest. The click
        // passes a null view, so the activity's item listener must work from the position alone.
        waitFor("trainers", () -> TrainersTest.names(rows).size() == 4);
        rows.performItemClick(null, 0, 0);
        PtDetailActivity detail = open(nextStarted());
        ListView list = detail.findViewById(R.id.pt_class_list);
        // The adapter is set only once the detail has loaded, so no row can be read before this
        // wait.
        waitFor("the detail", () -> list.getAdapter() != null);
        View head = listRow(list, 0);
        assertEquals("李强", text(head, R.id.name_tv));
        assertEquals("累计上课326节", text(head, R.id.num_Tv));
        assertEquals("资深", text(head, R.id.grade));
        assertEquals("/男", text(head, R.id.sex));
        ViewGroup tags = head.findViewById(R.id.id_flowlayout);
        assertEquals("静安旗舰店", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("徐汇滨江店", ((TextView) tags.getChildAt(1)).getText().toString());
        // Adapter row 1 pairs two courses as the left and right cells of one list row. Row 2 has
        // type 1, and its view shows a review text.
        CourseListBean courses = (CourseListBean) list.getAdapter().getItem(1);
        assertEquals("减脂私教课", courses.getLeft().getName());
        assertEquals("增肌私教课", courses.getRight().getName());
        assertEquals("260.00", text(listRow(list, 1), R.id.course_priice_left));
        assertEquals(1, ((CourseListBean) list.getAdapter().getItem(2)).getType());
        assertEquals("动作讲解细致，减脂效果明显。", text(listRow(list, 2), R.id.info_tv));

        // The header's about area opens the introduction screen for the same trainer.
        head.findViewById(R.id.about_layout).performClick();
        PtIntroduceDetailActivity about = open(nextStarted());
        assertEquals("国家健身指导员，从业8年。", text(about.getWindow().getDecorView(), R.id.introduce));
        assertEquals("男/累计上私教课326节", text(about.getWindow().getDecorView(), R.id.user_info));
        ViewGroup certificates = about.findViewById(R.id.id_flowlayout);
        assertEquals("CPR急救证书", ((TextView) certificates.getChildAt(1)).getText().toString());
        // Tapping the second certificate sends one picture at index 0. So the browser gets only
        // that certificate's pictures, not the whole set.
        certificates.getChildAt(1).performClick();
        Intent pictures = nextStarted();
        expectName(pictures, ImageBrowseActivity.class);
        assertEquals(1, pictures.getStringArrayListExtra("datas").size());
        assertEquals(0, pictures.getIntExtra("index", -1));
        // The banner's first child is cast to a ViewPager, and a page has to exist before one can
        // be tapped.
        ViewPager banner = (ViewPager) ((ViewGroup) about.findViewById(R.id.banner_root)).getChildAt(0);
        waitFor("the banner page", () -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        expectName(nextStarted(), ImageBrowseActivity.class);
    }

    /** The introduction opens for a trainer given without a sex, and for none at all. */
    @Test
    public void theIntroductionOpensWithoutASexOrATrainer() {
        PtIntroduceDetailActivity about = Robolectric.buildActivity(PtIntroduceDetailActivity.class,
                new Intent().putExtra("data", new PtDetailInfo())).setup().get();
        // A PtDetailInfo with no fields set has no sex, and the grade layout is then hidden.
        assertEquals(View.GONE, about.findViewById(R.id.grade_layout).getVisibility());
        // With no data extra at all, setup must still finish without throwing.
        Robolectric.buildActivity(PtIntroduceDetailActivity.class).setup();
    }

    /** Course cell to course detail; reviews open with "PT"; buy goes on to the order with the course id. */
    @Test
    public void aCourseOpensItsDetailAndBuyConfirmsAnOrderOfThatCourse() throws Exception {
        loginAs("13800000001", "123456");
        // The id extra 1 is what later comes back as trainerId 1 on the order intent.
        PtDetailActivity detail = Robolectric.buildActivity(PtDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        ListView list = detail.findViewById(R.id.pt_class_list);
        waitFor("the detail", () -> list.getAdapter() != null);
        // The right cell of row 1 starts a screen with courseId 102. The left image opens course
        // 101, which the review and buy intents below carry.
        listRow(list, 1).findViewById(R.id.right_layout).performClick();
        Intent open = nextStarted();
        assertEquals(102, open.getIntExtra("courseId", 0));
        listRow(list, 1).findViewById(R.id.course_image_left).performClick();
        PtClassDetailActivity course = open(nextStarted());
        View root = course.getWindow().getDecorView();
        waitFor("the course", () -> "减脂私教课".equals(text(root, R.id.name)));
        assertEquals("260.00", text(root, R.id.price_tv));
        assertEquals("评价1", text(root, R.id.appraise_num_tv));
        assertEquals("每周至少训练3次。", text(root, R.id.sport_sug));

        course.findViewById(R.id.appraise_all_tv).performClick();
        Intent reviews = nextStarted();
        expectName(reviews, AllAppraiseActivity.class);
        assertEquals("PT", reviews.getStringExtra("targetCode"));
        // The review list is keyed by the course id, and "PT" is the target code.
        assertEquals(101, reviews.getIntExtra("courseId", 0));

        course.findViewById(R.id.bug).performClick();
        Intent buy = nextStarted();
        expectName(buy, ConfirmOrderActivity.class);
        assertEquals("PT_COURSE", buy.getStringExtra("type"));
        assertEquals(101, buy.getIntExtra("id", 0));
        // The buy intent carries the course id 101 together with the trainer id 1 from the
        // detail's extra.
        assertEquals(1, buy.getIntExtra("trainerId", 0));
        ConfirmOrderActivity confirm = open(buy);
        // The order screen loads its prices after it opens, so its price text is polled.
        // isFinishing being false shows the screen stayed open with these extras.
        waitFor("the prices", () -> text(confirm.getWindow().getDecorView(), R.id.price_tv).contains("300"));
        assertFalse(confirm.isFinishing());
    }
}
