package com.valrorio.app.module.choose;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The choose-car tab: all cars on sale, narrowed and ordered by the sort, brand and condition windows. */
@Config(qualifiers = "w360dp-h2000dp")
public class ChooseCarsTest extends AppTest {
    /**
     * The three car titles the list should show; each check below compares the whole list in
     * order, so an extra, missing or moved car fails it.
     */
    private static final String BUICK = "宁波·别克 英朗 2019款 1.3T 自动精英型", LAVIDA = "温州·大众 朗逸 2018款 1.5L 自动豪华版",
            CAMRY = "宁波·丰田 凯美瑞 2016款 2.0G 豪华版";

    /** Job 16: the second home tab lists the cars on sale; the sort, brand and condition windows change the list. */
    @Test
    public void chooseTabListsCarsAndFilterWindowsChangeTheList() {
        FrameActivity home = startHome();
        View choose = openTab(home, R.id.main_bottom_tab_choose, ChooseMainFragment.class);
        View list = choose.findViewById(R.id.all_car_list);
        waitFor(() -> cars(list).equals(Arrays.asList(BUICK, LAVIDA, CAMRY)));

        tap(choose.findViewById(R.id.rg_filter_order));
        tap(textIn(popup(R.id.filter_order_list), "价格最高"));
        waitFor(() -> cars(list).equals(Arrays.asList(LAVIDA, BUICK, CAMRY)));
        assertEquals("价格最高", ((TextView) choose.findViewById(R.id.rg_filter_order)).getText().toString());

        tap(choose.findViewById(R.id.rg_filter_brand));
        tap(textIn(popup(R.id.listleft), "丰田"));
        // the series drawer slides in while drawing, which Robolectric does not do: its rows are tapped in place
        tap(textIn(popup(R.id.listright), "全部车系"));
        waitFor(() -> cars(list).equals(Arrays.asList(CAMRY)));

        // Reset undoes both the price sort and the brand: the list returns to its first order, not
        // the price order.
        tap(choose.findViewById(R.id.all_car_reset_btn));
        waitFor(() -> cars(list).equals(Arrays.asList(BUICK, LAVIDA, CAMRY)));

        tap(choose.findViewById(R.id.rg_filter_condition));
        tap(textIn(popup(R.id.condition_options), "A级车况"));
        // The option only marks a choice; the list is checked after the window's complete button.
        tap(popup(R.id.condition_btn_complete));
        waitFor(() -> cars(list).equals(Arrays.asList(BUICK, LAVIDA)));
    }

    /** The car titles shown in the list, top to bottom. */
    private static List<String> cars(View list) {
        List<String> out = new ArrayList<String>();
        // Only texts with both "·" and "款" count, which keeps the car titles and drops the other
        // texts in each row.
        for (String s : texts(list)) if (s.contains("·") && s.contains("款")) out.add(s);
        return out;
    }

    /** The view with this id in the topmost window (popups included) that has one. */
    private static View popup(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        // Walks the windows from the last added, so a popup opened over the screen wins over a
        // view with the same id beneath it.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = g.getRootView(names[i]).findViewById(id);
            if (v != null) return v;
        }
        fail("no window shows " + id);
        // fail throws, so this return only satisfies the compiler.
        return null;
    }

    /** The clickable view holding the text, among the root's visible descendants. */
    private static View textIn(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                // Hidden children and their whole subtrees are skipped, so text in a collapsed
                // part of a popup is never found.
                View hit = child.getVisibility() == View.VISIBLE ? textIn(child, text) : null;
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static void tap(View v) {
        if (v == null || !v.performClick()) fail("not clickable");
        // Runs what the click posted to the main looper before the next step looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
