/*
 * Binds each OrderClassInfo to an all_order_class_item row: date, course, course type icon,
 * trainer, time range, store and reservation status. BaseQuickAdapter calls convert for every
 * visible row, and convert hands the work to bindOrderClass. The mode given to the constructor
 * decides for all rows whether the option_tv action is shown. Taps on that action reach the
 * listener as item-child clicks.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.OrderClassInfo;

public class AllOrderClassAdapter extends BaseQuickAdapter<OrderClassInfo, BaseViewHolder> {

    private int mode; // mode = 1 时显示操作按钮，否则隐藏

    @Override
    protected void convert(BaseViewHolder helper, OrderClassInfo item) {
        bindOrderClass(helper, item);
    }

    public AllOrderClassAdapter(int mode) {
        super(R.layout.all_order_class_item);
        this.mode = mode;
    }

    /**
     * getCourseTypeDes and getReservationStatusDes are read with contains and equals, so the type
     * description must be non-null. The status may be null or empty.
     */
    protected void bindOrderClass(BaseViewHolder holder, OrderClassInfo orderClass) {
        TextView date = (TextView) holder.getView(R.id.date_tv);
        TextView className = (TextView) holder.getView(R.id.class_name_tv);
        TextView reserveState = (TextView) holder.getView(R.id.state_tv);
        TextView classType = (TextView) holder.getView(R.id.class_type_tv);
        TextView person = (TextView) holder.getView(R.id.person_tv);
        TextView time = (TextView) holder.getView(R.id.time_tv);
        TextView optionTv = (TextView) holder.getView(R.id.option_tv);
        TextView storeNameTv = (TextView) holder.getView(R.id.store_name_Tv);
        ImageView classIcon = (ImageView) holder.getView(R.id.class_icon);
        date.setText(orderClass.getTeachDateStr());
        className.setText(orderClass.getCourseName());
        // A type description containing "团" anywhere selects the multi icon. Every other
        // description, including an empty one, selects the single icon.
        if(orderClass.getCourseTypeDes().contains("团")) {
            classIcon.setBackgroundResource(R.drawable.multi);
        }else {
            classIcon.setBackgroundResource(R.drawable.single);
        }
        classType.setText(orderClass.getCourseTypeDes());
        person.setText(orderClass.getTrainerName());
        // The range is built as start, " - ", end; for example 09:00 and 10:00 give "09:00 -
        // 10:00".
        time.setText(orderClass.getTeachStartTime() +" - "+ orderClass.getTeachEndTime());
        storeNameTv.setText(orderClass.getStoreName());
        // An empty status changes neither the text, the color nor the background, so the state
        // view keeps whatever values it already had.
        if(!TextUtils.isEmpty(orderClass.getReservationStatusDes())) {
            // Only the exact text "旷课" gets white text on the red background. Any other non-empty
            // status gets gray text on the gray background.
            if (orderClass.getReservationStatusDes().equals("旷课")) {
                reserveState.setText(orderClass.getReservationStatusDes());
                reserveState.setTextColor(Color.parseColor("#ffffff"));
                reserveState.setBackgroundResource(R.drawable.round_rectangle_red_bg_1);
            } else {
                reserveState.setText(orderClass.getReservationStatusDes());
                reserveState.setTextColor(Color.parseColor("#999999"));
                reserveState.setBackgroundResource(R.drawable.round_rectangle_gray_bg_1);
            }
        }
        // This registers option_tv with BaseQuickAdapter so its taps are reported as item-child
        // clicks. It is done in every mode, but a view set to GONE cannot be tapped.
        holder.addOnClickListener(R.id.option_tv);
        if(mode == 1){
            optionTv.setVisibility(View.VISIBLE);
        }else{
            optionTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNotDoAnimationCount(int count) {
        super.setNotDoAnimationCount(count);
        getItemCount();
    }
}
