/*
 * A full-screen popup offering two choices, each starting a different activity and then closing
 * the popup; tapping the close view or the empty background also closes it. The constructor
 * inflates and binds the layout, and initView sets the window options last, so its values win, and
 * adds a dim flag on the host activity's window. showPopup places the popup at the bottom of the
 * anchor's window, and hidePopup dismisses it, clears the dim, restores full opacity and unbinds
 * the views. The context must be an Activity, because it is cast to one to reach its window.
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
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.activities.GroupClassActivity;
import com.brarofen.JQSportsAD.ui.activities.MyPtActivity;
import com.brarofen.JQSportsAD.utils.IntentUtil;

public class ChoseClassPop extends PopupWindow {

    @BindView(R.id.group_class_tv)
    LinearLayout groupClassTv;
    @BindView(R.id.pt_class_tv)
    LinearLayout ptClassTv;
    @BindView(R.id.close)
    View close;
    private Context context;
    private LayoutInflater inflater;
    private View anchorView;
    private Unbinder unbinder;


    public ChoseClassPop(Context context, View anchorView) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both values are overwritten in initView, which runs afterwards, leaving focusable false
        // and outside touches enabled.
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {

        View view = inflater.inflate(R.layout.chose_class_pop, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);

        // Match-parent size lets the inflated root cover the screen, so a tap on its empty area
        // reaches the root click listener and closes the popup.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.pop_anim_style);

        // The dim flag goes onto the activity window at construction, before the popup shows; the
        // attributes are read and written back unchanged, and a non-Activity context throws
        // ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((Activity) context).getWindow().setAttributes(lp);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });

        groupClassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before hiding, so the unbind in hidePopup comes after
                // this click has been handled.
                IntentUtil.startActivity(context, GroupClassActivity.class);
                hidePopup();
            }
        });
        ptClassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(context, MyPtActivity.class);
                hidePopup();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });
    }


    public void showPopup() {
        // Calls while the popup is already showing are ignored.
        if (isShowing()) {
            return;
        }
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that holds
        // anchorView.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

    }

    public void hidePopup() {
        if (isShowing()) {
            dismiss();
            // The dim added in initView is cleared and alpha reset to 1 so the activity window
            // shows at full opacity again.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);

        }
        // This runs even when the popup is not showing, and the generated unbind throws
        // IllegalStateException on a second call, so hidePopup can complete only once per
        // instance.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
