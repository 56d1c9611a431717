/*
 * Handles the submit tap. It hides the soft keyboard and copies both text fields into the dialog.
 * It then either shows a long toast when the comment is too long, or forwards score, comment and
 * contact to the dialog's submit listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class CommentSubmitListener implements View.OnClickListener {
    final CommentDialog dialog;

    CommentSubmitListener(CommentDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0){
        InputMethodManager imm = (InputMethodManager)dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
        dialog.comment = dialog.commentEdit.getText().toString();
        dialog.contact = dialog.contactEdit.getText().toString();
        // Length is counted in UTF-16 chars, so 200 passes and 201 is rejected; the fields above
        // are updated even then. This handler never dismisses the dialog.
        if (dialog.comment.toCharArray().length > 200) {
            SingleToastUtil.makeToast(dialog.context, "评论字数超过限制", Toast.LENGTH_LONG).show();
        } else {
            if (dialog.submitListener != null){
                dialog.submitListener.onSubmit(dialog.score, dialog.comment, dialog.contact);
            }
        }
    }
}
