/*
 * Binds PtDetailActivity's title bar and list view from a source view, and clears both again on
 * unbind.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class PtDetailActivity_ViewBinding implements Unbinder {
	private PtDetailActivity target;

	public PtDetailActivity_ViewBinding(PtDetailActivity target, View source) {
		this.target = target;

		// Each lookup throws if the ID is missing or the view has another type, and the quoted
		// field name goes into the message.
		target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.pt_class_list, "field 'listView'", ListView.class);
	}

	@Override
	public void unbind() {
		PtDetailActivity target = this.target;
		// A second unbind throws instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.commonTitleBar = null;
		target.listView = null;
	}
}
