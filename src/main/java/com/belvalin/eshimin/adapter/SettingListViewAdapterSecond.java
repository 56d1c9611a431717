/*
 * Binds SecondListViewInfo rows using two view types. Positions recorded by addSeparatorItem are
 * drawn with the line_item layout, and all other positions use one_item_for_second_page.
 * getItemViewType and getViewTypeCount let ListView recycle a view only for a row of the same
 * type. For a normal row, positionid decides whether the right-side image or the right-side text
 * is shown.
 */
package com.belvalin.eshimin.adapter;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.bean.SecondListViewInfo;

import java.util.ArrayList;
import java.util.TreeSet;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class SettingListViewAdapterSecond extends ArrayAdapter<SecondListViewInfo> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    /**
     * ListView needs a type count of 2 here because every value returned by getItemViewType must
     * be below it.
     */
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

    private ArrayList<SecondListViewInfo> infos;
    private Context mcontext;
    /**
     * Holds the list indexes of separator rows as Integers.
     */
    private TreeSet mSeparatorsSet = new TreeSet();

    /**
     * Appends the item and records its new last index. For example, with three rows already
     * present, the separator is stored at index 3.
     */
    public void addSeparatorItem(final SecondListViewInfo item) {
        AppLogger.log("addSeparatorItem");
        infos.add(item);
        // save separator position
        mSeparatorsSet.add(infos.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    public SettingListViewAdapterSecond(Context context, ArrayList<SecondListViewInfo> objects) {

        super(context, 0, objects);
        this.infos = objects;
        this.mcontext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int type = getItemViewType(position);

        // A separator's holder keeps null fields, which is fine because only TYPE_ITEM rows read
        // the holder below.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.one_item_for_second_page, null);
                    holder.textview_second_page_left = (TextView) convertView.findViewById(R.id.tv_second_page_left);
                    holder.textview_second_page_right = (TextView) convertView.findViewById(R.id.tv_second_page_right);
                    holder.textview_second_page_leftword = (TextView) convertView.findViewById(R.id.tv_second_page_leftword);
                    holder.imageview_second_page_right = (ImageView) convertView.findViewById(R.id.iv_second_page_rightword);
                    holder.imageview_right_second = (ImageView) convertView.findViewById(R.id.iv_right_second);
                    break;
                case TYPE_SEPARATOR:
                    convertView = LayoutInflater.from(mcontext).inflate(R.layout.line_item, null);
                    break;
            }
            // The tag is set for both types so the recycle branch can always read a holder.
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        if (type == TYPE_ITEM) {
            // Visibilities are reset first because a recycled item view may still carry the state
            // of another row.
            holder.textview_second_page_leftword.setVisibility(View.GONE);
            holder.imageview_right_second.setVisibility(View.GONE);
            holder.textview_second_page_right.setVisibility(View.VISIBLE);
            holder.imageview_second_page_right.setVisibility(View.VISIBLE);
            final SecondListViewInfo info = infos.get(position);

            // A positionid of 0 or 3 shows only the right image, and 1 or 2 shows only the right
            // text. Any other value leaves both visible.
            if (info.getPositionid() == 0 || info.getPositionid() == 3) {
                holder.textview_second_page_right.setVisibility(View.GONE);
            } else if (info.getPositionid() == 1 || info.getPositionid() == 2) {
                holder.imageview_second_page_right.setVisibility(View.GONE);
                holder.textview_second_page_right.setText(info.getRightwords());
            }
            holder.textview_second_page_left.setText(info.getLeftwords());
        }

        // A separator view is returned as inflated, with nothing bound to it.
        return convertView;
    }

    class ViewHolder {
        TextView textview_second_page_left, textview_second_page_right, textview_second_page_leftword;

        ImageView imageview_second_page_right, imageview_right_second;
        View second_page_view;
    }

}
