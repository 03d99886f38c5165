/*
 * Connects each bound field of ConfirmOrderActivity to the view with the matching id under the
 * given root, and clears those fields again on unbind. Each lookup is required: a missing id or a
 * view of the wrong class makes the lookup throw, naming the field in its message. These field
 * names and types must stay in step with the @BindView declarations in the activity.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
	/**
	 * A non-null value means the bindings are live. unbind sets it to null, so that a second
	 * unbind can be detected.
	 */
	private ConfirmOrderActivity target;

	public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
		this.target = target;

		// Every view here is required, so confirm_order_layout has to contain all sixteen ids.
		target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
		target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
		target.nameValueTv = Utils.findRequiredViewAsType(source, R.id.name_value_tv, "field 'nameValueTv'", TextView.class);
		target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
		target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
		target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
		target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
		target.ivCountMinus = Utils.findRequiredViewAsType(source, R.id.iv_count_minus, "field 'ivCountMinus'", ImageView.class);
		target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time'", TextView.class);
		target.tips = Utils.findRequiredViewAsType(source, R.id.tips_confirm, "field 'tips'", TextView.class);
		target.give_time = Utils.findRequiredViewAsType(source, R.id.give_time, "field 'give_time'", TextView.class);
		target.price_tip = Utils.findRequiredViewAsType(source, R.id.price_tip, "field 'price_tip'", TextView.class);
		target.ivCountAdd = Utils.findRequiredViewAsType(source, R.id.iv_count_add, "field 'ivCountAdd'", ImageView.class);
		target.numberLayout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'numberLayout'", LinearLayout.class);
		target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		ConfirmOrderActivity target = this.target;
		// Calling unbind twice throws rather than clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views. After this, any
		// listener that touches these fields would hit null.
		target.commonTitleBar = null;
		target.nameTv = null;
		target.nameValueTv = null;
		target.priceTv = null;
		target.priceTitle = null;
		target.totalPriceTv = null;
		target.confirm = null;
		target.ivCountMinus = null;
		target.etCount = null;
		target.time = null;
		target.tips = null;
		target.give_time = null;
		target.price_tip = null;
		target.ivCountAdd = null;
		target.numberLayout = null;
		target.dateLayout = null;
	}
}
