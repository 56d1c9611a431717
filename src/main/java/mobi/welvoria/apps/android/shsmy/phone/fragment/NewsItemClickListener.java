/*
 * Click listener for news items in TodayViewFragment. It reads the NewsInfo stored as the clicked
 * view's tag and opens SHDynamicDetailActivity with that item's fields as extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.SHDynamicDetailActivity;

class NewsItemClickListener implements View.OnClickListener {

    final TodayViewFragment fragment;

    NewsItemClickListener(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NewsInfo newsInfo = (NewsInfo) v.getTag();
        // A view with no tag makes the click do nothing.
        if (newsInfo != null) {
            Intent intent = new Intent(fragment.getActivity(), SHDynamicDetailActivity.class);
            intent.putExtra("typetitle", "上海动态");
            intent.putExtra("title", newsInfo.getTitle());
            intent.putExtra("subtitle", newsInfo.getSubtitle());
            intent.putExtra("imgurl", newsInfo.getImage());
            intent.putExtra("detail", newsInfo.getText());
            // Source and time are prefixed here with fixed label text, so the detail screen
            // receives ready-to-display strings. The type title is also a fixed string.
            intent.putExtra("from", "来源:" + newsInfo.getFrom());
            intent.putExtra("time", "发布于:" + newsInfo.getTimestamp());
            fragment.startActivity(intent);
        }
    }
}
