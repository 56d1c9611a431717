package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.AnsFragment;
import mobi.welvoria.apps.android.shsmy.phone.fragment.AskFragment;
import mobi.welvoria.apps.android.shsmy.phone.fragment.MineFragment;

class QuAnsTabListener implements View.OnClickListener {

    final QuAnsActivity activity;

    QuAnsTabListener(QuAnsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Only fragments whose field is null are looked up and hidden here; a fragment already
        // held in a field is not hidden by these blocks.
        if (activity.askFragment == null) {
            activity.askFragment = (AskFragment) fm.findFragmentByTag("AskFragment");
            if (activity.askFragment != null) transaction.hide(activity.askFragment);
        }
        if (activity.mineFragment == null) {
            activity.mineFragment = (MineFragment) fm.findFragmentByTag("MineFragment");
            if (activity.mineFragment != null) transaction.hide(activity.mineFragment);
        }
        if (activity.ansFragment == null) {
            activity.ansFragment = (AnsFragment) fm.findFragmentByTag("AnsFragment");
            if (activity.ansFragment != null) transaction.hide(activity.ansFragment);
        }

        if (v.getId() == R.id.btn_ask) {
            // showFragment gets the same open transaction, so anything it queues is applied by the
            // single commit at the end.
            activity.showFragment("AskFragment", transaction);

            // The background set here is replaced at the end of this branch by the selected-tab
            // drawable.
            activity.askTab.setBackgroundResource(R.drawable.wenda_qiehuan_bg_lef);

            if (activity.askFragment == null) {
                activity.askFragment = new AskFragment();
                // Adding with a tag lets the lookups above find this fragment on later clicks if
                // the activity's field is null again.
                transaction.add(R.id.id_content, activity.askFragment, "AskFragment");
            } else {
                transaction.show(activity.askFragment);
            }

            // The reset comes first, so the highlight drawables set just after it are the ones
            // that remain.
            activity.resetTabBackgrounds();
            activity.askTab.setBackgroundResource(R.drawable.icon_tab_bg);
            activity.askIcon.setBackgroundResource(R.drawable.icon_tab_ask_selected);

        } else if (v.getId() == R.id.btn_mine) {
            activity.showFragment("MineFragment", transaction);
            if (activity.mineFragment == null) {
                activity.mineFragment = new MineFragment();
                transaction.add(R.id.id_content, activity.mineFragment, "MineFragment");
            } else {
                transaction.show(activity.mineFragment);
            }
            activity.resetTabBackgrounds();
            activity.mineTab.setBackgroundResource(R.drawable.icon_tab_bg);
            activity.mineIcon.setBackgroundResource(R.drawable.icon_tab_me_selected);
        } else if (v.getId() == R.id.btn_answer) {
            activity.showFragment("AnsFragment", transaction);
            if (activity.ansFragment == null) {
                activity.ansFragment = new AnsFragment();
                transaction.add(R.id.id_content, activity.ansFragment, "AnsFragment");
            } else {
                transaction.show(activity.ansFragment);
            }

            activity.resetTabBackgrounds();
            activity.ansTab.setBackgroundResource(R.drawable.icon_tab_bg);
            activity.ansIcon.setBackgroundResource(R.drawable.icon_tab_ans_selected);
        }

        // A click from any other view id still commits, applying only the hides queued above.
        transaction.commit();
    }
}
