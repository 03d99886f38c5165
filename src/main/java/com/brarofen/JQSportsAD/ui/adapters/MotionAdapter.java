/*
 * Shows exercise records in a ListView, choosing which fields to show by the type passed to the
 * constructor. getView reuses the class_card_detail row layout and caches its five text views in a
 * ViewHolder; because that layout is shared, the holder's names do not match the view ids, and
 * storeText, for one, is the class_card_use_class view. Each bind clears all five views, then type
 * 1 fills entry and leaving times, store and minutes, type 2 fills date, store, time range and
 * course, and type 3 fills time range, date, store, course and trainer. Any other type leaves the
 * row blank.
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
import com.brarofen.JQSportsAD.bean.MotionDetailBean;

import java.util.List;

public class MotionAdapter extends BaseAdapter {

    private Context context;
    private List<MotionDetailBean> items;
    private LayoutInflater inflater;
    /* 记录类型，决定显示哪些字段（1、2、3） */
    private int type;

    @Override
    public int getCount() {
        // A null or empty list both report zero rows.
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
            convertView = inflater.inflate(R.layout.class_card_detail,null);
            holder = new ViewHolder();
            holder.dateText = convertView.findViewById(R.id.class_card_use_date);
            // Ids come from the used-class layout, so the store goes into the class view and the
            // duration, course or trainer into the store view.
            holder.storeText = convertView.findViewById(R.id.class_card_use_class);
            holder.timeText = convertView.findViewById(R.id.class_card_use_time);
            holder.durationText = convertView.findViewById(R.id.class_card_use_store);
            holder.courseText = convertView.findViewById(R.id.class_course);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MotionDetailBean bean = items.get(position);
        // A recycled row is cleared first, so an empty field does not show the previous record.
        holder.dateText.setText("");
        holder.storeText.setText("");
        holder.timeText.setText("");
        holder.durationText.setText("");
        holder.courseText.setText("");

        // Type 1 is a visit record; for example a duration of "45" shows as "共45分钟".
        if (type == 1) {
            if (!TextUtils.isEmpty(bean.getEntryTime())) {
                holder.dateText.setText("入场：" + bean.getEntryTime());
            }
            if (!TextUtils.isEmpty(bean.getStoreName())) {
                holder.storeText.setText("" + bean.getStoreName());
            }
            if (!TextUtils.isEmpty(bean.getLeavingTime())) {
                holder.timeText.setText("离场：" + bean.getLeavingTime());
            }
            if (!TextUtils.isEmpty(bean.getDuration())) {
                holder.durationText.setText("共" + bean.getDuration() + "分钟");
            }
        } else if (type == 2) {
            // Type 2 puts the course into durationText and leaves courseText blank.
            if (!TextUtils.isEmpty(bean.getTeachDate())) {
                holder.dateText.setText("日期：" + bean.getTeachDate());
            }
            if (!TextUtils.isEmpty(bean.getStoreName())) {
                holder.storeText.setText("" + bean.getStoreName());
            }
            // The range appears when either end is present; a start of "09:00" with no end shows
            // "时间：09:00 - ".
            if (!TextUtils.isEmpty(bean.getTeachStartTime()) || !TextUtils.isEmpty(bean.getTeachEndTime())) {
                holder.timeText.setText("时间：" + (bean.getTeachStartTime() == null ? "" : bean.getTeachStartTime())
                        + " - " + (bean.getTeachEndTime() == null ? "" : bean.getTeachEndTime()));
            }
            if (!TextUtils.isEmpty(bean.getCourseName())) {
                holder.durationText.setText("课程：" + bean.getCourseName());
            }
        } else if (type == 3) {
            // Type 3 is the only branch that fills courseText, wrapping the course in parentheses,
            // and it places the trainer in durationText with a trailing space.
            if (!TextUtils.isEmpty(bean.getTeachStartTime()) || !TextUtils.isEmpty(bean.getTeachEndTime())) {
                holder.timeText.setText("时间：" + (bean.getTeachStartTime() == null ? "" : bean.getTeachStartTime())
                        + " - " + (bean.getTeachEndTime() == null ? "" : bean.getTeachEndTime()));
            }
            if (!TextUtils.isEmpty(bean.getTeachDate())) {
                holder.dateText.setText("日期：" + bean.getTeachDate());
            }
            if (!TextUtils.isEmpty(bean.getStoreName())) {
                holder.storeText.setText("" + bean.getStoreName());
            }
            if (!TextUtils.isEmpty(bean.getCourseName())) {
                holder.courseText.setText("(课程：" + bean.getCourseName() + ")");
            }
            if (!TextUtils.isEmpty(bean.getTrainerName())) {
                holder.durationText.setText("教练：" + bean.getTrainerName() + " ");
            }
        }
        return convertView;
    }

    public MotionAdapter(Context context, List<MotionDetailBean> items,int type) {
        this.context = context;
        this.items = items;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public class ViewHolder {
        // 入场时间或日期
        TextView dateText;
        // 门店
        TextView storeText;
        // 离场时间或上课时间
        TextView timeText;
        // 时长、课程或教练
        TextView durationText;

        /**
         * Only type 3 writes this view; for the other types it stays blank after the clear at the
         * start of getView.
         */
        TextView courseText;
    }
}
