/*
 * Caches a record row's background image, two texts, separator and root layout views so
 * PersionalRecordAdapter looks them up once.
 */
package com.belvalin.eshimin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PersionalRecordViewHolder {
    ImageView imageView_persional_background;
    TextView textView_persional_record_type;
    TextView textView_persional_check;
    LinearLayout ll_seprerate;
    RelativeLayout relativeLayout_all;
}
