/*
 * Looks up ClassTypePop's two LinearLayout fields by id in the source view; the lookup throws if
 * either one is missing. unbind() clears both fields and throws if it is called again.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class ClassTypePop_ViewBinding implements Unbinder {
    private ClassTypePop target;

    public ClassTypePop_ViewBinding(ClassTypePop target, View source) {
        this.target = target;

        target.groupClassTv = Utils.findRequiredViewAsType(source, R.id.group_class_tv, "field 'groupClassTv'", LinearLayout.class);
        target.ptClassTv = Utils.findRequiredViewAsType(source, R.id.pt_class_tv, "field 'ptClassTv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassTypePop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupClassTv = null;
        target.ptClassTv = null;
    }
}
