/*
 * Binds the full channel list to a grid where tapping a channel opens it according to its action
 * type, and long-pressing a channel not already in the user's list reveals an add option on that
 * cell. The selected cell's position is kept in currentAdd. A long press sets it, and a tap on a
 * cell or on the option clears it. Each change calls notifyDataSetChanged so that every cell is
 * rebound against the new value. Whether a channel is already the user's is decided by ischoosed,
 * which compares image words. Tapping the add option sends an ADD_CHANNEL broadcast carrying the
 * cell's position.
 */
package com.belvalin.eshimin.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.activity.WebAppActivity;
import com.belvalin.eshimin.home.meta.ChannelMeta;
import com.belvalin.eshimin.staticvalue.BroadcastActionName;
import com.belvalin.eshimin.utils.AsnycImageLoader;
import com.belvalin.eshimin.utils.SchemeUtil;

import java.util.ArrayList;

public class MoreChannelGridAdapter extends ArrayAdapter<ChannelMeta> {

    /**
     * Same list object handed to the superclass, so the superclass's item count and the positions
     * read here in getView refer to one list.
     */
    private ArrayList<ChannelMeta> infos = new ArrayList<>();
    private AsnycImageLoader mAsnycImageLoader = new AsnycImageLoader();
    Context context;
    // Position whose add option is shown, -1 when none
    int currentAdd = -1;
    /**
     * Channels the user already has, held by reference, so changes the caller makes to that list
     * show up the next time cells are bound.
     */
    ArrayList<ChannelMeta> userMetas = new ArrayList<>();
    /**
     * True when any entry in list has an image word equal to meta's; the match is by text, not
     * identity, and an empty list gives false. For example, a meta with word "News" counts as
     * chosen if the list holds a different object whose word is also "News".
     */
    final boolean ischoosed(ArrayList<ChannelMeta> list,ChannelMeta meta){
        boolean result = false;
        for (int i=0;i<list.size();i++){
            if(meta.getImageWord().equals(list.get(i).getImageWord())){
                result =true;
                break;
            }
        }
        return result;
    }
    /**
     * Holds a cell's child views so a recycled cell reuses them instead of looking them up again.
     */
    static class ViewHolder {
        TextView textView_name;
        ImageView imageView_icon;
        ImageView imageView_option;
        RelativeLayout relativeLayout_option;
    }
    public MoreChannelGridAdapter(Context context, ArrayList<ChannelMeta> infos,ArrayList<ChannelMeta> userMetas) {
        super(context, 0, infos);
        this.context = context;
        this.infos = infos;
        this.userMetas = userMetas;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_channel_grid, null);
            holder = new ViewHolder();
            holder.textView_name = (TextView) view.findViewById(R.id.textView_name);
            holder.imageView_icon = (ImageView) view.findViewById(R.id.imageView_icon);
            holder.imageView_option = (ImageView) view.findViewById(R.id.imageView_option);
            holder.relativeLayout_option = (RelativeLayout) view.findViewById(R.id.relativeLayout_option);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ChannelMeta meta = infos.get(i);
        holder.textView_name.setText(meta.getImageWord());
        // Reset to the placeholder first, because a recycled view still shows the icon of the item
        // it held before.
        holder.imageView_icon.setImageResource(R.mipmap.network_loading);
        // The tag records which item this view now shows, and the callback sets the drawable only
        // while the tag is still this same meta object, so a view rebound to another item keeps
        // that item's image.
        holder.imageView_icon.setTag(meta);
        mAsnycImageLoader.loadDrawable(meta.getImageUrl(), new AsnycImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable drawable) {
                if (drawable != null && holder.imageView_icon.getTag() == meta) {
                    holder.imageView_icon.setImageDrawable(drawable);
                }
            }
        });
        // Three looks: a channel the user already has (grey, no option), the long-pressed cell
        // (grey, minus option shown) and any other cell (white, no option). Each branch sets the
        // option's visibility because a recycled view keeps whatever the previous item left.
        if (ischoosed(userMetas,meta)) {
            holder.relativeLayout_option.setVisibility(View.GONE);
            view.setBackgroundColor(0xffe9e9e9);
        } else if (currentAdd == i) {
            holder.imageView_option.setVisibility(View.VISIBLE);
            holder.relativeLayout_option.setVisibility(View.VISIBLE);
            holder.imageView_option.setImageResource(R.mipmap.minus);
            view.setBackgroundColor(0xffe9e9e9);

        } else {
            holder.relativeLayout_option.setVisibility(View.GONE);
            view.setBackgroundColor(0xffffffff);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAdd = -1;
                notifyDataSetChanged();
            }
        });

        // While an add option is open, a tap only closes it. Otherwise action type 1 or 2 opens
        // the web page, differing only in needToken; 4 opens the action URL as a URI when
        // SchemeUtil reports the scheme exists; 0, 3 or any other number does nothing. A null or
        // non-numeric action type makes parseInt throw.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentAdd != -1) {
                    currentAdd = -1;
                    notifyDataSetChanged();
                } else {
                    switch (Integer.parseInt(meta.getActionType())) {
                        case 0: {
                            break;
                        }
                        case 1: {
                            Intent intent = new Intent(context, WebAppActivity.class);
                            intent.putExtra("title", meta.getImageWord());
                            intent.putExtra("webURL", meta.getActionUrl());
                            intent.putExtra("needToken", false);
                            context.startActivity(intent);
                            break;
                        }
                        case 2: {
                            Intent intent = new Intent(context, WebAppActivity.class);
                            intent.putExtra("title", meta.getImageWord());
                            intent.putExtra("webURL", meta.getActionUrl());
                            intent.putExtra("needToken", true);
                            context.startActivity(intent);
                            break;
                        }
                        case 3: {
                            break;
                        }
                        case 4: {

                                    String scheme = meta.getActionUrl();
                                    if(SchemeUtil.getInstance().isExist(scheme)){
                                        Intent intent = new Intent();
                                        intent.putExtra("title", meta.getImageWord());
                                        intent.setData(Uri.parse(meta.getActionUrl()));
                                        context.startActivity(intent);
                                    }
                            break;
                        }
                    }
                }
            }
        });
        // A long press on a channel the user already has closes any open option; on any other
        // channel it moves the option to this cell. Returning true consumes the press.
        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                if (ischoosed(userMetas,meta)) {
                    currentAdd = -1;
                } else {
                    if (currentAdd != i)
                        currentAdd = i;
                }
                notifyDataSetChanged();
                return true;
            }
        });
        holder.relativeLayout_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentAdd = -1;
                notifyDataSetChanged();
                // The extra named id carries the grid position i, not the channel's own id, so
                // receivers get an index into this adapter's list.
                Intent intent = new Intent(BroadcastActionName.ADD_CHANNEL);
                intent.putExtra("id", i);
                context.sendBroadcast(intent);
            }
        });
        return view;
    }

    /**
     * Does not redraw; cells reflect the new value only when they are next bound, for example
     * after notifyDataSetChanged.
     */
    public void setCurrentAdd(int currentAdd) {
        this.currentAdd = currentAdd;
    }

    /**
     * Replaces the reference without redrawing, so visible cells keep their old looks until they
     * are rebound.
     */
    public void setUserMetas(ArrayList<ChannelMeta> userMetas) {
        this.userMetas = userMetas;
    }
}
