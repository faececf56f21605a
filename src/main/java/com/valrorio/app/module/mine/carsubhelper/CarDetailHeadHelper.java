/*
 * Fills the header part of the car detail screen: the title bar text and follow shortcut, a
 * banner, the car name, mileage and price lines, and a follow toggle. The banner shows either one
 * big image or a pager over one photo group (check, procedures or shows). initData must run before
 * initView and setEvent, because both use the pager adapter it creates. Click handlers read
 * mDetailsData when clicked and switch the banner through toBannerChildImageMode and
 * toBannerMainMode. reloadUI rebuilds all text and visibility from the data, and the follow
 * request updates the stored follow flag locally and then calls reloadUI again.
 */
package com.valrorio.app.module.mine.carsubhelper;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.common.collect.Lists;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.adapter.BannerImageAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarPictureInfoData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.appbase.famework.adapter.QuickPagerAdapterByView;
import com.valrorio.appbase.famework.util.ListUtils;
import com.rallanex.app.auction.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.Locale;

public class CarDetailHeadHelper extends CarDetailAbsHelper {
    /**
     * Created in initData. It is shared by the pager in initView, the item-click listener in
     * setEvent, and toBannerChildImageMode, which swaps its data.
     */
    private BannerImageAdapter mImageAdapter;
    /**
     * The follow button is shown only when this is true and the auction status is not 4, 5 or 6;
     * see showFollow.
     */
    private boolean mFollowVisible = true;
    private long mBeforeCarId; // 用于判断车id是否变化
    /**
     * Photo group currently in the pager. A tap on any page opens the gallery with this whole
     * list, starting at the pager's current position.
     */
    private List<MResCarPictureInfoData> mCurrImageDatas;

    /**
     * followVisible sets mFollowVisible, the upper limit for the follow button's visibility.
     */
    public CarDetailHeadHelper(MineCarDetailFragment fragment, boolean followVisible) {
        super(fragment);
        setFollowVisible(followVisible);
    }

    public void setFollowVisible(boolean visible) {
        this.mFollowVisible = visible;
    }

