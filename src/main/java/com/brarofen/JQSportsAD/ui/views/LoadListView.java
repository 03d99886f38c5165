/*
 * Extends ListView with a footer and an end-of-list trigger for loading more rows. onScroll
 * records the position past the last visible row and the total count, and onScrollStateChanged
 * checks them once scrolling stops. When the list rests at the bottom with at least eight items,
 * the loading footer is shown and onLoadMore fires. The loading flag blocks further calls until
 * loadComplete; once noMore is set, the footer_layout_1 section is shown instead.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brarofen.JQSportsAD.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    private View footerView;
    IloadListener listener;
    /**
     * Set when a load starts and cleared only by loadComplete, so the host must call it after each
     * load.
     */
    boolean loading;
    int lastVisibleIndex;
    int itemCount;
    boolean noMore;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
    }

    private void initFooter(Context context) {
        // Starts with the loading section hidden; it appears only while a load is in progress.
        footerView = LayoutInflater.from(context).inflate(R.layout.footermore, null);
        footerView.findViewById(R.id.footer_layout).setVisibility(GONE);
        addFooterView(footerView);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The list is at the bottom when the index past the last visible row equals the total. For
        // example, 4 first visible plus 6 visible gives 10, which equals a total of 10.
        if (itemCount == lastVisibleIndex && scrollState == SCROLL_STATE_IDLE) {
            if (itemCount < 8) {//数据不足8条不显示footer
                return;
            }
            if (!noMore) {
                if (!loading) {
                    loading = true;
                    footerView.findViewById(R.id.footer_layout_1).setVisibility(GONE);
                    footerView.findViewById(R.id.footer_layout).setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                }
            } else {
                footerView.findViewById(R.id.footer_layout_1).setVisibility(VISIBLE);
            }
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only caches values; acting on them waits for the idle state, so one fling triggers at
        // most one check.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        itemCount = totalItemCount;
    }

    public void setInterface(IloadListener listener) {
        this.listener = listener;
    }


    public interface IloadListener {
        public void onLoadMore();
    }

    public void loadComplete() {
        loading = false;
        footerView.findViewById(R.id.footer_layout).setVisibility(GONE);
    }

    /**
     * Passing true hides footer_layout_1 for now; the next idle stop at the bottom shows it again.
     * Passing false changes no views.
     */
    public void setNoMore(boolean noMore) {
        if (noMore)
            footerView.findViewById(R.id.footer_layout_1).setVisibility(GONE);
        this.noMore = noMore;
    }
}
