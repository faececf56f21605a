/*
 * Holds the local car record being collected and reads and writes its base info, user, work and
 * vehicle condition sections. The protected constructor starts a record with empty user info, a
 * car info whose check, show and procedure lists are empty, and an empty work list.
 * setCarAddCarDetailData can swap in a whole loaded record instead. Each section getter creates a
 * missing section on first use while holding the lock on this. Every base info accessor goes
 * through getBaseInfo, so a record without base info gets one with edit status 4 before any field
 * is read or written.
 */
package com.valrorio.app.module.collect.manager;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailBaseInfoData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailCarInfoData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddUserData;
import com.valrorio.app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectDataFillHelper {
    /**
     * Can be replaced wholesale by setCarAddCarDetailData; every getter reads whichever record is
     * current at the time of the call.
     */
    private LocalCarDetailData mCarAddCarDetailData = new LocalCarDetailData();

    protected CollectDataFillHelper() {
        mCarAddCarDetailData.setUserInfo(new MBCarAddUserData());
        mCarAddCarDetailData.setCarInfo(createCollectCarInfo());
        mCarAddCarDetailData.setWorkInfo(new ArrayList<>());
    }

    /**
     * Public so callers can build the same empty car info shape, with non-null lists that the
     * display and other helpers can append to.
     */
    public MBCarAddDetailCarInfoData createCollectCarInfo() {
        MBCarAddDetailCarInfoData carInfo = new MBCarAddDetailCarInfoData();
        carInfo.setCheck(new ArrayList<>());
        carInfo.setShow(new ArrayList<>());
        carInfo.setProcedure(new ArrayList<>());
        return carInfo;
    }

    protected void setCarAddCarDetailData(LocalCarDetailData mCarAddCarDetailData) {
        // The passed record is kept as given, so later edits through this helper change it. A null
        // here makes every section getter throw.
        this.mCarAddCarDetailData = mCarAddCarDetailData;
    }

    protected void setAddUser(MBCarAddUserData addUser) {
        mCarAddCarDetailData.setUserInfo(addUser);
    }

    public MBCarAddDetailBaseInfoData getBaseInfo() {
        if (mCarAddCarDetailData.getBaseInfo() == null) {
            // The first null check skips the lock on the common path. The second, made while
            // holding the lock, keeps a base info that another thread set first.
            synchronized (this) {
                if (mCarAddCarDetailData.getBaseInfo() == null) {
                    MBCarAddDetailBaseInfoData baseInfo = new MBCarAddDetailBaseInfoData();
                    // Edit status 4 is the default for fresh base info. BaseInfoEditableManager
                    // treats it as editable, and ReeditDetailFactory builds no reedit marks for
                    // it.
                    baseInfo.setEditStatus(4);
                    mCarAddCarDetailData.setBaseInfo(baseInfo);
                }
            }
        }
        return mCarAddCarDetailData.getBaseInfo();
    }

    public List<MBCarAddDetailWorkListData> getCollectedWorkData() {
        if (mCarAddCarDetailData.getWorkInfo() == null) {
            // Same create-once pattern as getBaseInfo, so a record loaded without a work list gets
            // an empty one.
            synchronized (this) {
                if (mCarAddCarDetailData.getWorkInfo() == null) {
                    mCarAddCarDetailData.setWorkInfo(new ArrayList<MBCarAddDetailWorkListData>());
                }
            }
        }
        return mCarAddCarDetailData.getWorkInfo();
    }

    public MBCarAddDetailCarInfoData getCollectedVehicleConditionsData() {
        if (mCarAddCarDetailData.getCarInfo() == null) {
            synchronized (this) {
                if (mCarAddCarDetailData.getCarInfo() == null) {

                    // Reuses createCollectCarInfo, so a recreated section has the same empty lists
                    // as one built by the constructor.
                    mCarAddCarDetailData.setCarInfo(createCollectCarInfo());
                }
            }
        }
        return mCarAddCarDetailData.getCarInfo();
    }

    public MBCarAddUserData getAddUser() {
        // Same create-once pattern; fillAddUserInfo relies on it to always have an object to write
        // into.
        if (mCarAddCarDetailData.getUserInfo() == null) {
            synchronized (this) {
                if (mCarAddCarDetailData.getUserInfo() == null) {
                    mCarAddCarDetailData.setUserInfo(new MBCarAddUserData());
                }
            }
        }
        return mCarAddCarDetailData.getUserInfo();
    }

    public LocalCarDetailData getCollectedData() {
        return mCarAddCarDetailData;
    }

    public long getCarId() {
        // Reading any base info field can create the base info as a side effect.
        return getBaseInfo().getCarId();
    }

    public String getCarNumber() {
        return getBaseInfo().getCarNumber();
    }

    public void setCarNumber(String carNumber) {
        getBaseInfo().setCarNumber(carNumber);
    }

    public void setCarFrameNumber(String text) {
        getBaseInfo().setCarFrameNumber(text);
    }

    public String getCarFrameNumber() {
        return getBaseInfo().getCarFrameNumber();
    }

    public String getCarEngineNumber() {
        return getBaseInfo().getCarEngineNumber();
    }

    public void setCarEngineNumber(String engineNumber) {
        getBaseInfo().setCarEngineNumber(engineNumber);
    }

    public long getCarFactionsId() {
        return getBaseInfo().getCarFactionsId();
    }

    public void setCarFactionsId(long id) {
        getBaseInfo().setCarFactionsId(id);
    }

    public long getBrandId() {
        return getBaseInfo().getBrandId();
    }

    public void setBrandId(long brandId) {
        getBaseInfo().setBrandId(brandId);
    }

    public long getCarLineId() {
        return getBaseInfo().getCarLineId();
    }

    public void setCarLineId(long carLineId) {
        getBaseInfo().setCarLineId(carLineId);
    }

    public long getCarModelId() {
        return getBaseInfo().getCarModelId();
    }

    public void setCarModelId(long carModelId) {
        getBaseInfo().setCarModelId(carModelId);
    }

    public long getColor() {
        return getBaseInfo().getColorId();
    }

    public void setColor(long id) {
        getBaseInfo().setColorId(id);
    }

    public String getKeyCount() {
        // The stored count is turned into text for text fields; setKeyCount parses it back.
        return String.valueOf(getBaseInfo().getKeyCount());
    }

    public void setKeyCount(String keyCount) {
        // Typed text is parsed by NumberUtil.getInt with 0 passed as the fallback argument, and
        // the result is stored as the count.
        getBaseInfo().setKeyCount(NumberUtil.getInt(keyCount, 0));
    }

    public long getDischarge() {
        return getBaseInfo().getDischargeId();
    }

    public void setDischareg(long id) {
        getBaseInfo().setDischargeId(id);
    }

    public double getRunningRange() {
        return getBaseInfo().getRunningRange();
    }

    public void setRunningRange(double rang) {
        getBaseInfo().setRunningRange(rang);
    }

    public String getCardTime() {
        return getBaseInfo().getCardTime();
    }

    public void setCardTime(String cardTime) {
        getBaseInfo().setCardTime(cardTime);
    }

    public String getTransferCount() {
        return String.valueOf(getBaseInfo().getTransferCount());
    }

    public void setTransferCount(String count) {
        // Parsed the same way as the key count, with 0 as the fallback argument.
        getBaseInfo().setTransferCount(NumberUtil.getInt(count, 0));
    }

    public String getYearCheckTime() {
        return getBaseInfo().getYearCheckTime();
    }

    public void setYearCheckTime(String date) {
        getBaseInfo().setYearCheckTime(date);
    }

    public void setProductionTime(String date) {
        getBaseInfo().setProDate(date);
    }

    public String getProductionTime() {
        return getBaseInfo().getProDate();
    }

    public String getCompulsoryInsuranceTime() {
        return getBaseInfo().getCompulsoryInsuranceTime();
    }

    public void setCompulsoryInsuranceTime(String date) {
        getBaseInfo().setCompulsoryInsuranceTime(date);
    }

    public String getCarDesc() {
        return getBaseInfo().getCarDesc();
    }

    public void setCarDesc(String desc) {
        getBaseInfo().setCarDesc(desc);
    }

    public List<String> getInvaildItems() {
        // Returns the base info's own list, which BaseInfoEditableManager copies and
        // ReeditDetailFactory reads.
        return getBaseInfo().getInvaildItems();
    }

    public void setInvaildItems(List<String> invaildItems) {
        getBaseInfo().setInvaildItems(invaildItems);
    }

    public void setEditStatus(int editStatus) {
        getBaseInfo().setEditStatus(editStatus);
    }

    public int getEditStatus() {
        return getBaseInfo().getEditStatus();
    }

    public void fillAddUserInfo(long userId, long shopId) {
        // Both ids go into the same user info object, which is created first if it is absent.
        getAddUser().setUserId(userId);
        getAddUser().setShopId(shopId);
    }

    public void setLastUpdateTime(String date) {
        // Stored on the record itself rather than on base info, so it does not trigger base info
        // creation.
        mCarAddCarDetailData.setLastUpdateDate(date);
    }
}
