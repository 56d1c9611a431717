/*
 * Gson type token for List<UnitList>, letting a JSON array parse into a typed list; keeps its
 * BillingService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitList;

class UnitListAltToken extends TypeToken<List<UnitList>> {

    final BillingService service;

    UnitListAltToken(BillingService service) {
        super();
        this.service = service;
    }
}
