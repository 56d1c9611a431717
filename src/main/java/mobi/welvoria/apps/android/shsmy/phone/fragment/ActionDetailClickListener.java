/*
 * Routes clicks on the detail area and the ask button to two screens. Both are started for a
 * result with request code 11. Opening the ask screen depends on the user's active type, and
 * clicks on views with any other id are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.AskActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.QuAnsActivity;

class ActionDetailClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    ActionDetailClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_content_detail) {

            Intent intent = new Intent(fragment.getActivity(), QuAnsActivity.class);
            fragment.startActivityForResult(intent, 11);
        } else if (view.getId() == R.id.main_detailbutton) {
            // asking requires real-name verification (active type 80 or above)
            Integer userActivetype= Integer.valueOf(fragment.user.getActivetype()==null?"0":fragment.user.getActivetype());
            // A null active type is read as "0", so a user without one gets the toast. For example
            // "80" passes and "79" does not. A non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
            if (userActivetype >= 80) {
                Intent intent = new Intent(fragment.getActivity(), AskActivity.class);
                fragment.startActivityForResult(intent, 11);
            } else {
                // Shows a short toast telling the user to verify their identity in the personal
                // center before asking.
                Toast.makeText(fragment.getActivity(), "请至个人中心实名认证后再提问", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
