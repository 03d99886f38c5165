/*
 * Lists the usage records of one time card in a ListView-style widget. Each DetailListBean row
 * shows the store name, the date and the minutes used, each after a fixed label. Rows are inflated
 * once and reused through a ButterKnife-bound ViewHolder stored in the view's tag. The list is
 * held by reference, and getCount treats null as empty.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.TimeCardDetailInfo;

import java.util.List;

public class TimeCardItemAdapter extends BaseAdapter {

    private Context context;
    private List<TimeCardDetailInfo.DetailListBean> detailList;

    public TimeCardItemAdapter(Context context, List<TimeCardDetailInfo.DetailListBean> detailList) {
        this.context = context;
        this.detailList = detailList;
    }

    @Override
    public int getCount() {
        if (null != detailList && !detailList.isEmpty())
            return detailList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the record itself, so callers can fetch a DetailListBean by its position.
        return detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.time_card_xf_item, parent, false);
            holder = new ViewHolder(convertView);
            // The holder goes into the tag so later binds of a recycled view skip the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TimeCardDetailInfo.DetailListBean listBean = detailList.get(position);
        // Each field is prefixed with a fixed label, and the creation time is shown as stored.
        holder.addressNameTv.setText("门店:" + listBean.getStoreName());
        holder.timeTv.setText("日期:" + listBean.getCreateTime());
        // For a record with 45 used minutes the text is the duration label, then 45, then the
        // minutes suffix.
        holder.scTv.setText("时长:" + listBean.getUsedMinutes() + "分钟");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.address_name_tv)
        TextView addressNameTv;
        @BindView(R.id.sc_tv)
        TextView scTv;
        @BindView(R.id.line_view)
        View lineView;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
