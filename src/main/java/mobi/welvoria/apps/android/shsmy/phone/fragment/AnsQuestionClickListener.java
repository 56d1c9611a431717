/*
 * Opens QuestionDetailActivity for the tapped row, passing the question's id as a string and its
 * username as extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;

class AnsQuestionClickListener implements AdapterView.OnItemClickListener {
    final AnsFragment fragment;

    AnsQuestionClickListener(AnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
        // List positions are one ahead of the questions list, so position 1 reads
        // questions.get(0). The id is converted with String.valueOf before it is put.
        intent.putExtra("questionId", String.valueOf(fragment.questions.get(position - 1).getId()));
        intent.putExtra("questionUsername", fragment.questions.get(position - 1).getUsername());
        fragment.startActivity(intent);
    }
}
