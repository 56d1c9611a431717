/*
 * Keeps a reference to a SpecialAppActivity and has no behavior of its own.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

public final class SpecialAppHolder {
	
	final SpecialAppActivity activity ;
	
	SpecialAppHolder(SpecialAppActivity activity) {
		this.activity = activity ;
	}
	
}
