/*
 * Connects the six bound fields of EditInfoActivity to the views with the matching ids under the
 * given root, and sets them to null again on unbind. Each lookup is required, so a missing id or a
 * wrong view class throws, naming the field. A second unbind throws, because the target is cleared
 * on the first one.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
	private EditInfoActivity target;

	public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
		this.target = target;

		target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
		// The declared class must match the view in edit_user_value_layout, or the required lookup
		// fails.
		target.editText = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editText'", EditText.class);
		target.clearImage = Utils.findRequiredViewAsType(source, R.id.clear_image, "field 'clearImage'", ImageView.class);
		target.clearImageLayout = Utils.findRequiredViewAsType(source, R.id.clear_image_layout, "field 'clearImageLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		EditInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cancel = null;
		target.title = null;
		target.save = null;
		target.editText = null;
		target.clearImage = null;
		target.clearImageLayout = null;
	}
}
