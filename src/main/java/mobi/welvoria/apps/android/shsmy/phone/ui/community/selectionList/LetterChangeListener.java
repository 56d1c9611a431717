/*
 * Callback through which SectionListRightTool reports the section name under the finger.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

public interface LetterChangeListener{
	void onLetterChanged(String letter);
}
