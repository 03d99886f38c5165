/*
 * Lists bookable time slots in a RecyclerView and lets the user pick one. createItemHolder
 * inflates a class_time_item row and caches its views; bindItem colours the row by whether the
 * slot can be booked, sets its time and shows the check image if the slot is selected. A tap on a
 * bookable row calls selectPosition, which moves the selected flag and rebinds every row. The
 * selection lives in the ClassTimeData objects of the caller's list rather than in the adapter, so
 * the caller finds the chosen slot by reading that same list.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassTimeData;

import java.util.List;

public class ClassTimeAdapter extends RecyclerView.Adapter<ClassTimeAdapter.ViewHolder> {

    private List<ClassTimeData> classTimes;
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so bindItem is never asked for an entry of a
        // missing list.
        return (classTimes != null && !classTimes.isEmpty()) ? classTimes.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ClassTimeAdapter(Context context, List<ClassTimeData> classTimes) {
        this.classTimes = classTimes;
        inflater = LayoutInflater.from(context);
    }

    public ClassTimeAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.class_time_item, parent, false);
        ClassTimeAdapter.ViewHolder viewHolder = new ClassTimeAdapter.ViewHolder(view);
        viewHolder.timeText = view.findViewById(R.id.time_tv);
        viewHolder.reservationText = view.findViewById(R.id.yy_tv);
        viewHolder.selectImage = view.findViewById(R.id.image_select);
        viewHolder.rootView = view.findViewById(R.id.root_view);
        return viewHolder;
    }

    public void bindItem(ClassTimeAdapter.ViewHolder holder, int position) {
        final ClassTimeData classTimeData = classTimes.get(position);
        // 是否可预约
        if (TextUtils.equals("y", classTimeData.getIsReservation())) {
            holder.reservationText.setText("可预约");
            holder.reservationText.setTextColor(Color.parseColor("#000000"));
            holder.timeText.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.reservationText.setText("不可预约");
            holder.reservationText.setTextColor(Color.parseColor("#AEAEAE"));
            holder.timeText.setTextColor(Color.parseColor("#AEAEAE"));
        }
        // 预约时间
        holder.timeText.setText(classTimeData.getReservationTime());
        // 是否选择
        if (classTimeData.isSelected()) {
            holder.selectImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectImage.setVisibility(View.GONE);
        }
        // 点击
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有是可预约的数据可点击
                if (TextUtils.equals("y", classTimeData.getIsReservation())) {
                    selectPosition(position);
                }
            }
        });
    }

    /**
     * 选择对应选中，先把所有的改为 false，再选中目标position 的数据
     */
    private void selectPosition(int position) {
        // Clearing every flag before setting the target keeps at most one slot selected; tapping
        // the already selected slot leaves it selected.
        for (ClassTimeData classTimeData : classTimes) {
            classTimeData.setSelected(false);
        }
        classTimes.get(position).setSelected(true);
        // A full refresh is used because the previously selected row can be anywhere in the list
        // and must drop its check image.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView reservationText;
        ImageView selectImage;
        LinearLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
