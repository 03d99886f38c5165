/*
 * Connects StoreActivity's view fields to the store layout. The constructor finds each required
 * view by id in source, casts it to the field's type and assigns it onto the activity. Four views
 * also get debouncing click listeners that forward to onViewClicked, where the view id picks the
 * action: the address row, the group-class button, the personal-training button and the phone
 * icon. Those four views are held in fields so unbind can detach their listeners. unbind clears
 * every bound field, nulls target, and throws if it is called a second time.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.banner.BannerLayout;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class StoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is what makes a repeated unbind throw.
     */
    private StoreActivity target;

    /**
     * These four clickable views are kept only so unbind can remove their listeners.
     */
    private View addressLayoutView;
    private View orderGpView;
    private View bugPtView;
    private View telImgView;

    public StoreActivity_ViewBinding(final StoreActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        // The lookup fails with the quoted field description when the id is missing or the view
        // has a different type.
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_root, "field 'bannerLayout'", BannerLayout.class);
        View view;
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
        target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        addressLayoutView = view;
        // Repeated taps that arrive immediately after the first are dropped before reaching
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These fields are for display only and get no listener.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
        target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
        target.feeScaleTv = Utils.findRequiredViewAsType(source, R.id.fee_scale_tv, "field 'feeScaleTv'", TextView.class);
        target.MattersNeedingAttentionTv = Utils.findRequiredViewAsType(source, R.id.Matters_needing_attention_tv, "field 'MattersNeedingAttentionTv'", TextView.class);
        // The group-class button follows the same lookup, cast and listener pattern as the address
        // row.
        view = Utils.findRequiredView(source, R.id.order_gp_cls, "field 'orderGpCls' and method 'onViewClicked'");
        target.orderGpCls = Utils.castView(view, R.id.order_gp_cls, "field 'orderGpCls'", TextView.class);
        orderGpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The personal-training button is bound the same way, and its clicks reach the same
        // onViewClicked switch.
        view = Utils.findRequiredView(source, R.id.bug_pt_cls, "field 'bugPtCls' and method 'onViewClicked'");
        target.bugPtCls = Utils.castView(view, R.id.bug_pt_cls, "field 'bugPtCls'", TextView.class);
        bugPtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone icon is bound last. Its click opens the dial dialog only after the store
        // detail has loaded.
        view = Utils.findRequiredView(source, R.id.tel_img, "field 'telImg' and method 'onViewClicked'");
        target.telImg = Utils.castView(view, R.id.tel_img, "field 'telImg'", ImageView.class);
        telImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreActivity target = this.target;
        // Clearing target first makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.bannerLayout = null;
        target.addressLayout = null;
        target.name = null;
        target.addressTv = null;
        target.telTv = null;
        target.introduceTv = null;
        target.feeScaleTv = null;
        target.MattersNeedingAttentionTv = null;
        target.orderGpCls = null;
        target.bugPtCls = null;
        target.telImg = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // reach the activity.
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        orderGpView.setOnClickListener(null);
        orderGpView = null;
        bugPtView.setOnClickListener(null);
        bugPtView = null;
        telImgView.setOnClickListener(null);
        telImgView = null;
    }
}
