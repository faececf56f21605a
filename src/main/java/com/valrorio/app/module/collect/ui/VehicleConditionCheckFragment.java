/*
 * Shows one vehicle condition check item as a single-choice list of options. When the chosen
 * option has type 1, pairs of image and remark rows are appended below the options. The check
 * config arrives as JSON in the intent, while the overall collect config and the car detail being
 * collected come from the shared VehicleCollectManager singleton, and a VehicleCheckHelper built
 * from those supplies this item's stored answer and the next check config. Leaving by the back
 * arrow, any key press or the right button first writes the selected option id and filled images
 * back into the stored answer and persists the whole car detail. The right button then opens the
 * next check or the next procedure, or ends collection through an EventBus event that finishes
 * this fragment.
 */
package com.valrorio.app.module.collect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrorio.app.module.collect.adpater.OnItemCheckChangeListener;
import com.valrorio.app.module.collect.adpater.VehicleCheckAdapter3;
import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.intf.IVehicleCheckHelp;
import com.valrorio.app.module.collect.intf.IVehicleProcedureHelp;
import com.valrorio.app.module.collect.intf.VehicleCheckHelper;
import com.valrorio.app.module.collect.intf.VehicleProcedureHelper;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.CarCollectPresenter;
import com.valrorio.app.module.collect.presenter.LocalCarPresenter;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.module.collect.utils.CarVehicleConditionHelper;
import com.valrorio.app.module.collect.utils.CheckDataFactory;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarCheckImageGroupData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckOptionData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车况检测
 */
public class VehicleConditionCheckFragment extends BaseFragment
{
    /**
     * Intent and saved-state key for the JSON of this item's check config, which is parsed into
     * mConfigData.
     */
    public static final String DATA_CHECK_CONFIG = "checkConfig";       //数据配置key
    /**
     * Intent key for a boolean read into isCheckExtra; the current value is kept when the extra is
     * absent.
     */
    public static final String DATA_CHECK_EXTRA = "checkExtra";         //额外检查数据配置key

    @BindView(R.id.list_view)
    ListView mListView;

    private VehicleCheckAdapter3 mAdapter;
    private VehicleCheckExtra2 mCheckExtra;
    /**
     * Check type handed to the adapter in initData; nothing in this class changes it.
     */
    private int type = 1;
    public boolean isCheckExtra = false;
    private MResCarCollectConfigCarInfoCheckData mConfigData;
    private MResCarCollectConfigData mCollectConfigData;
    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();
    private MBCarCheckImageGroupData mCollectData;
    private LocalCarDetailData mCarDetailData;
    private IVehicleCheckHelp mVehicleCheckHelp;
    /**
     * Image and remark rows taken out of the list when a non-image option is chosen, so that
     * picking an image option again restores them; addImages empties it after each use.
     */
    private List<CheckData> mCacheImages = new ArrayList<>();
    private CarCollectPresenter mCarCollectPresenter = new CarCollectPresenter();

    @Override
    public int getLayoutId()
    {
        return R.layout.collect_vehicle_check_fragment2;
    }

