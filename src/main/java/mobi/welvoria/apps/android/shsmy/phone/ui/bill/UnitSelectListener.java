package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;

/**
 * Handles a tap on a bill type entry. The tapped entry becomes the current type, its first unit
 * becomes the company, and the account field's length limit is set to match. The tapped entry is
 * then highlighted and every other entry in typeViews is reset to the normal colours. The tapped
 * view must be tagged with its type and must hold linear_bg, dot and text children.
 */
class UnitSelectListener implements View.OnClickListener{
    private final BillSubscribeActivity activity;

    UnitSelectListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag is the type string, so an untagged view throws.
        activity.type = v.getTag().toString();
        List<UnitInfo> units = BillingService.getInstance().getUnitsByType(activity.type);
        if(units!=null && units.size()>0){
            // The first unit in the list becomes the default company; the user can pick another
            // later through the company picker.
            UnitInfo unit = units.get(0);
            activity.companyId = unit.getId();
            String companyName = unit.getCompany();
            // The notice is updated from the new companyId before the name and length limit are
            // shown.
            activity.updateNoticeForCode(activity.companyId);

            activity.companyNameText.setText(companyName);
            int len = unit.getAccountLength();
            // The filter limits new input. An account already in the field is not cleared on this
            // branch.
            activity.accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
            activity.accountInput.setHint("户号请输入"+len+"位的数字");
        }else{
            // When a type has no units, the company and the account text are cleared, and the
            // limit falls back to 12 to match the 8-12 hint.
            activity.companyId = "";
            activity.companyNameText.setText("");
            activity.accountInput.setText("");
            activity.accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            activity.accountInput.setHint("户号请输入8-12位的数字");
        }

        LinearLayout linearBg = (LinearLayout) v.findViewById(R.id.linear_bg);
        linearBg.setBackgroundColor(activity.getResources().getColor(R.color.community_tab_blue));

        LinearLayout dot = (LinearLayout) v.findViewById(R.id.dot);
        TextView text = (TextView) v.findViewById(R.id.text);

        dot.setBackgroundColor(activity.getResources().getColor(R.color.community_tab_white));
        text.setTextColor(activity.getResources().getColor(R.color.bill_text_orange));

        // reset the look of every other type entry
        for(int i=0;i<activity.typeViews.size();i++){
            LinearLayout ll = activity.typeViews.get(i);
            // The comparison is by reference, so only the exact view that was tapped keeps its
            // highlight.
            if(ll == v)
                continue;

            linearBg = (LinearLayout) ll.findViewById(R.id.linear_bg);
            linearBg.setBackgroundColor(activity.getResources().getColor(R.color.unit_bg_normal));

            dot = (LinearLayout) ll.findViewById(R.id.dot);
            text = (TextView) ll.findViewById(R.id.text);

            dot.setBackgroundColor(activity.getResources().getColor(R.color.unit_dot_normal));
            text.setTextColor(activity.getResources().getColor(R.color.unit_text_normal));
        }
    }
}
