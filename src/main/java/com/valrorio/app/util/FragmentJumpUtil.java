/*
 * Static helpers that open screens. Each one packs its arguments into an Intent under fixed string
 * keys and passes the target fragment class to the caller's UsualFragment.startFrameActivity, so
 * the receiving fragment must read back the same key names and value types. Login checks are
 * handed to LoginJumpHelper, and dialing goes straight to the system dialer. Structured data, such
 * as a garage car record or a collect config, travels as a JSON string made by
 * ParseUtil.toJsonString, which IntentUtil.getObject can turn back into the same class. The class
 * keeps no fields, so the calls can be made in any order.
 */
package com.valrorio.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.collect.ui.CollectStatisticsFragment;
import com.valrorio.app.module.collect.ui.ImageEditFragment;
import com.valrorio.app.module.collect.ui.VehicleConditionCheckFragment;
import com.valrorio.app.module.collect.ui.VehicleConditionsProcedureFragment;
import com.valrorio.app.module.collect.ui.VehicleConditionsShowFragment;
import com.valrorio.app.module.collect.ui.VehicleWorkCheckFragment;
import com.valrorio.app.module.common.ui.CommonTextFragment;
import com.valrorio.app.module.common.ui.CommonWebFragment;
import com.valrorio.app.module.common.ui.CommonWebListFragment;
import com.valrorio.app.module.common.ui.ImageGallery;
import com.valrorio.app.module.common.ui.SwitchBaseUrlFragment;
import com.valrorio.app.module.index.IndexCarListFragment;
import com.valrorio.app.module.index.IndexFollowCarFragment;
import com.valrorio.app.module.index.IndexInMatchFragment;
import com.valrorio.app.module.index.IndexSelectCityFragment;
import com.valrorio.app.module.index.IndexSelectSessionFragment;
import com.valrorio.app.module.login.LoginChangePhoneFragment;
import com.valrorio.app.module.login.LoginFindPwdFragment;
import com.valrorio.app.module.mine.MineAccountManagerFragment;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.MineGarageDetailFragment;
import com.valrorio.app.module.mine.MineNotifyListFragment;
import com.valrorio.app.module.mine.MineNotifySettingFragment;
import com.valrorio.app.module.mine.MineSettingFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoShowData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResGarageCarListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment间相互跳转的集合类。<br/>
 * 该类会披露其它模块的数据，但为了使用方便，所以会集
 * 合在这里。其它模块可视情况创建自己的跳转功能类
 */
public class FragmentJumpUtil {
	///////////////////////////////登录相关/////////////////////////////////////////////
	/** 检测是否已登录，没有登录就跳转到登录界面 */
	public static boolean tryToLogin(UsualFragment aFragment) {
		// Returns true only when it had to open the login screen, so a caller can write "if
		// (tryToLogin(this)) return;" and drop its own action. A false result means the user is
		// already logged in and nothing was opened.
		if (!ApplicationData.getInstance().isLogin()) {
			//没有登录，跳转到登录界面
			toLoginFragment(aFragment);
			return true;
		}
		return false;
	}
	
	/** 跳转到登录界面 */
	public static void toLoginFragment(UsualFragment aFragment, boolean aShowSplash) {
		// Both overloads only forward to LoginJumpHelper; aShowSplash is passed through unchanged.
		LoginJumpHelper.toLoginApp(aFragment, aShowSplash);
	}
	/** 跳转到登录界面 */
	public static void toLoginFragment(UsualFragment aFragment) {
		LoginJumpHelper.toLoginApp(aFragment);
	}
	//////////////////////////////信息相关////////////////////////////////////////////////////
	/** 公用，跳转到网页显示界面 */
	public static void toWeb(UsualFragment aFragment, String aTitle, String aUrl) {
		// The keys "INTENT_EXTRA_TITLE" and "INTENT_EXTRA_URL" are the contract with
		// CommonWebFragment; if either side renames a key, the receiver reads null for it.
		Intent aIntent = new Intent();
		aIntent.putExtra("INTENT_EXTRA_TITLE", aTitle);
		aIntent.putExtra("INTENT_EXTRA_URL", aUrl);
		aFragment.startFrameActivity(CommonWebFragment.class, aIntent);
	}
	
