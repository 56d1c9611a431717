/*
 * Holds the charge breakdown of one bill detail as text fields. On top of what BillDetailInfo
 * carries, it adds a total, the current volume, three tiered charges and two further charges, each
 * with a cost, count and price. Values go in through the setters and come back unchanged through
 * the getters. Nothing here parses, sums or checks them, so the total in cost is whatever the
 * caller stored. toString prints the fields of this class.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

/**
 * Every field is a String, so amounts keep the exact text they were given, and a field reads null
 * when its setter was never called. Any arithmetic on these values must parse them first.
 */
public class BillDetail_SF_Info extends BillDetailInfo {
    private String feedCost;// 生活垃圾清运
    /**
     * feedPrice and feedCount sit beside feedCost, but no code here checks that the cost equals
     * price times count.
     */
    private String feedPrice;
    private String feedCount;
    private String drainageCost;// 生活污水处理
    private String drainageCount;
    private String drainagePrice;
    private String nowNum;// 当前水量
    private String cost;// 总计

    private String firstCost;// 阶梯一费用
    /**
     * Each tier keeps cost, count and price side by side as separate fields rather than a list.
     * Adding a tier therefore means adding three fields, their getters and setters, and their
     * toString entries.
     */
    private String firstCount;
    private String firstPrice;
    private String secondCost;// 阶梯二费用
    private String secondCount;
    private String secondPrice;
    private String thirdCost;// 阶梯三费用
    private String thirdCount;
    private String thirdPrice;

    public String getCost() {
        return cost;
    }

    public String getDrainageCost() {
        return drainageCost;
    }

    public String getDrainageCount() {
        return drainageCount;
    }

    public String getDrainagePrice() {
        return drainagePrice;
    }

    public String getFeedCost() {
        return feedCost;
    }

    public String getFeedCount() {
        return feedCount;
    }

    public String getFeedPrice() {
        return feedPrice;
    }

    public String getFirstCost() {
        return firstCost;
    }

    public String getFirstCount() {
        return firstCount;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public String getNowNum() {
        return nowNum;
    }

    public String getSecondCost() {
        return secondCost;
    }

    public String getSecondCount() {
        return secondCount;
    }

    public String getSecondPrice() {
        return secondPrice;
    }

    public String getThirdCost() {
        return thirdCost;
    }

    public String getThirdCount() {
        return thirdCount;
    }

    public String getThirdPrice() {
        return thirdPrice;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDrainageCost(String drainageCost) {
        this.drainageCost = drainageCost;
    }

    public void setDrainageCount(String drainageCount) {
        this.drainageCount = drainageCount;
    }

    public void setDrainagePrice(String drainagePrice) {
        this.drainagePrice = drainagePrice;
    }

    public void setFeedCost(String feedCost) {
        this.feedCost = feedCost;
    }

    public void setFeedCount(String feedCount) {
        this.feedCount = feedCount;
    }

    public void setFeedPrice(String feedPrice) {
        this.feedPrice = feedPrice;
    }

    public void setFirstCost(String firstCost) {
        this.firstCost = firstCost;
    }

    public void setFirstCount(String firstCount) {
        this.firstCount = firstCount;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setNowNum(String nowNum) {
        this.nowNum = nowNum;
    }

    public void setSecondCost(String secondCost) {
        this.secondCost = secondCost;
    }

    public void setSecondCount(String secondCount) {
        this.secondCount = secondCount;
    }

    public void setSecondPrice(String secondPrice) {
        this.secondPrice = secondPrice;
    }

    public void setThirdCost(String thirdCost) {
        this.thirdCost = thirdCost;
    }

    public void setThirdCount(String thirdCount) {
        this.thirdCount = thirdCount;
    }

    public void setThirdPrice(String thirdPrice) {
        this.thirdPrice = thirdPrice;
    }

    @Override
    public String toString() {
        // Builds the text from this class's fields in declaration order and does not call
        // super.toString(), so fields held by BillDetailInfo do not appear. Any null field prints
        // as the word null.
        return "BillDetail_SF_Info [feedCost=" + feedCost + ", feedPrice="
                + feedPrice + ", feedCount=" + feedCount + ", drainageCost="
                + drainageCost + ", drainageCount=" + drainageCount
                + ", drainagePrice=" + drainagePrice + ", nowNum=" + nowNum
                + ", cost=" + cost + ", firstCost=" + firstCost
                + ", firstCount=" + firstCount + ", firstPrice=" + firstPrice
                + ", secondCost=" + secondCost + ", secondCount=" + secondCount
                + ", secondPrice=" + secondPrice + ", thirdCost=" + thirdCost
                + ", thirdCount=" + thirdCount + ", thirdPrice=" + thirdPrice
                + "]";
    }
}
