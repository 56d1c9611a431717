package mobi.welvoria.apps.android.shsmy.phone.views;

/**
 * Called by LocusPassWordView when a drawing is finished; pattern is the touched point indexes.
 */
public interface PatternInputCallback {
	void onPatternInput(String pattern);
}
