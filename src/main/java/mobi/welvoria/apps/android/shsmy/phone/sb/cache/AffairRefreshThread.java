/*
 * Runs fetchAffair for one geoCode off the calling thread; only its cache write matters, as the
 * return value is dropped.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.cache;

class AffairRefreshThread extends Thread {
	final AffairCache owner;
	final String geoCode;

	AffairRefreshThread(AffairCache affaircache,String geoCode) {
		owner = affaircache;
		this.geoCode = geoCode;
	}

	@Override
	public void run() {
		owner.fetchAffair(geoCode);
	}
}
