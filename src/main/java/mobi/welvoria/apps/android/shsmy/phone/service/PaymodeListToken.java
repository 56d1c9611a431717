/*
 * Gson type token recording List<PaymodeInfo> for parsing a JSON array into that typed list; keeps
 * its BillingService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;

class PaymodeListToken extends TypeToken<List<PaymodeInfo>> {

    final BillingService service;

    PaymodeListToken(BillingService service) {
        super();
        this.service = service;
    }
}
