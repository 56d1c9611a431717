package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class BaseFragment$CommonReceiver extends BroadcastReceiver {
    final BaseFragment fragment;

    BaseFragment$CommonReceiver(BaseFragment fragment) {
        BaseFragment owner = fragment;
        this.fragment = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int msgCode = intent.getIntExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION", 0);
        if (2131755020 == msgCode) {
            Toast.makeText(this.fragment.getActivity(), 2131558668, 0).show();
            this.fragment.dismissProgressDialog();
        } else if (2131755018 == msgCode) {
            Toast.makeText(this.fragment.getActivity(), 2131558669, 0).show();
            this.fragment.dismissProgressDialog();
            if (this.fragment.getSherlockActivity().getSupportFragmentManager().findFragmentByTag(TaskPreviewlFragment.class.getName()) != null) {
                this.fragment.getSherlockActivity().finish();
            }
        } else if (2131755021 == msgCode) {
            this.fragment.showProgressDialog();
        }
    }
}
