/*
 * Binds the user's own channels to a grid of icons and names, and a tap on a cell opens that
 * channel according to its action type. The adapter keeps no selection state, so each cell's look
 * depends only on its item: the icon comes from the image loader, and the cell is hidden when the
 * item has no id.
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
import android.widget.TextView;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.activity.WebAppActivity;
import com.belvalin.eshimin.home.meta.ChannelMeta;
import com.belvalin.eshimin.utils.AsnycImageLoader;
import com.belvalin.eshimin.utils.SchemeUtil;

import java.util.ArrayList;

public class UserChannelGridAdapter extends ArrayAdapter<ChannelMeta> {

    /**
     * Same list object handed to the superclass, so the cell count and the positions read here
     * refer to one list.
     */
    private ArrayList<ChannelMeta> infos = new ArrayList<>();
    private AsnycImageLoader mAsnycImageLoader = new AsnycImageLoader();
    Context context;

    static class ViewHolder {
        TextView textView_name;
        ImageView imageView_icon;
    }
    public UserChannelGridAdapter(Context context, ArrayList<ChannelMeta> infos) {
        super(context, 0, infos);
        this.context = context;
        this.infos = infos;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_channel_grid, null);
            holder = new ViewHolder();
            holder.textView_name = (TextView) view.findViewById(R.id.textView_name);
            holder.imageView_icon = (ImageView) view.findViewById(R.id.imageView_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ChannelMeta meta = infos.get(i);
        holder.textView_name.setText(meta.getImageWord());
        // The placeholder stays until a loaded drawable replaces it, and it also clears the icon
        // left by a recycled view's earlier item.
        holder.imageView_icon.setImageResource(R.mipmap.network_loading);
        final String imageUrl = meta.getImageUrl();
        // The tag holds the URL being loaded, and the callback applies a drawable only while the
        // view's tag still equals that URL, so a view rebound to another URL ignores the earlier
        // image. Two items with equal URLs accept each other's image. A null URL matches only a
        // null tag.
        holder.imageView_icon.setTag(imageUrl);
        mAsnycImageLoader.loadDrawable(imageUrl, new AsnycImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable drawable) {
                Object tag = holder.imageView_icon.getTag();
                boolean current = imageUrl == null ? tag == null : imageUrl.equals(tag);
                if (drawable != null && current) {
                    holder.imageView_icon.setImageDrawable(drawable);
                }
            }
        });
        // Items with a null, empty or all-space id keep their grid cell but are drawn invisible.
        // The VISIBLE branch is needed because a recycled view may have been hidden by such an
        // item.
        if (meta.getId() == null || meta.getId().trim().equals("")) {
            view.setVisibility(View.INVISIBLE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        // Action type 1 or 2 opens WebAppActivity with needToken false or true; 4 starts an intent
        // on the action URL when SchemeUtil reports its scheme exists; 0, 3 and other numbers do
        // nothing. A null or non-numeric type makes parseInt throw NumberFormatException.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        });
        return view;
    }

}
