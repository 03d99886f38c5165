/*
 * Header view for a trainer detail screen. onFinishInflate looks up the child views, and setData
 * then fills the name, the total class count, the rounded rating and a circular avatar. It also
 * shows the trainer's store names as tags in a TagFlowLayout.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.components.flowlayout.FlowLayout;
import com.brarofen.JQSportsAD.components.flowlayout.TagAdapter;
import com.brarofen.JQSportsAD.components.flowlayout.TagFlowLayout;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;

import java.math.BigDecimal;

public class PtDetailHeadLayout extends LinearLayout {
    private TextView nameView, classCountView;
    private RatingBar ratingBar;
    private ImageView avatarView;
    private TagFlowLayout tagLayout;

    public PtDetailHeadLayout(Context context) {
        super(context);
    }

    public PtDetailHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtDetailHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.name_tv);
        classCountView = findViewById(R.id.num_Tv);
        ratingBar = findViewById(R.id.ratingbar);
        avatarView = findViewById(R.id.user_image);
        tagLayout = findViewById(R.id.id_flowlayout);
    }

    public void setData(PtDetailInfo trainerDetailInfo){
        // A null or empty nickname falls back to a fixed placeholder text.
        if(!TextUtils.isEmpty(trainerDetailInfo.getNickname())) {
            nameView.setText(trainerDetailInfo.getNickname());
        }else{
            nameView.setText("未知");
        }
        // The count is joined into the label text, so a null value shows as "null".
        classCountView.setText("累计上课"+ trainerDetailInfo.getPtFrequency() +"节");
        ratingBar.setRating(toRatingValue(trainerDetailInfo.getEvaluateScore()));
        // getHeadPortraitObj() must be non-null; an empty picture URL loads the bundled default
        // head drawable instead.
        if(!TextUtils.isEmpty(trainerDetailInfo.getHeadPortraitObj().getPictureUrl())){
            ImageLoaderManager.loadCircleHeadImage(getContext(), trainerDetailInfo.getHeadPortraitObj().getPictureUrl(), avatarView);
        }else {
            ImageLoaderManager.loadCircleResourceImage(getContext(), R.drawable.qf_head_default, avatarView);
        }

        tagLayout.setAdapter(new TagAdapter<String>(trainerDetailInfo.getStoreNameList()) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each store name gets its own TextView inflated from tag_tv; tagLayout is passed
                // only as the parent for layout parameters, and false leaves adding the view to
                // the flow layout.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag_tv,
                        tagLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }


    /**
     * Rounds HALF_UP to whole stars, e.g. 4.5 gives 5 and 4.4 gives 4.
     */
    public int toRatingValue(double value){
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal ratingValue = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(ratingValue.toString());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
