/*
 * Binds group-class items in a BaseQuickAdapter list using the group_class_item layout.
 * bindGroupClass fills trainer, course, time and store text, loads the cover with cropped corners,
 * and sets a status label. The label compares actual bookings with the booking limit: a full class
 * shows its queue size on one style, an open class shows a bookable label on another. The context
 * given to the constructor supplies colours and image loading.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.GroupClassInfo;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;

public class GroupClassAdapter extends BaseQuickAdapter<GroupClassInfo, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, GroupClassInfo item) {
        bindGroupClass(helper, item);
    }

    public GroupClassAdapter(Context context) {
        super(R.layout.group_class_item);
        this.context = context;
    }

    protected void bindGroupClass(BaseViewHolder helper, GroupClassInfo info) {
        ImageView cover = helper.getView(R.id.image);
        TextView stateText = helper.getView(R.id.state);
        TextView ptName = helper.getView(R.id.pt_name_tv);
        TextView ptClassName = helper.getView(R.id.pt_class_name_tv);
        TextView timeText = helper.getView(R.id.time_tv);
        TextView storeText = helper.getView(R.id.address_tv);

        ptName.setText(info.getTrainerName());
        ptClassName.setText(info.getCourseName());
        timeText.setText(info.getTeachTime());
        storeText.setText("/" + info.getStoreName());
        ImageLoaderManager.loadCroppedCornerImage(context, info.getCoverObj().getPictureUrl(), cover);

        // Bookings minus the limit: zero or more means full. For example, with a limit of 20, 20
        // bookings give 0 and the queue label with the queue count; 18 bookings give -2 and the
        // bookable label.
        int voidableNumber = info.getActualReservationQuantity() - info.getReservationUpperLimit();
        if (voidableNumber >= 0) {
            stateText.setText("排队" + info.getQueueUpQuantity() + "人");
            // Text colour and background are set in both branches, so a recycled row never keeps
            // the other state's style.
            stateText.setTextColor(context.getResources().getColor(R.color.app_color_white));
            stateText.setBackgroundResource(R.drawable.round_rectangle_bg_2);
        } else {
            stateText.setText("可预约");
            stateText.setTextColor(context.getResources().getColor(R.color.app_color_2B74F4));
            stateText.setBackgroundResource(R.drawable.round_rectangle_bg_1);
        }
    }
}
