package com.belvalin.eshimin.activity;

import android.content.DialogInterface;

class WebAppActivity$6 implements android.content.DialogInterface.OnClickListener {
    final WebAppActivity activity;

    WebAppActivity$6(WebAppActivity activitywebappactivity) {
        activity = activitywebappactivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
