/*
 * Opens QuestionDetailActivity for the tapped row of MineFragment's list, passing the question id
 * and username as string extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;

class MineItemClickListener implements AdapterView.OnItemClickListener {

    final MineFragment fragment;

    MineItemClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
        // The loading flag tells which tab is shown: true reads the answers list, false reads the
        // questions list. The list position is shifted down by one, so a tap at position 1 opens
        // element 0.
        if (fragment.loading) {
            intent.putExtra("questionId", String.valueOf(fragment.answers.get(i - 1).getId()));
            intent.putExtra("questionUsername", fragment.answers.get(i - 1).getUsername());
        } else {
            intent.putExtra("questionId", String.valueOf(fragment.questions.get(i - 1).getId()));
            intent.putExtra("questionUsername", fragment.questions.get(i - 1).getUsername());
        }
        fragment.startActivity(intent);
    }
}
