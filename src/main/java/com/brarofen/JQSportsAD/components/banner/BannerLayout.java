/*
 * Shows BannerInfo pictures in a ViewPager, with dots that follow page selection and a
 * self-reposting task that turns pages. setBannerData swaps in the data and restarts the timer;
 * touches, attach and detach pause or resume it; releaseGallery stops it for good. Every start
 * first removes any pending run, so at most one timer is ever queued.
 */
package com.brarofen.JQSportsAD.components.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarofen.JQSportsAD.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture carousel: a ViewPager of BannerInfo pictures with a row of dots, which turns to the
 * next page every few seconds (back to the first after the last) unless the user is touching it.
 * With a ratio set, its height is its width times the ratio.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Pause between page turns, and also the wait before the first turn after any restart.
     */
    private static final long AUTO_PLAY_DELAY_MS = 3000;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Replaced, never changed in place, by setBannerData, so the adapter always reads the current
     * list.
     */
    private List<BannerInfo> bannerInfos = new ArrayList<>();
    private AdOnItemClickListener adOnItemClickListener;
    private boolean autoPlay;
    /**
     * Height-to-width ratio; 0 or less leaves the height to the normal layout.
     */
    private float ratio;

    /**
     * Reposts itself after every run, so it keeps going until removed. With 3 pages and page 2
     * showing, next is (2 + 1) % 3 = 0 and the jump back is made without animation; with 0 or 1
     * page it only reposts.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = bannerInfos.size();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, AUTO_PLAY_DELAY_MS);
        }
    };

    public interface AdOnItemClickListener {
        void onItemClick(BannerInfo info, int position);
    }

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // The pager is added before the dot row so that the dots draw on top of the pictures.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dpToPx(8);
        addView(indicatorLayout, indicatorParams);
        // Keeps the dots in step with the page, whether the user or the timer turned it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Shows the given pages (the list is copied). ratio is height / width, 0 or less keeps the
     * layout's own height; showIndicator shows the dots when there is more than one page.
     */
    public void setBannerData(List<BannerInfo> infos, boolean autoPlay, float ratio, boolean showIndicator) {
        // Cancels any pending turn before the list changes, so an old task never runs against the
        // new pages.
        stopAutoPlay();
        bannerInfos = new ArrayList<>(infos);
        this.autoPlay = autoPlay;
        this.ratio = ratio;
        // A fresh adapter makes the pager drop old page views and show the new list from its first
        // page.
        viewPager.setAdapter(new BannerAdapter());

        indicatorLayout.removeAllViews();
        // 6 dp dots with half a dot of margin on each side, leaving 6 dp between neighbours.
        int size = dpToPx(6);
        for (int i = 0; i < bannerInfos.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicatorLayout.addView(dot, params);
        }
        // A single page never shows dots, even when showIndicator is true.
        indicatorLayout.setVisibility(showIndicator && bannerInfos.size() > 1 ? VISIBLE : GONE);
        // Marks the first dot, to match the first page shown by the new adapter.
        selectIndicator(0);
        // Forces a new measure so that a changed ratio takes effect.
        requestLayout();
        startAutoPlay();
    }

    public void setAdOnItemClickListener(AdOnItemClickListener listener) {
        adOnItemClickListener = listener;
    }

    /**
     * Stops turning pages; called when the screen holding the banner goes away.
     */
    public void releaseGallery() {
        // Clearing autoPlay first means a later touch or reattach cannot start the timer again.
        autoPlay = false;
        stopAutoPlay();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height from the width: width 1080 with ratio 0.5 gives an exact height of
        // 540.
        if (ratio > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Pauses on touch down and, on up or cancel, restarts the full delay, so a page never turns
     * while the user holds it. The event is still passed on so the pager can swipe.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn so that the timer stops once the view is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void startAutoPlay() {
        // Removing first keeps a single pending run, however often this is called.
        removeCallbacks(autoPlayTask);
        if (autoPlay && bannerInfos.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_DELAY_MS);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    /**
     * Builds a new oval for every dot: opaque white for the selected page, half-transparent white
     * for the rest.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, as instantiateItem returns it.
            return view == object;
        }

        /**
         * Makes a cropped image page for the position, starts loading its picture and forwards
         * taps with that page's info and index.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final BannerInfo info = bannerInfos.get(position);
            ImageLoaderManager.loadNetImage(container.getContext(), info.getWebpFilePath(), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adOnItemClickListener != null) {
                        adOnItemClickListener.onItemClick(info, position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view the pager no longer keeps.
            container.removeView((View) object);
        }
    }
}
