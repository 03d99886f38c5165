/*
 * Looks up the nine views of MemberCardDetailActivity by id under a root view, casts each one to
 * its declared type and stores it in the matching activity field. unbind sets these fields back to
 * null. No click listeners are attached here, so no separate view references are kept.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.AspectRatioImageView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class MemberCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind sees null and throws IllegalStateException.
     */
    private MemberCardDetailActivity target;

    public MemberCardDetailActivity_ViewBinding(MemberCardDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different class, so a
        // mismatched layout fails at bind time instead of leaving a null field.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.bug = Utils.findRequiredViewAsType(source, R.id.bug, "field 'bug'", TextView.class);
        target.cardCover = Utils.findRequiredViewAsType(source, R.id.card_cover, "field 'cardCover'", AspectRatioImageView.class);
        target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
        target.cardPlace = Utils.findRequiredViewAsType(source, R.id.card_place, "field 'cardPlace'", TextView.class);
        target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_tv, "field 'cardTypeTv'", TextView.class);
        target.cardQy = Utils.findRequiredViewAsType(source, R.id.card_qy, "field 'cardQy'", TextView.class);
        target.supportClassTv = Utils.findRequiredViewAsType(source, R.id.support_class_tv, "field 'supportClassTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberCardDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity holds no references to its views.
        target.commonTitleBar = null;
        target.priceTv = null;
        target.bug = null;
        target.cardCover = null;
        target.cardName = null;
        target.cardPlace = null;
        target.cardTypeTv = null;
        target.cardQy = null;
        target.supportClassTv = null;
    }
}
