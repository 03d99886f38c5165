/*
 * Connects a LoginActivity to the views under a root view. Each view is looked up by id, cast to
 * the expected widget type and stored in one of the activity's thirteen fields. Nine of these
 * views also get a debouncing click listener that forwards to target.onViewClicked. The
 * listener-bearing views are also kept in this class's own fields so unbind can detach their
 * listeners. unbind must be called at most once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.NewScrollView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * Each of these holds a view that received a click listener, kept apart from the activity's
     * field so unbind can still reach it after the activity fields are nulled.
     */
    private View backRlayoutView;
    private View registerTvView;
    private View clearPhoneLayoutView;
    private View sendCodeTvView;
    private View clearPwLayoutView;
    private View loginView;
    private View loginCodeView;
    private View forgetTvView;
    private View sllView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not found under source; the description string
        // names the field and method in that error, so a layout missing this view fails here at
        // bind time.
        View view = Utils.findRequiredView(source, R.id.back_rlayout, "field 'backRlayout' and method 'onViewClicked'");
        // castView throws with the field description if the view is not a RelativeLayout, rather
        // than leaving a wrongly typed field.
        target.backRlayout = Utils.castView(view, R.id.back_rlayout, "field 'backRlayout'", RelativeLayout.class);
        backRlayoutView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same onViewClicked, so the activity has to tell the
                // clicks apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
        target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
        registerTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one step, and no extra reference is
        // kept because there is no listener to detach later.
        target.loginLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'loginLogo'", ImageView.class);
        target.txPhoneEdit = Utils.findRequiredViewAsType(source, R.id.tx_phone_edit, "field 'txPhoneEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_image_layout_phone, "field 'clearImageLayoutPhone' and method 'onViewClicked'");
        target.clearImageLayoutPhone = Utils.castView(view, R.id.clear_image_layout_phone, "field 'clearImageLayoutPhone'", LinearLayout.class);
        clearPhoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
        target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        sendCodeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pwTipTv = Utils.findRequiredViewAsType(source, R.id.pw_tip_tv, "field 'pwTipTv'", TextView.class);
        target.txPwEdit = Utils.findRequiredViewAsType(source, R.id.tx_pw_edit, "field 'txPwEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_image_layout_pw, "field 'clearImageLayoutPw' and method 'onViewClicked'");
        target.clearImageLayoutPw = Utils.castView(view, R.id.clear_image_layout_pw, "field 'clearImageLayoutPw'", LinearLayout.class);
        clearPwLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_code, "field 'loginCode' and method 'onViewClicked'");
        target.loginCode = Utils.castView(view, R.id.login_code, "field 'loginCode'", TextView.class);
        loginCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_tv, "field 'forgetTv' and method 'onViewClicked'");
        target.forgetTv = Utils.castView(view, R.id.forget_tv, "field 'forgetTv'", TextView.class);
        forgetTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sll, "field 'sll' and method 'onViewClicked'");
        // The scroll container is bound as NewScrollView and gets the same shared click handler as
        // the buttons.
        target.sll = Utils.castView(view, R.id.sll, "field 'sll'", NewScrollView.class);
        sllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and then nulled before anything else, so a second unbind
        // sees null and throws.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity holds no references to its views.
        target.backRlayout = null;
        target.registerTv = null;
        target.loginLogo = null;
        target.txPhoneEdit = null;
        target.clearImageLayoutPhone = null;
        target.sendCodeTv = null;
        target.pwTipTv = null;
        target.txPwEdit = null;
        target.clearImageLayoutPw = null;
        target.login = null;
        target.loginCode = null;
        target.forgetTv = null;
        target.sll = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding on
        // to the activity after unbind.
        backRlayoutView.setOnClickListener(null);
        backRlayoutView = null;
        registerTvView.setOnClickListener(null);
        registerTvView = null;
        clearPhoneLayoutView.setOnClickListener(null);
        clearPhoneLayoutView = null;
        sendCodeTvView.setOnClickListener(null);
        sendCodeTvView = null;
        clearPwLayoutView.setOnClickListener(null);
        clearPwLayoutView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        loginCodeView.setOnClickListener(null);
        loginCodeView = null;
        forgetTvView.setOnClickListener(null);
        forgetTvView = null;
        sllView.setOnClickListener(null);
        sllView = null;
    }
}
