/*
 * ButterKnife binding for ChoseClassPop: the constructor finds the two option layouts, checking
 * their type, and the close view in the popup's inflated content, then stores them in the popup's
 * fields. unbind clears them, and it can succeed only once.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class ChoseClassPop_ViewBinding implements Unbinder {
    private ChoseClassPop target;

    public ChoseClassPop_ViewBinding(ChoseClassPop target, View source) {
        this.target = target;

        target.groupClassTv = Utils.findRequiredViewAsType(source, R.id.group_class_tv, "field 'groupClassTv'", LinearLayout.class);
        target.ptClassTv = Utils.findRequiredViewAsType(source, R.id.pt_class_tv, "field 'ptClassTv'", LinearLayout.class);
        // The close field is typed as a plain View, so it is found without a type check.
        target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    }

    @Override
    public void unbind() {
        ChoseClassPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupClassTv = null;
        target.ptClassTv = null;
        target.close = null;
    }
}
