/*
 * Holds the auction part of a car detail response: ids, timing, floor and bid prices, fee amounts,
 * status codes, session details and a list of commission settings. Every member is a plain getter
 * or setter over one field, with no validation and no arithmetic, so values such as total or
 * sellerRealIncome are only as consistent as whatever code filled them. Primitive fields default
 * to 0, and the String and List fields default to null until set. MResCarDetailsData nests one
 * instance of it in its auctionInfo field.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆详情-竞拍信息
 */
public class MResCarAuctionInfoData implements Serializable {

    /**
     * With the UID pinned at 1L, adding a field here still lets Java serialization read earlier
     * instances, which then see 0 or null for the new field.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 竞拍车辆Id
     */
    private long auctionCarId;

    /**
     * 流拍原因
     */
    private int liupaiReason;

    /**
     * 车辆拒配类型
     */
    private int refuseMatchRole;

    /**
     * 剩余时间(毫秒数)
     */
    private long surplusTime;

    /**
     * 竞拍结束日期
     */
    private String auctionFinishDate;

    /**
     * 底价
     */
    private double floorPrice;
    /**
     * 当前价格
     */
    private double quotedPrice;
    /**
     * 加价步子
     */
    private double stepPrice;

    /**
     * 报价状态
     */
    private int quotedPriceState;
    /**
     * 我的出价
     */
    private double mineQuotedPrice;
    /**
     * 修改底价
     */
    private double modifyFloorPrice;

    /**
     * 服务费
     */
    private double transactionFee;
    /**
     * 保证金
     */
    private double mentionFee;
    /**
     * 入场费
     */
    private double entranceFee;
    /**
     * 运费
     */
    private double transportFee;
    /**
     * 合计
     */
    private double total;

    /**
     * 买家赠送撮合佣金
     */
    private double buyerMatchCommission;

    /**
     * 卖家赠送撮合佣金
     */
    private double sellerMatchCommission;

    /**
     * 卖家实际收益
     */
    private double sellerRealIncome;

    /**
     * 撮合金额配置
     */
    private List<MResCarAuctionMatchConfigData> matchCommissionConfigs;

    /**
     * 竞拍状态
     */
    private int auctionStatus;

    /**
     * 竞拍状态描述
     */
    private String auctionStatusDesc;

    /**
     * 车辆匹配状态
     */
    private int matchStatus;

    /**
     * 车辆所属竞拍记录 车商角色
     */
    private int auctionRoleType;

    /**
     * 车辆所属竞拍记录 平台角色
     */
    private int platformRoleType;

    /**
     * 专场id
     */
    private long screenId;
    /**
     * 专场名称
     */
    private String screenName;
    /**
     * 专场状态
     */
    private int screenStatus;

    /**
     * 剩余车辆数
     */
    private int restCarCount;

    /**
     * 运输方计划Id
     */
    private long planId;
    /**
     * 竞拍开始时间
     */
    private String auctionStartTime;
    /**
     * 车辆方城市 id
     */
    private long transportCityId;
    /**
     * 运输目的地名称
     */
    private String transportPlace;

