/*
 * Copies the list, swipe-refresh layout and loading indicator of OrderClassFragment out of an
 * inflated root into its fields, and nulls them again on unbind. A missing id or a view of the
 * wrong type makes the constructor throw. A second unbind throws.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.loading.AVLoadingIndicatorView;

public class OrderClassFragment_ViewBinding implements Unbinder {
    private OrderClassFragment target;

    @UiThread
    public OrderClassFragment_ViewBinding(OrderClassFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is absent.
        target.classList = Utils.findRequiredViewAsType(source, R.id.order_class_list, "field 'classList'", ListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.avloadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        OrderClassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classList = null;
        target.mSwipeRefreshLayout = null;
        target.avloadingIndicatorView = null;
    }
}
