/*
 * Lists personal trainers from PtSimpleInfo items in a BaseAdapter with ButterKnife view holders
 * cached in each row's tag. getView fills name, minimum price, lesson count and specialty. It
 * converts the evaluation score to whole stars through roundScore, and shows a certificate count
 * only when certificates exist. The avatar loads as a circle from the head-portrait URL, falling
 * back to a default drawable when the object or URL is missing.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.PtSimpleInfo;
import com.brarofen.JQSportsAD.components.AspectRatioImageView;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.utils.AppUtil;

import java.math.BigDecimal;
import java.util.List;

public class PersonalTrainingAdapter extends BaseAdapter {

    private List<PtSimpleInfo> ptInfos;

    private Context context;

    public PersonalTrainingAdapter(Context context, List<PtSimpleInfo> ptInfos) {
        this.ptInfos = ptInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so getItem and getView, which call get directly, are
        // only reached with a list present.
        return (ptInfos != null && !ptInfos.isEmpty()) ? ptInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return ptInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View rView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (rView == null) {
            rView = LayoutInflater.from(context).inflate(R.layout.personaltiner_item_layout, viewGroup, false);
            holder = new ViewHolder(rView);
            rView.setTag(holder);
        } else {
            holder = (ViewHolder) rView.getTag();
        }

        PtSimpleInfo info = ptInfos.get(i);
        holder.ptName.setText(info.getNickname());
        // roundScore rounds the score to a whole number before it reaches the bar. A score of 4.5
        // shows 5 stars, and 4.4 shows 4.
        holder.ratingbar.setRating(roundScore(info.getEvaluateScore()));
        // The empty-string prefix makes the concatenation produce a String. Unlike the order
        // amounts, no currency sign is added here.
        holder.ptPrice.setText("" + AppUtil.formatTwoDecimals(info.getMinPrice()));
        // The lesson count is wrapped in fixed text, "累计上课" before it and "节" after it.
        holder.quantity.setText("累计上课" + info.getPtFrequency() + "节");
        holder.ptContent.setText(info.getGoodAt());
        // Only the size of the certificate list is used. Three certificates give "3项专业认证". A null
        // or empty list hides the view so a recycled row does not keep an old count.
        List certificateInfos = info.getCertificateList();
        if (certificateInfos != null && !certificateInfos.isEmpty()) {
            holder.ptLeveNum.setVisibility(View.VISIBLE);
            holder.ptLeveNum.setText(certificateInfos.size() + "项专业认证");
        } else {
            holder.ptLeveNum.setVisibility(View.GONE);
        }

        // A missing picture object and an empty URL both load qf_head_default. Without this
        // fallback, a recycled row would keep the previous trainer's avatar.
        if (info.getHeadPortraitObj() != null) {
            if (!TextUtils.isEmpty(info.getHeadPortraitObj().getPictureUrl())) {
                ImageLoaderManager.loadCircleHeadImage(context, info.getHeadPortraitObj().getPictureUrl(), holder.image);
            } else {
                ImageLoaderManager.loadCircleResourceImage(context, R.drawable.qf_head_default, holder.image);
            }
        } else {
            ImageLoaderManager.loadCircleResourceImage(context, R.drawable.qf_head_default, holder.image);
        }

        return rView;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        AspectRatioImageView image;
        @BindView(R.id.pt_name)
        TextView ptName;
        @BindView(R.id.pt_price)
        TextView ptPrice;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.pt_content)
        TextView ptContent;
        @BindView(R.id.pt_leve_num)
        TextView ptLeveNum;
        @BindView(R.id.pt_order_tv)
        TextView ptOrderTv;
        @BindView(R.id.quantity)
        TextView quantity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ROUND_HALF_UP sends halves away from zero: 2.5 gives 3 and -2.5 gives
     * -3. new BigDecimal(double) uses the exact binary value, so a double just under .5 rounds
     * down. NaN or infinite scores throw NumberFormatException. At scale 0, toString has no
     * decimal point, which parseInt needs.
     */
    public int roundScore(double num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bigDecimal.toString());
    }
}
