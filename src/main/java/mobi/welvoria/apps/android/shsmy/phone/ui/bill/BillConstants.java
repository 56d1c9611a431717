/*
 * Shared lookup tables for the bill screens, kept as parallel arrays in which a code and the name
 * at the same index belong together.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

public interface BillConstants {

    /**
     * Changing one array of a pair without the other shifts every later code onto the wrong name.
     */
    int[] relationCodes = {1, 2, 3, 4};
    String[] relationNames = {"我家", "父母", "房东", "朋友"};

    String[] statusCodes = {"00", "01", "02", "03", "04"};
    String[] statusNames = {"", "已销账", "已支付", "已订阅", "银行代缴"};

    /**
     * typeCodes lines up by index with energyNames and iconNames.
     */
    String[] typeCodes = {
            "1", /** 水费 */
            "2", /** 燃气 */
            "3" /** 电力 */
    };

    String[] energyNames = {"水费", "燃气", "电力"};
    String[] iconNames = {"icon_sf", "icon_rq", "icon_dl"};


    String[] resultCodes = {"0", "1", "-1", "-8", "-9", "-99"};
    String[] subscribeMessages = {"初始化状态", "订阅成功", "订阅失败", "订阅中", "订阅异常", "同步时用户先期删除了导致数据不一致、暂不处理"};

    String[] payStatusCodes = {"-1", "1", "2", "3", "4"};
    String[] payStatusNames = {"支付失败", "已付费", "未付费", "超时", "待付款"};
}
