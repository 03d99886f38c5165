/*
 * Sets CommonTitleBar's six view fields from the source view by id, throwing if a required view is
 * missing or has the wrong type. unbind() sets them all back to null and throws if it is called a
 * second time.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class CommonTitleBar_ViewBinding implements Unbinder {
    private CommonTitleBar target;

    public CommonTitleBar_ViewBinding(CommonTitleBar target, View source) {
        this.target = target;

        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'back'", ImageView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'txt_title'", TextView.class);
        target.rightAction = Utils.findRequiredViewAsType(source, R.id.rightAction, "field 'rightAction'", TextView.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.titleBar_view, "field 'bg'", RelativeLayout.class);
        // line is a plain View, so this lookup checks only that the view exists, not its type.
        target.line = Utils.findRequiredView(source, R.id.lineView, "field 'line'");
    }

    @Override
    public void unbind() {
        CommonTitleBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.back = null;
        target.txt_title = null;
        target.rightAction = null;
        target.bg = null;
        target.line = null;
    }
}
