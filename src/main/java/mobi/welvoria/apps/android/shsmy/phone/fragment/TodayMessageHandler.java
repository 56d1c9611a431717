/*
 * Applies the results of the Today loader threads to TodayViewFragment on the handler's thread,
 * switching on msg.what. Code 100 is the banner auto-flip tick, 11 and 13 deliver the top banner
 * list, and 12 a refreshed banner list. Codes 21 and 23 deliver the bottom news list, 22 a
 * refreshed one, and 24 an extra page to append. The fragment's loading flags, lists, adapter and
 * views are read and written directly, and any exception is caught and dropped.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.NewsAdapter;

class TodayMessageHandler extends Handler {

    final TodayViewFragment fragment;

    TodayMessageHandler(TodayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // Flips only while flipping is on and the list, flipper and indicators are ready. The
            // tick re-posts autoFlipTask every AppConfig.imgIntervalTime while the fragment has an
            // activity, and the return skips everything below.
            if (msg.what == 100) {// auto flip images
                if (fragment.flipping) {
                    if (fragment.newsList != null && fragment.flipper != null && fragment.indicators != null
                            && fragment.indicators.length > 0) {
                        fragment.flipToNext();
                    }
                }
                if (fragment.getActivity() != null) {
                    fragment.handler.postDelayed(fragment.autoFlipTask, AppConfig.imgIntervalTime);
                }
                return;
            } else if (msg.what == 11 || msg.what == 13) {
                @SuppressWarnings("unchecked")
                List<NewsInfo> newsList = (List<NewsInfo>) msg.obj;
                if (newsList != null) {
                    fragment.newsList = newsList;
                    fragment.rebuildIndicators();
                }
                // For 11 and 13 the banner is marked loaded and shown even when the list is null,
                // keeping the old list.
                fragment.topLoaded = true;
                fragment.flipperContainer.setVisibility(View.VISIBLE);
                if(fragment.topLoaded && fragment.bottomLoaded) {
                }
                fragment.flipping = true;
                // Pending ticks are removed before one is posted, so repeated banner loads leave a
                // single flip loop instead of several.
                fragment.handler.removeCallbacks(fragment.autoFlipTask);
                if (fragment.getActivity() != null) {
                    fragment.handler.postDelayed(fragment.autoFlipTask, AppConfig.imgIntervalTime);
                }
                fragment.headerView.setVisibility(View.GONE);
                fragment.footerView.setVisibility(View.GONE);
                // Only 11, sent when loadBigImageNews returned a list, asks fetchPreviousNews for
                // a follow-up with 200. Code 13 already came from refreshBigNews.
                if (msg.what == 11) {
                    fragment.fetchPreviousNews(200L);
                }
            } else if (msg.what == 12) {
                fragment.headerLoading = false;
                // refreshing stays true while the footer is still loading, so header and footer
                // stay visible until both refreshes have reported.
                fragment.refreshing = fragment.headerLoading || fragment.footerLoading;
                if (!fragment.refreshing) {
                    fragment.headerView.setVisibility(View.GONE);
                    fragment.footerView.setVisibility(View.GONE);
                }
                @SuppressWarnings("unchecked")
                List<NewsInfo> bigNewsList = (List<NewsInfo>) msg.obj;
                if (bigNewsList != null) {
                    fragment.newsList = bigNewsList;
                    fragment.rebuildIndicators();
                }
            } else if (msg.what == 21 || msg.what == 23) {
                fragment.bottomLoaded = true;
                if(fragment.topLoaded && fragment.bottomLoaded) {
                }
                @SuppressWarnings("unchecked")
                List<NewsInfo> newsList = (List<NewsInfo>) msg.obj;
                // The adapter is created on the first bottom list and reused after that, so the
                // list view keeps the same adapter.
                if (fragment.adapter == null) {
                    fragment.adapter = new NewsAdapter(fragment.getActivity(), newsList);
                    fragment.adapter.setItemClickListener(fragment.itemClickListener);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.setItems(newsList);
                }
                fragment.headerView.setVisibility(View.GONE);
                fragment.footerView.setVisibility(View.GONE);
                if (msg.what == 21) {
                    fragment.fetchNextNews(200);
                }
            }
            // This is a separate if chain that 22 and 24 reach because no branch above matches
            // them. Both codes expect the adapter to exist already from an earlier 21 or 23.
            if (msg.what == 22) {// refresh bottom list
                @SuppressWarnings("unchecked")
                List<NewsInfo> newsList = (List<NewsInfo>) msg.obj;
                fragment.adapter.setItems(newsList);
                fragment.footerLoading = false;
                fragment.refreshing = fragment.headerLoading || fragment.footerLoading;
                if (!fragment.refreshing) {
                    fragment.headerView.setVisibility(View.GONE);
                    fragment.footerView.setVisibility(View.GONE);
                }
            } else if (msg.what == 24) {
                fragment.moreLoading = false;
                @SuppressWarnings("unchecked")
                List<NewsInfo> newsList = (List<NewsInfo>) msg.obj;
                fragment.adapter.addItems(newsList);
                fragment.headerView.setVisibility(View.GONE);
                fragment.footerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
