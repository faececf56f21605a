/*
 * Plain holder for one row's display values, read by CarInfoItem each time it rebinds. Most
 * strings are shown as they are, and a null or empty value hides the matching view. The two status
 * codes, or an explicit style, decide how the status label and time text are colored.
 */
package com.valrorio.app.widget.auction;

public class CarItemData {
    private String mImage;
    private String mPlate;
    private String mEmission;      // 架次
    private String mOwnerDesc;
    private String mCarTitle;
    private String mCarDesc;

    private String mPrice;
    private String mPriceDesc;
    /**
     * True hides the whole price layout on every refresh.
     */
    private boolean mHidePrice;

    /**
     * "1" shows the collect box checked, any other non-empty value shows it unchecked, and null or
     * empty hides it.
     */
    private String mCollectFlag;

    /**
     * Codes 1-6 select a style; other values select none.
     */
    private int mAuctionStatus;      // 竞拍状态
    /**
     * When it is 1-6, it overrides the style chosen by the auction status.
     */
    private int mEditStatus;         // 编辑状态
    /**
     * Becomes the option button's text; null or empty hides the button.
     */
    private String mOptionDesc;      // 操作描述
    /**
     * Shown in the time view in the status color; null or empty hides it.
     */
    private String mCompleteTimeDesc;
    /**
     * Copied into the style as the label text on each refresh.
     */
    private String mStatusName;      // 竞拍状态、编辑状态名称
    private String failedReason;     // 失败原因

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getPlate() {
        return mPlate;
    }

    public void setPlate(String plate) {
        mPlate = plate;
    }

    public String getEmission() {
        return mEmission;
    }

    public void setEmission(String emission) {
        mEmission = emission;
    }

    public String getOwnerDesc() {
        return mOwnerDesc;
    }

    public void setOwnerDesc(String ownerDesc) {
        mOwnerDesc = ownerDesc;
    }

    public String getCarTitle() {
        return mCarTitle;
    }

    public void setCarTitle(String carTitle) {
        mCarTitle = carTitle;
    }

    public String getCarDesc() {
        return mCarDesc;
    }

    public void setCarDesc(String carDesc) {
        mCarDesc = carDesc;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getPriceDesc() {
        return mPriceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        mPriceDesc = priceDesc;
    }

    public boolean isHidePrice() {
        return mHidePrice;
    }

    public void setHidePrice(boolean hidePrice) {
        mHidePrice = hidePrice;
    }

    public String getCollectFlag() {
        return mCollectFlag;
    }

    public void setCollectFlag(String collectFlag) {
        mCollectFlag = collectFlag;
    }

    public int getAuctionStatus() {
        return mAuctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        mAuctionStatus = auctionStatus;
    }

    public int getEditStatus() {
        return mEditStatus;
    }

    public void setEditStatus(int editStatus) {
        mEditStatus = editStatus;
    }

    public String getOptionDesc() {
        return mOptionDesc;
    }

    public void setOptionDesc(String optionDesc) {
        mOptionDesc = optionDesc;
    }

    public String getCompleteTimeDesc() {
        return mCompleteTimeDesc;
    }

    public void setCompleteTimeDesc(String completeTimeDesc) {
        mCompleteTimeDesc = completeTimeDesc;
    }

    public String getStatusName() {
        return mStatusName;
    }

    public void setStatusName(String statusName) {
        mStatusName = statusName;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    /**
     * When set, it is used as it is instead of deriving a style from the codes; its description is
     * overwritten with mStatusName on each refresh.
     */
    private AbsStatusStyle mStatusStyle;

    public AbsStatusStyle getStatusStyle() {
        return mStatusStyle;
    }

    public void setStatusStyle(AbsStatusStyle statusStyle) {
        mStatusStyle = statusStyle;
    }
}
