/*
 * Pages through a list of image URLs in a ViewPager. onCreate reads the extras and gives the pager
 * an adapter that builds one ImageView per page when the pager asks for it and removes it when the
 * page is dropped. It then moves to the starting page. showIndex keeps the position label in step;
 * it is called from the page listener and once directly.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;

import java.util.List;

/**
 * Shows the picture URLs of extra "datas" full screen, starting at extra "index". An empty URL
 * shows the placeholder. A tap on a picture closes the viewer.
 */
public class ImageBrowseActivity extends BaseActivity {

    @BindView(R.id.image_pager)
    ViewPager pager;
    @BindView(R.id.index_tv)
    TextView indexTv;
    /**
     * Read by getCount, instantiateItem and showIndex; its size is both the page count and the
     * label's denominator.
     */
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_browse_layout);
        unbinder = ButterKnife.bind(this);
        urls = getIntent().getStringArrayListExtra("datas");
        int index = getIntent().getIntExtra("index", 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // whole check.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageBrowseActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderManager.loadNetImageWithPlaceholder(ImageBrowseActivity.this, urls.get(position),
                        R.drawable.place_holder_img, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter has to add the view to the container itself; the pager only keeps
                // the returned key.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // setCurrentItem reports only a change of page, so for index 0 no onPageSelected arrives,
        // and the direct call below is what fills the label.
        pager.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // The label is 1-based: position 0 of 5 reads "1/5", and position 4 reads "5/5".
        indexTv.setText((position + 1) + "/" + urls.size());
    }
}
