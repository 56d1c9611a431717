/*
 * Lists MineInfo rows where some positions are blank separator spacers instead of items.
 * Separators are appended through addSeparatorItem, which records their index in a set.
 * getItemViewType consults that set and getViewTypeCount reports two types, so the ListView
 * recycles item and separator views separately. getView binds the title, content and icon on item
 * rows and hides the divider under a row that is followed by a separator or is last.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.bean.MineInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class MineListAdapter extends ArrayAdapter<MineInfo> {

    private List<MineInfo> mineInfos = new ArrayList<MineInfo>();
    private Context context;

    /**
     * Indices of separator rows within mineInfos, held as boxed Integers so contains(position)
     * works on int positions.
     */
    private TreeSet mSeparatorsSet = new TreeSet();
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

    public MineListAdapter(Context context, ArrayList<MineInfo> objects) {
        super(context, 0, objects);
        this.context = context;
        this.mineInfos = objects;
    }

    /**
     * Appends to the list shared with the superclass, then records the new last index; with three
     * entries present, the separator lands at index 3.
     */
    public void addSeparatorItem(MineInfo info) {
        AppLogger.log("addSeparatorItem");
        mineInfos.add(info);
        // save separator position
        mSeparatorsSet.add(mineInfos.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A fresh view is built for each type; separator rows get an empty holder as their tag and
        // no binding.
        if(convertView == null){
            MineListViewHolder holder = new MineListViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_listview, null);
                    holder.textview_left=(TextView)convertView.findViewById(R.id.textview_item_mine_listview_left);
                    holder.textview_right=(TextView)convertView.findViewById(R.id.textview_item_mine_listview_right);
                    holder.image = (ImageView) convertView.findViewById(R.id.imageview_findgride_left);
                    holder.view_line = convertView.findViewById(R.id.view_line_one);
                    holder.view_line_second=convertView.findViewById(R.id.view_line_second);
                    holder.view_line.setVisibility(View.VISIBLE);
                    final MineInfo info = mineInfos.get(position);
                    // The divider under this row is hidden when the next position is a separator,
                    // so the line does not run into the spacer.
                    if(mSeparatorsSet.contains(position + 1))
                    {
                        holder.view_line.setVisibility(View.GONE);
                    }

                    holder.textview_left.setText(info.getTitle());
                    holder.textview_right.setText(info.getContent());
                    holder.image.setImageResource(info.getImagesource());
                    break;
                case TYPE_SEPARATOR:
                    convertView = LayoutInflater.from(context).inflate(R.layout.e_item_view_space, null);
                    break;
            }
            // The last item swaps its normal divider for the second line; for other items the
            // second line is left as inflated.
            if(type == TYPE_ITEM && position==mineInfos.size()-1){
                holder.view_line.setVisibility(View.GONE);
                holder.view_line_second.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        }else{
            MineListViewHolder holder = (MineListViewHolder) convertView.getTag();
            // Because recycling is per view type, a recycled separator needs no binding; a
            // recycled item recomputes both dividers because its previous position may have
            // differed.
            if(type == TYPE_ITEM){
                final MineInfo info = mineInfos.get(position);
                boolean last = position==mineInfos.size()-1;
                holder.view_line.setVisibility(mSeparatorsSet.contains(position + 1) || last ? View.GONE : View.VISIBLE);
                holder.view_line_second.setVisibility(last ? View.VISIBLE : View.GONE);
                holder.textview_left.setText(info.getTitle());
                holder.textview_right.setText(info.getContent());
                holder.image.setImageResource(info.getImagesource());
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }
}
