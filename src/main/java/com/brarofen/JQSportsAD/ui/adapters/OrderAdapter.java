/*
 * Renders each OrderInfo as one order card from my_order_item in a BaseQuickAdapter list. convert
 * passes every row to bindOrder. bindOrder shows a top spacer only on the first row, turns the
 * status string into a label and the visibility of the action area, and fills in the name,
 * amounts, quantity and product picture. The cancel and pay views are registered as child click
 * targets, so their taps reach the adapter's item-child click listener rather than being handled
 * here.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.OrderInfo;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.utils.AppUtil;

public class OrderAdapter extends BaseQuickAdapter<OrderInfo,BaseViewHolder> {

    /**
     * Kept only for the circular image load at the end of bindOrder.
     */
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        bindOrder(helper,item);
    }

    public OrderAdapter(Context context) {
        // The base class inflates every row from this single layout, so all orders share one view
        // type.
        super(R.layout.my_order_item);
        this.context=context;
    }

    protected void bindOrder(BaseViewHolder holder, OrderInfo info){


       Space view= holder.getView(R.id.space);
        // Only the first card gets the spacer above it. Rows are recycled, so the else branch must
        // reset the spacer to GONE, or a view reused from position 0 would keep its gap.
        if (holder.getPosition()==0){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }

        TextView time_tv=holder.getView(R.id.time_tv);
        TextView statue_tv=holder.getView(R.id.statue_tv);
        TextView name_tv=holder.getView(R.id.name_tv);
        TextView price_tv=holder.getView(R.id.price_tv);
        TextView num_tv=holder.getView(R.id.num_tv);
        TextView youhui_tv=holder.getView(R.id.youhui_tv);
        TextView total_tv=holder.getView(R.id.total_tv);
        ImageView image_src=holder.getView(R.id.image_src);
        LinearLayout option_layout=holder.getView(R.id.option_layout);
        View line=holder.getView(R.id.line);

        time_tv.setText(info.getCreateTime());

        // UNPAID ("待支付") shows the option layout and its divider. PAID and CLOSED hide both. A
        // status matching none of the three leaves the label and visibility as the recycled view
        // last had them.
        if ("UNPAID".equals(info.getStatus())){
            statue_tv.setText("待支付");
            option_layout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else if ("PAID".equals(info.getStatus())){
            statue_tv.setText("已支付");
            option_layout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else if ("CLOSED".equals(info.getStatus())){
            statue_tv.setText("已关闭");
            option_layout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        name_tv.setText(info.getName());
        // The goods and discount amounts pass through formatTwoDecimals after a ¥ prefix. The
        // total on the later line is joined as getRealPaymentAmount returns it.
        price_tv.setText("¥"+ AppUtil.formatTwoDecimals(info.getGoodsAmount()));
        num_tv.setText("x"+info.getQuantity());
        youhui_tv.setText("¥"+ AppUtil.formatTwoDecimals(info.getDiscountAmount()));
        total_tv.setText("¥"+info.getRealPaymentAmount());
        ImageLoaderManager.loadCircleImage(context,info.getProductPictureObj().getPictureUrl(),image_src);

        // These ids are registered with BaseQuickAdapter so a tap on either view is delivered to
        // its item-child click listener. The handler tells cancel from pay by the clicked view's
        // id.
        holder.addOnClickListener(R.id.cancel_order_tv);
        holder.addOnClickListener(R.id.pay_order);

    }
}
