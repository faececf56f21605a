/*
 * Runs the screen for first entry of a vehicle's basic details, reading from and writing to the
 * shared collect record held by the VehicleCollectManager singleton. When state is restored,
 * onActivityCreated first puts the saved config, timestamp and local car record back into the
 * manager. initData then builds four cascading brand pickers and requests the brand tree, and
 * initView and setEvent fill the fields, mark them required or optional, apply editability and
 * wire the pickers and date dialogs. When the brand tree arrives, setBrandConfig resolves the
 * stored ids into the selection map and fills the pickers. Leaving by the title back arrow, the
 * next button or a key press runs fillVehicleData, which copies the views back into the record and
 * persists it.
 */
package com.valrorio.app.module.collect.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.BaseInfoEditableManager;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.model.impl.BrandConfigModel;
import com.valrorio.app.module.collect.presenter.BrandConfigPresenter;
import com.valrorio.app.module.collect.presenter.CarCollectPresenter;
import com.valrorio.app.module.collect.presenter.LocalCarPresenter;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.module.collect.utils.CarBaseInfoHelper;
import com.valrorio.app.module.collect.utils.CarNameHelper;
import com.valrorio.app.module.collect.view.IBrandConfigView;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.modules.auction.data.response.mobile.MResEnumData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.TextWatcherAdapter;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialogHelper;
import com.valrorio.app.widget.dialog.WheelDialogHelper;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.VoiceTransToTextView;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewRemarkUnit;
import com.valrorio.app.widget.view.lineview.LineViewRemarkUnitEdit;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     desc   : 汽车初次录入
 * </pre>
 */
public class BaseInformationFragment extends BaseFragment implements IBrandConfigView {

    /**
     * Brand hierarchy levels, from parent to child, used as keys of mBrandSelectedResult; a
     * faction's children are brands, a brand's are lines and a line's are models.
     */
    public static final int BRAND_FACTIONS = 1;
    public static final int BRAND_BRAND = 2;
    public static final int BRAND_LINE = 3;
    public static final int BRAND_MODEL = 4;
    @BindView(R.id.trans_content)
    VoiceTransToTextView mTransView;
    private List<MResBrandData> mBrandDatas = new ArrayList<>();
    /**
     * Selected brand item per level. The same map instance is handed to all four picker helpers,
     * read by fillVehicleData to get ids, and cleared and refilled by getSelectedBrandInfo.
     */
    private Map<Integer, MResBrandData> mBrandSelectedResult = new HashMap<>();
    private BrandSelectDialogHelper mDialogHelperFactions;
    private BrandSelectDialogHelper mDialogHelperBrand;
    private BrandSelectDialogHelper mDialogHelperLine;
    private BrandSelectDialogHelper mDialogHelperModel;
    private CarCollectPresenter mCollectPresenter = new CarCollectPresenter();
    /**
     * Singleton holding the record being collected; onActivityCreated reassigns it when restoring
     * saved state.
     */
    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();
    private BrandConfigPresenter mBrandConfigPresenter = new BrandConfigPresenter();
    /**
     * Record captured in initData; saveCarTitle uses it to build the car title.
     */
    private LocalCarDetailData mCarDetailData;
    @BindView(R.id.layout_info_group1)
    LinearLayout mLayoutBaseInfo;
    @BindView(R.id.layout_info_group2)
    LinearLayout mLayoutBrandInfo;
    @BindView(R.id.layout_info_group3)
    LinearLayout mLayoutAdditionalInfo;
    @BindView(R.id.lnv_vehicle_plate_number)
    LineViewRemarkUnitEdit mEdtPlateNumber;
    @BindView(R.id.lnv_regist)
    LineViewText mLnvRegist;
    private BaseInfoEditableManager mBaseInfoEditableManager;
    /**
     * Collect config, serialized as JSON in onSaveInstanceState so it can be parsed back after
     * recreation.
     */
    private MResCarCollectConfigData mConfigData;

