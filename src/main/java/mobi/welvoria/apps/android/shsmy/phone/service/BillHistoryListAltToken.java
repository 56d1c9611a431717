/*
 * Gson type token that keeps the generic type List<BillHistoryInfo>, so a JSON array parses into a
 * typed list; holds its BillingService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillHistoryInfo;

class BillHistoryListAltToken extends TypeToken<List<BillHistoryInfo>> {

    final BillingService service;

    BillHistoryListAltToken(BillingService service) {
        super();
        this.service = service;
    }
}
