/*
 * Process-wide payment-in-progress flag: startPay and stopPay set and clear it, isOnPaying reads
 * it, and each call is logged through DebugLog.
 */
package mobile.wonders.octopus.webcontainer.util;

/**
 * 支付工具类
 *
 */
public final class PayTool {

    private static boolean paying = false;

    public static boolean isOnPaying() {
        DebugLog.log("PayToolUtil", "isOnPaying:" + String.valueOf(paying));
        return paying;
    }

    public static void startPay() {
        DebugLog.log("PayToolUtil", "startPay");
        paying = true;
    }

    public static void stopPay() {
        DebugLog.log("PayToolUtil", "stopPay");
        paying = false;
    }
}
