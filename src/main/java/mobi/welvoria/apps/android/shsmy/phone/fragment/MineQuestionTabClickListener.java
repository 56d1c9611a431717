/*
 * Switches MineFragment to its questions tab. It restarts at page 1, clears loading so other
 * listeners treat the questions list as active, attaches questionAdapter, starts
 * LoadMyQuestionsTask and highlights the tab.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

class MineQuestionTabClickListener implements View.OnClickListener {

    final MineFragment fragment;

    MineQuestionTabClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pageNum = 1;
        fragment.loading = false;
        fragment.listView.setAdapter(fragment.questionAdapter);
        new LoadMyQuestionsTask(fragment)
                .execute();
        fragment.updateTabs(R.id.mine_fragment_question_tab);
    }
}
