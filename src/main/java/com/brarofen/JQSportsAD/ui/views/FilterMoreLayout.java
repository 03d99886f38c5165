/*
 * Builds a filter panel from its inflated children: a four-column grid of five level entries, two
 * sex toggles, and reset and confirm buttons. All wiring happens in onFinishInflate, so the view
 * only works when inflated from XML; views and the level list stay null otherwise. The level list
 * is shared with the adapter: reset clears the selected flags on those items in place and then
 * asks the adapter to redraw. Confirm reads the first selected level key and a sex code of "m",
 * "f" or empty, and passes both to the callback if one is set.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.FillterLeveData;
import com.brarofen.JQSportsAD.ui.adapters.PtLeveAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多筛选
 */
public class FilterMoreLayout extends LinearLayout implements View.OnClickListener {

    RecyclerView levelList;

    TextView resetButton;

    TextView sureButton;

    private TextView manButton;

    private TextView womanButton;

    private GetCallBack callBack;

    /**
     * Created in refreshLevels on its first call and handed to the adapter, so both read and
     * change the same item objects.
     */
    private List<FillterLeveData> levels;


    PtLeveAdapter levelAdapter;

    public FilterMoreLayout(Context context) {
        super(context);
    }

    public FilterMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children must be looked up here, after inflation, because findViewById finds nothing
        // before the children are added.
        levelList = (RecyclerView) findViewById(R.id.level_rv);
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        levelList.setLayoutManager(manager2);
        levelList.addItemDecoration(new SpaceItemDecoration(0, 20, 0, 20));
        manButton = (TextView) findViewById(R.id.man);
        manButton.setOnClickListener(this);
        womanButton = (TextView) findViewById(R.id.woman);
        womanButton.setOnClickListener(this);
        resetButton = (TextView) findViewById(R.id.reset);
        resetButton.setOnClickListener(this);
        sureButton = (TextView) findViewById(R.id.sure);
        sureButton.setOnClickListener(this);
        // The first call builds the level data and the adapter, and later calls only notify, so
        // clearLevelSelection depends on this call having run.
        refreshLevels();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man:
                // Each sex button toggles itself and always clears the other. With man selected,
                // tapping woman selects woman and clears man; tapping woman again leaves both
                // cleared, and getSex then returns an empty string.
                if (manButton.isSelected()) {
                    manButton.setSelected(false);
                } else {
                    manButton.setSelected(true);
                }
                womanButton.setSelected(false);
                break;
            case R.id.woman:
                if (womanButton.isSelected()) {
                    womanButton.setSelected(false);
                } else {
                    womanButton.setSelected(true);
                }
                manButton.setSelected(false);

                break;
            case R.id.reset:
                clearLevelSelection();
                clearSexSelection();
                break;
            case R.id.sure:
                // Both values can be empty strings when nothing is chosen. Without a callback,
                // confirm does nothing.
                String level = getLevel();
                String sex = getSex();
                if (callBack != null) {
                    callBack.onFilterSelected(level, sex);
                }
                break;

        }
    }

    private void clearLevelSelection() {
        // Mutates the shared items, then refreshes so the grid shows the cleared state.
        for (FillterLeveData data : levels) {
            data.setSelected(false);

        }
        refreshLevels();
    }

    private void clearSexSelection() {
        manButton.setSelected(false);
        womanButton.setSelected(false);

    }

    /**
     * Returns the key of the first selected item in list order. If none is selected, the result is
     * an empty string.
     */
    private String getLevel() {

        for (FillterLeveData data : levels) {
            if (data.isSelected()) {
                return data.getKey();
            }
        }

        return "";
    }

    private String getSex() {
        if (manButton.isSelected()) {
            return "m";
        } else if (womanButton.isSelected()) {
            return "f";
        } else {
            return "";
        }
    }

    /**
     * The null check on the adapter makes initialisation happen once, so calling this again never
     * replaces the level list.
     */
    private void refreshLevels() {
        if (levelAdapter == null) {
            levels = createLevelData();
            levelAdapter = new PtLeveAdapter(getContext(), levels);
            levelList.setAdapter(levelAdapter);

        } else {
            levelAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Five fixed levels, keyed "p1" to "p5", in display order. Each starts unselected unless
     * FillterLeveData defaults say otherwise.
     */
    private List<FillterLeveData> createLevelData() {
        List<FillterLeveData> l = new ArrayList<>();
        FillterLeveData f1 = new FillterLeveData();
        f1.setKey("p1");
        f1.setShowString("P1认证");
        FillterLeveData f2 = new FillterLeveData();
        f2.setKey("p2");
        f2.setShowString("P2高级");
        FillterLeveData f3 = new FillterLeveData();
        f3.setKey("p3");
        f3.setShowString("P3资深");
        FillterLeveData f4 = new FillterLeveData();
        f4.setKey("p4");
        f4.setShowString("P4专家级");
        FillterLeveData f5 = new FillterLeveData();
        f5.setKey("p5");
        f5.setShowString("P5资深专家级");
        l.add(f1);
        l.add(f2);
        l.add(f3);
        l.add(f4);
        l.add(f5);

        return l;
    }

    public void setCallBack(GetCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Receives the level key and the sex code, each possibly empty.
     */
    public interface GetCallBack {
        void onFilterSelected(String key, String sex);
    }

}
