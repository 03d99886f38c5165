/*
 * Binds membership cards in a BaseQuickAdapter list using the membership_card_item layout. convert
 * hands each MemberCard to bindCard, which sets its name, content and price and loads its cover
 * with cropped corners through ImageLoaderManager. The context given to the constructor is used
 * for that image loading.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.MemberCard;
import com.brarofen.JQSportsAD.components.AspectRatioImageView;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.utils.AppUtil;

public class MembershipCardAdapter extends BaseQuickAdapter<MemberCard, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, MemberCard item) {
        bindCard(helper, item);
    }

    public MembershipCardAdapter(Context context) {
        super(R.layout.membership_card_item);
        this.context = context;
    }

    protected void bindCard(BaseViewHolder helper, MemberCard membercard) {
        AspectRatioImageView cardImage = helper.getView(R.id.card_image);
        TextView name = helper.getView(R.id.name);
        TextView content = helper.getView(R.id.content);
        TextView price = helper.getView(R.id.price_tv);

        name.setText(membercard.getName());
        content.setText(membercard.getContent());
        // The price is converted with Double.valueOf before AppUtil.formatTwoDecimals formats it
        // to two decimal places.
        price.setText(AppUtil.formatTwoDecimals(Double.valueOf(membercard.getPrice())));
        ImageLoaderManager.loadCroppedCornerImage(context, membercard.getCoverObj().getPictureUrl(), cardImage);
    }
}
