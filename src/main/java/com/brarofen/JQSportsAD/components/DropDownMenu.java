/*
 * A vertical LinearLayout that builds a tab bar, a thin bottom border and a content area in code,
 * then shows one popup panel per tab over the content. setDropDownMenu must be called once after
 * construction: it adds the tabs with divider views between them, then stacks the caller's content
 * view, a mask that closes the menu when tapped, and the popup container. Tabs sit at even tabBar
 * indices and dividers at odd ones, so tab index i maps to popup i/2. selectedTabIndex keeps that
 * even index, or -1, and handleTabClick and closeMenu keep colours, icons and visibility in step
 * with it.
 */
package com.brarofen.JQSportsAD.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.JQSportsAD.R;

import java.util.List;

/*
 * DropDownMenu 筛选管理器
 */
public class DropDownMenu extends LinearLayout {
    //tabBar里面选中的tab位置，-1表示未选中
    private int selectedTabIndex = -1;
    /**
     * These colour and size defaults apply whenever the matching XML attribute is absent.
     */
    private int dividerColor = 0xffcccccc;
    private int selectedTextColor = 0xff890c85;
    private int normalTextColor = 0xff111111;
    private int maskColor = 0x88888888;
    private int tabTextSize = 14;
    /**
     * Height of the popup area as a fraction of the screen height, applied once in
     * setDropDownMenu.
     */
    private float menuHeightRatio = 0.5f;
    /**
     * Drawable resource ids taken only from XML attributes; every tab icon is set from one of
     * these two.
     */
    private int selectedIconRes;
    private int normalIconRes;

