package mobi.welvoria.apps.android.shsmy.phone.views;

/**
 * Called by CommentDialog's submit button; returns true when the comment was accepted.
 */
public interface CommentFormListener {
	boolean onSubmit(String score, String content, String title);
}