    public long getAuctionCarId() {
        // A never-set id reads as 0, because a long field has no null state.
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    public long getScreenId() {
        // screenId, screenName and screenStatus are independent fields; setting the id does not
        // look up or change the name or the status.
        return screenId;
    }

    public void setScreenId(long screenId) {
        this.screenId = screenId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;
    }

    public int getRestCarCount() {
        // An int count with no range check, so a negative value set by the caller is returned
        // unchanged.
        return restCarCount;
    }

    public void setRestCarCount(int restCarCount) {
        this.restCarCount = restCarCount;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getAuctionStartTime() {
        return auctionStartTime;
    }

    public void setAuctionStartTime(String auctionStartTime) {
        this.auctionStartTime = auctionStartTime;
    }

    public int getAuctionStatus() {
        // auctionStatus and auctionStatusDesc are stored separately, so setting the code does not
        // refresh the description text; both must be set to keep them in step.
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public String getAuctionStatusDesc() {
        return auctionStatusDesc;
    }

    public void setAuctionStatusDesc(String auctionStatusDesc) {
        this.auctionStatusDesc = auctionStatusDesc;
    }

    public int getLiupaiReason() {
        return liupaiReason;
    }

    public void setLiupaiReason(int liupaiReason) {
        this.liupaiReason = liupaiReason;
    }

    public int getRefuseMatchRole() {
        // Returned as the raw int code; no enum or range check applies anywhere in this class.
        return refuseMatchRole;
    }

    public void setRefuseMatchRole(int refuseMatchRole) {
        this.refuseMatchRole = refuseMatchRole;
    }

    public long getSurplusTime() {
        // The stored value is not recomputed on read, so it reflects the moment the setter ran and
        // goes stale as time passes after that.
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getAuctionFinishDate() {
        // Kept as text with no parsing or format check, so comparing it with auctionStartTime
        // needs parsing first; a plain String comparison compares characters, not dates.
        return auctionFinishDate;
    }

    public void setAuctionFinishDate(String auctionFinishDate) {
        this.auctionFinishDate = auctionFinishDate;
    }

    /**
     * @see #floorPrice
     */
    public double getFloorPrice() {
        return floorPrice;
    }

    /**
     * @see #floorPrice
     */
    public void setFloorPrice(double floorPrice) {
        this.floorPrice = floorPrice;
    }

    /**
     * @see #quotedPrice
     */
    public double getQuotedPrice() {
        return quotedPrice;
    }

    /**
     * @see #quotedPrice
     */
    public void setQuotedPrice(double quotedPrice) {
        // Stored as a binary double, so arithmetic on it follows floating-point rounding rather
        // than exact decimal cents.
        this.quotedPrice = quotedPrice;
    }

    /**
     * @see #stepPrice
     */
    public double getStepPrice() {
        // Nothing here adds the step to the current price; a next bid such as 10000 plus a step of
        // 500 giving 10500 must be worked out by the caller.
        return stepPrice;
    }

    /**
     * @see #stepPrice
     */
    public void setStepPrice(double stepPrice) {
        this.stepPrice = stepPrice;
    }

    /**
     * @see #quotedPriceState
     */
    public int getQuotedPriceState() {
        return quotedPriceState;
    }

    /**
     * @see #quotedPriceState
     */
    public void setQuotedPriceState(int quotedPriceState) {
        this.quotedPriceState = quotedPriceState;
    }

    /**
     * @see #mineQuotedPrice
     */
    public double getMineQuotedPrice() {
        // A double cannot be null, so a bid that was never set and a bid of 0.0 look the same
        // through this getter.
        return mineQuotedPrice;
    }

    /**
     * @see #mineQuotedPrice
     */
    public void setMineQuotedPrice(double mineQuotedPrice) {
        this.mineQuotedPrice = mineQuotedPrice;
    }

    /**
     * @see #modifyFloorPrice
     */
    public double getModifyFloorPrice() {
        // Stored separately from floorPrice; setting one leaves the other untouched.
        return modifyFloorPrice;
    }

    /**
     * @see #modifyFloorPrice
     */
    public void setModifyFloorPrice(double modifyFloorPrice) {
        this.modifyFloorPrice = modifyFloorPrice;
    }

    /**
     * @see #transactionFee
     */
    public double getTransactionFee() {
        return transactionFee;
    }

    /**
     * @see #transactionFee
     */
    public void setTransactionFee(double transactionFee) {
        this.transactionFee = transactionFee;
    }

    /**
     * @see #mentionFee
     */
    public double getMentionFee() {
        return mentionFee;
    }

    /**
     * @see #mentionFee
     */
    public void setMentionFee(double mentionFee) {
        this.mentionFee = mentionFee;
    }

    /**
     * @see #entranceFee
     */
    public double getEntranceFee() {
        return entranceFee;
    }

    /**
     * @see #entranceFee
     */
    public void setEntranceFee(double entranceFee) {
        this.entranceFee = entranceFee;
    }

    /**
     * @see #transportFee
     */
    public double getTransportFee() {
        // This fee is one of several independent amounts; none of the fee setters updates total.
        return transportFee;
    }

    /**
     * @see #transportFee
     */
    public void setTransportFee(double transportFee) {
        this.transportFee = transportFee;
    }

    /**
     * @see #buyerMatchCommission
     */
    public double getBuyerMatchCommission() {
        return buyerMatchCommission;
    }

    /**
     * @see #buyerMatchCommission
     */
    public void setBuyerMatchCommission(double buyerMatchCommission) {
        this.buyerMatchCommission = buyerMatchCommission;
    }

    /**
     * @see #sellerMatchCommission
     */
    public double getSellerMatchCommission() {
        return sellerMatchCommission;
    }

    /**
     * @see #sellerMatchCommission
     */
    public void setSellerMatchCommission(double sellerMatchCommission) {
        this.sellerMatchCommission = sellerMatchCommission;
    }

    /**
     * @see #matchCommissionConfigs
     */
    public List<MResCarAuctionMatchConfigData> getMatchCommissionConfigs() {
        // Not initialised in this class, so this returns null until the setter runs, and when set
        // it returns the stored list itself, so edits through the result change this object.
        return matchCommissionConfigs;
    }

    /**
     * @see #matchCommissionConfigs
     */
    public void setMatchCommissionConfigs(List<MResCarAuctionMatchConfigData> matchCommissionConfigs) {
        // Keeps the caller's list reference rather than a copy; later changes to that list show up
        // here.
        this.matchCommissionConfigs = matchCommissionConfigs;
    }

    /**
     * @see #total
     */
    public double getTotal() {
        // Returned exactly as stored; it is not computed from transactionFee, mentionFee,
        // entranceFee and transportFee, and nothing here recomputes it when those setters run.
        return total;
    }

    /**
     * @see #total
     */
    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * @see #sellerRealIncome
     */
    public double getSellerRealIncome() {
        return sellerRealIncome;
    }

    /**
     * @see #sellerRealIncome
     */
    public void setSellerRealIncome(double sellerRealIncome) {
        // Stored as given; no commission or fee is subtracted here.
        this.sellerRealIncome = sellerRealIncome;
    }

    /**
     * @see #transportCityId
     */
    public long getTransportCityId() {
        return transportCityId;
    }

    /**
     * @see #transportCityId
     */
    public void setTransportCityId(long transportCityId) {
        // transportCityId and transportPlace are set independently, so changing the city id leaves
        // the place name as it was.
        this.transportCityId = transportCityId;
    }

    /**
     * @see #transportPlace
     */
    public String getTransportPlace() {
        return transportPlace;
    }

    /**
     * @see #transportPlace
     */
    public void setTransportPlace(String transportPlace) {
        this.transportPlace = transportPlace;
    }

    /**
     * @see #matchStatus
     */
    public int getMatchStatus() {
        return matchStatus;
    }

    /**
     * @see #matchStatus
     */
    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * @see #auctionRoleType
     */
    public int getAuctionRoleType() {
        // auctionRoleType and platformRoleType are separate int codes, each read back exactly as
        // set.
        return auctionRoleType;
    }

    /**
     * @see #auctionRoleType
     */
    public void setAuctionRoleType(int auctionRoleType) {
        this.auctionRoleType = auctionRoleType;
    }

    /**
     * @see #platformRoleType
     */
    public int getPlatformRoleType() {
        return platformRoleType;
    }

    /**
     * @see #platformRoleType
     */
    public void setPlatformRoleType(int platformRoleType) {
        this.platformRoleType = platformRoleType;
    }

}
