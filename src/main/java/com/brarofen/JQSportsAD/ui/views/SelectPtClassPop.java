/*
 * Shows a full-screen bottom popup that lists ScopeBean entries with the first one preselected.
 * Confirm passes the selected scope to a listener only when it has remaining uses; otherwise a
 * toast is shown and the popup stays open. Construction runs initView, which inflates and binds
 * the layout, configures the window and handlers, and calls initAdapter, and then wires the close
 * button. The context must be an Activity for the window dimming. hide dismisses the popup, clears
 * the dim flag, restores alpha and unbinds the views.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ScopeBean;
import com.brarofen.JQSportsAD.ui.adapters.SelectPtClassAdapter;
import com.brarofen.JQSportsAD.utils.DensityUtils;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

public class SelectPtClassPop extends PopupWindow {
	private Context context;
	private View anchorView;
	private LayoutInflater inflater;

	@BindView(R.id.list)
	ListView listView;

	@BindView(R.id.sure)
	TextView sure;

	@BindView(R.id.close)
	View close;

	@BindView(R.id.content_layout)
	LinearLayout contentLayout;

	private List<ScopeBean> scopes;

	private Unbinder unbinder;

	PopItemSelect itemSelectListener;
	public interface PopItemSelect {
		void onSelect(ScopeBean card);
	}

	/**
	 * Unlike SelectClassCardPop, this constructor takes the list before the listener.
	 */
	public SelectPtClassPop(Context context, View anchorView,
							List<ScopeBean> cards,
							PopItemSelect itemSelectListener) {
		super(context);
		this.context = context;
		this.itemSelectListener = itemSelectListener;
		this.anchorView = anchorView;
		this.scopes = cards;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setOutsideTouchable(false);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		initView();
		// This is set after initView because close is only bound there.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
	}

	private void initView() {
		int widthScreen = DensityUtils.getScreenWidth(context);
		View view = inflater.inflate(R.layout.select_pt_class_pop, null);
		setContentView(view);
		unbinder =  ButterKnife.bind(this, view);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// These override the constructor's focus and outside-touch settings.
		setFocusable(false);
		setOutsideTouchable(true);
		setTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.pop_anim_style);
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		((Activity) context).getWindow().setAttributes(lp);
		//点击内容以外的区域关闭弹窗
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		// The content height is half the screen width, e.g. 360 px on a 720 px wide screen.
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (widthScreen * 0.5)));
		//拦截内容区域的点击，避免关闭弹窗
		contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScopeBean sb = getSelectedScope();
				// With no selection, confirm does nothing and the popup stays open.
				if (sb == null) {
					return;
				}
				// A scope with 0 or fewer remaining uses blocks confirm: the toast shows, and
				// neither the listener nor hide runs.
				if (sb.getSurplusFrequency() <= 0) {
					ToastUtil.showToast("该课程已经用完");
					return;
				}
				if (itemSelectListener != null) {
					// getSelectedScope is called again, and since nothing changes between the two
					// scans it returns sb.
					itemSelectListener.onSelect(getSelectedScope());
				}
				hide();
			}
		});
		initAdapter();
	}

	private void initAdapter() {
		if (scopes != null && !scopes.isEmpty()) {
			scopes.get(0).setSelected(true);
		}
		SelectPtClassAdapter adapter = new SelectPtClassAdapter(context, scopes);
		listView.setAdapter(adapter);
	}

	private ScopeBean getSelectedScope() {
		// Requires scopes to be non-null; the first selected scope in list order is returned.
		for (ScopeBean scope : scopes) {
			if (scope.isSelected()) {
				return scope;
			}
		}
		return null;
	}

	public void show() {
		if (isShowing()) return;
		showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}

	public void hide() {
		if (isShowing()) {
			dismiss();
			android.view.WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
			((Activity) context).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			lp.alpha = 1f;
			((Activity) context).getWindow().setAttributes(lp);
		}
		// Clearing unbinder stops a second hide from unbinding again, which would throw.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}
}
