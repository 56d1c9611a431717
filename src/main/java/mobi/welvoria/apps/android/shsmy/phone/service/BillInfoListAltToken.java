/*
 * Gson type token recording List<BillInfo> so Gson can parse a JSON array into that typed list;
 * keeps its BillingService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;

class BillInfoListAltToken extends TypeToken<List<BillInfo>> {

    final BillingService service;

    BillInfoListAltToken(BillingService service) {
        super();
        this.service = service;
    }
}
