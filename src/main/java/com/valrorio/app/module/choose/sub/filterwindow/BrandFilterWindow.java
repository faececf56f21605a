/*
 * Builds and drives a two-pane car brand picker inside a filter popup. setDatas turns the raw
 * brand list into a flat left-hand list of typed rows: an all entry, a hot title, the hot brands,
 * then letter headers each followed by their brands. It also feeds the header letters to the side
 * bar so the user can jump to a letter. Tapping a brand fills the right-hand drawer with that
 * brand's series rows. Tapping a drawer row, or the all entry, builds a list ordered brand,
 * series, model; handleSelect turns it into the three current ids, tells the select listener and
 * dismisses the window.
 */
package com.valrorio.app.module.choose.sub.filterwindow;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.choose.adapter.OnItemClickListener;
import com.valrorio.app.module.choose.entity.BrandData;
import com.valrorio.app.module.choose.entity.SeriseData;
import com.valrorio.app.module.home.ui.adapter.BrandItemAdapter;
import com.valrorio.app.module.home.ui.adapter.SeriseItemAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarBrandData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarSelectionConditionData;
import com.valrorio.app.util.CollectionsTools;
import com.valrorio.app.widget.view.SideBar;
import com.valrorio.appbase.famework.util.ListUtils;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BrandFilterWindow extends FilterWindow<MResCarBrandData> {

    private RecyclerView mListLeft;
    private RecyclerView mListRight;
    private DrawerLayout mDrawerlayout;
    private SideBar mSideBar;

    private BrandItemAdapter mAdapterLeft;
    private SeriseItemAdapter mAdapterRight;

    /**
     * Flat row list last given to the left adapter; kept so a side-bar letter can be mapped back
     * to the position of its header row.
     */
    private List<BrandData> mBrandDatas;
    /**
     * Brand whose series fill the drawer; set when a brand row is tapped and used as the first
     * element of series or model selections, cleared on header and all taps.
     */
    private MResCarBrandData mSelectedBrand;
    private MResCarBrandData mSelectedCx;

    /**
     * Ids of the last choice, taken from positions 0, 1 and 2 of the selection list; 0 means
     * nothing chosen at that level.
     */
    private long mCurrBrandId;
    private long mCurrSeriseId;
    private long mCurrModelsId;

    public BrandFilterWindow(UsualFragment fragment, CheckBox eventView, View anchorView) {
        super(fragment, eventView, anchorView);
    }

    @Override
    protected int getContentId() {
        return R.layout.popupwindow;
    }

    @Override
    protected void initWindowContent(View content) {
        super.initWindowContent(content);
        mAdapterLeft = new BrandItemAdapter();
        mListLeft = (RecyclerView) content.findViewById(R.id.listleft);
        mListLeft.setAdapter(mAdapterLeft);

        // Four columns, so rows that take one span share a line four at a time, e.g. nine hot
        // brands fill rows of 4, 4 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 热门品牌占一格，其余占整行
                return (mAdapterLeft.getItemViewType(position) == 3) ? 1 : 4;
            }
        });
        mListLeft.setLayoutManager(gridLayoutManager);

        mAdapterRight = new SeriseItemAdapter();
        mListRight = (RecyclerView) content.findViewById(R.id.listright);
        mListRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mListRight.setAdapter(mAdapterRight);

        mDrawerlayout = (DrawerLayout) content.findViewById(R.id.drawerlayout);
        // Locked closed so the user cannot swipe the series drawer open; DrawerLayout still lets
        // code open it, which happens when a brand row is tapped.
        mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mSideBar = (SideBar) content.findViewById(R.id.side_bar);
        mSideBar.setTextView((TextView) content.findViewById(R.id.tv_select_tip));

        // The listeners use both adapters, the drawer and the side bar, so they are attached only
        // after all four are bound.
        setEvent();
    }


    private void setEvent() {
        mAdapterLeft.setOnItemClickListener(new OnItemClickListener<BrandData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int pos, BrandData data) {
                int type = data.getType();
                // Header rows (hot title 2, letter 4) select nothing and leave the window open.
                if (type == 2 || type == 4) {
                    // 热门标题或字母标题
                    mSelectedBrand = null;
                } else if (type == 1) {
                    // 全部
                    mSelectedBrand = null;
                    // An empty selection means no brand filter: handleSelect sets all three ids to
                    // 0 and the listener receives the empty list.
                    List<MResCarBrandData> result = new ArrayList<MResCarBrandData>();
                    handleSelect(result);
                    mWindow.dismiss();
                } else {
                    // Any other type (3 hot or 5 normal brand) opens the drawer with the brand's
                    // rows: a type 1 row, an all-series row and one row per series.
                    List<SeriseData> seriseDatas = parseSeriseAdapterData(data.getResCarBrandData());
                    mSelectedBrand = data.getResCarBrandData();
                    // 车系
                    mAdapterRight.setDatas(seriseDatas);
                    mDrawerlayout.openDrawer(Gravity.RIGHT);
                }
            }
        });

        mAdapterRight.setOnItemClickListener(new OnItemClickListener<SeriseData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int pos, SeriseData data) {
                int type = data.getType();
                // Type 1 is the drawer's first row; tapping it does nothing and keeps the drawer
                // open.
                if (type == 1) {
                    return;
                }
                mDrawerlayout.closeDrawer(Gravity.RIGHT);

                List<MResCarBrandData> result = new ArrayList<MResCarBrandData>();
                // Position in the list gives meaning in handleSelect: index 0 brand, 1 series, 2
                // model. Type 2 carries the brand itself, so only the brand id is set.
                if (type == 2) {
                    // 所有车系
                    result.add(data.getCarBrandData());
                } else if (type == 3) {
                    // 单个车系
                    result.add(mSelectedBrand);
                    if (data.getSeriseData() != null) {
                        // The series id travels in a throwaway brand object's brand id field; e.g.
                        // series condition id 12 under brand 5 gives [5, 12], so brand 5, series
                        // 12, model 0.
                        MResCarBrandData tmp = new MResCarBrandData();
                        tmp.setBrandId(data.getSeriseData().getConditionId());
                        result.add(tmp);
                    }
                } else if (type == 4) {
                    // 单个车型
                    result.add(mSelectedBrand);
                    if (data.getSeriseData() != null) {
                        MResCarBrandData tmp = new MResCarBrandData();
                        tmp.setBrandId(data.getSeriseData().getConditionId());
                        result.add(tmp);
                    }

                    // For a model row the parent series is added before the model itself, keeping
                    // the series at index 1 and the model at index 2.
                    if (data.getConditionData() != null) {
                        MResCarBrandData tmp = new MResCarBrandData();
                        tmp.setBrandId(data.getConditionData().getConditionId());
                        result.add(tmp);
                    }
                }

                // Only an unrecognised row type leaves the list empty; then nothing is sent and
                // the window stays open.
                if (!ListUtils.isEmpty(result)) {
                    handleSelect(result);
                    mWindow.dismiss();
                }
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scrolls so the letter's header row sits at the top; a letter with no header
                // gives -1 and the list does not move.
                int index = getFirstIndexOfLetter(mBrandDatas, s);
                if (index >= 0) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) mListLeft.getLayoutManager();
                    gridLayoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        });
    }

    private long getBrandIdSave(List<MResCarBrandData> datas, int pos) {
        // Missing positions yield 0, so a shorter selection clears the deeper ids instead of
        // leaving earlier values.
        return datas != null && datas.size() > pos ? datas.get(pos).getBrandId() : 0;
    }

    private void handleSelect(List<MResCarBrandData> datas) {
        // Ids are stored before the listener runs, so the listener can read them through the
        // getters.
        mCurrBrandId = getBrandIdSave(datas, 0);
        mCurrSeriseId = getBrandIdSave(datas, 1);
        mCurrModelsId = getBrandIdSave(datas, 2);

        if (getSelectListener() != null) {
            getSelectListener().onSelect(datas);
        }
    }

    /**
     * 通过字母获取该列在统计中的位置
     *
     * @param itemDatas 品牌列表数据
     * @param letter    字母
     * @return 该字母在列表出现的位置
     */
    private int getFirstIndexOfLetter(List<BrandData> itemDatas, String letter) {
        // Matches only type 4 header rows, ignoring case, and returns the first hit; -1 when the
        // letter is empty, the list is null or empty, or nothing matches.
        int pos = -1;
        if (TextUtils.isEmpty(letter) || itemDatas == null || itemDatas.isEmpty()) {
            return -1;
        }

        for (BrandData item : itemDatas) {
            if (item.getType() == 4 &&
                    letter.toLowerCase().equals(item.getName().toLowerCase())) {
                pos = itemDatas.indexOf(item);
                break;
            }
        }
        return pos;
    }

    @Override
    public void setDatas(List<MResCarBrandData> mFilterDatas) {
        // Hot brands are collected before addNormalData sorts the passed list in place, so they
        // keep the caller's order while the letter sections are sorted.
        List<BrandData> allDatas = new ArrayList<BrandData>();
        addDefaultDatas(allDatas);
        addHotDatas(allDatas, mFilterDatas);

        List<String> childLetters = new ArrayList<String>();
        addNormalData(allDatas, mFilterDatas, childLetters);

        String[] splitedLetters = CollectionsTools.toArrays(childLetters);
        // Assigned only when at least one letter was collected, so a list with no named brands
        // keeps the previous array; invalidate requests a redraw either way.
        if (splitedLetters != null && splitedLetters.length > 0) {
            SideBar.b = splitedLetters;
        }
        mSideBar.invalidate();

        // Must be the same list the adapter shows, or side-bar positions would point at the wrong
        // rows.
        mBrandDatas = allDatas;
        mAdapterLeft.setDatas(allDatas);
    }

    /**
     * 添加头部的-全部
     */
    private void addDefaultDatas(List<BrandData> datas) {
        BrandData all = new BrandData();
        all.setType(1);
        datas.add(all);

        // 热门品牌标题
        BrandData hotTitle = new BrandData();
        hotTitle.setType(2);
        datas.add(hotTitle);
    }

    /**
     * 展开热门品牌下的数据
     */
    private void addHotDatas(List<BrandData> brandDatas, List<MResCarBrandData> children) {
        List<BrandData> hotBrand = new ArrayList<BrandData>();
        if (children != null && !children.isEmpty()) {
            for (MResCarBrandData childData : children) {
                // Only the exact string "1" marks a hot brand; such a brand also appears again as
                // a type 5 row in its letter section.
                if ("1".equals(childData.getIsHotBrand())) {
                    BrandData tmpChild = new BrandData();
                    tmpChild.setResCarBrandData(childData);
                    tmpChild.setType(3);
                    hotBrand.add(tmpChild);
                }
            }
        }

        brandDatas.addAll(hotBrand);
    }

    /**
     * 构造普通数据部分，需分成A-Z
     */
    private void addNormalData(List<BrandData> brandDatas,
                               List<MResCarBrandData> children,
                               List<String> childLetters) {
        if (children != null && !children.isEmpty()) {

            // 排序下A-Z
            Collections.sort(children, new Comparator<MResCarBrandData>() {
                @Override
                public int compare(MResCarBrandData lhs, MResCarBrandData rhs) {

                    // Null elements compare equal to anything, a brand with an empty name sorts
                    // before a named one, and otherwise names compare lower-cased.
                    if (lhs == null || rhs == null) {
                        return 0;
                    } else if (TextUtils.isEmpty(lhs.getBrandZHName()) && !TextUtils.isEmpty(rhs.getBrandZHName())) {
                        return -1;
                    } else if (!TextUtils.isEmpty(lhs.getBrandZHName()) && TextUtils.isEmpty(rhs.getBrandZHName())) {
                        return 1;
                    }
                    return lhs.getBrandZHName().toLowerCase().compareTo(rhs.getBrandZHName().toLowerCase());
                }
            });

            // Only the keys are used; the map serves as the set of letters already given a header.
            Map<String, String> letterMap = new HashMap<String, String>();
            for (MResCarBrandData childData : children) {
                // Brands with an empty name are skipped, because the first character of the
                // name, upper-cased, becomes the index letter.
                if (TextUtils.isEmpty(childData.getBrandZHName())) {
                    continue;
                }
                String letter = String.valueOf(childData.getBrandZHName().charAt(0)).toUpperCase();
                // A header is added once per letter, on the first brand starting with it; e.g.
                // audi, BMW, Benz sort to audi, Benz, BMW and give rows A, audi, B, Benz, BMW.
                if (!letterMap.containsKey(letter)) {
                    // 字母
                    BrandData tmpChild = new BrandData();
                    tmpChild.setType(4);
                    tmpChild.setName(letter);

                    letterMap.put(letter, letter);
                    brandDatas.add(tmpChild);
                }

                // 内容
                BrandData tmpChild = new BrandData();
                tmpChild.setResCarBrandData(childData);
                tmpChild.setType(5);
                brandDatas.add(tmpChild);
            }
            // The letters collected here are passed out through childLetters for the side bar.
            CollectionsTools.getSortLetterList(letterMap.keySet(), childLetters);
        }
    }

    private List<SeriseData> parseSeriseAdapterData(MResCarBrandData data) {
        List<SeriseData> result = new ArrayList<SeriseData>();

        addDefaultSeriseData(result, data);
        addSeriseData(result, data);
        return result;
    }

    /**
     * Every drawer list starts with these two rows, both holding the brand: type 1 is ignored on
     * tap, type 2 selects the whole brand.
     */
    private void addDefaultSeriseData(List<SeriseData> seriseDatas, MResCarBrandData data) {
        SeriseData item = new SeriseData();
        item.setType(1);
        item.setCarBrandData(data);
        seriseDatas.add(item);

        SeriseData secondItem = new SeriseData();
        secondItem.setType(2);
        secondItem.setCarBrandData(data);
        seriseDatas.add(secondItem);
    }

    /**
     * 添加车系数据
     */
    private void addSeriseData(List<SeriseData> seriseDatas, MResCarBrandData data) {
        List<MResCarSelectionConditionData> seriseList = data.getSeriseList();
        // A brand with no series still shows the two default rows.
        if (seriseList == null || seriseList.isEmpty()) {
            return;
        }

        for (MResCarSelectionConditionData serise : seriseList) {
            SeriseData item = new SeriseData();
            item.setType(3);
            item.setSeriseData(serise);
            seriseDatas.add(item);
        }
    }

    /**
     * 添加下车系的车型
     */
    private void addClassesData(List<SeriseData> seriseDatas, MResCarSelectionConditionData data) {
        // Depth-first: each child becomes a type 4 row holding itself as condition data and its
        // direct parent as series data, followed by the rows of its own children.
        List<MResCarSelectionConditionData> childrenSerise = data.getChild();
        if (childrenSerise == null || childrenSerise.isEmpty()) {
            return;
        }

        for (MResCarSelectionConditionData seriseData : childrenSerise) {
            SeriseData item = new SeriseData();
            item.setType(4);
            item.setConditionData(seriseData);
            item.setSeriseData(data);
            seriseDatas.add(item);

            addClassesData(seriseDatas, seriseData);
        }
    }

    /**
     * Stays 0 until a brand is chosen, and returns to 0 after the all entry or reset.
     */
    public long getBrandId() {
        return mCurrBrandId;
    }

    public long getSeriseId() {
        return mCurrSeriseId;
    }

    public long setModelsId() {
        return mCurrModelsId;
    }

    /**
     * Clears only the three ids; the drawer rows and mSelectedBrand keep their values.
     */
    public void reset() {
        mCurrBrandId = 0;
        mCurrSeriseId = 0;
        mCurrModelsId = 0;
    }
}