    private LinearLayout tabBar;
    /**
     * Receives the caller's content view at index 0, the mask at 1 and popupContainer at 2;
     * FrameLayout draws later children on top, so the popup covers the mask and the mask covers
     * the content.
     */
    private FrameLayout contentContainer;
    private FrameLayout popupContainer;
    private View maskView;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // The TypedArray must be released with recycle once all attributes are read, as done
        // below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // The border colour is read before dividerColor is overwritten,
        // so it falls back to the built-in divider colour, not the one set in XML.
        int borderBottomColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, dividerColor);
        dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        selectedTextColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, selectedTextColor);
        normalTextColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, normalTextColor);
        int tabBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0xffffffff);
        maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        tabTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, tabTextSize);
        selectedIconRes = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, selectedIconRes);
        normalIconRes = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, normalIconRes);
        // Read as a plain float; for example 0.4 makes the popup 40% of the screen height.
        menuHeightRatio = a.getFloat(R.styleable.DropDownMenu_ddmenuMenuHeightPercent, menuHeightRatio);
        a.recycle();
        // init tabBar
        tabBar = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(tabBackgroundColor);
        tabBar.setLayoutParams(params);
        // The explicit indices fix the order: tab bar at 0, border line at 1, content area at 2.
        addView(tabBar, 0);
        // init bottom dropDownMenu_divider_border_line
        View bottomView = new View(getContext());
        // The border is 0.3 dp tall, converted to whole pixels by dpToPx.
        bottomView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(0.3f)));
        bottomView.setBackgroundColor(borderBottomColor);
        addView(bottomView, 1);

        // init FrameLayout
        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(contentContainer, 2);

    }

    /*
     * @param tabTextList
     * @param popupViews
     * @param contentView
     */
    public void setDropDownMenu(List<String> tabTextList, List<View> popupViews, View contentView) {
        // Tabs and popups are paired by position (tab n opens popup n), so unequal sizes would
        // leave a tab with no popup to show.
        if (tabTextList.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }

        for (int i = 0; i < tabTextList.size(); i++) {
            addTab(tabTextList, i);
        }
        // Added first so the mask and popup stack above it.
        contentContainer.addView(contentView, 0);
        // init maskView
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });

        contentContainer.addView(maskView, 1);
        // Hidden until a tab opens; tapping it then calls closeMenu.
        maskView.setVisibility(GONE);
        // init popup_menu_layout
        if (contentContainer.getChildAt(2) != null) {
            contentContainer.removeViewAt(2);
        }

        popupContainer = new FrameLayout(getContext());
        // Height is the screen height times menuHeightRatio, truncated: a 1920 px tall screen with
        // 0.5 gives 960 px. If getScreenSize finds no window manager it returns 0, and the popup
        // gets zero height.
        popupContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (getScreenSize(getContext()).y * menuHeightRatio)));
        popupContainer.setVisibility(GONE);
        contentContainer.addView(popupContainer, 2);

        // Popups are added in the same order as the tab texts, so popup index n belongs to the nth
        // tab.
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupContainer.addView(popupViews.get(i), i);
        }

    }

    /**
     * add a tab item to tabBar
     */
    private void addTab(List<String> tabTextList, final int index) {
        // Inflated with a null root, so the layout's own root params are not applied and are set
        // just below.
        final View tabItem = LayoutInflater.from(getContext()).inflate(R.layout.drop_tab_item,null);
        // Zero width with weight 1 splits the bar's width equally among all tabs.
        tabItem.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        // Later code casts the item to LinearLayout and reads child 0 as the TextView and child 1
        // as the ImageView, so the item layout must keep that shape.
        TextView tabText = (TextView) tabItem.findViewById(R.id.tab_tv);
        ImageView tabIcon = (ImageView)tabItem.findViewById(R.id.tab_image);
        tabText.setText(tabTextList.get(index));
        tabText.setTextColor(normalTextColor);
        tabIcon.setImageDrawable(getResources().getDrawable(normalIconRes));

        tabItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTabClick(tabItem);
            }
        });
        tabBar.addView(tabItem);

        // A divider goes only between tabs, so n tabs give 2n−1 children: with 3 tabs, the tabs
        // sit at 0, 2 and 4 and the dividers at 1 and 3.
        if (index < tabTextList.size() - 1) {
            View view = new View(getContext());
            view.setLayoutParams(new LayoutParams(dpToPx(0.3f), LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabBar.addView(view);
        }
    }

    /**
     * Renames only the currently open tab; does nothing while the menu is closed.
     */
    public void setTabText(String text) {
        if (selectedTabIndex != -1) {
            LinearLayout tabItemView = (LinearLayout) tabBar.getChildAt(selectedTabIndex);
            ((TextView) tabItemView.getChildAt(0)).setText(text);
        }
    }

    /**
     * position is a tabBar index, so 0, 2 and 4 are the first three tabs; only the text colour
     * changes, not the icon or any popup.
     */
    public void setTabSelected(int position, boolean ifSelected){
        if (position==0 ||position==2||position==4){
            LinearLayout tabItemView = (LinearLayout) tabBar.getChildAt(position);
            if (ifSelected){
                ((TextView) tabItemView.getChildAt(0)).setTextColor(selectedTextColor);
            }else {
                ((TextView) tabItemView.getChildAt(0)).setTextColor(normalTextColor);
            }
        }
    }

    public void setTabClickable(boolean clickable) {
        // Stepping by 2 touches only tab items and skips the divider views between them.
        for (int i = 0; i < tabBar.getChildCount(); i = i + 2) {
            ((LinearLayout) tabBar.getChildAt(i)).setClickable(clickable);
        }
    }

    /**
     * Resets the open tab's colour and icon, hides the popup area and mask with their out
     * animations, and clears the selection; it does nothing if no tab is open.
     */
    public void closeMenu() {
        if (selectedTabIndex != -1) {
            LinearLayout tabItemView = (LinearLayout) tabBar.getChildAt(selectedTabIndex);
            TextView tabText = (TextView) tabItemView.getChildAt(0);
            ImageView tabIcon = (ImageView) tabItemView.getChildAt(1);
            tabText.setTextColor(normalTextColor);
            tabIcon.setImageDrawable(getResources().getDrawable(normalIconRes));
            popupContainer.setVisibility(GONE);
            popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            selectedTabIndex = -1;
        }
    }
    /**
     * Open exactly when a tab index is recorded.
     */
    public boolean isMenuOpen(){
        if (selectedTabIndex==-1){
            return false;
        }else {
            return true;
        }
    }
    /*
     * 点击tab，点击处高亮，其余的恢复为普通颜色
     * @param tabView
     */

    private void handleTabClick(View tabView) {
        System.out.println(selectedTabIndex);
        // Visits only the even indices, which hold the tabs, and handles each tab on every click.
        for (int i = 0; i < tabBar.getChildCount(); i = i+2) {
            if (tabView == tabBar.getChildAt(i)) {
                // Tapping the tab that is already open closes the whole menu.
                if (selectedTabIndex == i) {
                    closeMenu();
                } else {
                    // Only the first opening shows the popup area and mask with the in animations;
                    // switching from one open tab to another just swaps which popup child is
                    // visible.
                    if (selectedTabIndex == -1) {
                        popupContainer.setVisibility(VISIBLE);
                        popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        // Maps the tabBar index to the popup index: the third tab, at i = 4, shows
                        // popup 2.
                        popupContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    } else {
                        popupContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    }
                    selectedTabIndex = i;
                    LinearLayout tabItemView = (LinearLayout) tabBar.getChildAt(selectedTabIndex);
                    TextView tabText = (TextView) tabItemView.getChildAt(0);
                    ImageView tabIcon = (ImageView) tabItemView.getChildAt(1);
                    tabText.setTextColor(selectedTextColor);
                    tabIcon.setImageDrawable(getResources().getDrawable(selectedIconRes));
                }
            } else {
                // Every other tab is reset and its popup hidden, so at most one popup child stays
                // visible.
                LinearLayout tabItemView = (LinearLayout) tabBar.getChildAt(i);
                TextView tabText = (TextView) tabItemView.getChildAt(0);
                ImageView tabIcon = (ImageView) tabItemView.getChildAt(1);
                tabText.setTextColor(normalTextColor);
                tabIcon.setImageDrawable(getResources().getDrawable(normalIconRes));
                popupContainer.getChildAt(i/2).setVisibility(GONE);
            }
        }
    }

    public int dpToPx(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 0.3 dp at density 3 gives
        // 0.9 + 0.5 = 1.4, which becomes 1 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()) + 0.5);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static Point getScreenSize(Context context) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no window manager it returns a (0, 0) point instead of failing.
        if (windowManager == null) {
            return new Point();
        }

        Display display = windowManager.getDefaultDisplay();
        // Older API levels lack Display.getSize, so they use getWidth and getHeight instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            return new Point(display.getWidth(), display.getHeight());
        } else {
            Point size = new Point();
            display.getSize(size);
            return size;
        }
    }

}
