/*
 * Exercises the trainer list and its three-tab filter bar: the price tab, the sort tab and the
 * "more" tab with level and sex. The first test comes in from the home tab, where a city is set.
 * The second test opens the list directly, with no city and four trainers. Every change is checked
 * in two places: the label of the tapped tab and the ordered list of trainer nicknames. The names
 * helper is static and package-visible because PtDetailTest reads the list the same way.
 */
package com.brarofen.JQSportsAD.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.PtSimpleInfo;
import com.brarofen.JQSportsAD.components.DropDownMenu;
import com.brarofen.JQSportsAD.ui.activities.AllStoreActivity;
import com.brarofen.JQSportsAD.ui.activities.PersonalTrainingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The trainer list and its filter bar, against the backend stand-in. */
public class TrainersTest extends AppTestBase {

    /**
     * Only PtSimpleInfo items count, and other item types are skipped. A missing adapter gives an
     * empty list, so a wait on it keeps polling instead of failing.
     */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof PtSimpleInfo) out.add(((PtSimpleInfo) o).getNickname());
        }
        return out;
    }

    /** Taps tab 0..2 of the filter bar. */
    private static void tab(DropDownMenu menu, int index) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(index * 2).performClick();
    }

    /**
     * Tabs sit at even child indices of the bar's first child, so tab 2 is child 4. The label is
     * the tab's first child.
     */
    private static String tabText(DropDownMenu menu, int index) {
        return ((TextView) ((ViewGroup) ((ViewGroup) menu.getChildAt(0)).getChildAt(index * 2)).getChildAt(0)).getText().toString();
    }

    private static void expect(ListView list, String... names) {
        List<String> want = Arrays.asList(names);
        // List equality depends on order, so this also checks the sort order.
        waitFor("trainers " + want, () -> names(list).equals(want));
    }

    /** From the home tab: the city's trainers, narrowed by a price band and by sex, then by store. */
    @Test
    public void homeOpensTheCitysTrainersAndThePriceSexAndStoreFiltersNarrowThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stores = main.findViewById(R.id.mRecyclerView);
        // Waits for the home stores before tapping the trainer entry.
        waitFor("the home tab's stores", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 1);
        main.findViewById(R.id.Personaltiner_layout).performClick();
        PersonalTrainingActivity pt = open(nextStarted());
        assertEquals("上海市", ((TextView) pt.findViewById(R.id.area)).getText().toString());
        ListView list = pt.findViewById(R.id.personaltiner_list);
        // From the home tab only two trainers show, against four when no city is set.
        expect(list, "李强", "王芳");

        DropDownMenu menu = pt.findViewById(R.id.dropDownMenu);
        View price = pt.findViewById(R.id.price_root);
        tab(menu, 0);
        // Row index 2 of the band list is the third price band. Its tab label has the form "¥ 201
        // ~ ¥ 300", unlike the "¥250-300" label a typed range gets below.
        row(price.<RecyclerView>findViewById(R.id.price_rv), 2).findViewById(R.id.price_tv).performClick(); // ¥201-300
        price.findViewById(R.id.sure).performClick();
        assertEquals("¥ 201 ~ ¥ 300", tabText(menu, 0));
        expect(list, "李强", "王芳");

        View more = pt.findViewById(R.id.level_layout);
        tab(menu, 2);
        more.findViewById(R.id.woman).performClick();
        more.findViewById(R.id.sure).performClick();
        assertEquals("女", tabText(menu, 2));
        expect(list, "王芳");

        tab(menu, 2);
        // Reset clears the sex choice, and after confirming, the tab falls back to its default
        // label.
        more.findViewById(R.id.reset).performClick();
        more.findViewById(R.id.sure).performClick();
        assertEquals("筛选", tabText(menu, 2));
        expect(list, "李强", "王芳");

        pt.findViewById(R.id.store_layout).performClick();
        Intent pick = nextStarted();
        AllStoreActivity all = open(pick);
        RecyclerView storeList = all.findViewById(R.id.mRecyclerView);
        waitFor("stores", () -> storeList.getAdapter() != null && storeList.getAdapter().getItemCount() >= 3);
        // Searches the first six store rows for the wanted name. If it is not found, index stays
        // -1 and row(storeList, -1) fails the test.
        int index = -1;
        for (int i = 0; i < 6 && index < 0; i++) {
            TextView name = row(storeList, i).findViewById(R.id.store_name);
            if (name != null && "浦东陆家嘴店".contentEquals(name.getText())) index = i;
        }
        row(storeList, index).performClick();
        // The two activities were built apart, so Robolectric does not route the picker's result
        // by itself. The result code and intent are handed back to the list by hand.
        shadowOf(pt).receiveResult(pick, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        assertEquals("浦东陆家嘴店", ((TextView) pt.findViewById(R.id.store_tv)).getText().toString());
        // The store filter stays on top of the cleared sex filter and leaves one trainer.
        expect(list, "王芳");
    }

    /** Opened with no city: typed prices (min above max refused), sort orders and the level filter. */
    @Test
    public void typedPricesSortAndLevelOrderOrNarrowTheList() throws Exception {
        PersonalTrainingActivity pt = Robolectric.buildActivity(PersonalTrainingActivity.class).setup().get();
        ListView list = pt.findViewById(R.id.personaltiner_list);
        expect(list, "李强", "王芳", "张伟", "陈静");
        DropDownMenu menu = pt.findViewById(R.id.dropDownMenu);

        View price = pt.findViewById(R.id.price_root);
        tab(menu, 0);
        ((EditText) price.findViewById(R.id.min_price)).setText("300");
        ((EditText) price.findViewById(R.id.max_price)).setText("250");
        price.findViewById(R.id.sure).performClick();
        // A minimum above the maximum is refused with a toast. The menu stays open so the range
        // can be corrected.
        assertEquals("最低价不能大于最高价", lastToast());
        assertTrue(menu.isMenuOpen());
        ((EditText) price.findViewById(R.id.min_price)).setText("250");
        ((EditText) price.findViewById(R.id.max_price)).setText("300");
        price.findViewById(R.id.sure).performClick();
        // A typed range gives the label "¥min-max", and here both city trainers fall inside 250 to
        // 300.
        assertEquals("¥250-300", tabText(menu, 0));
        expect(list, "李强", "王芳");
        tab(menu, 0);
        price.findViewById(R.id.reset).performClick();
        price.findViewById(R.id.sure).performClick();
        expect(list, "李强", "王芳", "张伟", "陈静");

        ListView sorts = pt.findViewById(R.id.sort_list);
        tab(menu, 1);
        // Item 1 of the sort list is lowest price first. Item 3 below gives a different full order
        // of the four trainers.
        sorts.performItemClick(null, 1, 1);
        assertEquals("价格最低", tabText(menu, 1));
        expect(list, "陈静", "李强", "王芳", "张伟");
        tab(menu, 1);
        sorts.performItemClick(null, 3, 3);
        expect(list, "张伟", "李强", "王芳", "陈静");

        View more = pt.findViewById(R.id.level_layout);
        tab(menu, 2);
        // Level row 4 with sex male gives a tab label of both choices joined by a comma. It
        // narrows the list to one trainer.
        row(more.<RecyclerView>findViewById(R.id.level_rv), 4).findViewById(R.id.price_tv).performClick(); // P5
        more.findViewById(R.id.man).performClick();
        more.findViewById(R.id.sure).performClick();
        assertEquals("P5资深专家级,男", tabText(menu, 2));
        expect(list, "张伟");
    }
}
