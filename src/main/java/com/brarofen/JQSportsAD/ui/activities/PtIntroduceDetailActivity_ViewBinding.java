/*
 * Binds the seven views that PtIntroduceDetailActivity uses, each found by ID in a source view,
 * and clears them all on unbind. An instance binds once in its constructor and can be unbound
 * once; after that its target is gone.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.flowlayout.TagFlowLayout;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class PtIntroduceDetailActivity_ViewBinding implements Unbinder {
	private PtIntroduceDetailActivity target;

	public PtIntroduceDetailActivity_ViewBinding(PtIntroduceDetailActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if a view is absent or of the wrong class, with the quoted
		// field name in the message. A layout lacking any of these IDs therefore fails here rather
		// than at first use.
		target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
		target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
		target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
		target.goodAt = Utils.findRequiredViewAsType(source, R.id.good_at, "field 'goodAt'", TextView.class);
		target.gradeLayout = Utils.findRequiredViewAsType(source, R.id.grade_layout, "field 'gradeLayout'", LinearLayout.class);
		target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
	}

	@Override
	public void unbind() {
		// The target is read and cleared first, so a repeated unbind throws IllegalStateException
		// instead of running again.
		PtIntroduceDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every bound field is nulled so the activity stops holding these views after unbind.
		target.commonTitleBar = null;
		target.userName = null;
		target.userInfo = null;
		target.introduce = null;
		target.goodAt = null;
		target.gradeLayout = null;
		target.flowlayout = null;
	}
}
