/*
 * Offers a single-choice list of class types and hands the pick back to the caller. onCreate reads
 * the cached list into types and builds the row labels with one extra row in front. The click
 * handler maps a row back to types by subtracting one, so types and the labels share the same
 * order.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.bean.GroupClassType;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.SpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the group-class types that GroupClassActivity cached under "group_class_type". A pick goes
 * back as RESULT_OK with extra "data" (the GroupClassType); the first row, "全部类型", sends null
 * and so clears the filter.
 */
public class GroupClassTypeActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.type_list)
    ListView typeList;
    /**
     * Kept after onCreate so the click handler can return the whole object, not only the name
     * shown.
     */
    private List<GroupClassType> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_class_type_layout);
        unbinder = ButterKnife.bind(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        // The anonymous TypeToken subclass carries the List<GroupClassType> type at runtime, so
        // the list comes back with GroupClassType elements.
        types = SpUtils.getInstance().getList("group_class_type", new TypeToken<List<GroupClassType>>() {
        }.getType());
        List<String> names = new ArrayList<>();
        names.add("全部类型");
        for (GroupClassType type : types) {
            names.add(type.getName());
        }
        typeList.setAdapter(new ArrayAdapter<>(this, R.layout.choice_item, R.id.choice_tv, names));
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Example: three types give rows 0 to 3; row 2 returns types.get(1), and row 0
                // returns a null extra.
                data.putExtra("data", position == 0 ? null : types.get(position - 1));
                // A back press leaves the default RESULT_CANCELED with no data, which callers can
                // tell apart from the all-types row.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
