/*
 * Lists stored-value card transactions, one row per StoreValueItem with its time, comment and
 * signed amount. Rows reuse a ButterKnife-bound ViewHolder kept in the view's tag. The item's
 * direction decides both the sign and the text color of the amount. OUT gets a minus sign and
 * every other value a plus sign.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.StoreValueItem;
import com.brarofen.JQSportsAD.utils.AppUtil;

import java.util.List;

public class StoreCardValueDetailAdapter extends BaseAdapter {

    private Context context;
    private List<StoreValueItem> items;

    public StoreCardValueDetailAdapter(Context context, List<StoreValueItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other list adapters here, this returns the actual list element.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.store_value_detail_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StoreValueItem item = items.get(position);
        // Turning every space into a line break spreads a value such as "DATE TIME" over two lines
        // in the time column.
        holder.timeTv.setText(item.getCreateTime().replace(" ", "\n"));
        holder.nameTv.setText(item.getComment());
        // The literal is the receiver, so a null direction falls into the plus branch rather than
        // throwing.
        if ("OUT".equals(item.getDirection())) {
            // The amount is parsed with Double.valueOf, formatted by AppUtil.formatTwoDecimals and
            // given the currency suffix. The sign is written in front rather than taken from the
            // value.
            holder.valueTv.setText("-" + AppUtil.formatTwoDecimals(Double.valueOf(item.getChangeAmount())) + "元");
            holder.valueTv.setTextColor(Color.parseColor("#2E95FA"));
        } else {
            holder.valueTv.setText("+" + AppUtil.formatTwoDecimals(Double.valueOf(item.getChangeAmount())) + "元");
            holder.valueTv.setTextColor(Color.parseColor("#FB0303"));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.value_tv)
        TextView valueTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
