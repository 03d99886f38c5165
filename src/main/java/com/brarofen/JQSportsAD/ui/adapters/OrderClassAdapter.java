/*
 * Lists course reservations in a ListView-style BaseAdapter. getView inflates order_class_item
 * only when no recycled view is offered, and caches a ButterKnife ViewHolder in the view's tag. It
 * then fills course name, type, trainer, time range and store from the OrderClassInfo at that
 * position. The reservation status chooses the text and colours of a status badge, and the button
 * status chooses the label of an action view. A tap on the action view is forwarded, with the
 * row's info, to the OptionListener set through setOptionListener.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.OrderClassInfo;

import java.util.List;

public class OrderClassAdapter extends BaseAdapter {

    private Context context ;

    /**
     * Stored as the caller passed it. A null or empty list makes getCount return 0.
     */
    private List<OrderClassInfo> classInfos;

    /**
     * Stays null until setOptionListener is called. Taps before then are dropped by the null check
     * in the click handler.
     */
    private OptionListener listener;

    public OrderClassAdapter(Context context, List<OrderClassInfo> classInfos) {
        this.context = context;
        this.classInfos = classInfos;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means getView, which indexes classInfos directly, is not
        // asked for any row in that case.
        return (classInfos!=null && !classInfos.isEmpty())?classInfos.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View rView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh view gets a new holder stored in its tag. A recycled view reuses the holder from
        // its tag, so the findViewById work runs once per view.
        if(rView == null){
            rView = LayoutInflater.from(context).inflate(R.layout.order_class_item,viewGroup,false);
            holder = new ViewHolder(rView);
            rView.setTag(holder);
        }else{
            holder = (ViewHolder) rView.getTag();
        }

        // Declared final so the anonymous click listener below can capture this row's item.
        final OrderClassInfo info = classInfos.get(i);
        holder.classNameTv.setText(info.getCourseName());
        holder.classTypeTv.setText(info.getCourseTypeDes());
        holder.ptNameTv.setText(info.getTrainerName());
        // The date string and the two times are joined as "<date> <start>-<end>". For example,
        // start 09:00 and end 10:00 give "<date> 09:00-10:00".
        holder.teachTimeTv.setText(info.getTeachDateStr() + " " + info.getTeachStartTime() + "-" + info.getTeachEndTime());
        holder.addressTv.setText(info.getStoreName());
        // A type description containing "团" gets the multi drawable, and every other type gets
        // single. A null description would throw here.
        if (info.getCourseTypeDes().contains("团")){
            holder.class_icon.setBackgroundResource(R.drawable.multi);
        }else {
            holder.class_icon.setBackgroundResource(R.drawable.single);
        }

        // Each known status sets visibility, text, text colour and background together, because a
        // recycled badge may have been hidden or red. CUT_CLASSES is the only branch with white
        // text on the red background. TextUtils.equals accepts null, so a null or unknown status
        // falls through and hides the badge.
        if(TextUtils.equals("RESERVATION_SUCCESS",info.getReservationStatus())){
            //预约成功
            holder.stateTv.setVisibility(View.VISIBLE);
            holder.stateTv.setText("预约成功");
            holder.stateTv.setTextColor(Color.parseColor("#111111"));
            holder.stateTv.setBackgroundResource(R.drawable.round_rectangle_gray_bg_1);

        }else if(TextUtils.equals("RESERVATION_CANCEL",info.getReservationStatus())){
            //预约取消
            holder.stateTv.setVisibility(View.VISIBLE);
            holder.stateTv.setText("预约取消");
            holder.stateTv.setTextColor(Color.parseColor("#111111"));
            holder.stateTv.setBackgroundResource(R.drawable.round_rectangle_gray_bg_1);

        }else if(TextUtils.equals("QUEUING",info.getReservationStatus())){
            //排队中
            holder.stateTv.setVisibility(View.VISIBLE);
            holder.stateTv.setText("排队中");
            holder.stateTv.setTextColor(Color.parseColor("#111111"));
            holder.stateTv.setBackgroundResource(R.drawable.round_rectangle_gray_bg_1);

        }else if(TextUtils.equals("QUEUE_CANCEL",info.getReservationStatus())){
            //排队取消
            holder.stateTv.setVisibility(View.VISIBLE);
            holder.stateTv.setText("排队取消");
            holder.stateTv.setTextColor(Color.parseColor("#111111"));
            holder.stateTv.setBackgroundResource(R.drawable.round_rectangle_gray_bg_1);

        }else if(TextUtils.equals("CUT_CLASSES",info.getReservationStatus())){
            //旷课
            holder.stateTv.setVisibility(View.VISIBLE);
            holder.stateTv.setText("旷课");
            holder.stateTv.setTextColor(Color.parseColor("#ffffff"));
            holder.stateTv.setBackgroundResource(R.drawable.round_rectangle_red_bg_1);

        }else if(TextUtils.equals("SIGN_IN",info.getReservationStatus())){
            //已签到
            holder.stateTv.setVisibility(View.VISIBLE);
            holder.stateTv.setText("已签到");
            holder.stateTv.setTextColor(Color.parseColor("#111111"));
            holder.stateTv.setBackgroundResource(R.drawable.round_rectangle_gray_bg_1);
        }else {
            holder.stateTv.setVisibility(View.GONE);

        }


        // SIGN, CANCEL and QUEUINGCANCEL show the action view with their labels. Any other value,
        // including null, hides it.
        if (TextUtils.equals("SIGN",info.getButtonStatus())){
            holder.stateOptionTv.setVisibility(View.VISIBLE);
            holder.stateOptionTv.setText("签到");
        }else if (TextUtils.equals("CANCEL",info.getButtonStatus())){
            holder.stateOptionTv.setVisibility(View.VISIBLE);
            holder.stateOptionTv.setText("取消预约");
        }else if (TextUtils.equals("QUEUINGCANCEL",info.getButtonStatus())){
            holder.stateOptionTv.setVisibility(View.VISIBLE);
            holder.stateOptionTv.setText("取消排队");
        }else {
            holder.stateOptionTv.setVisibility(View.GONE);
        }

        // A new listener replaces the one from the view's previous row on every bind, so a tap
        // always reports the item now shown. The listener is attached even when the view is GONE,
        // but a GONE view receives no taps.
        holder.stateOptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onOptionClick(info);
                }
            }
        });
        return rView;
    }

    /**
     * The fields are filled by the matching ViewBinding class when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder{
        @BindView(R.id.class_name_tv)
        TextView classNameTv;
        @BindView(R.id.state_tv)
        TextView stateTv;
        @BindView(R.id.state_option_tv)
        TextView stateOptionTv;
        @BindView(R.id.class_type_tv)
        TextView classTypeTv;
        @BindView(R.id.pt_name_tv)
        TextView ptNameTv;
        @BindView(R.id.teach_time_tv)
        TextView teachTimeTv;
        @BindView(R.id.address_tv)
        TextView addressTv;
        @BindView(R.id.class_icon)
        ImageView class_icon;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Receives the OrderClassInfo of the tapped row. The button status is not passed separately,
     * so the listener reads it from info to decide what to do.
     */
    public interface OptionListener{
        void onOptionClick(OrderClassInfo info);
    }

    public void setOptionListener(OptionListener listener){
        this.listener = listener;
    }
}
