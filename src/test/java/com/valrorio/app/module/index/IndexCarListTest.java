package com.valrorio.app.module.index;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car list of a session with its brand, condition and sort windows. */
public class IndexCarListTest extends AppTest {
    /**
     * Names as the list shows them, city·model, which is the form cars() picks up.
     */
    static final String SAGITAR = "宁波·大众 速腾 2017款 1.4T 自动舒适型", EXCELLE = "宁波·别克 英朗 2019款 1.3T 自动精英型",
            LAVIDA = "温州·大众 朗逸 2018款 1.5L 自动豪华版";

    /** Job 9: the broadcast line opens the live session's cars; a sort and a brand chosen in their windows change the list. */
    @Test
    public void sortAndBrandWindowsChangeTheSessionCarList() {
        FrameActivity list = openLiveSession();
        click(list, R.id.rg_filter_order);
        tap(popup(), "价格最高");
        // The sort takes effect only when the new list arrives, so this waits for LAVIDA to come
        // first.
        waitFor(() -> cars(list).indexOf(LAVIDA) == 0);
        assertEquals(Arrays.asList(LAVIDA, SAGITAR), cars(list).subList(0, 2));
        assertEquals("价格最高", ((TextView) view(list, R.id.rg_filter_order)).getText().toString());

        click(list, R.id.rg_filter_brand);
        tap(popup(), "别克");
        // The series drawer slides in as it is drawn, which the host never does: end the slide at once.
        ((DrawerLayout) popup().findViewById(R.id.drawerlayout)).openDrawer(Gravity.RIGHT, false);
        // Picks every series of the chosen brand, which leaves only the Excelle.
        tap(popup(), "全部车系");
        waitFor(() -> cars(list).equals(Arrays.asList(EXCELLE)));
    }

    /** Conditions ticked in the filter window narrow the list; reset brings back every car of the session. */
    @Test
    public void conditionFilterNarrowsTheListAndResetRestoresIt() {
        FrameActivity list = openLiveSession();
        click(list, R.id.rg_filter_condition);
        tap(popup(), "B级车况");
        tap(popup(), "完成");
        // Only the Sagitar is in B condition.
        waitFor(() -> cars(list).equals(Arrays.asList(SAGITAR)));

        click(list, R.id.index_car_reset_btn);
        // After a reset the list is back in its first order, with the Excelle second.
        waitFor(() -> cars(list).indexOf(EXCELLE) == 1);
        assertEquals(SAGITAR, cars(list).get(0));
    }

    /** Reopened, the filter window ticks only what was ticked: an emission standard shares no key with the car age of its id. */
    @Test
    public void tickedEmissionStandardDoesNotTickTheCarAgeOfItsId() {
        FrameActivity list = openLiveSession();
        click(list, R.id.rg_filter_condition);
        tap(conditions(), "5-10万");
        tap(conditions(), "国六"); // id 3, as 8年以上
        tap(popup(), "完成");
        waitFor(() -> cars(list).equals(Arrays.asList(EXCELLE)));

        click(list, R.id.rg_filter_condition);
        // Only these two are ticked; the car age option that shares id 3 with "国六" stays unticked.
        assertEquals(Arrays.asList("5-10万", "国六"), ticked(conditions()));
        tap(popup(), "完成");
        // Gives any reload time to land; the list must stay the same.
        settle(500);
        assertEquals(Arrays.asList(EXCELLE), cars(list));
    }

    private FrameActivity openLiveSession() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        click(home, R.id.index_main_broadcast_line);
        FrameActivity list = next(home);
        assertTrue(page(list) instanceof IndexCarListFragment);
        // The list counts as loaded when it holds exactly the Sagitar and the Excelle, or three
        // cars.
        waitFor(() -> cars(list).equals(Arrays.asList(SAGITAR, EXCELLE)) || cars(list).size() == 3);
        return list;
    }

    private static View popup() {
        // Each window opened becomes the latest, so this always reads the one just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The condition window, its grid laid out tall enough to hold every option. */
    private static View conditions() {
        View grid = popup().findViewById(R.id.condition_options);
        // Lays the grid out 720 by 2000 pixels, so every option cell exists before it is tapped or
        // read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2000);
        return popup();
    }

    /** The texts of the ticked cells, top down. */
    private static List<String> ticked(View view) {
        List<String> out = new ArrayList<>();
        // Collects ticked cells in depth-first order, which is top down for these grids.
        if (view instanceof CheckedTextView && ((CheckedTextView) view).isChecked()) out.add(((CheckedTextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(ticked(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The car names shown, top down ("city·name"). */
    private static List<String> cars(FrameActivity list) {
        List<String> names = new ArrayList<>();
        // Only texts holding both "·" and "款" count as car names.
        for (String t : texts(view(list, R.id.index_car_list_lv))) if (t.contains("·") && t.contains("款")) names.add(t);
        return names;
    }
}
