/*
 * Opens a provider's service from the detail page, choosing the target by the marker string held
 * in the detail activity's contactPhone.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection_affair_det;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class ServiceClickListener implements View.OnClickListener {
    final CSProviderDetailActivity activity;

    ServiceClickListener(CSProviderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A null contactPhone, or any value other than the two markers, makes the click do
        // nothing.
        if(activity.contactPhone != null)
        {
            if(activity.contactPhone.equals("AFFAIR_SERVICE"))
            {
                // The intent is kept in the activity's launchIntent field; providerPhone is sent
                // as the organcode extra and the static applyPreorderUrl as webURL.
                activity.launchIntent = new Intent(activity, Sb_mycollection_affair_det.class);
                activity.launchIntent.putExtra("organcode", activity.providerPhone);
                activity.launchIntent.putExtra("webURL", CSProviderDetailActivity.applyPreorderUrl);
                activity.startActivity(activity.launchIntent);
                AppLogger.log("onClick\u8df3\u8f6c\uff1aCSProviderDetailActivity->Sb_mycollection_affair_det");
            } else
            if(activity.contactPhone.equals("OTHER_SERVICE"))
            {
                // The other service type runs DetailOpenTask with providerPhone as its only
                // parameter.
                String params[] = new String[1];
                params[0] = activity.providerPhone;
                new DetailOpenTask(activity).execute(params);
            }
        }
    }
}