	/** 公用。跳转到网页列表界面 */
	public static void toWebList(UsualFragment aFragment, int aWebType, int parentId, String aTitle) {
		Intent aIntent = new Intent();
		// The web type and parentId are stored as int extras, so they must be read back as int;
		// reading them as long would give the default instead. The three keys mix naming styles
		// and must be matched exactly.
		aIntent.putExtra("INTENT_WEB_TYPE", aWebType);
		aIntent.putExtra("parentId", parentId);
		aIntent.putExtra("webListTitle", aTitle);
		aFragment.startFrameActivity(CommonWebListFragment.class, aIntent);
	}
	
	/** 跳转到显示文本的界面 */
	public static void toText(UsualFragment aFragment, String aTitle, String aSubTitle) {
		Intent aIntent = new Intent();
		// The second string is stored under "CONTENT", not under a subtitle key, so the text
		// screen gets it as its content value.
		aIntent.putExtra("TITLE", aTitle);
		aIntent.putExtra("CONTENT", aSubTitle);
		aFragment.startFrameActivity(CommonTextFragment.class, aIntent);
	}
	/** 公用，启动拨电电话界面 */
	public static void toCalling(UsualFragment aFragment, String aTel) {
		// Uses the fragment's own Context, so the fragment has to be attached when this is called.
		toDial(aFragment.getContext(), aTel);
	}
	/** 公用。启动拨打电话界面，不会自动拨打电话 */
	public static void toDial(Context aContext, String aTel) {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
		// without the user. For example, aTel "12345" becomes the URI tel:12345.
		Uri aUri = Uri.parse("tel:" + aTel);
		Intent aIntent = new Intent(Intent.ACTION_DIAL, aUri);
		aContext.startActivity(aIntent);
	}

	/**
	 * Convenience form for a single URL: it wraps the URL in a one-element list and opens the
	 * gallery at position 0.
	 */
	public static void toImageGallery(UsualFragment fragment, String url) {
		List<String> urls = new ArrayList<>();
		urls.add(url);
		toImageGallery(fragment, urls, 0);
	}

	public static void toImageGallery(UsualFragment fragment, List<String> urls, int pos) {
		// Copies into an ArrayList because putStringArrayListExtra accepts only ArrayList<String>
		// and the caller may pass any List. pos should index into urls, for example 2 for the
		// third image.
		ArrayList<String> newUrls = new ArrayList<>();
		newUrls.addAll(urls);
		Intent aIntent = new Intent();
		aIntent.putStringArrayListExtra("images", newUrls);
		aIntent.putExtra("pos", pos);
		fragment.startFrameActivity(ImageGallery.class, aIntent);
	}

	///////////////////////////////////入购相关////////////////////////////////////////////////////////
	/** 跳转到筛选界面 */
	public static void toScreenList(UsualFragment aFragment) {
		aFragment.startFrameActivity(IndexSelectSessionFragment.class);
	}
	
	/** 跳转到车列表界面 */
	public static void toCarList(UsualFragment aFragment, String aSessionId) {
		Intent aIntent = new Intent();
		// The session id travels as a String under "SessionId".
		aIntent.putExtra("SessionId", aSessionId);
		aFragment.startFrameActivity(IndexCarListFragment.class, aIntent);
	}
	
	/** 跳转到配置城市界面 */
	public static void toSelectCity(UsualFragment aFragment, long aAuctionCarId, long aCityId) {
		Intent aIntent = new Intent();
		// Both ids are long extras; reading them with getIntExtra would return the default,
		// because the Bundle type does not match.
		aIntent.putExtra("INTENT_AUCTION_CAR_ID", aAuctionCarId);
		aIntent.putExtra("INTENT_CURR_CITY_ID", aCityId);
		aFragment.startFrameActivity(IndexSelectCityFragment.class, aIntent);
	}
	
