/*
 * Shows one group of auction screenings as a header plus a list, and hands the tapped screening to
 * a listener. setData stores the group, and refreshUI writes its name, its date and week, and its
 * screening list into the inflated views. The inner adapter binds each row and stores the row's
 * item as the row view's tag. The item click handler reads that tag back and passes the item to
 * the registered OnSessionClick, ignoring rows whose status is 3.
 */
package com.valrorio.app.module.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.valrorio.app.lib.view.ChildListView;
import com.valrorio.app.modules.auction.data.response.mobile.MResAuctionScreeningsData;
import com.valrorio.app.modules.auction.data.response.mobile.MResAuctionSingleScreeningsData;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

public class SessionView extends FrameLayout {

    private Context mContext;

    private SessionAdapter mSessionAdapter;
    /**
     * Screening group currently shown; while it is null, refreshUI leaves the views untouched.
     */
    private MResAuctionScreeningsData mData;
    private OnSessionClick mListener;

    private TextView mTitleTv;
    private TextView mDateTv;
    private ChildListView mSessionLv;

    public SessionView(Context context) {
        this(context, null);
    }

    public SessionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SessionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = inflate(mContext, R.layout.index_select_session_view, this);
        mSessionAdapter = new SessionAdapter();
        if(view != null){
            mTitleTv = (TextView) view.findViewById(R.id.select_session_view_title);
            mDateTv = (TextView) view.findViewById(R.id.select_session_view_date);
            mSessionLv = (ChildListView) view.findViewById(R.id.select_session_view_list);
            mSessionLv.setAdapter(mSessionAdapter);
            mSessionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked item is read from the row view's tag set in fillView, not looked
                    // up by position.
                    MResAuctionSingleScreeningsData data = (MResAuctionSingleScreeningsData) view.getTag();
                    // Rows with status 3 do nothing when tapped; fillView also drops their arrow
                    // icon.
                    if(data.getStatus() != 3){
                        if(data != null){
                            if(mListener != null){
                                mListener.onClicked(data);
                            }
                        }else {
                            Toast.makeText(mContext,"场次不存在",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        // mData is still null during construction, so this call changes nothing until setData
        // supplies data.
        refreshUI();
    }

    private void refreshUI(){
        if(mData != null){
            mTitleTv.setText(mData.getName());
            // Date and week are joined by one space, e.g. date "A" and week "B" show as "A B".
            mDateTv.setText(String.format("%s %s",mData.getDate(),mData.getWeek()));
            mSessionAdapter.setDatas(mData.getScreenList());
        }
    }

    public void setData(MResAuctionScreeningsData data){
        this.mData = data;
        refreshUI();
    }

    public void setListener(OnSessionClick listener){
        this.mListener = listener;
    }

    private class SessionAdapter extends QuickAdapter<MResAuctionSingleScreeningsData>{

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.index_select_session_view_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, MResAuctionSingleScreeningsData data) {
            // Status 2 sets the checked state on the time, name and status texts. Any status other
            // than 3 puts the arrow to the right of the status text, and resource 0 clears it.
            // E.g. status 2 gives checked with an arrow, status 1 unchecked with an arrow, and
            // status 3 unchecked with no arrow.
            AQuery query = new AQuery(convertView);
            boolean canClick = data.getStatus() != 3;
            boolean isEnable = data.getStatus() == 2;
            int resId = canClick ? R.drawable.auction_selector_public_next : 0;
            query.id(R.id.select_select_session_view_item_time).text(data.getTime()).checked(isEnable);
            query.id(R.id.select_select_session_view_item_name).text(data.getName()).checked(isEnable);
            // The status description is wrapped in parentheses, e.g. "x" shows as "(x)".
            query.id(R.id.select_select_session_view_item_des).text(String.format("(%s)",data.getStatusDes())).checked(isEnable);
            query.id(R.id.select_select_session_view_item_des).getTextView().setCompoundDrawablesWithIntrinsicBounds(0,0,resId,0);
            // Read back by the item click listener in initView.
            convertView.setTag(data);
        }
    }

    /**
     * Implemented by the host to receive the tapped screening; only rows whose status is not 3
     * reach it.
     */
    public interface OnSessionClick{
        public void onClicked(MResAuctionSingleScreeningsData data);
    }
}
