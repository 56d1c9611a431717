/*
 * A fastjson type reference for parsing a JSON string into UserCreditDetailInfo. The owner is only
 * stored.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import com.alibaba.fastjson.TypeReference;
import com.belvalin.eshimin.persionalcredit.UserCreditDetailInfo;

class CreditDetailTypeRef extends TypeReference<UserCreditDetailInfo> {
    final CreditReportHandler owner;

    CreditDetailTypeRef(CreditReportHandler owner) {
        this.owner = owner;
    }

}
