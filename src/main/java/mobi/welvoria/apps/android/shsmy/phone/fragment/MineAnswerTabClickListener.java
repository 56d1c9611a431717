package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * Switches MineFragment to its answers tab. It resets to page 1, sets loading to true, which other
 * listeners read as "answers tab active", swaps in answerAdapter, starts LoadAnswersTask and
 * highlights the tab.
 */
class MineAnswerTabClickListener implements View.OnClickListener {

    final MineFragment fragment;

    MineAnswerTabClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pageNum = 1;
        fragment.loading = true;
        fragment.listView.setAdapter(fragment.answerAdapter);
        new LoadAnswersTask(fragment)
                .execute();
        fragment.updateTabs(R.id.mine_fragment_answer_tab);
    }
}
