/*
 * Shows one garage car's details from the MResGarageCarListData passed in under INTENT_DETAIL_KEY,
 * and offers an auction application with a floor price. initData stores the list item and its
 * nested details, and initView wires the image pager and calls refreshUI. refreshUI rebuilds the
 * header, status panel, description, working-condition rows and after-service rows from
 * mGarageCarListData and mDetailsData. Pull-to-refresh and a successful auction application both
 * call requestCarItem, which replaces both fields, redraws and posts a garage-changed event.
 * Tapping the check, procedures or show labels switches the banner to a paged view of that image
 * list, and tapping a page opens a full image gallery.
 */
package com.valrorio.app.module.mine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import butterknife.BindView;

import com.google.common.collect.Lists;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.adapter.BannerImageAdapter;
import com.valrorio.app.module.mine.view.OperaPriceResultLayout;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarDetailsData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarPictureInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarWorkCheckDetailData;
import com.valrorio.app.modules.auction.data.response.mobile.MResGarageCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResTextContentData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.NumberUtil;
import com.valrorio.app.util.RoleTypeHelper;
import com.valrorio.app.util.UmengShareUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.ChildScrollView;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.valrorio.appbase.famework.adapter.QuickPagerAdapterByView;
import com.valrorio.appbase.famework.util.ListUtils;
import com.rallanex.app.auction.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 车库-车辆详情
 */
public class MineGarageDetailFragment extends BaseFragment {
    /**
     * Argument key under which the caller puts the MResGarageCarListData that initData reads.
     */
    public static final String INTENT_DETAIL_KEY = "INTENT_DETAIL_KEY";

    /**
     * Garage list item being shown; when it is null, initView draws nothing and requestCarItem
     * sends no request.
     */
    private MResGarageCarListData mGarageCarListData;
    /**
     * Details nested in mGarageCarListData, kept in step with it by setInitData.
     */
    private MResCarDetailsData mDetailsData;
    /**
     * Image list the pager currently shows; only toBannerChildImageMode sets it, so a page click
     * opens the gallery over the same list the adapter holds.
     */
    private List<MResCarPictureInfoData> mCurrImageDatas;
    private BannerImageAdapter mImageAdapter;

    /**
     * Pull-to-refresh wrapper around the page's scroll view; its refresh starts requestCarItem,
     * and that request's callback ends it.
     */
    @BindView(R.id.mine_car_detail_sroll_view)
    CustomPtrScrollView mPtrScrollView;

    @Override
    public int getLayoutId() {
        return R.layout.mine_car_detail_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void initData() {
        IntentUtil intent = new IntentUtil(this);
        // May be null when nothing was passed under the key.
        MResGarageCarListData initData = intent.getObject(INTENT_DETAIL_KEY, MResGarageCarListData.class);

        setInitData(initData);
        // The adapter is created even when no data arrived, because setEvent registers a
        // page-click listener on it without a null check.
        mImageAdapter = new BannerImageAdapter();
    }

    @Override
    protected void initView() {
        // Without details nothing is bound, so the layout stays as inflated.
        if (mDetailsData != null) {
            ViewPager imagePager = (ViewPager) ViewUtil.getHolderView(getView(), R.id.mine_car_detail_img_pager);
            imagePager.setAdapter(mImageAdapter);

            CirclePageIndicator pageIndicator = (CirclePageIndicator) ViewUtil.getHolderView(getView(), R.id.mine_car_detail_indicator);
            // The indicator tracks the pager's page count and current position.
            pageIndicator.setViewPager(imagePager);

            getTitleView().setTitleText("车辆详情");
            // The follow icon stays hidden in this view, even though initHeadView still sets its
            // background.
            ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_follow, false);

            refreshUI();
        }
    }


