/*
 * Binds stored-value card offers in a BaseQuickAdapter list. Each StoredValueCard row gets its
 * name, its sale price and a cover image loaded with cropped corners. convert passes the work to
 * bindCardItem, which subclasses can override.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.StoredValueCard;
import com.brarofen.JQSportsAD.components.AspectRatioImageView;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.utils.AppUtil;

public class StoreValueCardAdapter extends BaseQuickAdapter<StoredValueCard, BaseViewHolder> {

    private Context context;

    public StoreValueCardAdapter(Context context) {
        super(R.layout.store_value_card_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoredValueCard item) {
        bindCardItem(helper, item);
    }

    protected void bindCardItem(BaseViewHolder holder, StoredValueCard item) {
        AspectRatioImageView cardImageView = (AspectRatioImageView) holder.getView(R.id.card_image);
        TextView nameTv = (TextView) holder.getView(R.id.name);
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        nameTv.setText(item.getName());
        // The sale amount goes through Double.valueOf and AppUtil.formatTwoDecimals, and no
        // currency suffix is added, unlike the transaction detail rows.
        priceTv.setText(AppUtil.formatTwoDecimals(Double.valueOf(item.getSaleAmount())));
        // The picture URL is read from the card's cover object and loaded into the
        // AspectRatioImageView.
        ImageLoaderManager.loadCroppedCornerImage(context, item.getCoverObj().getPictureUrl(), cardImageView);
    }

}