	/** 跳转到我的配车界面 */
	public static void toMyMatching(UsualFragment aFragment) {
		aFragment.startFrameActivity(IndexInMatchFragment.class);
	}
	
	/** 跳转到我的关注 */
	public static void toMyFollowCars(UsualFragment aFragment) {
		aFragment.startFrameActivity(IndexFollowCarFragment.class);
	}
	
	/** 跳转到车详情，并支持加价 */
	public static void toCarDetailForAddingPrice(UsualFragment aFragment, long aScreenCarId) {
		// Shortcut for toCarDetail with both the adding-price mode and the follow option set to
		// true.
		toCarDetail(aFragment, aScreenCarId, true, true);
	}
	
	/** 跳转到车详情 */
	public static void toCarDetail(UsualFragment aFragment, long aScreenCarId,
							boolean aIsForAddingPrice, boolean aShowFollow) {
		Intent aIntent = new Intent();
		aIntent.putExtra("SCREEN_CAR_ID", aScreenCarId);
		aIntent.putExtra("FOR_ADDING_PRICE", aIsForAddingPrice);
		aIntent.putExtra("SHOW_FOLLOW", aShowFollow);
		aFragment.startFrameActivity(MineCarDetailFragment.class, aIntent);
	}
	//////////////////////////////////仅用于显示的车详情////////////////////////////////////////////////
	/** 跳转到仅用于显示的车详情界面 */
	public static void toCarDetailOnlyShow(UsualFragment aFragment, MResGarageCarListData
			aDetailData) {
		Intent aIntent = new Intent();
		// The whole MResGarageCarListData goes in as a JSON string under "INTENT_DETAIL_KEY". The
		// receiver can rebuild it with IntentUtil.getObject("INTENT_DETAIL_KEY",
		// MResGarageCarListData.class).
		aIntent.putExtra("INTENT_DETAIL_KEY", ParseUtil.toJsonString
				(aDetailData));
		aFragment.startFrameActivity(MineGarageDetailFragment.class, aIntent);
	}
	//////////////////////////////////账户相关///////////////////////////////////////////////////
	/** 跳转到 个人中心里面的 账户经理详情*/
	public static void toManagerDetail(UsualFragment aFragment, long aManagerId) {
		Intent aIntent = new Intent();
		// The manager id is stored as a long extra.
		aIntent.putExtra("MANAGER_USER_ID", aManagerId);
		aFragment.startFrameActivity(MineAccountManagerFragment.class, aIntent);
	}
	
	/** 跳转到个人中心里面的 通知列表*/
	public static void toNotifyList(UsualFragment aFragment, int aType) {
		Intent aIntent = new Intent();
		// The key is spelled "NOTYFY_TYPE", and the receiver has to use that exact spelling to get
		// the int back.
		aIntent.putExtra("NOTYFY_TYPE", aType);
		aFragment.startFrameActivity(MineNotifyListFragment.class, aIntent);
	}
	
	/** 跳转到个人中心里面的 忘记密码*/
	public static void toFindPassword(UsualFragment aFragment, boolean fromMine) {
		Intent aIntent = new Intent();
		// Stored as a boolean under "INTENT_FROM_MINE".
		aIntent.putExtra("INTENT_FROM_MINE", fromMine);
		aFragment.startFrameActivity(LoginFindPwdFragment.class, aIntent);
	}
	
	/** 跳转到个人中心里面的 修改手机号码*/
	public static void toChagnePhone(UsualFragment aFragment) {
		aFragment.startFrameActivity(LoginChangePhoneFragment.class);
	}
	