    @Override
    public int getLayoutId() {
        return R.layout.collect_vehicle_base_information;
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_red));

        // The back arrow saves the entered values before closing, so nothing typed is lost.
        title.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillVehicleData();
                finish();
            }
        });

        // The next button always saves and opens the conditions screen; the incomplete-data toast
        // is only a notice and does not stop navigation.
        title.getRightTextBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarBaseInfoHelper helper = new CarBaseInfoHelper();
                fillVehicleData();

                if (!helper.isBaseAllFillCompleted())
                    showToast("资料未填写完成！ ");
                startFrameActivity(VehicleConditionsFragment.class);
                // Closing is deferred 16 ms so the next screen has been started before this one
                // finishes.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 16);
            }
        });
    }

    @Override
    protected void initData() {
        mCarDetailData = mCollectManager.collect().getCollectedData();
        mConfigData = mCollectManager.config().getConfigData();
        // The four helpers must exist before the brand config request, because setBrandConfig
        // fills them as soon as the data arrives.
        mDialogHelperFactions = createBrandSelectDialogHelper(BRAND_FACTIONS, R.id.lnv_factions);
        mDialogHelperBrand = createBrandSelectDialogHelper(BRAND_BRAND, R.id.lnv_brand);
        mDialogHelperLine = createBrandSelectDialogHelper(BRAND_LINE, R.id.lnv_line);
        mDialogHelperModel = createBrandSelectDialogHelper(BRAND_MODEL, R.id.lnv_model);

        // The view is attached before the request so that the presenter's setBrandConfig callback
        // has somewhere to go.
        mBrandConfigPresenter.attachView(this);
        mBrandConfigPresenter.getBrandConfig(true);

        mBaseInfoEditableManager = new BaseInfoEditableManager(mCollectManager.collect().getBaseInfo());
    }

    /**
     * 品牌、型号、车系、款式公用一个数据结构，所以抽象一个helper，除了类型和id不一样，其余的都可以统一初始化
     */
    private BrandSelectDialogHelper createBrandSelectDialogHelper(int brandType, @IdRes int id) {
        // The child fragment manager is used here, while the color, discharge and date dialogs use
        // getFragmentManager.
        return new BrandSelectDialogHelper(
                getChildFragmentManager(), brandType, (LineViewText) getViews(id), mBrandSelectedResult);
    }

    @Override
    protected void initView() {
        // Values are shown first, then required marks, editability and input filters are applied
        // to the filled views.
        showFillInfo();
        setRequiredMark();
        setViewStatus();
        setContentFilter();
    }

    private void showFillInfo() {
        LineViewHelper.setValue(getView(), R.id.lnv_vehicle_plate_number, mCollectManager.collect().getCarNumber());
        LineViewHelper.setValue(getView(), R.id.lnv_vehicle_frame_number, mCollectManager.collect().getCarFrameNumber());
        LineViewHelper.setValue(getView(), R.id.lnv_vehicle_engine_number, mCollectManager.collect().getCarEngineNumber());
        LineViewHelper.setValue(getView(), R.id.lnv_key_count, mCollectManager.collect().getKeyCount());
        // Mileage goes through getStr, so a stored 0 shows as an empty field rather than "0.0".
        LineViewHelper.setValue(getView(), R.id.lnv_mileage, getStr(mCollectManager.collect().getRunningRange()));
        LineViewHelper.setValue(getView(), R.id.lnv_trans_count, mCollectManager.collect().getTransferCount());
        LineViewHelper.setValue(getView(), R.id.lnv_check_date, mCollectManager.collect().getYearCheckTime());
        LineViewHelper.setValue(getView(), R.id.lnv_insurance_date, mCollectManager.collect().getCompulsoryInsuranceTime());

        LineViewHelper.setValue(getView(), R.id.lnv_check_date, mCollectManager.collect().getYearCheckTime());

        LineViewHelper.setValue(getView(), R.id.lnv_regist, mCollectManager.collect().getCardTime());

        LineViewHelper.setValue(getView(), R.id.lnv_production_date, mCollectManager.collect().getProductionTime());

        mTransView.setContent(mCollectManager.collect().getCarDesc());


    }

    private String getStr(double doubleValue) {
        // Zero maps to "" and any other value to its decimal text, so 12.5 shows "12.5".
        // fillVehicleData parses "" back to 0 through getDouble, so an empty field round-trips as
        // 0.
        return doubleValue == 0 ? "" : String.valueOf(doubleValue);
    }

    private void setViewStatus() {
        // Each string key must match a key known to BaseInfoEditableManager; the manager decides
        // per key whether the line view can be edited.
        setLineViewStatus(R.id.lnv_vehicle_plate_number, "carNumber");
        setLineViewStatus(R.id.lnv_vehicle_frame_number, "carFrameNumber");
        setLineViewStatus(R.id.lnv_vehicle_engine_number, "carEngineNumber");
        setLineViewStatus(R.id.lnv_factions, "carFactionsId");
        setLineViewStatus(R.id.lnv_brand, "brandId");
        setLineViewStatus(R.id.lnv_line, "carLineId");
        setLineViewStatus(R.id.lnv_model, "carModelId");
        setLineViewStatus(R.id.lnv_color, "colorId");
        setLineViewStatus(R.id.lnv_key_count, "keyCount");
        setLineViewStatus(R.id.lnv_discharges, "dischargeId");
        setLineViewStatus(R.id.lnv_mileage, "runningRange");
        setLineViewStatus(R.id.lnv_regist, "cardTime");
        setLineViewStatus(R.id.lnv_trans_count, "transferCount");
        setLineViewStatus(R.id.lnv_check_date, "yearCheckTime");
        setLineViewStatus(R.id.lnv_production_date, "proDate");
        setLineViewStatus(R.id.lnv_insurance_date, "compulsoryInsuranceTime");
        // The description voice/text view has no line view, so its editability is set directly
        // from the "carDesc" key.
        mTransView.setEnabled(mBaseInfoEditableManager.isItemEditable("carDesc"));
    }

    private void setLineViewStatus(@IdRes int id, String key) {
        mBaseInfoEditableManager.controlViewStatus(getLineView(id), key);
    }


    private void setRequiredMark() {
        // Items that the require config does not mark as required get the "(选填)" optional suffix
        // on their title; required items get an empty remark.
        setLineViewRequiredInfo(R.id.lnv_vehicle_plate_number, "carNumber");
        setLineViewRequiredInfo(R.id.lnv_vehicle_frame_number, "carFrameNumber");
        setLineViewRequiredInfo(R.id.lnv_vehicle_engine_number, "carEngineNumber");
        setLineViewRequiredInfo(R.id.lnv_factions, "carFactionsId");
        setLineViewRequiredInfo(R.id.lnv_brand, "brandId");
        setLineViewRequiredInfo(R.id.lnv_line, "carLineId");
        setLineViewRequiredInfo(R.id.lnv_model, "carModelId");
        setLineViewRequiredInfo(R.id.lnv_color, "colorId");
        setLineViewRequiredInfo(R.id.lnv_key_count, "keyCount");
        setLineViewRequiredInfo(R.id.lnv_discharges, "dischargeId");
        setLineViewRequiredInfo(R.id.lnv_mileage, "runningRange");
        setLineViewRequiredInfo(R.id.lnv_regist, "cardTime");
        setLineViewRequiredInfo(R.id.lnv_trans_count, "transferCount");
        setLineViewRequiredInfo(R.id.lnv_check_date, "yearCheckTime");
        setLineViewRequiredInfo(R.id.lnv_production_date, "proDate");
        setLineViewRequiredInfo(R.id.lnv_insurance_date, "compulsoryInsuranceTime");

        ((TextView) getViews(R.id.tv_label))
                .append(isBaseItemRequired("carDesc") ? "" : "(选填)");
    }

    private void setLineViewRequiredInfo(@IdRes int id, String key) {
        getUnitLineView(id).setTitleRemark(isBaseItemRequired(key) ? "" : "(选填)");
    }

    private boolean isBaseItemRequired(String key) {
        return mCollectManager.require().isBaseItemRequired(key);
    }

    /**
     * 内容过滤，车架号、发动机号只能输入资源中配置的字符
     */
    private void setContentFilter() {
        // Uses the same allowed-character set from resources for both the frame number and the
        // engine number.
        String filter =
                getResources().getString(R.string.digits_letter_number);
        // DigitsKeyListener rejects any typed character not in the filter string.
        getUnitLineView(R.id.lnv_vehicle_frame_number)
                .setKeyListener(DigitsKeyListener.getInstance(filter));

        getUnitLineView(R.id.lnv_vehicle_engine_number)
                .setKeyListener(DigitsKeyListener.getInstance(filter));
    }

    @Override
    protected void setEvent() {
        setSelectColorEvent();
        setVehicleDischargesEvent();
        setVehicleCheckDateSelectEvent();
        setInsuranceOutDateSelectEvent();
        setRegistDateSelectEvent();
        // Selecting a faction clears the brand, line and model pickers and rebuilds the brand
        // picker from that faction's children, so a stale lower choice cannot survive a
        // higher-level change.
        mDialogHelperFactions.setSelectedListener(
                new WheelDialogHelper.OnWheelSelectedListener<MResBrandData>() {
                    @Override
                    public void onSelected(int index, String showText, MResBrandData data) {
                        mDialogHelperBrand.clearDialog();
                        mDialogHelperLine.clearDialog();
                        mDialogHelperModel.clearDialog();

                        mDialogHelperBrand.createDialog(data.getChildren());
                        getViews(R.id.lnv_brand).setEnabled(true);
                        getViews(R.id.lnv_line).setEnabled(true);
                        getViews(R.id.lnv_model).setEnabled(true);
                    }
                });

        // Same cascade one level down: a new brand resets line and model and refills the line
        // picker from the brand's children.
        mDialogHelperBrand.setSelectedListener(
                new WheelDialogHelper.OnWheelSelectedListener<MResBrandData>() {
                    @Override
                    public void onSelected(int index, String showText, MResBrandData data) {
                        mDialogHelperLine.clearDialog();
                        mDialogHelperModel.clearDialog();

                        mDialogHelperLine.createDialog(data.getChildren());
                        getViews(R.id.lnv_line).setEnabled(true);
                        getViews(R.id.lnv_model).setEnabled(true);
                    }
                });

        // A new line resets only the model picker, refilling it from the line's children.
        mDialogHelperLine.setSelectedListener(
                new WheelDialogHelper.OnWheelSelectedListener<MResBrandData>() {
                    @Override
                    public void onSelected(int index, String showText, MResBrandData data) {
                        mDialogHelperModel.clearDialog();
                        mDialogHelperModel.createDialog(data.getChildren());
                        getViews(R.id.lnv_model).setEnabled(true);
                    }
                });

        // Every edit of the plate number re-evaluates the registration date and production date
        // rules. When the plate becomes empty, the stored registration date is also wiped.
        mEdtPlateNumber.getContentTextView().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChange(CharSequence s) {
                refreshCardTimeByPlateNumber(s.toString());
                refreshProducationTimeByPlateNumber(getPlateNumber());

                if (TextUtils.isEmpty(getPlateNumber())) {
                    clearCardTime();
                }
            }
        });

        // The production date picker is wired last, apart from the other date dialogs.
        setProductionDate();

    }


    /**
     * 设置选择颜色事件
     */
    private void setSelectColorEvent() {
        final LineViewText lnvColor = (LineViewText) getViews(R.id.lnv_color);
        List<MResEnumData> colors = mCollectManager.config().getConfigColors();
        // Finds the config entry matching the stored color id so the current choice is shown and
        // preselected; null when nothing matches.
        MResEnumData mSelected = getSelectedConfig(colors, mCollectManager.collect().getColor());

        createWheelSelectDialog(lnvColor, lnvColor.getContentTextView(), colors, mSelected, new WheelDialogHelper.OnWheelSelectedListener<MResEnumData>() {
            @Override
            public void onSelected(int index, String showText, MResEnumData data) {
                // Only the color id is stored; the display text is handled by the wheel helper.
                mCollectManager.collect().setColor(data.getId());
            }
        });
    }

    /**
     * Linear search that returns the first entry with the given id, or null if none matches. An
     * unset id of 0 gives null unless some config entry has id 0.
     */
    private MResEnumData getSelectedConfig(List<MResEnumData> configDatas, long id) {
        for (MResEnumData mResEnumData : configDatas) {
            if (mResEnumData.getId() == id) {
                return mResEnumData;
            }
        }
        return null;
    }


    private void createWheelSelectDialog(
            View eventView,
            TextView showView,
            List<MResEnumData> configData,
            MResEnumData selectedData,
            final WheelDialogHelper.OnWheelSelectedListener<MResEnumData> listener) {
        WheelDialogHelper<MResEnumData> helper
                = new WheelDialogHelper<>(getFragmentManager());
        helper.setDatas(configData);
        // Text is written only for an existing selection, so an unset value leaves whatever the
        // view already shows.
        if (selectedData != null) {
            showView.setText(selectedData.getName());
        }
        helper.setSelectedData(selectedData);
        // Wheel rows display each entry's name.
        helper.setTextGetter(new TextGetter<MResEnumData>() {
            @Override
            public String getText(MResEnumData obj) {
                return obj.getName();
            }
        });
        helper.setListener(listener);
        // Binds the click target and the text view that shows the chosen item.
        helper.setEventView(eventView, showView);
    }

    /**
     * 设置选择排放标准事件
     */
    private void setVehicleDischargesEvent() {

        final LineViewText lnvDischarges = (LineViewText) getViews(R.id.lnv_discharges);
        List<MResEnumData> discharges = mCollectManager.config().getConfigDischarges();
        // Current discharge choice, found the same way as the color.
        MResEnumData mSelected = getSelectedConfig(discharges, mCollectManager.collect().getDischarge());

        createWheelSelectDialog(lnvDischarges, lnvDischarges.getContentTextView(), discharges, mSelected, new WheelDialogHelper.OnWheelSelectedListener<MResEnumData>() {
            @Override
            public void onSelected(int index, String showText, MResEnumData data) {
                mCollectManager.collect().setDischareg(data.getId());
                // Besides the id, the discharge name is saved under the record's timestamp.
                StorageUtil.saveCarDischarge(mCollectManager.getTimeStamp(), data.getName());
            }
        });
    }


    private void setVehicleCheckDateSelectEvent() {
        final LineViewText lnvCheckTime = (LineViewText) getViews(R.id.lnv_check_date);
        createSelectDateDialog(lnvCheckTime, lnvCheckTime.getContentTextView(), new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                // Stored as year-month-day with zero padding, so month 3 and day 5 become "03" and
                // "05".
                mCollectManager.collect().setYearCheckTime(
                        String.format("%d-%02d-%02d", year, month, day));
            }
        }).showStartNow();
    }

    private void setRegistDateSelectEvent() {

        final LineViewText lnvRegist = (LineViewText) getViews(R.id.lnv_regist);
        createSelectDateDialog(lnvRegist, lnvRegist.getContentTextView(), new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                // The registration date uses the same zero-padded year-month-day form as the other
                // dates.
                mCollectManager.collect().setCardTime(String.format("%d-%02d-%02d", year, month, day));
            }
        }).showEndNow();
    }

    /**
     * Builds a date dialog helper bound to a click view and a display view. The helper is returned
     * so callers can chain display options before showing it.
     */
    private TakeDateDialogHelper createSelectDateDialog(
            View eventView,
            TextView showView,
            TakeDateDialog.OnTakeDateListener listener) {

        TakeDateDialogHelper helper = new TakeDateDialogHelper(getFragmentManager());
        helper.bind(eventView, showView);
        helper.setListener(listener);
        return helper;
    }

    private void setInsuranceOutDateSelectEvent() {

        final LineViewText lnvRegist = (LineViewText) getViews(R.id.lnv_insurance_date);
        createSelectDateDialog(lnvRegist, lnvRegist.getContentTextView(), new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                // The compulsory insurance date is stored in the same year-month-day form.
                mCollectManager.collect()
                        .setCompulsoryInsuranceTime(String.format("%d-%02d-%02d", year, month, day));
            }
        }).showStartNow();
    }

    private void setProductionDate() {

        final LineViewText lnvCheckTime = (LineViewText) getViews(R.id.lnv_production_date);
        createSelectDateDialog(lnvCheckTime, lnvCheckTime.getContentTextView(), new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                // The listener writes the displayed text itself, in the same year-month form it
                // stores, with no day part; for example, month 7 becomes "07".
                lnvCheckTime.setText(String.format("%d-%02d", year, month));
                mCollectManager.collect().setProductionTime(String.format("%d-%02d", year, month));
            }
        }).setInterceptSelectListener(true).setShowItem(true, true, false).showEndNow();
    }

    /**
     * 填写车辆基本资料
     */
    private void fillVehicleData() {
        // Copies every text field and brand selection from the views into the shared record.
        mCollectManager.collect().setCarNumber(LineViewHelper.getValue(getView(), R.id.lnv_vehicle_plate_number));
        mCollectManager.collect().setCarFrameNumber(LineViewHelper.getValue(getView(), R.id.lnv_vehicle_frame_number));
        mCollectManager.collect().setCarEngineNumber(LineViewHelper.getValue(getView(), R.id.lnv_vehicle_engine_number));
        // Key count is parsed and turned back into text, so an empty or non-numeric entry is
        // stored as "0".
        mCollectManager.collect().setKeyCount(String.valueOf(getInteger(LineViewHelper.getValue(getView(), R.id.lnv_key_count))));
        mCollectManager.collect().setRunningRange(getDouble(LineViewHelper.getValue(getView(), R.id.lnv_mileage)));
        // Transfer count is stored as the raw text, with no parsing.
        mCollectManager.collect().setTransferCount(String.valueOf(LineViewHelper.getValue(getView(), R.id.lnv_trans_count)));
        // Levels with no selection store id 0, through getBrandId.
        mCollectManager.collect().setCarFactionsId(getBrandId(mBrandSelectedResult.get(BRAND_FACTIONS)));
        mCollectManager.collect().setBrandId(getBrandId(mBrandSelectedResult.get(BRAND_BRAND)));
        mCollectManager.collect().setCarLineId(getBrandId(mBrandSelectedResult.get(BRAND_LINE)));
        mCollectManager.collect().setCarModelId(getBrandId(mBrandSelectedResult.get(BRAND_MODEL)));
        mCollectManager.collect().setCarDesc(mTransView.getContent());
        saveCarTitle();


        // After a failed application, all base info items are flagged for re-editing.
        if (mCollectManager.isApplyFailure())
            mCollectManager.reedit().setBaseInfoAllReedit();

        // Persists the whole collected record once every setter above has run.
        mCollectPresenter.saveCarDetailData(mCollectManager.collect().getCollectedData());
    }

    private void saveCarTitle() {
        // The title is built from the record captured in initData, the collect config and the
        // brand config model's data.
        mCollectPresenter.saveCarTitle(
                mCollectManager.getTimeStamp(),
                CarNameHelper.getTitle(
                        mCarDetailData,
                        mCollectManager.config().getConfigData(),
                        BrandConfigModel.getInstance(getUsualFragment()).getConfigData()));
    }

    private long getBrandId(MResBrandData brand) {
        // 0 means no selection, which matches getSelectedBrand treating ids of 0 or below as
        // unset.
        return brand == null ? 0 : brand.getId();
    }

    /**
     * Parses an integer and falls back to 0 on any failure: "3" gives 3, while "", "abc" or a
     * value beyond int range gives 0.
     */
    private int getInteger(String val) {
        int result = 0;
        try {
            result = Integer.parseInt(val);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Same fallback for decimals: "12.5" gives 12.5, while "" or "x" gives 0.
     */
    private double getDouble(String val) {
        double result = 0;
        try {
            result = Double.parseDouble(val);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * When model collection reports completion, this screen closes one frame later, as the next
     * button does.
     */
    @Subscribe
    public void onEvent(DataEvent.ModelCollectCompleteEvent event) {
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 16);
    }

    @Override
    public void setBrandConfig(List<MResBrandData> datas) {
        mBrandDatas.clear();
        mBrandDatas.addAll(datas);
        getSelectedBrandInfo();
        mDialogHelperFactions.createDialog(mBrandDatas);
        // A lower picker is filled only when its parent level resolved to an item with children;
        // otherwise it stays as it was.
        if (getChildBrandDatas(mBrandSelectedResult.get(BRAND_FACTIONS)) != null) {
            mDialogHelperBrand.createDialog(getChildBrandDatas(mBrandSelectedResult.get(BRAND_FACTIONS)));
        }

        if (getChildBrandDatas(mBrandSelectedResult.get(BRAND_BRAND)) != null) {
            mDialogHelperLine.createDialog(getChildBrandDatas(mBrandSelectedResult.get(BRAND_BRAND)));
        }

        if (getChildBrandDatas(mBrandSelectedResult.get(BRAND_LINE)) != null) {
            mDialogHelperModel.createDialog(getChildBrandDatas(mBrandSelectedResult.get(BRAND_LINE)));
        }
    }

    /**
     * Resolves the four stored ids in parent-to-child order. Each level is searched only among the
     * children of the level above, so an unmatched faction leaves brand, line and model null.
     */
    private void getSelectedBrandInfo() {
        long factionsId = mCollectManager.collect().getCarFactionsId();
        long brandId = mCollectManager.collect().getBrandId();
        long lineId = mCollectManager.collect().getCarLineId();
        long modelId = mCollectManager.collect().getCarModelId();

        // Clearing first keeps entries from an earlier brand tree from surviving.
        mBrandSelectedResult.clear();

        getSelectedBrand(mBrandSelectedResult, BRAND_FACTIONS, mBrandDatas, factionsId);
        getSelectedBrand(mBrandSelectedResult, BRAND_BRAND, getChildBrandDatas(mBrandSelectedResult.get(BRAND_FACTIONS)), brandId);
        getSelectedBrand(mBrandSelectedResult, BRAND_LINE, getChildBrandDatas(mBrandSelectedResult.get(BRAND_BRAND)), lineId);
        getSelectedBrand(mBrandSelectedResult, BRAND_MODEL, getChildBrandDatas(mBrandSelectedResult.get(BRAND_LINE)), modelId);
    }

    /**
     * Null-safe child lookup; a null parent gives a null list, which getSelectedBrand treats as
     * nothing to select.
     */
    private List<MResBrandData> getChildBrandDatas(MResBrandData parent) {
        if (parent == null) {
            return null;
        } else {
            return parent.getChildren();
        }
    }

    /**
     * Stores the item matching selectedId under key, or null when the list is null, the id is 0 or
     * below, or nothing matches.
     */
    private void getSelectedBrand(Map<Integer, MResBrandData> result, int key, List<MResBrandData> brands, long selectedId) {
        if (brands == null || selectedId <= 0) {
            result.put(key, null);
            return;
        }
        MResBrandData selectedData = null;

        // The loop does not stop at a match, so with duplicate ids the last one wins.
        for (MResBrandData brand : brands) {
            if (brand.getId() == selectedId) {
                selectedData = brand;
            }
        }
        result.put(key, selectedData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's reference to this view so later callbacks cannot reach a
        // destroyed fragment.
        mBrandConfigPresenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves on every key event before the base class handles it, so the back key persists the
        // entered data.
        fillVehicleData();
        return super.onKeyDown(keyCode, event);
    }

    private LineViewText getLineView(@IdRes int id) {
        return (LineViewText) getViews(id);
    }

    private LineViewRemarkUnit getUnitLineView(@IdRes int id) {
        return (LineViewRemarkUnit) getViews(id);
    }

    private static final String CONFIG_KEY = "configData";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the config and the timestamp are saved; the record itself is reloaded from local
        // storage by timestamp on restore.
        outState.putString(CONFIG_KEY, ParseUtil.toJsonString(mConfigData));
        outState.putLong("localTime", mCollectManager.getTimeStamp());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Restoration runs before super.onActivityCreated, so the manager holds the config,
        // timestamp and record before the base class continues.
        if (savedInstanceState != null) {

            String configStr = savedInstanceState.getString(CONFIG_KEY);
            if (!TextUtils.isEmpty(configStr)) {
                mConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigData.class);
            }
            // getLong gives 0 when the key is absent.
            long localTimeStamp = savedInstanceState.getLong("localTime");
            LocalCarPresenter mLocalCarPresenter = new LocalCarPresenterImpl();


            LocalCarDetailData data = mLocalCarPresenter.getLocalCar(localTimeStamp);
            mCollectManager = VehicleCollectManager.getInstance();
            mCollectManager.setCollectConfigData(mConfigData);
            mCollectManager.setTimeStamp(localTimeStamp);
            // If no local record exists for the timestamp, the manager keeps its current detail
            // data.
            if (data != null) {
                mCollectManager.setCollectDetailData(data);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 当车牌号为空的时候，登记日期不可编辑，标记为选填并显示为灰色，
     * 当车牌号不为空的时候，登记日期按可编辑配置决定是否可编辑。
     */
    private void refreshCardTimeByPlateNumber(String plateNumber) {
        // An empty plate disables the registration date, marks it optional and greys its title. A
        // non-empty plate restores the black title and the required mark and leaves editability to
        // the config.
        if (TextUtils.isEmpty(plateNumber)) {
            mLnvRegist.setEnabled(false);
            getUnitLineView(R.id.lnv_regist).setTitleRemark("(选填)");
            mLnvRegist.getTitleTextView().setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            if (mBaseInfoEditableManager.isItemEditable("cardTime")) {
                mLnvRegist.setEnabled(true);
            } else {
                mLnvRegist.setEnabled(false);
            }
            getUnitLineView(R.id.lnv_regist).setTitleRemark("");
            mLnvRegist.getTitleTextView().setTextColor(getResources().getColor(R.color.text_black_2));
        }
    }

    private void clearCardTime() {
        // Clears both the view and the stored value so the displayed and saved registration dates
        // stay the same.
        mLnvRegist.setText("");
        mCollectManager.collect().setCardTime("");
    }

    //车牌设置了，出厂日期可以不选
    private void refreshProducationTimeByPlateNumber(String plateNumber) {
        // The rule is the reverse of the registration date: an empty plate makes the production
        // date required, and a non-empty plate makes it optional.
        String s = TextUtils.isEmpty(plateNumber) ? "" : "(选填)";
        getUnitLineView(R.id.lnv_production_date).setTitleRemark(s);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text watcher fires only on changes, so both rules are applied again here for the
        // plate number already shown.
        refreshCardTimeByPlateNumber(getPlateNumber());
        refreshProducationTimeByPlateNumber(getPlateNumber());
    }

    private String getPlateNumber() {
        // Reads the live text of the plate field rather than the stored record.
        return mEdtPlateNumber.getText().toString();
    }

}
