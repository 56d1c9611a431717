/*
 * Background thread that asks the AffairCache singleton to fetch unsupported dates for the detail
 * activity's organCode, reporting nothing back to the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import mobi.welvoria.apps.android.shsmy.phone.sb.cache.AffairCache;

class DetailRecordThread extends Thread {
    final Sb_mycollection_det detail;

    DetailRecordThread(Sb_mycollection_det detail) {
        this.detail = detail;
    }

    public void run() {
        AffairCache.getInstance().fetchUnsupportDates(detail.organCode);

    }

}
