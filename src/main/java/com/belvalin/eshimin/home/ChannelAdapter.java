/*
 * Binds a list of ChannelMeta entries to grid item views, showing each entry's image word as text
 * and loading its icon from the entry's URL through AsnycImageLoader. Each inflated view carries a
 * ViewHolder in its tag, so recycled views skip findViewById. The icon view's tag records the URL
 * it was last bound to, so a late callback can tell whether it still applies.
 */
package com.belvalin.eshimin.home;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.home.meta.ChannelMeta;
import com.belvalin.eshimin.utils.AsnycImageLoader;

import java.util.ArrayList;

public class ChannelAdapter extends ArrayAdapter<ChannelMeta> {
    private Context context;
    private AsnycImageLoader mAsnycImageLoader = new AsnycImageLoader();
    
    public ChannelAdapter(Context context, ArrayList<ChannelMeta> infos) {
        super(context, 0, infos);
        this.context = context;
        // Field initializers run before this body, so infos ends up as the caller's list, the same
        // reference handed to the superclass.
        this.infos = infos;
    }

    private ArrayList<ChannelMeta> infos = new ArrayList<ChannelMeta>();
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_home, null);
            holder = new ViewHolder();
            holder.textView_name = (TextView) convertView.findViewById(R.id.home_button_name);
            holder.imageView_icon = (ImageView) convertView.findViewById(R.id.home_button_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        ChannelMeta meta = infos.get(position);
        holder.textView_name.setText(meta.getImageWord());
        
        final String iconUrl = meta.getImageUrl();
        // Tagging with the URL lets the callback below detect that this view was rebound to
        // another entry before the icon arrived.
        holder.imageView_icon.setTag(iconUrl);
        
        // 图标异步加载完成后再设置到控件上
        mAsnycImageLoader.loadDrawable(iconUrl, new AsnycImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable) {
                // The == check compares the exact String object stored as the tag. A view recycled
                // for another position holds a different object, so its stale drawable is dropped,
                // as is a null one.
                if (null != imageDrawable && iconUrl == holder.imageView_icon.getTag()) {
                    holder.imageView_icon.setImageDrawable(imageDrawable);
                }
            }
        });
        
        return convertView;
    }
    
    class ViewHolder {
        TextView textView_name;
        ImageView imageView_icon;
    }
    
}
