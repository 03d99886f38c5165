/*
 * Copies the three bound views of MyOrderClassFragment out of an inflated root into its fields,
 * and nulls them again on unbind. A missing id or a view of the wrong type makes the constructor
 * throw. unbind works only once and throws on a second call.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class MyOrderClassFragment_ViewBinding implements Unbinder {
    private MyOrderClassFragment target;

    @UiThread
    public MyOrderClassFragment_ViewBinding(MyOrderClassFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is absent.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderClassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.emptyView = null;
    }
}