    /**
     * 刷新主界面
     */
    private void refreshUI() {
        // Guards the redraw that runs from a network callback, which may arrive when the fragment
        // has no view.
        if (getView() != null) {
            // 车辆基础信息
            initHeadView();

            // 车辆状态信息
            reloadStatusUI();

            // 车况说明
            ViewUtil.setText(
                    getView(), R.id.mine_car_detail_desc,
                    mDetailsData.getCarDescribe()
            );

            // 车况信息
            reloadWorkUI();

            // 维保服务
            ViewGroup group = (ViewGroup) ViewUtil.getHolderView(getView(), R.id.mine_car_detail_customer_service_content_layout);
            // Clears earlier rows so repeated refreshes do not append duplicates.
            group.removeAllViews();

            List<MResTextContentData> contentDatas = ListUtils.keepList(mDetailsData.getAfterServiceList());
            for (MResTextContentData contentItem : contentDatas) {
                View contentitemView = View.inflate(getContext(), R.layout.mine_car_detail_serice_item, null);

                ViewUtil.setText(contentitemView, R.id.mine_car_detail_serivce_title, contentItem.getTitle());
                ViewUtil.setText(contentitemView, R.id.mine_car_detail_serivce_content, contentItem.getContent());

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                group.addView(contentitemView, -1, -2);
            }

            // 底部
            reloadBottom();
        }
    }

