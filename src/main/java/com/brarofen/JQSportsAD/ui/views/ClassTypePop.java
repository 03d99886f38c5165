/*
 * A popup that holds two LinearLayout fields, filled by ClassTypePop_ViewBinding.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.brarofen.JQSportsAD.R;

public class ClassTypePop extends PopupWindow {
    @BindView(R.id.group_class_tv)
    LinearLayout groupClassTv;
    @BindView(R.id.pt_class_tv)
    LinearLayout ptClassTv;
}