    @Override
    protected TitleView initTitleView()
    {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView title)
    {
        super.configTitleView(title);
        title.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_red_light));
    }

    @Override
    protected void handleIntentData(Intent intent)
    {
        super.handleIntentData(intent);
        isCheckExtra = intent.getBooleanExtra(DATA_CHECK_EXTRA, isCheckExtra);
        String configStr = intent.getStringExtra(DATA_CHECK_CONFIG);
        mConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigCarInfoCheckData.class);
        // If the string is missing or does not parse, the fragment is finished at once.
        if (mConfigData == null)
        {
            finish();
        }
    }

    @Override
    protected void initData()
    {
        mCarDetailData = mCollectManager.collect().getCollectedData();
        mCollectConfigData = mCollectManager.config().getConfigData();
        // The stored answer for this item is looked up by the check config id, so handleIntentData
        // must have set mConfigData before this runs.
        mVehicleCheckHelp = new VehicleCheckHelper(mCollectConfigData, mCarDetailData, mConfigData.getId());
        mCollectData = mVehicleCheckHelp.getCollectedData();

        List<CheckData> items = createDatas();
        mAdapter = new VehicleCheckAdapter3(getContext());
        mAdapter.setUsualFragment(getUsualFragment());
        // Single choice: at most one option row is selected, and initView, saveInfo and
        // getSelectOptionId read only the first selected entry.
        mAdapter.setMultiple(false);
        mAdapter.setDatas(items);
        mAdapter.setCheckType(type);
        // Preselects the option whose id matches the stored option id; a stored id of 0 preselects
        // nothing.
        mAdapter.setSelectedDatas(getSelectedDatas(items, mCollectData.getOptionId()));
        mAdapter.setEditable(isEditable());
        mAdapter.setItemInvalidate(isItemInvalidate());
    }

    /**
     * 获取当前项是否可编辑
     */
    private boolean isEditable()
    {
        // Not editable in detail gives false; editable with no apply failure gives true; after an
        // apply failure, only items flagged invalid by the re-edit state stay editable.
        return !mCollectManager.isDetailEditable() ?
                false
                :
                !mCollectManager.isApplyFailure() ?
                        true
                        :
                        isItemInvalidate();
    }

    /**
     * 获取当前项是否失效
     */
    private boolean isItemInvalidate()
    {
        // The invalid flag is looked up by the stored answer's id, not by the config id.
        return mCollectManager.reedit().isCheckItemInvalidate(mCollectData.getId());
    }

    /**
     * 创建ListView数据
     */
    private List<CheckData> createDatas()
    {
        List<CheckData> result = new ArrayList<>();
        List<MResCarCollectConfigCarInfoCheckOptionData> options = mConfigData.getOptions();
        // Option rows are built with row type 2; every other row type in the list is treated as
        // image or remark content by the methods below.
        result.addAll(CheckDataFactory.createDatas(options, 2));

        //创建图片数据
        MResCarCollectConfigCarInfoCheckOptionData selectOption = getSelectedOption(options, mCollectData.getOptionId());
        // Image rows appear only when the stored option exists and has type 1; with no stored
        // answer, only the options are listed.
        if (selectOption != null && selectOption.getType() == 1)
        {
            result.addAll(createImgsDatas(selectOption.getCheckThumb(), selectOption.getDesc()));
        }
        return result;
    }

    /**
     * 获取选中的Option
     */
    private MResCarCollectConfigCarInfoCheckOptionData getSelectedOption(List<MResCarCollectConfigCarInfoCheckOptionData> options, long collectedOptionsId)
    {
        return CarVehicleConditionHelper.getSelectOption(options, collectedOptionsId);
    }

    private List<CheckData> createImgsDatas(String thumb, String desc)
    {
        List<CheckData> result = new ArrayList<>();
        List<MBImageValueData> mImgs = mCollectData.getImages();
        // An empty stored list gets one blank image added in place, so one empty image and remark
        // pair is shown for filling in; saveInfo later drops such blank entries.
        if (mImgs.isEmpty())
        {
            mImgs.add(new MBImageValueData());
        }

        for (MBImageValueData item : mImgs)
        {
            result.addAll(createImageItemData(item, thumb, desc));
        }
        return result;
    }

    private List<CheckData> createImageItemData(MBImageValueData data, String thumbImg, String desc)
    {
        // Each image yields two rows in this order: the image row with the option's thumbnail,
        // then the remark row with the option's description.
        List<CheckData> result = new ArrayList<>(2);
        result.add(CheckDataFactory.createImageData(data, thumbImg));
        result.add(CheckDataFactory.createImageRemarkData(data, desc));
        return result;
    }

    /**
     * 获取配置中被选中的数据
     */
    private List<CheckData> getSelectedDatas(List<CheckData> items, long colllectId)
    {
        List<CheckData> result = new ArrayList<>();
        // 0 means no option was chosen, which is also what getSelectOptionId returns when nothing
        // is selected.
        if (colllectId != 0)
        {
            for (CheckData item : items)
            {
                if (item.mData instanceof MResCarCollectConfigCarInfoCheckOptionData)
                {
                    if (colllectId == ((MResCarCollectConfigCarInfoCheckOptionData) item.mData).getId())
                    {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void initView()
    {
        TextView rightText = getTitleView().getRightTextBtn();
        rightText.setText(
                mVehicleCheckHelp.getNextConfig() != null ? "下一步" : "完成");
        mListView.setAdapter(mAdapter);
        mCheckExtra = new VehicleCheckExtra2(getContext(), (ViewGroup) getViews(R.id.layout_content), mAdapter);
        getTitleView().setTitleText(mConfigData.getName());

        boolean optionEnable = getOptionEnable();
        if (mAdapter.getSelectedDatas() != null && !mAdapter.getSelectedDatas().isEmpty())
        {
            CheckData checkData = (CheckData) mAdapter.getSelectedDatas().get(0);
            MResCarCollectConfigCarInfoCheckOptionData option = (MResCarCollectConfigCarInfoCheckOptionData) checkData.mData;
            // The extra button shows only when options are editable and the preselected option has
            // type 1 and isMulti 1.
            mCheckExtra.setExtralBtnVisible(!optionEnable ?
                    false
                    :
                    option.getType() == 1 && option.getIsMulti() == 1);
            mCheckExtra.setThumbImg(option.getCheckThumb());
            mCheckExtra.setDesc(option.getDesc());
        }
    }

    private boolean getOptionEnable()
    {
        // Gives the same outcome as isEditable: false when the detail is not editable, true
        // without an apply failure, otherwise the item's invalid flag.
        boolean result = false;
        if (mCollectManager.isDetailEditable())
        {
            if (!mCollectManager.isApplyFailure())
            {
                result = true;
            }
            else
                result =
                        mCollectManager.reedit().isCheckItemInvalidate(mCollectData.getId());
        }
        return result;
    }

    @Override
    protected void setEvent()
    {
        getTitleView().setOnLeftImageBtnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Saves before finishing so the choice made on screen reaches the stored detail.
                saveInfo(mAdapter);
                finish();
            }
        });
        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveInfo(mAdapter);
                MResCarCollectConfigCarInfoCheckData nextData = mVehicleCheckHelp.getNextConfig();
                if (nextData != null)
                {
                    FragmentJumpUtil.toVehicleCheckFragment(getUsualFragment(), nextData);
                }
                else
                {
                    // When no check config follows, the next procedure config is looked up,
                    // starting from id 0.
                    IVehicleProcedureHelp procedureHelp =
                            new VehicleProcedureHelper(mCollectConfigData, mCarDetailData, 0L);
                    MResCarCollectConfigCarInfoProcedureData nextProcedure = procedureHelp.getNextConfig();
                    if (nextProcedure != null)
                    {
                        FragmentJumpUtil.toVehicleProcedureFragment(getUsualFragment(), nextProcedure);
                        // The completion event is posted in both branches. This fragment's own
                        // onEvent receives it and finishes after a short delay, so the check
                        // screen also closes after jumping to the procedure screen.
                        EventBus.getDefault().post(new DataEvent.ModelCollectCompleteEvent());
                    }
                    else
                    {
                        EventBus.getDefault().post(new DataEvent.ModelCollectCompleteEvent());
                    }
                }
            }
        });

        mAdapter.setItemCheckChangeListener(new OnItemCheckChangeListener<CheckData>()
        {
            @Override
            public void onCheckedChange(CheckData data, boolean isChecked)
            {
                if (data.mData instanceof MResCarCollectConfigCarInfoCheckOptionData)
                {
                    MResCarCollectConfigCarInfoCheckOptionData option = (MResCarCollectConfigCarInfoCheckOptionData) data.mData;
                    // Unlike initView, this check ignores getOptionEnable and the option type;
                    // only isMulti decides visibility here.
                    mCheckExtra.setExtralBtnVisible(option.getIsMulti() == 1);
                    if (option.getType() == 1)
                    {
                        // When moving from one type-1 option to another, the current rows are
                        // removed without caching. addImages then uses whatever cache remains or,
                        // when the cache is empty, one new blank pair, so images filled in for the
                        // previous option leave the list.
                        if (hasImagesInList(mAdapter.getDatas()))
                        {
                            removeImages(mAdapter.getDatas());
                        }
                        addImages(option.getCheckThumb(), option.getDesc());
                    }
                    else
                    {
                        // When moving to a non-image option, the rows are cached first so that a
                        // later image option brings them back, and only then removed.
                        cacheImages(mAdapter.getDatas());
                        removeImages(mAdapter.getDatas());
                    }
                }
            }
        });
    }

    private void removeImages(List<CheckData> datas)
    {
        Iterator<CheckData> it = datas.iterator();
        while (it.hasNext())
        {
            CheckData item = it.next();
            // Removes every row that is not an option row (type 2), images and remarks alike;
            // option rows keep their order.
            if (item.mType != 2)
            {
                it.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void cacheImages(List<CheckData> datas)
    {
        Iterator<CheckData> it = datas.iterator();
        while (it.hasNext())
        {
            CheckData item = it.next();
            if (item.mType != 2)
            {
                // The rows are only copied here; removeImages must run afterwards to take them out
                // of the list.
                mCacheImages.add(item);
            }
        }
    }

    private boolean hasImagesInList(List<CheckData> checkData)
    {
        boolean result = false;
        try
        {
            for (CheckData item : checkData)
            {
                // Only type-1 rows count as images, so a list holding only other non-option rows
                // reports false. An exception during iteration is printed and also gives false.
                if (item.mType == 1)
                {
                    result = true;
                    break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 添加图片
     */
    public void addImages(String thumbImg, String desc)
    {
        // With nothing cached, one blank image and remark pair is built from a fresh
        // MBImageValueData, so an image option always shows at least one pair. Example: picking A
        // (type 1), then B (other type), then A: the pick of B caches A's rows, and the second
        // pick of A re-adds them and clears the cache.
        if (mCacheImages.isEmpty())
        {
            mCacheImages.addAll(createImageItemData(new MBImageValueData(), thumbImg, desc));
        }
        mAdapter.addDatas(mCacheImages);
        mCacheImages.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key press saves before the base class handles it, not only the back key.
        saveInfo(mAdapter);
        return super.onKeyDown(keyCode, event);
    }

    protected void saveInfo(VehicleCheckAdapter3 adapter)
    {
        // Option id 0 is stored when nothing is selected.
        mCollectData.setOptionId(getSelectOptionId(adapter.getSelectedDatas()));
        List<MBImageValueData> imgs = new ArrayList<>();
        for (CheckData item : adapter.getDatas())
        {
            // Option rows are skipped; only rows whose data is an MBImageValueData can contribute
            // images.
            if (item.mType != 2)
            {
                if (item.mData instanceof MBImageValueData)
                {
                    MBImageValueData img = (MBImageValueData) item.mData;
                    // Images with both URL and name empty are blank placeholders, such as the one
                    // createImgsDatas adds, and are not saved.
                    if (TextUtils.isEmpty(img.getUrl()) && TextUtils.isEmpty(img.getName()))   //过滤有默认值的图片项
                    {
                    }
                    else if (imgs.contains(img))
                    {
                    }
                    else
                    {
                        // An image equal to one already collected is skipped, so each image is
                        // stored once even if more than one row carries it.
                        imgs.add(img);
                    }
                }
            }
        }
        // The collected list replaces the stored images entirely, in list order.
        mCollectData.setImages(imgs);
        // After an apply failure, saving marks this item as re-edited in the manager's re-edit
        // state.
        if (mCollectManager.isApplyFailure())
        {
            mCollectManager.reedit().setCheckItemReedit(mCollectData.getId());
        }
        // Persists the manager's whole car detail through the presenter, not just this item.
        mCarCollectPresenter.saveCarDetailData(mCollectManager.collect().getCollectedData());
    }

    private long getSelectOptionId(List<CheckData> selectedList)
    {
        long l = 0;
        if (selectedList != null && !selectedList.isEmpty())
        {
            // Only the first selected entry is read; a non-option entry yields 0.
            CheckData select = selectedList.get(0);
            if (select.mData instanceof MResCarCollectConfigCarInfoCheckOptionData)
            {
                MResCarCollectConfigCarInfoCheckOptionData selectItem =
                        (MResCarCollectConfigCarInfoCheckOptionData) select.mData;
                l = selectItem.getId();
            }
        }
        return l;
    }

    @Subscribe
    public void onEvent(DataEvent.ModelCollectCompleteEvent event)
    {
        // Finishing is posted 16 ms later on this fragment's view instead of running inside the
        // event delivery.
        getView().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                finish();
            }
        }, 16);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the overall config as JSON, the local timestamp that identifies the car record,
        // and this item's config as JSON; onActivityCreated reads them back under the same keys.
        outState.putString("configData", ParseUtil.toJsonString(mCollectConfigData));
        outState.putLong("localTime", mCollectManager.getTimeStamp());
        outState.putString(DATA_CHECK_CONFIG, ParseUtil.toJsonString(mConfigData));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        // On recreation, the manager singleton is rebuilt from saved state before the superclass
        // call: the config and timestamp are set again, and the local car stored under that
        // timestamp is loaded.
        if (savedInstanceState != null)
        {
            String configStr = savedInstanceState.getString("configData");
            mCollectConfigData = ParseUtil.parseObject(configStr, MResCarCollectConfigData.class);
            String checkConfigData = savedInstanceState.getString(DATA_CHECK_CONFIG);
            mConfigData =
                    ParseUtil.parseObject(checkConfigData, MResCarCollectConfigCarInfoCheckData.class);

            long localTimeStamp = savedInstanceState.getLong("localTime");
            LocalCarPresenter mLocalCarPresenter = new LocalCarPresenterImpl();
            LocalCarDetailData data = mLocalCarPresenter.getLocalCar(localTimeStamp);
            mCollectManager = VehicleCollectManager.getInstance();
            mCollectManager.setCollectConfigData(mCollectConfigData);
            mCollectManager.setTimeStamp(localTimeStamp);
            // If no local car exists for that timestamp, the manager keeps whatever detail data it
            // already holds.
            if (data != null)
            {
                mCollectManager.setCollectDetailData(data);
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

}
