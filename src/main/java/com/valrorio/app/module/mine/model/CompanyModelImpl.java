/*
 * Serves company choices for the logged-in user. getCompanyList answers at once from the cached
 * login data, with no network call. chooseCompany sends the selected company, city and role to the
 * server and reports back through the callback.
 */
package com.valrorio.app.module.mine.model;

import com.google.common.collect.Lists;
import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.modules.auction.data.response.mobile.MResCompanyListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class CompanyModelImpl extends AbsModel {

	public CompanyModelImpl(FragmentListener.UsualViewOperator operator) {
		super(operator);
	}

	public void getCompanyList(Callback<List<MResCompanyListData>> l) {
		UserLoginData userLoginData = LoginModel.getInstance().getUserLogin();

		if (l != null) {
			// Always reports success. If no user is logged in, it passes an empty list instead of
			// null.
			l.callback(true, userLoginData != null ? userLoginData.getCompanyList() : Lists.<MResCompanyListData>newArrayList());
		}
	}

	public void chooseCompany(long companyId, int roleType, long cityId, final Callback<Void> l) {

		// The request takes company, city, then role, which differs from this method's parameter
		// order (company, role, city). Keep this mapping when editing either signature.
		Request.getAccountSelectCompany(String.valueOf(companyId),
				String.valueOf(cityId), String.valueOf(roleType),
				ListenerAdapter.createObjectListener(Void.class,
						new UsualDataBackListener<Void>(getOperator()) {
							@Override
							protected void onComplete(boolean isSuccess, Void data) {
								if (l != null) {
									l.callback(isSuccess, data);
								}
							}
						}));
	}
}
