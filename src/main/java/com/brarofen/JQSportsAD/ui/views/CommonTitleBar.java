/*
 * A title bar that inflates its layout into itself and sets up its views from TopActionBarView XML
 * attributes: title text, an optional right action, back icon visibility and image, and a bottom
 * line. The back icon, the back area and the right action send their clicks to an optional
 * ActionbarViewListener. Later calls can change the title, enable or show the right action, or
 * swap the listener.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;

/**
 * Description: 通用的标题导航栏
 */

public class CommonTitleBar extends LinearLayout {

	private ActionbarViewListener listener;
	@BindView(R.id.back_layout)
	LinearLayout backLayout;
	@BindView(R.id.ic_back)
	ImageView back;
	@BindView(R.id.title)
	TextView txt_title;
	@BindView(R.id.rightAction)
	TextView rightAction;
	@BindView(R.id.titleBar_view)
	RelativeLayout bg;
	@BindView(R.id.lineView)
	View line;

	public CommonTitleBar(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor preview it returns before inflating or binding, so no view fields
		// are set there.
		if (isInEditMode()) {
			return;
		}
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.top_action_bar, this, true);
		ButterKnife.bind(this, layout);
		//把一个xml描述作为一个AttributeSet传入TypedArray实例进行读取,要使用TypedArray必须调用recycle()
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TopActionBarView);
		//获取XML中引用的各属性值
		String title = a.getString(R.styleable.TopActionBarView_titleName);
		String rightActionString = a.getString(R.styleable.TopActionBarView_rightActionText);
		boolean rightActionVisible = a.getBoolean(R.styleable.TopActionBarView_hasRightAction, false);
		// Attribute defaults: the back icon shows unless canBack is false, while the right action
		// and the bottom line stay hidden unless their attributes are set to true.
		boolean canBack = a.getBoolean(R.styleable.TopActionBarView_canBack, true);
		txt_title.setText(title == null ? "" : title);
		if (rightActionVisible) {
			rightAction.setVisibility(VISIBLE);
		} else {
			rightAction.setVisibility(GONE);
		}
		rightAction.setText(rightActionString == null ? "" : rightActionString);
		if (!canBack) {
			back.setVisibility(View.GONE);
			// The word beside the icon goes with it.
			backLayout.findViewById(R.id.back_word).setVisibility(View.GONE);
		}

		boolean isShowLine = a.getBoolean(R.styleable.TopActionBarView_withBottomLine, false);
		if (isShowLine) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}

		// A resource id of 0 means no upIcon was given, so the layout's own back image is kept.
		int backIconId = a.getResourceId(R.styleable.TopActionBarView_upIcon, 0);
		if (backIconId != 0) {
			back.setImageDrawable(getResources().getDrawable(backIconId));
		}
		a.recycle();

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onBackClick();
				}
			}
		});

		// Both the icon and the area around it call onBackClick. A click reaches the listener only
		// if one has been set.
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onBackClick();
				}
			}
		});

		rightAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onRightActionClick();
				}
			}
		});
	}

	public void setRightTvEnable(boolean enabled){
		rightAction.setEnabled(enabled);
	}

	public ActionbarViewListener getmListener() {
		return listener;
	}

	public void setmListener(ActionbarViewListener mListener) {
		this.listener = mListener;
	}

	public void setRightActionVisible(boolean isVisible) {
		rightAction.setVisibility((isVisible ? View.VISIBLE : View.GONE));
	}

	/**
	 * Ignores null or empty text, so the current title stays in place.
	 */
	public void setText(String s) {
		if (!TextUtils.isEmpty(s)) {
			txt_title.setText(s);
		}
	}

	public interface ActionbarViewListener {
		void onBackClick();
		void onRightActionClick();
	}


}
