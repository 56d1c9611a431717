/*
 * Gson type token for List<BillInfo>, letting a JSON array be parsed into a typed list; keeps its
 * BillingService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class BillInfoListToken extends TypeToken<List<BillInfo>> {

    final BillingService service;

    BillInfoListToken(BillingService service) {
        super();
        this.service = service;
    }
}
