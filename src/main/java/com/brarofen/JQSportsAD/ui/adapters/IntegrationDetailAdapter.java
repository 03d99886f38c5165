/*
 * Lists points changes in a ListView, one record per row with its time, comment and signed point
 * amount. getView inflates integration_detail_item once per new row, lets the ViewHolder bind its
 * views through ButterKnife, stores the holder as the view's tag and reuses it for recycled rows.
 * The direction of each record picks the sign and the text colour.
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
import com.brarofen.JQSportsAD.bean.IntegrationInfoItem;

import java.util.List;

public class IntegrationDetailAdapter extends BaseAdapter {

    private Context context;
    private List<IntegrationInfoItem> items;

    @Override
    public int getCount() {
        // A null or empty list both give zero rows.
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attach set to false applies the row's layout parameters
            // while leaving it to the ListView to add the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.integration_detail_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each space in the creation time becomes a line break, so a value such as "A B" shows as
        // two lines.
        holder.timeTv.setText(items.get(position).getCreateTime().replace(" ", "\n"));
        holder.nameTv.setText(items.get(position).getComment());
        // Only the exact value "IN" counts as a gain, shown red with a plus sign; any other
        // direction, null included, shows a minus sign in blue. For example, a change of 50 marked
        // "IN" reads "+50积分".
        if ("IN".equals(items.get(position).getDirection())) {
            holder.jfTv.setText("+" + items.get(position).getChangeIntegral() + "积分");
            holder.jfTv.setTextColor(Color.parseColor("#FB0303"));
        } else {
            holder.jfTv.setText("-" + items.get(position).getChangeIntegral() + "积分");
            holder.jfTv.setTextColor(Color.parseColor("#2E95FA"));
        }
        return convertView;
    }

    public IntegrationDetailAdapter(Context context, List<IntegrationInfoItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind in the constructor, so they are set as
     * soon as the holder exists.
     */
    static class ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.jf_tv)
        TextView jfTv;
        @BindView(R.id.line_view)
        View lineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
