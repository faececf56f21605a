/*
 * Company picker: each time the screen starts it asks CompanyPresenterImpl for the company list
 * and shows the company names in a RecyclerView. Tapping a row asks the presenter to choose that
 * company. chooseCompanySuccess returns the company ID and role type to the host activity with
 * RESULT_OK and closes the screen. Leaving through the title back button or the back key logs the
 * user out instead.
 */
package com.valrorio.app.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.framework.base.MvpFragment;
import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.choose.adapter.OnItemClickListener;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.presenter.CompanyPresenterImpl;
import com.valrorio.app.modules.auction.data.response.mobile.MResCompanyListData;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

import java.util.List;

/**
 * 选择公司页面
 */
public class MineChooseCompanyFragment extends MvpFragment<CompanyPresenterImpl> implements IView {

    /**
     * Created in initData; initView and setEvent both use it, so it must exist before they run.
     */
    private CompanyAdapter mAdapter;

    public static final int REQUEST_CODE = 1;
    public static final String RESULT_DATA_COMPANYID = "companyId";
    public static final String RESULT_DATA_ROLE_TYPE = "roleType";

    @Override
    protected CompanyPresenterImpl createPresenter() {
        return new CompanyPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_choose_company_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CompanyAdapter();
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void initView() {
        RecyclerView mRecyclerView = (RecyclerView) getViews(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button logs out, passing true, before closing, so no company is
                // returned.
                LoginModel.getInstance().logout(true);
                finish();
            }
        });
    }

    /**
     * item click event
     */
    @Override
    protected void setEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<MResCompanyListData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int pos, MResCompanyListData data) {
                // The city ID is passed to the presenter too, but only the company ID and role
                // type come back through chooseCompanySuccess.
                getPresenter().chooseCompany(data.getCompanyId(), data.getRoleType(), data.getCityId());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().getCompanyList();
    }

    /**
     * 设置公司列表数据
     */
    public void setCompanyList(List<MResCompanyListData> datas) {
        mAdapter.setDatas(datas);
    }

    /**
     * Puts companyId into the result as a long and roleType as an int; getActivity has to be
     * non-null when this runs.
     */
    public void chooseCompanySuccess(long companyId, int roleType) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA_COMPANYID, companyId);
        intent.putExtra(RESULT_DATA_ROLE_TYPE, roleType);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key logs out but still returns super's result, so the default back handling
        // also runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            LoginModel.getInstance().logout(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择公司列表 Adapter
     */
    private class CompanyAdapter extends BaseRecyclerAdapter<MResCompanyListData> {

        @Override
        protected void onBindViewHolder(ViewHolder holder, int position, MResCompanyListData data) {
            TextView tvName = (TextView) holder.findViewById(R.id.tv_name);
            tvName.setText(data.getName());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so that the RecyclerView attaches the row itself;
            // only the company name is bound into it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_choose_company_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }
    }
}
