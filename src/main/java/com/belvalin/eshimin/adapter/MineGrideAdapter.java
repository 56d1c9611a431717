/*
 * Binds MineGridViewInfo entries to grid cells that each have a left icon and text plus a right
 * icon and text. getView inflates a cell only when none is recycled, caching its four child views
 * in a MineGrideViewHolder kept as the cell's tag. It then chooses which children to show from the
 * entry's id.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.bean.MineGridViewInfo;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class MineGrideAdapter extends ArrayAdapter<MineGridViewInfo> {

    /**
     * Holds the same list handed to the superclass, so getView reads entries by the position the
     * grid asks for.
     */
    private List<MineGridViewInfo> findgrideInfos = new ArrayList<MineGridViewInfo>();
    private Context mcontext;
    /**
     * Entry ids that select a cell layout in getView; an entry with any other id shows all four
     * children and sets none of them.
     */
    private static final int MY_SCORE=11;
    private static final  int MY_ASK=22;
    private static final int MY_IDENTITY=33;
    public MineGrideAdapter(Context context,List<MineGridViewInfo> objects) {
        super(context, 0, objects);
        mcontext=context;
        findgrideInfos=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        MineGrideViewHolder holder;
        if(convertView == null){
            holder = new MineGrideViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_mine_grideview, null);
            holder.textView_left=(TextView)convertView.findViewById(R.id.textview_item_findgride_left);
            holder.textView_right=(TextView)convertView.findViewById(R.id.textview_item_findgride_right);
            holder.imageview_left=(ImageView)convertView.findViewById(R.id.imageview_findgride_left);
            holder.imageview_right=(ImageView)convertView.findViewById(R.id.imageview_findgride_right);
            convertView.setTag(holder);
        }else{
            holder = (MineGrideViewHolder) convertView.getTag();
        }
            // A recycled cell may still hide children from its last entry, so all four are made
            // visible before the branch below hides the ones this entry does not use.
            final MineGridViewInfo info = findgrideInfos.get(position);
            holder.imageview_right.setVisibility(View.VISIBLE);
            holder.imageview_left.setVisibility(View.VISIBLE);
            holder.textView_left.setVisibility(View.VISIBLE);
            holder.textView_right.setVisibility(View.VISIBLE);
            // Score cells show the left icon, the left text and the right text; the right text is
            // the getter's value passed through String.valueOf.
            if (info.getId() == MY_SCORE) {
                holder.imageview_right.setVisibility(View.INVISIBLE);
                holder.imageview_left.setImageResource(info.getLeftimageid());
                holder.textView_left.setText(info.getGridleftword());
                holder.textView_right.setText(String.valueOf(info.getGridrightword()));

            } else if (info.getId() == MY_ASK) {
                holder.imageview_right.setVisibility(View.INVISIBLE);
                holder.textView_right.setVisibility(View.INVISIBLE);
                holder.textView_left.setText(info.getGridleftword());
                holder.imageview_left.setImageResource(info.getLeftimageid());

            } else if (info.getId() == MY_IDENTITY) {
                holder.textView_right.setVisibility(View.INVISIBLE);
                holder.textView_left.setText(info.getGridleftword());
                holder.imageview_left.setImageResource(info.getLeftimageid());
                // Statuses 0, 1, 2 and -1 map to four drawables; any other value, say 5, falls to
                // the default and shows the same drawable as 0.
                switch (info.getStatus()) {
                    case 0:
                        holder.imageview_right.setImageResource(R.drawable.icon_mine_identity0);
                        break;
                    case 1:
                        holder.imageview_right.setImageResource(R.drawable.icon_mine_identity1);
                        break;
                    case 2:
                        holder.imageview_right.setImageResource(R.drawable.icon_mine_identity2);
                        break;
                    case -1:
                        holder.imageview_right.setImageResource(R.drawable.icon_mine_identity3);
                        break;
                    default:
                        holder.imageview_right.setImageResource(R.drawable.icon_mine_identity0);
                }
            }
        return convertView;
    }
}
