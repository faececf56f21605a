/*
 * Renders the working-condition checks of the car detail screen as title/result rows. A checkbox
 * holds the expanded state: collapsed shows at most five rows, expanded shows all. Clicking the
 * "more" row flips that checkbox and rebuilds the list. reloadUI reads the checkbox as its only
 * expand flag and hides the toggle row when five or fewer items exist.
 */
package com.valrorio.app.module.mine.carsubhelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarWorkCheckDetailData;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.appbase.famework.util.ListUtils;
import com.rallanex.app.auction.R;

import java.util.List;

public class CarDetailWorkHelper extends CarDetailAbsHelper {

    public CarDetailWorkHelper(MineCarDetailFragment detailFragment) {
        super(detailFragment);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void setEvent() {
        // The whole row takes the click, not just the checkbox. Its state is flipped before
        // reloadUI because reloadUI reads the checked state to decide how many rows to draw.
        ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_more_condition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_more_condition_check);
                checkBox.setChecked(!checkBox.isChecked());
                reloadUI();
            }
        });
    }

    @Override
    protected void reloadUI() {
        if (isViewVaild()) {
            ViewGroup container = (ViewGroup) ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_working_condition_content_layout);
            // Every reload inflates all rows again, so the old rows must be removed first or they
            // would duplicate.
            container.removeAllViews();

            boolean hasMore = false;
            if (mDetailsData != null) {
                List<MResCarWorkCheckDetailData> conditions = ListUtils.keepList(mDetailsData.getWorkingInformationList());

                int len = conditions.size();
                // The toggle appears only above five items. For example, seven items show five
                // rows collapsed and seven expanded, while exactly five items hide the toggle.
                if (len > 5) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                CheckBox checkO = ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_more_condition_check);
                boolean check = checkO.isChecked();
                // The caption follows the state: the collapse label while expanded, the "other"
                // label while collapsed.
                checkO.setText(check ? "收起" : "其他");

                if (!check) {
                    len = Math.min(conditions.size(), 5);
                }

                for (int i = 0; i < len; i++) {
                    MResCarWorkCheckDetailData condi = conditions.get(i);
                    View view = View.inflate(getContext(), R.layout.mine_car_detail_work_item, null);
                    ViewUtil.setText(view, R.id.mine_car_detail_work_item_title, condi.getCheckTitle());
                    ViewUtil.setText(view, R.id.mine_car_detail_work_item_desc, condi.getCheckResult());
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    container.addView(view, -1, -2);
                }
            }

            // With no details, hasMore stays false, so the toggle row is hidden and the container
            // stays empty.
            if (hasMore) {
                ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_more_condition).setVisibility(View.VISIBLE);
            } else {
                ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_more_condition).setVisibility(View.GONE);
            }
        }
    }
}
