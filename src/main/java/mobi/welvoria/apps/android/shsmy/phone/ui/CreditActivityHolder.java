/*
 * Only keeps the CreditActivity passed at construction and has no behaviour of its own.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

public class CreditActivityHolder {

	final CreditActivity activity ;

	public CreditActivityHolder(CreditActivity activity) {
		this.activity = activity ;
	}
}