    @Override
    public void initView() {
        // Makes the title bar's right button visible with the follow icon; setEvent makes it open
        // the followed-cars list.
        getTitleView().setRightImageBtnImg(R.drawable.auction_public_follow);
        getTitleView().getRightImageBtn().setVisibility(View.VISIBLE);
        // Must run after initData, otherwise mImageAdapter is still null here. The indicator is
        // bound to the same pager.
        ViewPager viewPager = (ViewPager) ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_img_pager);
        viewPager.setAdapter(mImageAdapter);
        CirclePageIndicator customIndicator = (CirclePageIndicator) ViewUtil.getHolderView(getRootView(),
                R.id.mine_car_detail_indicator);
        customIndicator.setViewPager(viewPager);
    }

    @Override
    public void setEvent() {
        getUsualFragment().getTitleView().setOnRightImageBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentJumpUtil.toMyFollowCars(getUsualFragment());
            }
        });

        // Each of the three group buttons loads its own list (check, procedures, shows) into the
        // pager. Nothing happens before data has arrived.
        ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_config)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDetailsData != null) {
                            toBannerChildImageMode(mDetailsData.getCheckList());
                        }
                    }
                });
        ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_procedure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDetailsData != null) {
                            toBannerChildImageMode(mDetailsData.getProceduresList());
                        }
                    }
                });

        ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_show)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDetailsData != null) {
                            toBannerChildImageMode(mDetailsData.getShowsList());
                        }
                    }
                });
        // 设置关注
        ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_follow)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAuctionCarId is above 0 only when data and auction info exist, so
                        // mDetailsData is not null inside this block.
                        if (getAuctionCarId() > 0) {
                            // isFollowed holds the state to request: true when the car is not
                            // followed now. A tap therefore sends "1" to follow, and otherwise "0"
                            // to unfollow.
                            boolean isFollowed = !"1".equals(mDetailsData.getIsUserFollow());
                            requestFollw(getAuctionCarId(), isFollowed);
                        }
                    }
                });

        // mImageAdapter must already exist here, so initData has to run before setEvent.
        mImageAdapter
                .setOnPageItemClickedListener(new QuickPagerAdapterByView.OnPageItemClickedListener<MResCarPictureInfoData>() {
                    @Override
                    public void onItemClicked(int position, MResCarPictureInfoData data) {
                        toBigImageList(mCurrImageDatas);
                    }
                });
        // The back control leaves the photo-group pager and shows the big banner image again.
        ViewUtil.setViewClickListener(getRootView(), R.id.mine_car_detail_img_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toBannerMainMode();
                    }
                });
    }

    @Override
    public void initData() {
        mImageAdapter = new BannerImageAdapter();
    }

    /**
     * @方法描述 : 切换回轮播主模式，隐藏子图片模式
     */
    private void toBannerMainMode() {
        ViewUtil.setViewVisible(getRootView(), R.id.mine_car_detail_banner_main_mode_layout, true);
        ViewUtil.setViewVisible(getRootView(), R.id.mine_car_detail_banner_child_mode_layout, false);
    }

    /**
     * @方法描述 : banner切换到子图片模式,显示对应的图片集合
     * @param imageDatas
     */
    private void toBannerChildImageMode(List<MResCarPictureInfoData> imageDatas) {
        // An empty or missing group keeps the current mode and only shows a toast.
        if (!ListUtils.isEmpty(imageDatas)) {
            ViewUtil.setViewVisible(getRootView(), R.id.mine_car_detail_banner_main_mode_layout,
                    false);
            ViewUtil.setViewVisible(getRootView(), R.id.mine_car_detail_banner_child_mode_layout,
                    true);
            this.mCurrImageDatas = imageDatas;
            mImageAdapter.setDatas(imageDatas);
            ViewPager viewPager = (ViewPager) ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_img_pager);
            // Jumps to the first page without animation, so a newly loaded group always starts at
            // its first photo.
            viewPager.setCurrentItem(0, false);
        } else {
            ViewUtil.showShortToast(getContext(), "此项暂无图片");
        }
    }

    /**
     * @方法描述 : 跳转到大图片查看界面
     * @param listData
     */
    private void toBigImageList(List<MResCarPictureInfoData> listData) {
        List<String> images = parseImages(listData);
        // When the list yields no URLs nothing opens. Otherwise the gallery starts at the pager's
        // current page.
        if (!images.isEmpty()) {
            ViewPager viewPager = (ViewPager) ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_img_pager);
            FragmentJumpUtil.toImageGallery(getUsualFragment(), images, viewPager.getCurrentItem());
        }
    }

    /**
     * @方法描述 : 判断车id是否与上次相同（相同返回true），并记录当前车id
     * @return
     */
    private boolean isCarChanged() {
        // Returns true when getCarId equals the id seen last time; otherwise it stores the new id
        // and returns false. mBeforeCarId starts at 0, so a first call with car id 12 returns
        // false and the next call with 12 returns true.
        boolean result = false;
        if (mBeforeCarId == getCarId()) { // 车一样
            result = true;
        } else {
            mBeforeCarId = getCarId();
            result = false;
        }
        return result;
    }

    private List<String> parseImages(List<MResCarPictureInfoData> listData) {
        List<String> result = Lists.newArrayList();
        List<MResCarPictureInfoData> datas = ListUtils.keepList(listData);
        for (MResCarPictureInfoData data : datas) {
            String url = data.getPicUrl();
            if (url != null && !url.toLowerCase().startsWith("http")
                    && !url.toLowerCase().startsWith("https")) {
                url = String.format("http://%s", url);
            }
            result.add(url);
        }
        return result;
    }

    @Override
    protected void reloadUI() {
        // Returns without changes when there is no view, no data or no auction info.
        if (isViewVaild()) {
            MResCarAuctionInfoData auctionInfoData = null;
            if (mDetailsData != null) {
                auctionInfoData = mDetailsData.getAuctionInfo();
            }
            if (mDetailsData != null && auctionInfoData != null) {
                String timeText = "车辆详情";
                int auctionStatus = auctionInfoData.getAuctionStatus();
                int screenStatus = auctionInfoData.getScreenStatus();
                // For the title, statuses below 3 show the start time and others show the fixed
                // text. Unless screenStatus is 3, the remaining count is appended, so status 1
                // with 5 cars left gives the start time followed by (剩余5台).
                if (auctionStatus < 3) {
                    timeText = auctionInfoData.getAuctionStartTime();
                }
                if (screenStatus != 3) {
                    timeText += String.format("(剩余%s台)",
                            auctionInfoData.getRestCarCount());
                }
                getTitleView().setTitleText(timeText);
                // 大图刷新
                if (isDataChanged()) {
                    ViewUtil.bindImage(getRootView(), R.id.mine_car_detail_big_img,
                            mDetailsData.getBannerImgUrl(),
                            R.drawable.auction_homepage1_default_pic5);
                }
                // isCarChanged returns true for the same car id as last time, so the banner goes
                // back to main mode in that case. A new id is only recorded.
                if (isCarChanged()) {
                    toBannerMainMode();
                }
                // 检测和手续
                int configNum = 0;
                // A null check list counts as 0. The procedure label shows 全 only when
                // getProcedures is 1, and 缺 otherwise.
                if (mDetailsData.getCheckList() != null) {
                    configNum = mDetailsData.getCheckList().size();
                }
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_config, String.format("检测(%s)",
                        configNum));
                String hsDesc = mDetailsData.getProcedures() == 1 ? "全" : "缺";
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_procedure,
                        String.format("手续(%s)", hsDesc));
                int exhibitionNum = 0;
                if (mDetailsData.getShowsList() != null) {
                    exhibitionNum = mDetailsData.getShowsList().size();
                }
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_show,
                        String.format("展示(%s)", exhibitionNum));
                // 标题名字
                String titleName = String.format("%s·%s", mDetailsData.getCityName(),
                        mDetailsData.getCarName());
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_name, titleName);
                // 设置关注是否显示和关注状态
                boolean hideFollow = showFollow();
                // showFollow gives the final visibility from mFollowVisible and the auction
                // status.
                ViewUtil.setViewVisible(getRootView(), R.id.mine_car_detail_follow, hideFollow);
                // The icon follows the stored follow flag, which requestFollw updates locally
                // after a successful request.
                int followImgRes =
                        "1".equals(mDetailsData.getIsUserFollow()) ? R.drawable.auction_public_follow2
                                : R.drawable.auction_public_follow1;
                ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_follow).setBackgroundResource(followImgRes);
                // 设置排放
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_emission,
                        mDetailsData.getEmissionStandardDesc());
                boolean myCar = "1".equals(mDetailsData.getIsUserOwnCar());
                ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_my_car).setVisibility(myCar ? View.VISIBLE : View.GONE);
                // 设置勘验描述
                String serveyDesc = String.format(Locale.getDefault(),
                        "%.02f万公里/过户%s次/钥匙%s把",
                        mDetailsData.getRunningKilometers() / 10000d, mDetailsData
                                .getTransferNumber(), mDetailsData.getKeyNumber());
                // Kilometers are shown in units of ten thousand with two decimals, so 85000
                // becomes 8.50万公里. The prices below use the same scaling, so 123456 shows as
                // 12.35万.
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_survey, serveyDesc);
                // 起拍
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_start_price,
                        String.format(Locale.getDefault(), "%.02f万",
                        mDetailsData.getStartingPrice() / 10000d));
                // 当前或最高或最终价格
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_curr_price,
                        String.format(Locale.getDefault(), "%.02f万",
                        auctionInfoData.getQuotedPrice() / 10000d));
                // 底价
                boolean isSellBoss = auctionInfoData.getAuctionRoleType() == 1;
                // The floor price rows always show for role type 1, and for role type 5 only when
                // the auction status is 2. The text is set even when the rows are hidden.
                boolean isPlatForm = auctionInfoData.getAuctionRoleType() == 5;
                // 出价
                boolean addOffersVisble = auctionStatus == 2;
                boolean showFloorPrice = isSellBoss
                        || (isPlatForm && addOffersVisble);
                ViewUtil.setViewVisible(getRootView(), R.id.mine_car_detail_floor_price_title,
                        showFloorPrice);
                ViewUtil.setViewVisible(getRootView(), R.id.mine_car_detail_floor_price_text,
                        showFloorPrice);
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_floor_price_text,
                        String.format(Locale.getDefault(), "%.2f万",
                        auctionInfoData.getFloorPrice() / 10000d));
                // 最高报价
                boolean auctionLayoutVisble = auctionStatus != 3 && auctionStatus != 4;
                // The highest-price block is hidden for statuses 3 and 4.
                ViewUtil.setViewVisible(getRootView(), R.id.mine_car_detail_max_price_layout, auctionLayoutVisble);
                String priceDesc = "";
                // A tip is set only for status 1 with price state 1 or 2. Every other case writes
                // an empty string, which clears any earlier tip.
                if (auctionStatus == 1) {
                    if (auctionInfoData.getQuotedPriceState() == 1) {
                        priceDesc = "最高报价即将超过底价！";
                    } else if (auctionInfoData.getQuotedPriceState() == 2) {
                        priceDesc = "最高报价已经超过底价";
                    }
                }
                ViewUtil.setText(getRootView(), R.id.mine_car_detail_price_tip, priceDesc);
            }
        }
    }

    /**
     * Starts from mFollowVisible and forces false for statuses 4, 5 and 6. Without auction info
     * the flag is returned unchanged.
     */
    private boolean showFollow() {
        boolean result = mFollowVisible;
        if (mDetailsData != null && mDetailsData.getAuctionInfo() != null) {
            int auctionStatus = mDetailsData.getAuctionInfo().getAuctionStatus();
            if (auctionStatus == 4 || auctionStatus == 5 || auctionStatus == 6) {
                result = false;
            }
        }
        return result;
    }

    private TitleView getTitleView() {
        return getUsualFragment().getTitleView();
    }

    private void requestFollw(long auctionCarId, final boolean isFollow) {
        String auctionCarIdStr = String.valueOf(auctionCarId);
        // Sends the id as a string, with "1" to follow or "0" to unfollow.
        Request.getCarFollowCar(auctionCarIdStr, isFollow ? "1" : "0", ListenerAdapter.createObjectListener(
                Void.class, new UsualDataBackListener<Void>(getUsualFragment()) {

                    @Override
                    protected void onComplete(boolean isSuccess, Void data) {
                        // 手动设置
                        if (isSuccess && mDetailsData != null) {
                            mDetailsData.setIsUserFollow(isFollow ? "1" : "0");
                        }
                        // Redraws whether or not the request succeeded, so on failure the icon
                        // shows the unchanged stored state. When setDetailsData has already run,
                        // the change flag is false by now, so the big image is not rebound.
                        CarDetailHeadHelper.this.reloadUI();
                    }
                }.notShowLoading()));
    }

}
