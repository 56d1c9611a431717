package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.bill.PaymodeAdapter;

/**
 * Puts the fetched pay modes into the pay screen's list and sets the list's height to fit every
 * row. The adapter is made once and then reused.
 */
class PaymodeListHandler extends Handler {
    private final BillPayActivity activity;

    PaymodeListHandler(BillPayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==0){
            // paymodes is replaced even when the reply is null. PayClickListener then sees a null
            // list and asks the user to choose, while the old adapter rows stay on screen.
            activity.paymodes = (List<PaymodeInfo>)msg.obj;

            try{
                if(activity.paymodes != null){

                    if(activity.paymodeAdapter == null){
                        activity.paymodeAdapter = new PaymodeAdapter(activity, activity.paymodes);
                        activity.paymodeList.setAdapter(activity.paymodeAdapter);
                    }else
                        activity.paymodeAdapter.setItems(activity.paymodes);

                    // size the list to the full height of its items
                    int totalHeight = 0;
                    for (int i = 0; i < activity.paymodeAdapter.getCount(); i++) {
                        // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its
                        // natural height.
                        View listItem = activity.paymodeAdapter.getView(i, null, activity.paymodeList);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }

                    ViewGroup.LayoutParams params = activity.paymodeList.getLayoutParams();
                    // One divider sits between each pair of rows. With 3 rows of 120 px and a 2 px
                    // divider: 360 + 2 × 2 = 364. Math.max keeps an empty list at 0 rather than
                    // minus one divider.
                    params.height = totalHeight + (activity.paymodeList.getDividerHeight() * Math.max(0, activity.paymodeAdapter.getCount() - 1));

                    activity.paymodeList.setLayoutParams(params);
                }
            }catch(Exception ignored){}
        }
    }
}
