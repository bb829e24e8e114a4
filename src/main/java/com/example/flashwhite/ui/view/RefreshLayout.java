/*
 * Adds pull-up loading to a SwipeRefreshLayout. After inflation it finds its ListView child and
 * listens to its scrolling. When the last row comes into view, it sets a loading flag and calls
 * the OnLoadListener once. The caller must clear the flag with setLoading(false) when the load
 * ends, or no further loads fire.
 */
package com.example.flashwhite.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * SwipeRefreshLayout whose list also loads more when it is scrolled to its last item (pull up).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading = false;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If several children are ListViews the last one wins; a layout without one never triggers
        // loading.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                mListView.setOnScrollListener(this);
            }
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 5 rows visible from row 15 of 20 gives 15 + 5 >= 20, so the bottom is reached.
        // firstVisibleItem > 0 requires that the list has scrolled, so a list that fits on one
        // screen never loads more.
        boolean atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && firstVisibleItem > 0;
        // No load starts while one is still flagged or while a pull-down refresh is running.
        if (atBottom && !isLoading && !isRefreshing() && mOnLoadListener != null) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
