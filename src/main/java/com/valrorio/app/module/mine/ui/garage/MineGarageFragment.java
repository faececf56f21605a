/*
 * Lists the cars in the garage with pull-to-refresh through GaragePtrPresenter and lets a car be
 * put up for auction. A row's options button opens an amount input dialog, and the entered
 * starting price goes to the presenter's applyAuction together with the car id captured when the
 * dialog opened. applyAuctionSuccess then asks the presenter to reload that one car. Rows in
 * certain statuses open a read-only detail page, and an OnGarageChangedEvent swaps in new data for
 * a car already in the list.
 */
package com.valrorio.app.module.mine.ui.garage;

import android.view.View;
import android.widget.AdapterView;

import com.google.common.collect.Sets;
import com.valrorio.app.framework.base.IView;
import com.valrorio.app.framework.fragment.CommonPtrDivFragment;
import com.valrorio.app.module.mine.adapter.GarageAdapter;
import com.valrorio.app.module.mine.presenter.GaragePtrPresenter;
import com.valrorio.app.modules.auction.data.response.mobile.MResGarageCarListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.dialog.AuctionAmountInputDialog;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.valrorio.appbase.famework.util.ListUtils;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class MineGarageFragment extends CommonPtrDivFragment<MResGarageCarListData> implements IView {

    private GarageAdapter mAdapter;
    private GaragePtrPresenter mGaragePresenter;

    @Override
    protected GaragePtrPresenter getPtrPresenter() {
        if (mGaragePresenter == null) {
            mGaragePresenter = new GaragePtrPresenter(this);
        }
        return mGaragePresenter;
    }

    @Override
    protected String getFragmentTitle() {
        return "我的车库";
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public QuickAdapter<MResGarageCarListData> createAdapter() {
        // mAdapter is only assigned here, so replaceItem, which uses it without a null check,
        // depends on createAdapter having run.
        mAdapter = new GarageAdapter(getUsualFragment());
        mAdapter.setOnOptionsClickListener(new GarageAdapter.OnOptionsClickListener() {
            @Override
            public void onOptionsClick(MResGarageCarListData data) {
                showAuctionAmountInputdialog(data);
            }
        });
        return mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // item点击事件
        MResGarageCarListData item = getItem(position - 1);
        if(item != null){
            // 以下状态的车辆点击可查看详情
            Set<Integer> statusSet = Sets.newHashSet();
            statusSet.add(3);
            statusSet.add(4);
            statusSet.add(6);
            statusSet.add(5);
            // Only car statuses 3, 4, 5 and 6 open the detail view, and any other status makes the
            // click do nothing.
            if(statusSet.contains(item.getCarStatus())){
                FragmentJumpUtil.toCarDetailOnlyShow(getUsualFragment(), item);
            }
        }
    }

    @Override
    protected void setEvent() {
        super.setEvent();
    }

    @Subscribe
    public void onEvent(DataEvent.OnGarageChangedEvent event) {
        replaceItem(event.getCarData()); // 如果列表中存在则替换
    }

    private void showAuctionAmountInputdialog(MResGarageCarListData data) {
        AuctionAmountInputDialog dialog = new AuctionAmountInputDialog();
        // Each dialog gets its own listener bound to the clicked car, so the entered amount
        // applies to that car only.
        dialog.setAmountInputListener(getAmountInputListener(data));
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    public AuctionAmountInputDialog.AmountInputListener getAmountInputListener(MResGarageCarListData data){
        return new GarageAmountInputListener(data);
    }

    private class GarageAmountInputListener implements AuctionAmountInputDialog.AmountInputListener {

        /**
         * The car captured when the dialog was opened; its id is read only when an amount arrives.
         */
        private MResGarageCarListData mDatas;

        public GarageAmountInputListener(MResGarageCarListData datas) {
            mDatas = datas;
        }

        @Override
        public void inputAmount(long amount) {
            // 设置起拍价格 申请拍卖
            applyAuction(mDatas, amount);
        }
    }

    private void applyAuction(MResGarageCarListData data, long amount) {
        // A null car turns the amount input into a no-op.
        if(data != null){
            getPtrPresenter().applyAuction(data.getCarId(), amount);
        }
    }

    private void toAddNewCar() {
        showToast("添加新车辆");
    }

    @Override
    public void finish() {
        super.finish();
        if(mAdapter != null){
            // Skipped when createAdapter never ran and mAdapter is still null.
            mAdapter.detachView();
        }
    }

    public void applyAuctionSuccess(long carId) {
        getPtrPresenter().reloadItem(carId);
    }

    /**
     * Only the first row whose car id matches is replaced. If no row matches, the unchanged list
     * is still passed back to the adapter, so an event for a car that is not shown adds nothing.
     * Example: with ids 7 and 9 in the list, an update for 9 replaces index 1.
     */
    public void replaceItem(MResGarageCarListData data) {
        // 如果列表中存在则替换
        List<MResGarageCarListData> datas = mAdapter.getDatas();
        if(!ListUtils.isEmpty(datas)){
            for(int i = 0; i < datas.size(); i++){
                MResGarageCarListData oldItem = datas.get(i);
                if(oldItem.getCarId() == data.getCarId()){
                    datas.set(i, data);
                    break;
                }
            }
        }
        mAdapter.setDatas(datas);
    }
}