	/** 跳转到 个人中心里面的 推送配置界面*/
	public static void toPushConfig(UsualFragment aFragment) {
		aFragment.startFrameActivity(MineNotifySettingFragment.class);
	}
	/** 跳转到设置界面 */
	public static void toSettingFragment(UsualFragment aFragment) {
		aFragment.startFrameActivity(MineSettingFragment.class);
	}
	/** 跳转到debug专用界面 */
	public static void toDebugFragment(UsualFragment aFragment) {
		aFragment.startFrameActivity(SwitchBaseUrlFragment.class);
	}
	////////////////////////////////////////////收集车辆信息///////////////////////////////////////////////////////////////////////
	/** 添加新的车辆信息 */
	public static void toAddNewCollectCar(UsualFragment form) {
		// Adding a new car reuses the collect screen with carId and localId both 0, so 0 serves as
		// the value for "no existing record" in both ids.
		toCollectCarDetail(form, 0, 0);	
	}

	/** 收集车辆信息 */
	public static void toCollectCarDetail(UsualFragment fm, long carId, long localId) {
		Intent intent = new Intent();
		intent.putExtra("carId", carId);
		intent.putExtra("localId", localId);
		fm.startFrameActivity(CollectStatisticsFragment.class, intent);
	}
	
	/**
	 * Same extras as the three-argument overload, plus "title" and "discharge". When the shorter
	 * overload is used, getStringExtra on the receiving side returns null for these two keys.
	 */
	public static void toCollectCarDetail(UsualFragment fm, long carId, long localId, String titile, String discharge) {
		Intent intent = new Intent();
		intent.putExtra("carId", carId);
		intent.putExtra("localId", localId);
		intent.putExtra("title", titile);
		intent.putExtra("discharge", discharge);
		fm.startFrameActivity(CollectStatisticsFragment.class, intent);
	}
	///////////////////////////////////////////////////////////////////////
	//预览编辑图片
	public static void toImageEditFragment(UsualFragment usFm, String imgPath) {
		Intent intent = new Intent();
		intent.putExtra("imgPath", imgPath);
		// Starts for a result with request code 1, so the caller must check for code 1 when the
		// edited image comes back.
		usFm.startFrameActivityForResult(ImageEditFragment.class, intent, 1);
	}
	//////////////////////////////////////////////////收集数据///////////////////////////////////////////////////////////////////////////////
	//采集车辆界面：作业指标检测
	public static void toVehicleWorkCheckFragment(UsualFragment fm, MResCarCollectConfigWorkInfoCheckData checkItemConfig) {
		Intent intent = new Intent();
		// The four collect-config screens below all follow this pattern. The config is stored as
		// JSON under its own key ("checkItemConfig", "showConfig", "checkConfig" or
		// "procedureConfig"), and the target fragment must parse it with the matching response
		// class.
		intent.putExtra("checkItemConfig", ParseUtil.toJsonString(checkItemConfig));
		fm.startFrameActivity(VehicleWorkCheckFragment.class, intent);
	}

	//采集车辆界面：车辆状况展示
	public static void toVehicleShowFragment(UsualFragment fm, MResCarCollectConfigCarInfoShowData showConfig) {
		Intent intent = new Intent();
		intent.putExtra("showConfig", ParseUtil.toJsonString(showConfig));
		fm.startFrameActivity(VehicleConditionsShowFragment.class, intent);
	}

	//采集车辆界面：车辆状况检测
	public static void toVehicleCheckFragment(UsualFragment fm, MResCarCollectConfigCarInfoCheckData checkConfig) {
		Intent intent = new Intent();
		intent.putExtra("checkConfig", ParseUtil.toJsonString(checkConfig));
		fm.startFrameActivity(VehicleConditionCheckFragment.class, intent);
	}

	//采集车辆界面：车辆状况流程
	public static void toVehicleProcedureFragment(UsualFragment fm, MResCarCollectConfigCarInfoProcedureData procedureConfig) {
		Intent intent = new Intent();
		intent.putExtra("procedureConfig", ParseUtil.toJsonString(procedureConfig));
		fm.startFrameActivity(VehicleConditionsProcedureFragment.class, intent);
	}


}
