/*
 * Keeps a reference to a TaxActivity and has no behavior of its own.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

public class TaxActivityHolder {

	final TaxActivity activity ;

	
	public TaxActivityHolder(TaxActivity activity) {
		this.activity = activity ;
		
	}
}
