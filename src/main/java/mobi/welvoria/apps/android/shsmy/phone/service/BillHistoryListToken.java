/*
 * Gson type token recording List<BillHistoryInfo> so Gson can parse a JSON array into that typed
 * list; keeps its BillingService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillHistoryInfo;

class BillHistoryListToken extends TypeToken<List<BillHistoryInfo>> {

    final BillingService service;

    BillHistoryListToken(BillingService service) {
        super();
        this.service = service;
    }
}
