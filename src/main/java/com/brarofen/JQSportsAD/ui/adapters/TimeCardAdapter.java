/*
 * Shows time cards in a BaseQuickAdapter list. Each row shows total, used and remaining minutes,
 * an expiry date, an optional note, and a background chosen by whether the status is VALID. A gift
 * link appears only on valid, unused gift cards. Tapping it opens a MyAlertDialog built from that
 * card's note, used flag and id. The newest dialog is kept in the public alertDialog field.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.TimeCard;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;

public class TimeCardAdapter extends BaseQuickAdapter<TimeCard, BaseViewHolder> {

    private Context context;
    private boolean showDetails;
    /**
     * Null until the first gift tap, and replaced by a new dialog on each tap, so it holds only
     * the last one opened.
     */
    public MyAlertDialog alertDialog;

    public TimeCardAdapter(Context context, boolean showDetails) {
        super(R.layout.time_card_item);
        this.context = context;
        this.showDetails = showDetails;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeCard item) {
        bindCard(helper, item);
    }

    protected void bindCard(BaseViewHolder holder, final TimeCard item) {
        Space firstSpace = holder.getView(R.id.first_space);
        // The spacer appears only above the row at adapter position 0, giving the first card extra
        // top space.
        if (holder.getAdapterPosition() == 0) {
            firstSpace.setVisibility(View.VISIBLE);
        } else {
            firstSpace.setVisibility(View.GONE);
        }
        TextView effectiveHoursTv = (TextView) holder.getView(R.id.effectiveHours_tv);
        TextView usedHoursTv = (TextView) holder.getView(R.id.uesdHours_tv);
        TextView surplusHoursTv = (TextView) holder.getView(R.id.surplusHours_tv);
        TextView expiryDateTv = (TextView) holder.getView(R.id.expiryDate_tv);
        TextView tipMessageTv = (TextView) holder.getView(R.id.tip_message);
        TextView giftTv = holder.getView(R.id.gift);
        LinearLayout bgLayout = holder.getView(R.id.bg_layout);

        // Minute counts are shown as given, each between a fixed label and a minutes suffix, with
        // no conversion to hours.
        effectiveHoursTv.setText("总时间：" + item.getEffectiveMinutes() + "分钟");
        usedHoursTv.setText("已用时间：" + item.getUsedMinutes() + "分钟");
        surplusHoursTv.setText("剩余时间：" + item.getSurplusMinutes() + "分钟");
        expiryDateTv.setText("过期时间：" + item.getExpiryDate());
        // All three must match exactly, isGift "y", status "VALID" and isUesd "n"; any other
        // combination hides the gift link.
        if (item.getIsGift().equals("y") && item.getStatus().equals("VALID") && item.getIsUesd().equals("n")) {
            giftTv.setVisibility(View.VISIBLE);
            giftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is built with the base adapter's mContext, not the context field.
                    alertDialog = new MyAlertDialog(mContext, item.getSourceComment(), item.getIsUesd(), item.getId());
                    alertDialog.show();
                }
            });
        } else {
            giftTv.setVisibility(View.GONE);
        }
        // Every status other than VALID gets the gray card background.
        if (item.getStatus().equals("VALID")) {
            bgLayout.setBackgroundResource(R.drawable.class_group_card_bg);
        } else {
            bgLayout.setBackgroundResource(R.drawable.class_gray_card_bg);
        }
        if (!TextUtils.isEmpty(item.getSourceComment())) {
            tipMessageTv.setVisibility(View.VISIBLE);
            // A non-empty note is shown with an asterisk appended; a null or empty note hides the
            // line.
            tipMessageTv.setText(item.getSourceComment() + "*");
        } else {
            tipMessageTv.setVisibility(View.GONE);
        }
    }
}
