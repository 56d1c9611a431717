/*
 * One list row: a data object, which the adapter casts to CommunityInfo, and the section letter
 * used for grouping and jumping.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

public class SelectionItem {
	private Object data;
	private String letter = "";
	public SelectionItem(Object data, String letter){
		this.data = data;
		this.letter = letter;
	}
	public Object getData() {
		return data;
	}
	public String getLetter() {
		return letter;
	}
}
