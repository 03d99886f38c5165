/*
 * Connects ForgetRestActivity's annotated fields and click handler to its layout: each view is
 * found by id and written into the target. The two clear buttons and the confirm control get
 * debounced listeners that all call onViewClicked. unbind reverses this once: it nulls the
 * target's view fields and detaches the three listeners, throwing if called again.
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

public class ForgetRestActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what the double-unbind check
     * tests.
     */
    private ForgetRestActivity target;

    /**
     * Kept only so unbind can clear the listener set on each of these views.
     */
    private View clearPhoneView;
    private View clearCodeView;
    private View sureView;

    public ForgetRestActivity_ViewBinding(ForgetRestActivity target, View source) {
        this.target = target;

        // Required lookups fail at bind time, naming the field in the message, when an id is
        // absent from the layout or holds another view type.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.txPhoneEdit = Utils.findRequiredViewAsType(source, R.id.tx_phone_edit, "field 'txPhoneEdit'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clear_image_layout_phone, "field 'clearImageLayoutPhone' and method 'onViewClicked'");
        target.clearImageLayoutPhone = Utils.castView(view, R.id.clear_image_layout_phone, "field 'clearImageLayoutPhone'", LinearLayout.class);
        clearPhoneView = view;
        // The debouncing wrapper ignores clicks until a re-enable step posted to the main thread
        // has run, then passes the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.pwTipTv = Utils.findRequiredViewAsType(source, R.id.pw_tip_tv, "field 'pwTipTv'", TextView.class);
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
        view = Utils.findRequiredView(source, R.id.forget_sure, "field 'forgetSure' and method 'onViewClicked'");
        target.forgetSure = Utils.castView(view, R.id.forget_sure, "field 'forgetSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetRestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a second call fails at
        // the check above.
        this.target = null;

        target.commonTitleBar = null;
        target.txPhoneEdit = null;
        target.clearImageLayoutPhone = null;
        target.pwTipTv = null;
        target.txCodeEdit = null;
        target.clearImageLayoutCode = null;
        target.forgetSure = null;

        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        clearCodeView.setOnClickListener(null);
        clearCodeView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
