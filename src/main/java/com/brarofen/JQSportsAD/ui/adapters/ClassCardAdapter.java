/*
 * Renders each ClassCard into a class_card_item row. The card type (PT_CARD, GC_CARD or
 * EXPERIENCE_CARD) sets the label and which trainer, phone, store and gift views appear. Status
 * VALID picks a colored background per type, and any other status turns the card gray. A consume
 * mode ending in "TIME" hides the count views, while other modes list remaining uses per course.
 * The type field passed to the constructor gates the gift button, and the most recently opened
 * gift dialog is kept in the public dialog field.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.bean.ScopeBean;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;

import java.util.List;

public class ClassCardAdapter extends BaseQuickAdapter<ClassCard, BaseViewHolder> {
    private boolean editable;
    /**
     * Holds the gift dialog from the last gift tap. Each tap builds a new one and overwrites it.
     */
    public MyAlertDialog dialog;
    /**
     * Only a value of 0 allows the gift button to appear.
     */
    int type;
    @Override
    protected void convert(BaseViewHolder helper, ClassCard item) {
        bindClassCard(helper, item);
    }

    public ClassCardAdapter(int type, boolean editable) {
        super(R.layout.class_card_item);
        this.editable = editable;
        this.type = type;
    }

    /**
     * Steps run in a fixed order: type-specific views, status colors, name and tip, scope text,
     * the store or trainer line, then the counts. A later step may overwrite the visibility an
     * earlier one set.
     */
    protected void bindClassCard(BaseViewHolder holder, final ClassCard card) {
        TextView cardName = (TextView) holder.getView(R.id.name_tv);
        TextView tips = ((TextView) holder.getView(R.id.tips));
        LinearLayout count = (LinearLayout) holder.getView(R.id.count_time);
        LinearLayout coach = (LinearLayout) holder.getView(R.id.trainer_layout);
        TextView supportClass = (TextView) holder.getView(R.id.support_class_tv);
        TextView supportStoreTv = (TextView) holder.getView(R.id.support_store_tv); // gc_card:门店名称；pt_card教练
        TextView giftTv = (TextView) holder.getView(R.id.gift);
        ImageView phoneIcon = (ImageView) holder.getView(R.id.phone);
        TextView totalTv = (TextView) holder.getView(R.id.total_tv);
        TextView detailTv = (TextView) holder.getView(R.id.content);
        TextView coachPhone = (TextView) holder.getView(R.id.trainer_phone_text);
        TextView surplusFrequencyTv = (TextView) holder.getView(R.id.surplusFrequency_tv);
        TextView expiryDateTv = (TextView) holder.getView(R.id.expiryDate_tv);
        TextView tipMessageTV = (TextView) holder.getView(R.id.tip_message);
        RelativeLayout cardBg = (RelativeLayout) holder.getView(R.id.card_bg);
        // TextUtils.equals lets a null card type match no branch, which leaves these views as they
        // were.
        if (TextUtils.equals("PT_CARD", card.getCardType())) {
            tips.setText("私教");
            if (TextUtils.isEmpty(card.getTrainerName())) {
                coach.setVisibility(View.GONE);
            } else {
                coach.setVisibility(View.VISIBLE);
            }
            // The phone text is shown even when the number is empty. Only the dial icon depends on
            // a number being present.
            coachPhone.setVisibility(View.VISIBLE);
            coachPhone.setText(card.getTrainerPhone());
            if (!TextUtils.isEmpty(card.getTrainerPhone())) {
                phoneIcon.setVisibility(View.VISIBLE);
                // A tap opens a confirm dialog showing the number. Confirming builds a tel: URI
                // and starts a dialer only if some activity can handle ACTION_DIAL, so devices
                // without one do nothing.
                phoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyAlertDialog dialog = new MyAlertDialog(mContext);
                        dialog.showConfirmDialog(card.getTrainerPhone(), "取消", "拨号");
                        dialog.setOnDialogClickListener(new MyAlertDialog.DialogOnclick() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + card.getTrainerPhone());
                                intent.setData(data);
                                //调用系统方法拨号
                                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            } else {
                phoneIcon.setVisibility(View.GONE);
            }
            supportStoreTv.setVisibility(View.VISIBLE);
            giftTv.setVisibility(View.GONE);
        } else if (TextUtils.equals("GC_CARD", card.getCardType())) {
            tips.setText("团课");
            supportStoreTv.setVisibility(View.VISIBLE);
            // All four must hold: type 0, isGift "y", status "VALID" and isUesd "n". These getters
            // are called with equals, so for GC cards they must be non-null.
            if (type == 0 && card.getIsGift().equals("y") && card.getStatus().equals("VALID") && card.getIsUesd().equals("n")) {
                giftTv.setVisibility(View.VISIBLE);
                giftTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog receives the card's source comment, its used flag and its id.
                        dialog = new MyAlertDialog(mContext, card.getSourceComment(), card.getIsUesd(), card.getId());
                        dialog.show();
                    }
                });
            } else {
                giftTv.setVisibility(View.GONE);
            }
            phoneIcon.setVisibility(View.GONE);
            coachPhone.setVisibility(View.GONE);
            coach.setVisibility(View.GONE);
        } else if (TextUtils.equals("EXPERIENCE_CARD", card.getCardType())) {
            supportStoreTv.setVisibility(View.GONE);
            giftTv.setVisibility(View.GONE);
            phoneIcon.setVisibility(View.GONE);
            tips.setText("体验");
            coachPhone.setVisibility(View.GONE);
            if (TextUtils.isEmpty(card.getTrainerName())) {
                coach.setVisibility(View.GONE);
            } else {
                coach.setVisibility(View.VISIBLE);
            }
        }
        // getStatus must be non-null. A VALID card whose type matches none of the three keeps its
        // current background and label color.
        if (card.getStatus().equals("VALID")) {
            if (TextUtils.equals("PT_CARD", card.getCardType())) {
                tips.setTextColor(Color.parseColor("#12D391"));
                cardBg.setBackgroundResource(R.drawable.class_person_card_bg);
            } else if (TextUtils.equals("GC_CARD", card.getCardType())) {
                cardBg.setBackgroundResource(R.drawable.class_group_card_bg);
                tips.setTextColor(Color.parseColor("#25AAFB"));
            } else if (TextUtils.equals("EXPERIENCE_CARD", card.getCardType())) {
                cardBg.setBackgroundResource(R.drawable.class_person_card_bg);
                tips.setTextColor(Color.parseColor("#33CC77"));
            }
        } else {
            cardBg.setBackgroundResource(R.drawable.class_gray_card_bg);
            tips.setTextColor(Color.parseColor("#999999"));
        }
        cardName.setText(card.getCardName());
        if (!TextUtils.isEmpty(card.getSourceComment())){
            tipMessageTV.setVisibility(View.VISIBLE);
            // The tip shows the source comment with a "*" appended; for example "X" becomes "X*".
            tipMessageTV.setText((card.getSourceComment())+"*");
        } else {
            tipMessageTV.setVisibility(View.GONE);
        }
        // Non-"TIME" cards list remaining uses per course. For example, scopes A with 3 and B with
        // 5 give "A3次,B5次" here and "支持课程：A,B" in the support line. A recycled row is
        // cleared first, and an empty scope list sets the visibility too, so it does not show the
        // previous card's courses.
        supportClass.setText("");
        detailTv.setText("");
        if (!card.getConsumeMode().endsWith("TIME")) {
            // A null or empty scope list leaves the support and detail texts empty and hidden.
            if (card.getScopeList() != null && card.getScopeList().size() > 0) {
                List<ScopeBean> scopeList = card.getScopeList();
                if (scopeList != null) {
                    StringBuffer buffer = new StringBuffer("");
                    StringBuffer buffer1 = new StringBuffer("");
                    for (int i = 0; i < scopeList.size(); i++) {
                        buffer1.append(scopeList.get(i).getCourseName());
                        // Each piece is course name, then remaining uses, then "次", joined by
                        // commas with none after the last.
                        buffer.append(scopeList.get(i).getCourseName() + scopeList.get(i).getSurplusFrequency() + "次");
                        if (i != scopeList.size() - 1) {
                            buffer1.append(",");
                            buffer.append(",");
                        }
                    }
                    // The count, remaining, total, support and detail views are all made visible
                    // together, because the TIME branch below hides them.
                    count.setVisibility(View.VISIBLE);
                    surplusFrequencyTv.setVisibility(View.VISIBLE);
                    totalTv.setVisibility(View.VISIBLE);
                    supportClass.setVisibility(View.VISIBLE);
                    detailTv.setVisibility(View.VISIBLE);
                    supportClass.setText("支持课程：" + buffer1.toString());
                    detailTv.setText("" + buffer.toString());
                }
            } else {
                // No scopes: no course lines, but the card's own counts still show.
                supportClass.setVisibility(View.GONE);
                detailTv.setVisibility(View.GONE);
                count.setVisibility(View.VISIBLE);
                surplusFrequencyTv.setVisibility(View.VISIBLE);
                totalTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Time-based cards list only course names in the support line; for example A and B
            // give "支持课程：A,B". With no scopes that line keeps its empty text and its current
            // visibility.
            if (card.getScopeList() != null && card.getScopeList().size() > 0) {
                List<ScopeBean> scopeList = card.getScopeList();
                if (scopeList != null) {
                    StringBuffer buffer = new StringBuffer("");
                    StringBuffer buffer1 = new StringBuffer("");
                    for (int i = 0; i < scopeList.size(); i++) {
                        buffer1.append(scopeList.get(i).getCourseName());
                        buffer.append("" + scopeList.get(i).getCourseName());
                        if (i != scopeList.size() - 1) {
                            buffer1.append(",");
                            buffer.append(",");
                        }
                    }
                    supportClass.setVisibility(View.VISIBLE);
                    supportClass.setText("支持课程：" + buffer1.toString());
                }
            }
            // Per-use counts do not apply to time-based cards, so the detail, remaining, total and
            // count views are all hidden.
            detailTv.setVisibility(View.GONE);
            surplusFrequencyTv.setVisibility(View.GONE);
            totalTv.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
        }
        if (TextUtils.equals("GC_CARD", card.getCardType())) {
            // With isLimitStore "y" the stores are listed with commas, e.g. S1 and S2 give
            // "支持门店：S1,S2". A null store list leaves the line's text unchanged. Any other value
            // shows "支持所有门店".
            if (TextUtils.equals(card.getIsLimitStore(), "y")) {
                List<String> storeList = card.getStoreList();
                if (storeList != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i< storeList.size(); i++) {
                        buffer.append(storeList.get(i));
                        if (i != storeList.size() - 1) {
                            buffer.append(",");
                        }
                    }
                    supportStoreTv.setText("支持门店：" + buffer.toString());
                }
            } else {
                supportStoreTv.setText("支持所有门店");
            }
        } else {
            // Every type other than GC_CARD shows the trainer here, and string concatenation
            // renders a null trainer name as "null". For experience cards this line is hidden
            // above.
            supportStoreTv.setText("教练：" + card.getTrainerName());
        }
        // These texts are set for every card, including time-based ones whose count views were
        // hidden above.
        totalTv.setText("总次数：" + card.getEffectiveFrequency());
        surplusFrequencyTv.setText("剩余次数：" + card.getSurplusFrequency());
        expiryDateTv.setText("过期时间：" + card.getExpiryDate());
    }
}
