/*
 * Shows one used-class record per ListView row. getView inflates the class_card_detail row once,
 * keeps its four text views in a ViewHolder stored as the view's tag, and on later calls takes
 * them back from the recycled row. Each bind writes the record's date, course name, time range and
 * store into those views, leaving a view blank when its value is empty. The list given to the
 * constructor is kept as is and read on every call, so the caller's changes to it show up after
 * the ListView refreshes.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ResultBean;

import java.util.List;

public class ClassCardUsedAdapter extends BaseAdapter {

    private Context context;
    private List<ResultBean> results;
    private LayoutInflater inflater;

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so getView and getItem are only
        // reached when the list has entries.
        return (results != null && !results.isEmpty()) ? results.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's own layout parameters are not
            // applied inside the ListView.
            convertView = inflater.inflate(R.layout.class_card_detail, null);
            holder = new ViewHolder();
            holder.useDate = convertView.findViewById(R.id.class_card_use_date);
            holder.useClass = convertView.findViewById(R.id.class_card_use_class);
            holder.useTime = convertView.findViewById(R.id.class_card_use_time);
            holder.useStore = convertView.findViewById(R.id.class_card_use_store);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The record is read by position from the shared list on every bind, so the row always
        // reflects the list's current content.
        ResultBean resultBean = results.get(position);
        // A recycled row is cleared first, so an empty field does not show the previous record.
        holder.useDate.setText("");
        holder.useClass.setText("");
        holder.useTime.setText("");
        holder.useStore.setText("");
        if (!TextUtils.isEmpty(resultBean.getTeachDate())) {
            holder.useDate.setText(resultBean.getTeachDate());
        }
        if (!TextUtils.isEmpty(resultBean.getCourseName())) {
            holder.useClass.setText(resultBean.getCourseName());
        }
        // The range is shown when at least one end is present; for example a start of "09:00" with
        // no end gives "09:00 - ", while two empty ends leave the view blank.
        if (!TextUtils.isEmpty(resultBean.getTeachStartTime()) || !TextUtils.isEmpty(resultBean.getTeachEndTime())) {
            // A missing start or end shows as blank, not as "null".
            holder.useTime.setText((resultBean.getTeachStartTime() == null ? "" : resultBean.getTeachStartTime())
                    + " - " + (resultBean.getTeachEndTime() == null ? "" : resultBean.getTeachEndTime()));
        }
        if (!TextUtils.isEmpty(resultBean.getStoreName())) {
            holder.useStore.setText(resultBean.getStoreName());
        }
        return convertView;
    }

    public ClassCardUsedAdapter(Context context, List<ResultBean> results) {
        this.context = context;
        this.results = results;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds the four text views found once per inflated row, so recycled rows skip findViewById on
     * every bind.
     */
    public class ViewHolder {
        // 使用日期
        TextView useDate;
        // 使用的课程
        TextView useClass;
        // 使用时间
        TextView useTime;
        // 使用门店
        TextView useStore;
    }
}
