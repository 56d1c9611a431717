package mobi.welvoria.apps.android.shsmy.phone.views;

/**
 * The same listener as LoadMoreListener, under the name used by classes that are themselves
 * called LoadMoreListener.
 */
public interface OnLoadMoreListener extends LoadMoreListener {
}
