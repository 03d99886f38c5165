/*
 * Connects ForgetPwActivity's annotated fields and click handler to its layout: the constructor
 * finds each view by id, writes it into the target, and routes clicks on four views to
 * onViewClicked through debounced listeners. The clickable views are also kept here so unbind can
 * detach their listeners. unbind may run once, after which the target's view fields are null.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class ForgetPwActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value marks the binding as
     * already released.
     */
    private ForgetPwActivity target;

    /**
     * Held only so unbind can remove the click listener each one received.
     */
    private View clearPhoneView;
    private View sendCodeView;
    private View clearCodeView;
    private View nextView;

    public ForgetPwActivity_ViewBinding(ForgetPwActivity target, View source) {
        this.target = target;

        // Required lookups throw, with the quoted description in the message, if the id is missing
        // or the view has another type, so a layout mismatch fails at bind time rather than later.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.txPhoneEdit = Utils.findRequiredViewAsType(source, R.id.tx_phone_edit, "field 'txPhoneEdit'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clear_image_layout_phone, "field 'clearImageLayoutPhone' and method 'onViewClicked'");
        target.clearImageLayoutPhone = Utils.castView(view, R.id.clear_image_layout_phone, "field 'clearImageLayoutPhone'", LinearLayout.class);
        clearPhoneView = view;
        // The debouncing wrapper drops further clicks until a re-enable step posted to the main
        // thread has run, then forwards the view to onViewClicked, which tells the four views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // pwTipTv has no click handler, so no reference to it is kept here.
        target.pwTipTv = Utils.findRequiredViewAsType(source, R.id.pw_tip_tv, "field 'pwTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
        target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txCodeEdit = Utils.findRequiredViewAsType(source, R.id.tx_code_edit, "field 'txCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_image_layout_code, "field 'clearImageLayoutCode' and method 'onViewClicked'");
        target.clearImageLayoutCode = Utils.castView(view, R.id.clear_image_layout_code, "field 'clearImageLayoutCode'", LinearLayout.class);
        clearCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_next_tv, "field 'forgetNextTv' and method 'onViewClicked'");
        target.forgetNextTv = Utils.castView(view, R.id.forget_next_tv, "field 'forgetNextTv'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwActivity target = this.target;
        // A second call fails here instead of calling setOnClickListener on views already set to
        // null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.txPhoneEdit = null;
        target.clearImageLayoutPhone = null;
        target.pwTipTv = null;
        target.sendCodeTv = null;
        target.txCodeEdit = null;
        target.clearImageLayoutCode = null;
        target.forgetNextTv = null;

        // Removing the listeners drops their reference to the activity, so the views no longer
        // call into it.
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        clearCodeView.setOnClickListener(null);
        clearCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
