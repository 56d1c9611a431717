/*
 * Forwards an activity result carrying a payment outcome to its handler.
 */
package mobile.wonders.octopus.webcontainer.interfaces;

import android.content.Intent;

/**
 * 支付结果返回代理
 *
 */
public interface PayCallInfoInterface {

    void onPayBack(int requestCode, int resultCode, Intent data);
}
