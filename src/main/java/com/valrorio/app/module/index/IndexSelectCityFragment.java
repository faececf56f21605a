/*
 * Lets the user choose a city for an auction car from a grid filled by getHomeAuctionCityList,
 * with the current city shown as checked. initData reads the car and current city ids from the
 * launching intent. The list loads in initView and again on pull-to-refresh. Tapping a city other
 * than the logged-in user's own first shows a warning dialog. A confirmed choice is sent to the
 * server when logged in, then posted as OnSelectedCityEvent on EventBus before the page closes. A
 * failed server call closes the page without posting.
 */
package com.valrorio.app.module.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ScrollView;

import butterknife.BindView;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.view.ChildGridView;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.modules.auction.data.response.mobile.MResHomeAuctionCityListData;
import com.valrorio.appbase.famework.util.ListUtils;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.SelfAlertDialog;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class IndexSelectCityFragment extends BaseFragment {

    /**
     * {@link #INTENT_AUCTION_CAR_ID}
     * 进入指定选择城市页面的车辆ID
     */
    public static final String INTENT_AUCTION_CAR_ID = "INTENT_AUCTION_CAR_ID";

    /**
     * {@link #INTENT_CURR_CITY_ID}
     * 当前选定的城市ID
     */
    public static final String INTENT_CURR_CITY_ID = "INTENT_CURR_CITY_ID";

    @BindView(R.id.index_select_city_sv)
    CustomPtrScrollView mScrollView;
    @BindView(R.id.index_select_city_gv)
    ChildGridView mCityGv;

    @BindView(R.id.common_title)
    TitleView mTitleView;

    /**
     * Both ids default to 0 when the intent lacks them.
     */
    private long mAuctionCarId;
    private long mCurrCityId;

    private CityAdapter mCityAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.index_select_city_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void initData() {
        IntentUtil intentUtil = new IntentUtil(getUsualFragment());
        mAuctionCarId = intentUtil.getLong(INTENT_AUCTION_CAR_ID, 0);
        mCurrCityId = intentUtil.getLong(INTENT_CURR_CITY_ID, 0);

        mCityAdapter = new CityAdapter();
    }

    @Override
    protected void initView() {
        mCityGv.setAdapter(mCityAdapter);
        requestCityList();
    }

    @Override
    protected void setEvent() {
        mCityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city is read from the tag that fillView sets on each row, not from the
                // adapter by position.
                final MResHomeAuctionCityListData city = (MResHomeAuctionCityListData) view.getTag();
                String userId = ApplicationData.getInstance().getLoginUserId();
                // A missing tag gives cityId 0.
                long cityId = city != null ? city.getCityId() : 0;
                // The check compares against the login model, so a logged-out user never matches
                // and always sees the warning.
                boolean isMyCity = isMyCity(userId, cityId);

                if(isMyCity) {
                    doSelectCity(city);
                } else {
                    // 非本公司所在地
                    final SelfAlertDialog dialog = new SelfAlertDialog();
                    dialog.setTitleText("警告");
                    dialog.setText("您选择了非公司所在地的城市！您的选择将导致各项费用变化！如果选择错误，您将承担由此造成的全部损失！");
                    dialog.setSureText("继续");
                    dialog.setCancelText("放弃");
                    // A random int serves as the fragment tag for each dialog shown.
                    dialog.show(getChildFragmentManager(), String.valueOf(new Random().nextInt()));
                    // Only the sure button is wired to select the city.
                    dialog.setSureClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doSelectCity(city);
                        }
                    });
                }
            }
        });

        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestCityList();
            }
        });
    }

    /**
     * Scans the whole list and keeps the last match, so duplicate ids select the later one.
     * Returns -1 when the list is null, empty or has no match; for example, cityId 0 with no city
     * 0 gives -1.
     */
    private int getSelectedIndex(long cityId, List<MResHomeAuctionCityListData> citys) {
        int index = -1;
        if(!ListUtils.isEmpty(citys)) {
            // 找出指定ID的城市
            MResHomeAuctionCityListData data;
            for(int i = 0; i < citys.size(); i++) {
                data = citys.get(i);
                if(data.getCityId() == cityId) {
                    index = i;
                }
            }
        }
        return index;
    }

    private boolean isMyCity(String userId, long cityId) {
        // True only when logged in, a login record exists, the passed user id equals the login
        // model's id, and the city id equals the user's city id.
        return LoginModel.getInstance().isLogin() && LoginModel.getInstance().getUserLogin() != null
                && userId != null && userId.equals(LoginModel.getInstance().getLoginUserId())
                && cityId == LoginModel.getInstance().getUserLogin().getCityId();
    }

    private void doSelectCity(final MResHomeAuctionCityListData city) {
        // Logged-out users skip the server call and only get the local event.
        if(LoginModel.getInstance().isLogin()) {
            requestSetCity(city);
        } else {
            sendAndFinish(city);
        }
    }

    private void requestSetCity(final MResHomeAuctionCityListData city) {
        // If the intent held no car id, this is sent as "0".
        String auctionCarIdStr = String.valueOf(mAuctionCarId);
        String cityIdStr = String.valueOf(city.getCityId());
        Request.getAuctionSettingCity(auctionCarIdStr, cityIdStr, ListenerAdapter.createObjectListener(Void.class,
                new UsualDataBackListener<Void>(getUsualFragment()) {
                    @Override
                    protected void onComplete(boolean isSuccess, Void data) {
                        if(isSuccess) {
                            sendAndFinish(city);
                        } else {
                            // On failure the page still closes, but the selection event is not
                            // posted.
                            finish();
                        }
                    }
                }
        ));
    }

    private void sendAndFinish(MResHomeAuctionCityListData city) {
        // 发送事件，通知选定城市
        EventBus.getDefault().post(new DataEvent.OnSelectedCityEvent(city));
        finish();
    }

    private void requestCityList() {
        Request.getHomeAuctionCityList(ListenerAdapter.createArrayListener(MResHomeAuctionCityListData.class,
                new UsualDataBackListener<List<MResHomeAuctionCityListData>>(this) {
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResHomeAuctionCityListData> data) {
                        // Stops the pull spinner for success and failure alike.
                        mScrollView.onRefreshComplete();
                        if(isSuccess && data != null) {
                            // 找出指定ID的城市
                            int index = getSelectedIndex(mCurrCityId, data);
                            // The selected index is set before the data so that rows drawn after
                            // setDatas already show the check.
                            mCityAdapter.refeshStatus(index);
                            mCityAdapter.setDatas(data);
                        }
                    }
                }
        ));
    }

    private class CityAdapter extends QuickAdapter<MResHomeAuctionCityListData> {

        /**
         * -1 means no row is checked.
         */
        private int mSelectedIndex = -1;

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.index_select_city_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, MResHomeAuctionCityListData data) {
            AQuery query = new AQuery(convertView);
            CheckBox frameCheck = query.id(R.id.index_select_city_frame_check).getCheckBox();
            CheckBox textCheck = query.id(R.id.index_select_city_text_check).getCheckBox();

            // Both check boxes and the icon follow the single selected index, so at most one row
            // appears chosen.
            frameCheck.setChecked(position == mSelectedIndex);
            textCheck.setChecked(position == mSelectedIndex);
            // Passing 0 clears the left icon on unselected rows, so a reused row does not keep an
            // icon from an earlier position.
            textCheck.setCompoundDrawablesWithIntrinsicBounds(position == mSelectedIndex ? R.drawable.auction_homepage_selectcity2 : 0, 0, 0, 0);
            textCheck.setText(data.getCityName());
            // The tag is what the grid click handler reads back.
            convertView.setTag(data);
        }

        private void refeshStatus(int position) {
            mSelectedIndex = position;
        }
    }
}