    /**
     * 基础信息
     */
    private void initHeadView() {
        // Passes a default drawable alongside the banner URL.
        ViewUtil.bindImage(
                getView(), R.id.mine_car_detail_big_img, mDetailsData.getBannerImgUrl(), R.drawable.auction_homepage1_default_pic5
        );

        // 还原
        toBannerMainMode();

        // 检测
        int checkCount = (mDetailsData.getCheckList() != null ? mDetailsData.getCheckList().size() : 0);
        // A null list counts as zero, giving the label 检测(0).
        ViewUtil.setText(
                getView(), R.id.mine_car_detail_config, String.format("检测(%s)", checkCount)
        );

        // 手续
        String procedureStr = (mDetailsData.getProcedures() == 1 ? "全" : "缺");
        // A procedures value of 1 shows 全; any other value shows 缺.
        ViewUtil.setText(
                getView(), R.id.mine_car_detail_procedure, String.format("手续(%s)", procedureStr)
        );

        // 展示
        int showCount = (mDetailsData.getShowsList() != null ? mDetailsData.getShowsList().size() : 0);
        ViewUtil.setText(
                getView(), R.id.mine_car_detail_show, String.format("展示(%s)", showCount)
        );

        // 车辆基础信息
        String nameStr = String.format("%s·%s", mDetailsData.getCityName(), mDetailsData.getCarName());
        // City and car name are joined by a middle dot, so city A and car B become A·B.
        ViewUtil.setText(
                getView(), R.id.mine_car_detail_name, nameStr
        );

        // Only the string "1" marks a followed car; any other value, including null, picks the
        // unfollowed icon.
        int folloImgResId = ("1".equals(mDetailsData.getIsUserFollow()) ? R.drawable.auction_public_follow2 : R.drawable.auction_public_follow1);
        ViewUtil.getHolderView(getView(), R.id.mine_car_detail_follow).setBackgroundResource(folloImgResId);

        ViewUtil.setText(
                getView(), R.id.mine_car_detail_emission, mDetailsData.getEmissionStandardDesc()
        );

        // 是否是我的车辆
        boolean isMyCar = ("1".equals(mDetailsData.getIsUserOwnCar()));
        // Only "1" shows the my-car tag; any other value hides it without keeping space.
        ViewUtil.getHolderView(getView(), R.id.mine_car_detail_my_car).setVisibility(isMyCar ? View.VISIBLE : View.GONE);

        // 其他信息 包括:公里数 过户次数 钥匙
        String otherInfo = String.format(
                Locale.getDefault(), "%.02f万公里/过户%s次/钥匙%s把",
                (double) mDetailsData.getRunningKilometers() / 10000,
                mDetailsData.getTransferNumber(),
                mDetailsData.getKeyNumber()
        );
        // Mileage is shown in units of ten thousand km with two decimals; 123456 km, 2 transfers
        // and 2 keys give 12.35万公里/过户2次/钥匙2把.
        ViewUtil.setText(getView(), R.id.mine_car_detail_survey, otherInfo);

        // 隐藏底部车辆价格信息
        ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_start_price_title, false);
        // The shared layout's price fields stay hidden, because the status panel shows the price
        // instead.
        ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_start_price, false);
        ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_floor_price_title, false);
        ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_floor_price_text, false);
        ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_max_price_layout, false);
    }

    /**
     * 车况信息
     */
    private void reloadWorkUI() {
        // Rows are rebuilt on every call; the expand toggle calls this again after flipping the
        // checkbox.
        ViewGroup group = (ViewGroup) ViewUtil.getHolderView(getView(), R.id.mine_car_detail_working_condition_content_layout);
        group.removeAllViews();

        // 是否显示更多按钮
        boolean showToogle = false;

        // Without details the group stays empty and the toggle hidden.
        if (mDetailsData != null) {
            List<MResCarWorkCheckDetailData> workList = ListUtils.keepList(mDetailsData.getWorkingInformationList());

            int size = workList.size();
            // The expand toggle appears only when there are more than five rows.
            showToogle = (size > 5);

            CheckBox openCheckBox = (CheckBox) ViewUtil.getHolderView(getView(), R.id.mine_car_detail_more_condition_check);
            // The checkbox state is the expand state, and its label follows it.
            boolean isOpened = openCheckBox.isChecked();

            openCheckBox.setText(isOpened ? "收起" : "其他");

            // When collapsed, at most the first five rows show: 8 rows show 5 collapsed and 8
            // expanded, while 3 rows show 3 either way.
            size = (isOpened ? size : Math.min(workList.size(), 5));

            for (int i = 0; i < size; i++) {
                MResCarWorkCheckDetailData workItem = workList.get(i);

                View itemView = View.inflate(getContext(), R.layout.mine_car_detail_work_item, null);
                ViewUtil.setText(itemView, R.id.mine_car_detail_work_item_title, workItem.getCheckTitle());
                ViewUtil.setText(itemView, R.id.mine_car_detail_work_item_desc, workItem.getCheckResult());

                group.addView(itemView, -1, -2);
            }
        }

        // The toggle row is set to GONE when unused, so it takes no space.
        if (showToogle) {
            ViewUtil.getHolderView(getView(), R.id.mine_car_detail_more_condition).setVisibility(View.VISIBLE);
        } else {
            ViewUtil.getHolderView(getView(), R.id.mine_car_detail_more_condition).setVisibility(View.GONE);
        }
    }

    /**
     * 车辆状态 显示
     */
    private void reloadStatusUI() {
        // The status panel is drawn from the list item, not from the details.
        if (mGarageCarListData != null) {
            final ViewGroup statusGroup = (ViewGroup) ViewUtil.getHolderView(getView(), R.id.mine_car_detail_content_layout);
            // Drops the previous panel, so each refresh gets fresh views and a fresh apply
            // listener.
            statusGroup.removeAllViews();

            // 装载view
            final View customView = View.inflate(getContext(), R.layout.mine_car_detail_garage_status_wait_sell_layout, null);
            statusGroup.addView(customView, -1, -2);

            // Statuses 3, 4, 5 and 6 get titles here; any other value leaves the title empty and
            // both sub-layouts hidden.
            int carStatus = mGarageCarListData.getCarStatus();
            boolean isBoss = RoleTypeHelper.isShopBoss();

            LineViewText titleLine = (LineViewText) ViewUtil.getHolderView(customView, R.id.mine_car_status_title_line);
            // Resets the title so an unhandled status does not keep an earlier one.
            titleLine.setTitle("");

            ViewUtil.setViewVisible(customView, R.id.mine_car_detail_wait_sell_layout, false);
            ViewUtil.setViewVisible(customView, R.id.mine_car_detail_examing_layout, false);

            // showPrice is set for statuses 4 and 6, and showApplying is cleared only for 6.
            boolean showPrice = false;
            boolean showApplying = true;

            if (carStatus == 3) {
                titleLine.setTitle("待售");
                titleLine.setText(String.format("更新时间 %s", mGarageCarListData.getStatusUpdateTime()));
                // The waiting-for-sale controls appear only to a shop boss.
                ViewUtil.setViewVisible(customView, R.id.mine_car_detail_wait_sell_layout, isBoss);

            } else if (carStatus == 4) {
                titleLine.setTitle("拍卖审核");
                titleLine.setText(String.format("申请时间 %s", mGarageCarListData.getStatusUpdateTime()));

                showPrice = true;
            } else if (carStatus == 6) {
                titleLine.setTitle("确认拍卖");
                // Start time and screen name are joined with no separator.
                titleLine.setText(String.format("%s%s", mGarageCarListData.getAuctionStartTime(), mGarageCarListData.getScreenName()));

                showPrice = true;
                showApplying = false;
            } else if (carStatus == 5) {
                titleLine.setTitle("不予通过");
                titleLine.setText(String.format("更新时间 %s", mGarageCarListData.getStatusUpdateTime()));
                ViewUtil.setViewVisible(customView, R.id.mine_car_detail_wait_sell_layout, isBoss);

                // Shows the reason the application was refused.
                ViewUtil.setText(customView, R.id.mine_car_detail_apply_failed_reason_text, mGarageCarListData.getApplyFailedReason());
            }

            if (showPrice) {
                ViewUtil.setViewVisible(customView, R.id.mine_car_detail_examing_layout, true);

                // The tip shows under review (4) and is hidden once the auction is confirmed (6).
                ViewUtil.setViewVisible(customView, R.id.mine_car_detail_opera_price_tip, showApplying);
                ViewUtil.setViewVisible(customView, R.id.mine_car_detail_opera_price_result, isBoss);

                OperaPriceResultLayout resultLayout = (OperaPriceResultLayout) ViewUtil.getHolderView(customView, R.id.mine_car_detail_opera_price_result);

                // The minimum price in yuan is shown in units of ten thousand; 125000 gives
                // 12.50万.
                resultLayout.setContent(String.format(Locale.getDefault(), "%.2f万", mGarageCarListData.getMinPrice() / 10000.0));
            }

            // The listener is attached whatever the status, and the entered price is read in units
            // of ten thousand yuan.
            ViewUtil.setViewClickListener(customView, R.id.mine_car_detail_opera_apply_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input that cannot be parsed falls back to the default of 0, which checkPrice
                    // then refuses.
                    double editPrice = NumberUtil.getDouble(ViewUtil.getText(customView, R.id.mine_car_detail_opera_price_edit), 0);

                    // 输入单位为万元
                    editPrice *= 10000;

                    // An entry of 1.5 becomes 15000 and passes; 0.005 becomes 50 and is refused.
                    if (checkPrice(editPrice)) {
                        requestAuction(editPrice);
                    }
                }
            });

        }
    }

    @Override
    protected void setEvent() {
        // 下拉刷新
        mPtrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reloads the item; the callback ends the refresh animation whether or not the
                // request succeeds.
                requestCarItem();
            }
        });

        // 检测
        ViewUtil.getHolderView(getView(), R.id.mine_car_detail_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailsData != null) {
                    // Switches the banner to the check images, or shows a toast when there are
                    // none.
                    toBannerChildImageMode(mDetailsData.getCheckList());
                }
            }
        });

        ViewUtil.getHolderView(getView(), R.id.mine_car_detail_procedure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailsData != null) {
                    toBannerChildImageMode(mDetailsData.getProceduresList());
                }
            }
        });

        ViewUtil.getHolderView(getView(), R.id.mine_car_detail_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailsData != null) {
                    toBannerChildImageMode(mDetailsData.getShowsList());
                }
            }
        });

        // 其他
        ViewUtil.getHolderView(getView(), R.id.mine_car_detail_more_condition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox openCheckBox = (CheckBox) ViewUtil.getHolderView(getView(), R.id.mine_car_detail_more_condition_check);
                // Flips the expand state, then redraws the rows with the new limit.
                openCheckBox.setChecked(!openCheckBox.isChecked());

                reloadWorkUI();
            }
        });

        ViewUtil.getHolderView(getView(), R.id.mine_car_detail_share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailsData != null) {
                    // Sharing needs the car URL; without it only a toast is shown.
                    if (TextUtils.isEmpty(mDetailsData.getCarUrl())) {
                        ViewUtil.showShortToast(getContext(), "暂未获取到车辆信息！");
                    } else {
                        Activity activity = getUsualFragment().getActivity();
                        String title = getContext().getString(com.valrorio.app.appbase.R.string.app_name);
                        String text = AppConfig.getInstace().getShareContent();
                        String url = mDetailsData.getCarUrl();
                        String imgUrl = mDetailsData.getLogoUrl();
                        // Shares the app name, the configured share text, the car URL and the logo
                        // image.
                        UmengShareUtil.shareList(activity, title, text, url, imgUrl, null);
                    }
                }
            }
        });

        // 客户经理
        ViewUtil.getHolderView(getView(), R.id.mine_car_detail_customer_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailsData != null) {
                    FragmentJumpUtil.toManagerDetail(getUsualFragment(), mDetailsData.getAccountManagerId());
                }
            }
        });

        // 查看图片
        mImageAdapter.setOnPageItemClickedListener(new QuickPagerAdapterByView.OnPageItemClickedListener<MResCarPictureInfoData>() {
            @Override
            public void onItemClicked(int position, MResCarPictureInfoData data) {
                // bigList带位置
                toBigImageList(mCurrImageDatas, position);
            }
        });

        // BanenrChield模式下返回
        ViewUtil.setViewClickListener(getView(), R.id.mine_car_detail_img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the banner from the image-list view to the main banner.
                toBannerMainMode();
            }
        });

        // 返回up
        ViewUtil.setViewClickListener(getView(), R.id.mine_car_detail_back_up_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner scroll view back to the top.
                mPtrScrollView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
            }
        });

        final ChildScrollView childScrollView = (ChildScrollView) mPtrScrollView.getRefreshableView();
        childScrollView.setOnScrollChangedListener(new ChildScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The back-to-top button shows once the content has scrolled more than 20dp.
                boolean z = t > ViewUtil.dp2px(getContext(), 20);
                ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_back_up_btn, z);
            }
        });

    }

    /**
     * 底部栏目更新
     */
    private void reloadBottom() {
        // 经纪人联系人员
        ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_customer_layout, false);
    }

    /**
     * 初始化数据
     *
     * @param data
     */
    private void setInitData(final MResGarageCarListData data) {
        // Both fields are replaced together, so the details always belong to the current list
        // item, and null data clears both.
        this.mGarageCarListData = data;
        this.mDetailsData = mGarageCarListData != null ? mGarageCarListData.getCarDetails() : null;
    }


    /**
     * 检查价格是否合适, 返回false为不合适,True合适
     *
     * @param editPrice
     */
    private boolean checkPrice(double editPrice) {
        // Prices here are in yuan; anything under 100 yuan, that is 0.01万, is refused, so 99 fails
        // and 100 passes.
        if (editPrice < 100) {

            ViewUtil.showShortToast(getContext(), "底价不能低于0.01万元");
            return false;
        }
        return true;
    }

    /**
     * 还原到主界面
     */
    private void toBannerMainMode() {
        // Shows the main banner and hides the image-list view.
        ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_banner_main_mode_layout, true);
        ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_banner_child_mode_layout, false);
    }

    /**
     * 转向子图片
     */
    private void toBannerChildImageMode(List<MResCarPictureInfoData> from) {
        // A null or empty list only shows a toast and keeps the current mode.
        if (!ListUtils.isEmpty(from)) {
            ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_banner_main_mode_layout, false);
            ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_banner_child_mode_layout, true);

            // Stored so that page clicks open the gallery over the list the adapter shows.
            mCurrImageDatas = from;
            mImageAdapter.setDatas(from);

            ViewPager imagePager = (ViewPager) ViewUtil.getHolderView(getView(), R.id.mine_car_detail_img_pager);
            // Starts on the first page without animating from the previous position.
            imagePager.setCurrentItem(0, false);
        } else {
            ViewUtil.showShortToast(getContext(), "此项暂无图片");
        }
    }

    /**
     * 当前车辆是否已改变
     *
     * @return
     */
    private boolean isCarChanged() {
        return true;
    }

    /**
     * 查看大图List, position为起始位置
     *
     * @param from
     */
    private void toBigImageList(List<MResCarPictureInfoData> from, int position) {
        // Nothing opens when the list has no images.
        List<String> images = parseImages(from);
        if (!images.isEmpty()) {
            FragmentJumpUtil.toImageGallery(getUsualFragment(), images, position);
        }
    }

    /**
     * 查看大图List
     *
     * @param from
     */
    private void toImageList(List<MResCarPictureInfoData> from) {
        // Opens at the first image, or shows a toast when there are none.
        List<String> images = parseImages(from);

        if (!images.isEmpty()) {
            FragmentJumpUtil.toImageGallery(getUsualFragment(), images, 0);
        } else {
            ViewUtil.showShortToast(getContext(), "此项暂无图片");
        }
    }

    /**
     * 整理图片
     *
     * @param from
     * @return
     */
    private List<String> parseImages(List<MResCarPictureInfoData> from) {
        // Returns one entry per input item, null URLs included, so gallery positions match pager
        // positions.
        List<String> result = Lists.newArrayList();

        for (MResCarPictureInfoData pictureInfoData : ListUtils.keepList(from)) {
            String url = pictureInfoData.getPicUrl();
            if (url != null && !url.toLowerCase().startsWith("http") && !url.toLowerCase().startsWith("https")) {
                url = String.format("http://%s", url);
            }
            result.add(url);
        }

        return result;
    }

    /**
     * 申请拍卖
     */
    private void requestAuction(double price) {
        if (mGarageCarListData != null) {
            String carId = String.valueOf(mDetailsData.getCarId());
            // The price is sent as the double's string form, so 15000 is sent as "15000.0".
            String priceStr = String.valueOf(price);

            Request.getAuctionApplyAuction(carId, priceStr, ListenerAdapter.createObjectListener(
                    Void.class, new UsualDataBackListener<Void>(getUsualFragment()) {
                        @Override
                        protected void onComplete(boolean isSuccess, Void data) {
                            if (isSuccess) {
                                ViewUtil.showShortToast(getContext(), "申请成功");
                                // On success, reloads the item so the status panel shows the new
                                // status.
                                requestCarItem();
                            }
                        }
                    }
            ));
        }
    }

    /**
     * 请求车库项
     */
    private void requestCarItem() {
        // Needs both the list item and its details, since the car id comes from the details.
        if (mGarageCarListData != null && mDetailsData != null) {
            String carId = String.valueOf(mDetailsData.getCarId());
            // The company id comes from the logged-in user.
            String companyId = String.valueOf(LoginModel.getInstance().getCompanyId());

            Request.getCarGarage(companyId, carId, ListenerAdapter.createObjectListener(MResGarageCarListData.class, new UsualDataBackListener<MResGarageCarListData>(getUsualFragment()) {
                @Override
                protected void onComplete(boolean isSuccess, MResGarageCarListData data) {
                    // State is replaced only when the response carries details, so an incomplete
                    // reply does not blank the page.
                    if (isSuccess && data != null && data.getCarDetails() != null) {
                        setInitData(data);
                        refreshUI();

                        // Posts the new item so other subscribers can update their copy of this
                        // car.
                        EventBus.getDefault().post(new DataEvent.OnGarageChangedEvent(data));
                    }

                    // Ends the refresh animation on both success and failure.
                    mPtrScrollView.onRefreshComplete();
                }
            }));
        }
    }
}
