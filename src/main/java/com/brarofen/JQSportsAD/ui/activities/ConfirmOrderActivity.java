/*
 * Shows an order confirmation screen for one item described by the intent extras and lays it out
 * according to its type. For PT_COURSE it asks the presenter for price tiers. When the tiers
 * arrive, showPrices stores them and calls refreshPrices, which derives the unit price, total,
 * tier text and service date from count. The plus and minus buttons change count only after the
 * tiers are stored. Confirm sends id, type and count to the presenter, and showOrder moves on to
 * PayActivity with the created order.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.CreateOrderInfo;
import com.brarofen.JQSportsAD.bean.PriceListBean;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.ConfirmOrderPresent;
import com.brarofen.JQSportsAD.mvp.view.ConfirmOrderView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ConfirmOrderActivity extends MvpActivity<ConfirmOrderView, ConfirmOrderPresent> implements ConfirmOrderView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.name_value_tv)
    TextView nameValueTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.price_title)
    TextView priceTitle;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.iv_count_minus)
    ImageView ivCountMinus;
    @BindView(R.id.et_count)
    TextView etCount;
    @BindView(R.id.time_text)
    TextView time;
    @BindView(R.id.tips_confirm)
    TextView tips;
    @BindView(R.id.give_time)
    TextView give_time;
    @BindView(R.id.price_tip)
    TextView price_tip;
    @BindView(R.id.iv_count_add)
    ImageView ivCountAdd;
    @BindView(R.id.number_layout)
    LinearLayout numberLayout;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;

    private String name;
    private String type;
    /**
     * Purchase bounds and gift minutes come from the extras and default to 0. The bounds drive the
     * button states and tier text in refreshPrices, and giveMinutes is only displayed.
     */
    private int minQuantity, maxQuantity, giveMinutes;
    //单价
    private double price;
    //初始购买数量
    private int count = 1;
    // 当前支付金额
    private double totalPrice;
    private int id;
    private int trainerId;
    private String date;
    /**
     * Stays null until showPrices receives a non-empty list. The count buttons return early while
     * it is null, so for types other than PT_COURSE they never change count.
     */
    private List<PriceListBean> priceList;
    //默认为课程，今天开始算
    private int defaultDay = 0;
    //每次推迟天数
    private int eachDay = 0;


    @Override
    public ConfirmOrderPresent createPresenter() {
        // The presenter is always a fresh ConfirmOrderPresent built by newPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.confirm_order_layout);
        // Binding has to follow setContentView, because the bound fields are looked up in the
        // inflated layout. The time, date and number views below are used right after this.
        unbinder = ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // With no extras every field keeps its default. type stays null, no branch in
        // updateViewByType matches, and count stays 1.
        if (extras != null) {
            id = extras.getInt("id", 0);
            name = extras.getString("name");
            type = extras.getString("type");
            price = extras.getDouble("price", 0);
            date = extras.getString("date");
            // Read without a default, so a missing trainerId is 0. It is sent only with the price
            // request.
            trainerId = extras.getInt("trainerId");
            // The passed date is shown as is. For PT_COURSE, refreshPrices later replaces it with
            // a computed date.
            if (!TextUtils.isEmpty(date)) {
                time.setText(date);
            }
            // count is set from this below for PT_COURSE; other types order a count of 1.
            minQuantity = extras.getInt("purchaseMinQuantity", 0);
            maxQuantity = extras.getInt("purchaseMaxQuantity", 0);
            giveMinutes = extras.getInt("giveMinutes", 0);
            defaultDay = extras.getInt("defaultDay", 0);
            eachDay = extras.getInt("eachDay", 0);
        }
        //初始化隐藏日期选择控件
        dateLayout.setVisibility(View.GONE);
        // 初始化数量
        if ("PT_COURSE".equals(type)) count = minQuantity;

        // The listeners are set before any data arrives. The count buttons stay inert until
        // priceList is filled.
        initListeners();

        updateViewByType();
        requestPrices();
    }

    /**
     * Both price views show the single unit price here, because the total for PT_COURSE is only
     * recomputed in refreshPrices once the tiers arrive. An unknown or null type keeps the
     * layout's own labels.
     */
    private void updateViewByType() {
        if ("COURSE_CARD".equals(type)) {
            dateLayout.setVisibility(View.VISIBLE);
            nameTv.setText("课程卡名称");
            numberLayout.setVisibility(View.GONE);
        } else if ("PT_COURSE".equals(type)) {
            nameTv.setText("私教课名称");
            //显示选择日期控件
            dateLayout.setVisibility(View.VISIBLE);
            priceTitle.setText("单价");
            numberLayout.setVisibility(View.VISIBLE);
        } else if ("G_COURSE".equals(type)) {
            //隐藏选择日期控件,不显示，选择日期
            dateLayout.setVisibility(View.GONE);
            nameTv.setText("团课名称");
            numberLayout.setVisibility(View.GONE);
        }
        nameValueTv.setText(name);
        priceTv.setText("¥" + AppUtil.formatTwoDecimals(price));
        totalPriceTv.setText("¥" + AppUtil.formatTwoDecimals(price));

    }

    /**
     * Only PT_COURSE loads price tiers, keyed by course id and trainer. Every other type hides the
     * quantity row, so its order count stays 1.
     */
    private void requestPrices() {
        if ("PT_COURSE".equals(type)) {
            numberLayout.setVisibility(View.VISIBLE);
            //请求当前课程，单价信息
            getPresenter().loadPrices(id, trainerId);
        } else {
            numberLayout.setVisibility(View.GONE);
        }
    }

    public ConfirmOrderPresent newPresenter() {
        return new ConfirmOrderPresent();
    }

    /**
     * 为界面控件设置监听事件
     */
    private void initListeners() {
        // title bar
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
//跳转到支付接口
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is the value last set by refreshPrices, or the starting value when no
                // tiers were loaded.
                getPresenter().submitOrder(id, type, count);
            }
        });
        // count is kept within bounds only by refreshPrices disabling this button once count
        // reaches minQuantity; without the price tiers the count does not change.
        ivCountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceList == null) return;
                count--;
                refreshPrices();
            }
        });

        ivCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceList == null) return;
                count++;
                refreshPrices();
            }
        });
    }

    //刷新价格，并把日期和数量都显示出来
    private void refreshPrices() {
                if ("PT_COURSE".equals(type)) {
            // The date is today plus defaultDay plus eachDay times count. For example, defaultDay
            // 1, eachDay 7 and count 4 give 29 days from today.
            time.setText("" + getDateAfterDays(defaultDay + (eachDay * count)));
        }
        // The minus button is disabled at or below minQuantity and the plus button at or above
        // maxQuantity. This keeps count in range, since the click handlers check no bounds
        // themselves.
        if (count <= minQuantity) {
            ivCountMinus.setEnabled(false);
        } else {
            ivCountMinus.setEnabled(true);
        }
        if (count >= maxQuantity) {
            ivCountAdd.setEnabled(false);
        } else {
            ivCountAdd.setEnabled(true);
        }
        // Every tier is checked and the last tier that contains count sets price. If no tier
        // matches, the earlier price is kept.
        for (PriceListBean bean : priceList) {
            if (count <= bean.getMaxQuantity() && count >= bean.getMinQuantity()) {
                price = bean.getUnitPrice();
            }
        }
        String message = "";
        for (PriceListBean bean : priceList) {
            // Each tier adds at most one piece of text, and the first branch that matches wins. A
            // tier holding minQuantity shows minQuantity up to the smaller of its max and
            // maxQuantity. A tier holding maxQuantity shows its min up to maxQuantity. A tier
            // lying inside the bounds shows its own range. A tier spanning both bounds shows
            // minQuantity to maxQuantity. For example, with bounds 5 to 20 and tiers 1-10 and
            // 11-30, the text is 5~10 at the first price, then 11~20 at the second.
            if (minQuantity <= bean.getMaxQuantity() && minQuantity >= bean.getMinQuantity()) {
                //输出一次即可。
                if (minQuantity == Math.min(bean.getMaxQuantity(), maxQuantity)) {
                    message += minQuantity + "课时，每课时收费 ¥" + AppUtil.formatTwoDecimals(bean.getUnitPrice()) + "；";
                } else {
                    message += minQuantity + "~" + Math.min(bean.getMaxQuantity(), maxQuantity) + "课时，每课时收费 ¥" + AppUtil.formatTwoDecimals(bean.getUnitPrice()) + "；";
                }
            } else if (maxQuantity <= bean.getMaxQuantity() && maxQuantity >= bean.getMinQuantity()) {
                // The pieces built by this branch and the last one have no trailing "；" separator,
                // unlike the other two.
                if (maxQuantity == bean.getMinQuantity()) {
                    message += maxQuantity + "课时，每课时收费 ¥" + AppUtil.formatTwoDecimals(bean.getUnitPrice());
                } else {
                    message += bean.getMinQuantity() + "~" + maxQuantity + "课时，每课时收费 ¥" + AppUtil.formatTwoDecimals(bean.getUnitPrice());
                }
            } else if (maxQuantity > bean.getMaxQuantity() && minQuantity < bean.getMinQuantity()) {
                //此种情况 保守判断<min,max>区间包含<minX,maxX>区间
                message += bean.getMinQuantity() + "~" + bean.getMaxQuantity() + "课时，每课时收费 ¥" + AppUtil.formatTwoDecimals(bean.getUnitPrice()) + "；";
            } else if (minQuantity > bean.getMinQuantity() && maxQuantity < bean.getMaxQuantity()) {
                message += minQuantity + "~" + maxQuantity + "课时，每课时收费 ¥" + AppUtil.formatTwoDecimals(bean.getUnitPrice());
            }
        }
        price_tip.setText(message);
        //价格显示
        totalPrice = price * count;
        priceTv.setText("¥" + AppUtil.formatTwoDecimals(price));
        totalPriceTv.setText("¥" + AppUtil.formatTwoDecimals(totalPrice));
        // The count field is updated on each refresh, so it always matches the count used for the
        // total and the date.
        etCount.setText("" + count);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showOrder(CreateOrderInfo result) {
        // A null order leaves the user on this screen with nothing shown.
        if (result == null) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderNo", result.getOrderNo());
        param.put("paymentAmount", result.getPaymentAmount());
        param.put("type", type);
        // The created order number, amount and item type go to PayActivity. Finishing stops Back
        // from returning to a confirmation whose order already exists.
        IntentUtil.startActivityWithExtras(this, PayActivity.class, param);
        finish();
    }

    @Override
    public void showPrices(List<PriceListBean> result) {
        // A null or empty tier list closes the screen, because quantity pricing cannot work
        // without it.
        if (result != null && result.size() > 0) {
            // The rule and gift texts use the bounds and minutes from the extras, not values from
            // the tiers.
            tips.setText("1. 为了保证上课质量，购买课程数量不得少于" + minQuantity + "次，不得大于" + maxQuantity + "次");
            give_time.setText("2. 每课次赠送时间" + giveMinutes + "分钟时间卡");
            this.priceList = result;
            //刷新价格，并显示日期
            refreshPrices();
        } else {
            ToastUtil.showToast("价格获取失败");
            finish();
        }
    }

    /**
     * 从当前日期开始增加天数
     *
     * @param delay :从今天算起
     */
    public String getDateAfterDays(int delay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(); //获得了当前的日期，给date赋值
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so a day past the end of the month rolls into the next
        // month. For example, day 30 of a 31-day month plus 5 gives day 4 of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + delay);
        Date nextDate = null;
        try {
            // Formatting and then parsing the date drops the time of day, so only the yyyy-MM-dd
            // date is returned.
            nextDate = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(nextDate);
    }
}
