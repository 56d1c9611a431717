/*
 * Gson type token recording List<UnitList> so a JSON array parses into a typed list; keeps its
 * BillingService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitList;

class UnitListToken extends TypeToken<List<UnitList>> {

    final BillingService service;

    UnitListToken(BillingService service) {
        super();
        this.service = service;
    }
}
