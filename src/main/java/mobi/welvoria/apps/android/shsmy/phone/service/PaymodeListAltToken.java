/*
 * Gson type token that keeps List<PaymodeInfo>, so a JSON array parses into a typed list; holds
 * its BillingService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;

class PaymodeListAltToken extends TypeToken<List<PaymodeInfo>> {

    final BillingService service;

    PaymodeListAltToken(BillingService service) {
        super();
        this.service = service;
    }
}
