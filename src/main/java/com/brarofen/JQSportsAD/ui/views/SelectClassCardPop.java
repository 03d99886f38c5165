/*
 * Shows a full-screen popup at the bottom of the anchor's window that lists class cards with the
 * first one preselected, and on confirm passes the selected card to a listener and closes. The
 * constructor stores its inputs and runs initView, which inflates and binds the layout, sets
 * window options and click handlers, and then calls initAdapter to mark the first card and fill
 * the list. The context must be an Activity, since the dimming and alpha changes cast it to reach
 * its window. hide undoes the dimming and unbinds the views, so the bound fields are null
 * afterwards.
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
import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.ui.adapters.SelectClassCardAdapter;
import com.brarofen.JQSportsAD.utils.DensityUtils;

import java.util.List;

public class SelectClassCardPop extends PopupWindow {
	private Context context;
	private View anchorView;
	private LayoutInflater inflater;

	@BindView(R.id.list)
	ListView listView;

	@BindView(R.id.sure)
	TextView sure;

	@BindView(R.id.content_layout)
	LinearLayout contentLayout;

	private List<ClassCard> cards;

	private Unbinder unbinder;

	/**
	 * Called from the confirm button; it may be null, and then confirm only closes the popup.
	 */
	PopItemSelect itemSelectListener;
	public interface PopItemSelect {
		void onSelect(ClassCard card);
	}

	public SelectClassCardPop(Context context, View anchorView,
							  PopItemSelect itemSelectListener,
							  List<ClassCard> cards) {
		super(context);
		this.context = context;
		this.itemSelectListener = itemSelectListener;
		this.anchorView = anchorView;
		this.cards = cards;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setOutsideTouchable(false);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		initView();
	}

	private void initView() {
		int widthScreen = DensityUtils.getScreenWidth(context);
		View view = inflater.inflate(R.layout.select_class_card_pop, null);
		setContentView(view);
		unbinder =  ButterKnife.bind(this, view);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// These calls override the focus and outside-touch settings made in the constructor, so
		// the popup ends up unfocusable and outside-touchable.
		setFocusable(false);
		setOutsideTouchable(true);
		setTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.pop_anim_style);
		// The attributes are read and written back unchanged, so the only change to the Activity
		// window here is the dim flag, which hide clears.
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
		// The content height is half the screen width, e.g. 540 px on a 1080 px wide screen.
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
				// If no card is selected, the listener receives null.
				if (itemSelectListener != null) {
					itemSelectListener.onSelect(getSelectedCard());
				}
				hide();
			}
		});
		initAdapter();
	}

	private void initAdapter() {
		// Marking card 0 means getSelectedCard, which returns the first selected card in list
		// order, reports it unless it is deselected.
		if (cards != null && !cards.isEmpty()) {
			cards.get(0).setSelected(true);
		}
		SelectClassCardAdapter adapter = new SelectClassCardAdapter(context, cards);
		listView.setAdapter(adapter);
	}

	private ClassCard getSelectedCard() {
		// Requires cards to be non-null; returns null when no card is selected.
		for(ClassCard card : cards) {
			if (card.isSelected()) {
				return card;
			}
		}
		return null;
	}

	public void show() {
		// Skips a second showAtLocation while the popup is already showing.
		if (isShowing()) return;
		showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Clears the dim flag and restores alpha to 1 only while the popup is showing. The views are
	 * unbound on the first call, whether or not it was showing; later calls leave them unbound.
	 */
	public void hide() {
		if (isShowing()) {
			dismiss();
			android.view.WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
			((Activity) context).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			lp.alpha = 1f;
			((Activity) context).getWindow().setAttributes(lp);
		}
		// Clearing unbinder keeps a second hide from calling unbind again, which would throw.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}
}
