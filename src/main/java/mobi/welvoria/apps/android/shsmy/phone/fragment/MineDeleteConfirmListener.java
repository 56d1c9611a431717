package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

/**
 * Confirms deletion of the list item at a position chosen by MineItemLongClickListener.
 */
class MineDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MineItemLongClickListener parent;

    final int position;

    MineDeleteConfirmListener(MineItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // When loading is true the answers tab is shown, so the answer's showanswerid is deleted;
        // otherwise the question's id is deleted. The list position is shifted by one, so position
        // 1 deletes element 0.
        if (parent.fragment.loading) {
            new DeleteAnswerTask(parent.fragment).execute(parent.fragment.answers.get(position - 1).getShowanswerid());
        } else {
            new DeleteQuestionTask(parent.fragment).execute(String.valueOf(parent.fragment.questions.get(position - 1).getId()));
        }
    }
}
