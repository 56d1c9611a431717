/*
 * Shows PersionalRecordInfo rows, each with a background image, a text and a type label, and opens
 * a different screen when a row is tapped. Views are cached in a PersionalRecordViewHolder tag and
 * rebound on every call. The screen opened depends only on the row's position and not on the entry
 * it shows, so the list order must match the three targets in the click listener.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.bean.PersionalRecordInfo;
import com.belvalin.eshimin.persionalcredit.CreditService;
import com.belvalin.eshimin.staticvalue.UrlValue;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.CarBillingActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SpecialAppActivity;

public class PersionalRecordAdapter extends ArrayAdapter<PersionalRecordInfo>{

    /**
     * Same list handed to the superclass; the last-row check and the bindings index into it by
     * position.
     */
    private List<PersionalRecordInfo> recordInfos=new ArrayList<PersionalRecordInfo>();
    Context context;
    public PersionalRecordAdapter(Context context, ArrayList<PersionalRecordInfo> objects) {
        super(context,0, objects);
        this.context=context;
        this.recordInfos=objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PersionalRecordViewHolder holder;
        if(convertView == null){
            holder = new PersionalRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_persional_record, null);

            holder.imageView_persional_background=(ImageView)convertView.findViewById(R.id.imageview_persional_item_backround);
            holder.textView_persional_check=(TextView)convertView.findViewById(R.id.textview_persional_record_comment3);
            holder.textView_persional_record_type=(TextView)convertView.findViewById(R.id.textview_persional_record_type);
            holder.ll_seprerate=(LinearLayout)convertView.findViewById(R.id.ll_seprerate);
            holder.relativeLayout_all=(RelativeLayout)convertView.findViewById(R.id.persional_record_item_all);
            convertView.setTag(holder);
        }else{
            holder = (PersionalRecordViewHolder) convertView.getTag();
        }
        // The separator below the last row is made invisible, which keeps its space; the else
        // branch restores it on recycled views that were last before.
        if(position==recordInfos.size()-1){
            holder.ll_seprerate.setVisibility(View.INVISIBLE);
        }else{
            holder.ll_seprerate.setVisibility(View.VISIBLE);
        }

        holder.imageView_persional_background.setImageResource(recordInfos.get(position).getImageid());
        holder.textView_persional_check.setText(recordInfos.get(position).getImagecontent());
        holder.textView_persional_record_type.setText(recordInfos.get(position).getButtonword());
        // A new listener is attached on every bind, so a recycled row navigates for its current
        // position rather than the one it showed before.
        convertView.setOnClickListener(
                        new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                // Row 0 opens CarBillingActivity, row 1 a SpecialAppActivity page,
                                // and row 2 the credit screen through CreditService; taps on any
                                // later row do nothing.
                                switch (position) {
                                    case 0:
                                        Intent intent = new Intent(context, CarBillingActivity.class);
                                        context.startActivity(intent);
                                        break;
                                    case 1:
                                        Intent intent1 = new Intent(context, SpecialAppActivity.class);
                                        // The extras give SpecialAppActivity a fixed title, the
                                        // tax URL under webURL and a false urlFlag.
                                        intent1.putExtra("title", "纳税查询");
                                        intent1.putExtra("webURL", UrlValue.TAXURL);
                                        intent1.putExtra("urlFlag", false);
                                        context.startActivity(intent1);
                                        break;
                                    case 2:
                                        CreditService.getInstance().startCreditActivity(context);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
        );
        return convertView;
    }
}
