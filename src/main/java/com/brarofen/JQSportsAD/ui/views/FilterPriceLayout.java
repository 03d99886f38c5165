/*
 * Drives a price filter with two inputs: six preset ranges in a three-column grid, and free
 * minimum and maximum fields. The two inputs exclude each other: typing non-empty text clears
 * every preset's selected flag, and tapping a preset empties both fields. On confirm, a selected
 * preset is sent as is. Otherwise a new FilterPriceData is built from the typed bounds, or null is
 * sent when both fields are empty, and the soft keyboard is hidden after any value is delivered.
 * Setup happens in onFinishInflate, so the view must be inflated from XML.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.FilterPriceData;
import com.brarofen.JQSportsAD.ui.adapters.PtPriceAdapter;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterPriceLayout extends LinearLayout implements View.OnClickListener {

    EditText minPriceInput;

    EditText maxPriceInput;

    TextView resetButton;

    TextView sureButton;

    RecyclerView priceList;

    PtPriceAdapter priceAdapter;

    /**
     * Shared with the adapter; selection flags live on these items and are cleared here in place.
     */
    List<FilterPriceData> prices;

    private GetPriceCallBack callBack;


    public FilterPriceLayout(Context context) {
        super(context);
    }

    public FilterPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterPriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        priceList = (RecyclerView) findViewById(R.id.price_rv);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        priceList.setLayoutManager(manager);
        priceList.addItemDecoration(new SpaceItemDecoration(0, 22, 0, 22));
        minPriceInput = (EditText) findViewById(R.id.min_price);
        maxPriceInput = (EditText) findViewById(R.id.max_price);
        resetButton = (TextView) findViewById(R.id.reset);
        resetButton.setOnClickListener(this);
        sureButton = (TextView) findViewById(R.id.sure);
        sureButton.setOnClickListener(this);

        minPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The length check matters: clearInputs sets both fields to "" and fires this watcher.
            // Without the check, emptying the fields after a preset tap would also wipe the preset
            // just chosen.
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.length() > 0) {
                    clearPriceSelection();
                }
            }
        });

        maxPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String input = s.toString();
                if (input.length() > 0) {
                    clearPriceSelection();
                }
            }
        });

        // Order is required: refreshPriceList creates priceAdapter, and the listener below needs
        // it to exist.
        prices = getFilterPriceData();
        refreshPriceList();
        priceAdapter.setOnItemClickListener(new PtPriceAdapter.OnItemClick() {
            @Override
            public void onItemClick(FilterPriceData data) {
                clearInputs();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset:
                resetFilters();
                break;
            case R.id.sure:

                // Everything under confirm depends on a callback being set. Without one, tapping
                // confirm has no effect.
                if (callBack != null) {
                    FilterPriceData select = null;
                    // The loop does not stop early, so if several presets were flagged, the last
                    // one in list order is sent.
                    for (FilterPriceData data : prices) {
                        if (data.isSelected()) {
                            select = data;
                        }
                    }
                    if (select != null) {
                        callBack.onPriceSelected(select);
                        clearInputs();
                        hideKeyboard(minPriceInput);
                        hideKeyboard(maxPriceInput);
                    } else {
                        String min = minPriceInput.getText().toString();
                        String max = maxPriceInput.getText().toString();
                        // Both fields empty means no price filter, so null is delivered.
                        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                            callBack.onPriceSelected(null);
                            hideKeyboard(minPriceInput);
                            hideKeyboard(maxPriceInput);
                            return;
                        }
                        FilterPriceData input = new FilterPriceData();
                        if (!TextUtils.isEmpty(min)) {
                            // Double.valueOf throws NumberFormatException on text it cannot parse,
                            // such as a lone ".", and nothing here catches it.
                            double minP = Double.valueOf(min);
                            if (!TextUtils.isEmpty(max)) {
                                double maxP = Double.valueOf(max);
                                // Equal bounds pass. For example, min "200" with max "100" shows a
                                // toast and returns without calling back or hiding the keyboard,
                                // while min "50" with max "150" sends 50.0 to 150.0 labelled
                                // "¥50-150".
                                if (minP > maxP) {
                                    ToastUtil.showToast("最低价不能大于最高价");
                                    return;
                                }
                                input.setMinPrice(minP);
                                input.setMaxPrice(maxP);
                                input.setShowPrice("¥" + min + "-" + max);
                                callBack.onPriceSelected(input);
                                hideKeyboard(minPriceInput);
                                hideKeyboard(maxPriceInput);
                            } else {
                                input.setMinPrice(minP);
                                // With only a minimum, for example "80", the range runs from 80 to
                                // Integer.MAX_VALUE, the same open upper bound the last preset
                                // uses, and the label falls back to the generic text.
                                input.setMaxPrice(Integer.MAX_VALUE);
                                input.setShowPrice("价格");
                                callBack.onPriceSelected(input);
                                hideKeyboard(minPriceInput);
                                hideKeyboard(maxPriceInput);
                            }

                        } else {
                            double maxP = Double.valueOf(max);
                            // With only a maximum, for example "300", the lower bound is 0.
                            input.setMinPrice(0);
                            input.setMaxPrice(maxP);
                            input.setShowPrice("价格");
                            callBack.onPriceSelected(input);
                            hideKeyboard(minPriceInput);
                            hideKeyboard(maxPriceInput);
                        }

                    }
                }
                break;

        }
    }

    /**
     * Used by the input watchers and by reset. It notifies the adapter so unselected presets
     * redraw.
     */
    private void clearPriceSelection() {
        for (FilterPriceData data : prices) {
            data.setSelected(false);

        }
        refreshPriceList();
    }

    private void clearInputs() {
        maxPriceInput.setText("");
        minPriceInput.setText("");
    }

    private void resetFilters() {
        clearPriceSelection();
        clearInputs();
    }

    /**
     * The first call creates and attaches the adapter; later calls only notify it, so the list
     * object is never swapped.
     */
    private void refreshPriceList() {
        if (priceAdapter == null) {
            priceAdapter = new PtPriceAdapter(getContext(), prices);
            priceList.setAdapter(priceAdapter);

        } else {
            priceAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given field. Confirm calls it for both
     * fields.
     */
    private void hideKeyboard(EditText edittxt) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittxt.getWindowToken(), 0);
    }



    public void setCallBack(GetPriceCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Six presets, adjacent and non-overlapping in whole units: 0–100, 101–200, 201–300, 301–400,
     * 401–500, and 501 upward.
     */
    private List<FilterPriceData> getFilterPriceData() {
        List<FilterPriceData> list = new ArrayList<>();

        FilterPriceData l1 = new FilterPriceData();
        l1.setShowPrice("¥ 100 元以下");
        l1.setId(1);
        l1.setMaxPrice(100);
        l1.setMinPrice(0);
        l1.setSelected(false);

        FilterPriceData l3 = new FilterPriceData();
        l3.setShowPrice("¥ 101 ~ ¥ 200");
        l3.setId(3);
        l3.setMaxPrice(200);
        l3.setMinPrice(101);
        l3.setSelected(false);

        FilterPriceData l4 = new FilterPriceData();
        l4.setShowPrice("¥ 201 ~ ¥ 300");
        l4.setId(4);
        l4.setMaxPrice(300);
        l4.setMinPrice(201);
        l4.setSelected(false);

        FilterPriceData l5 = new FilterPriceData();
        l5.setShowPrice("¥ 301~400");
        l5.setId(5);
        l5.setMaxPrice(400);
        l5.setMinPrice(301);
        l5.setSelected(false);

        FilterPriceData l6 = new FilterPriceData();
        l6.setShowPrice("¥ 401 ~ ¥ 500");
        l6.setId(6);
        l6.setMaxPrice(500);
        l6.setMinPrice(401);
        l6.setSelected(false);

        FilterPriceData l7 = new FilterPriceData();
        l7.setShowPrice("¥ 500以上");
        l7.setId(7);
        l7.setMaxPrice(Integer.MAX_VALUE);
        l7.setMinPrice(501);
        l7.setSelected(false);

        list.add(l1);
        list.add(l3);
        list.add(l4);
        list.add(l5);
        list.add(l6);
        list.add(l7);

        return list;
    }

    /**
     * Receives either a preset item, a newly built range, or null for no price filter.
     */
    public interface GetPriceCallBack {
        void onPriceSelected(FilterPriceData data);
    }

}
