/*
 * Full-screen image pager opened through showPhotos or the "/photo/PhotoView" route. onCreate
 * reads a String array of image sources and a start index from the Intent, then builds a
 * SamplePagerAdapter over the array. It keeps a "n/total" indicator updated while the user pages.
 * Each page inflates item_photo_view, shows a progress bar and has Glide load its string into a
 * MySimpleTarget. That target hides the bar and sets the drawable on the PhotoView.
 */
package com.renronex.commonlib;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Launches through the router must supply the same PHOTOS and INDEX extras that showPhotos sets.
 */
@Route(path = "/photo/PhotoView")
public class PhotoViewPagerActivity extends AppCompatActivity {
    public static final String PHOTOS = "photos";
    public static final String INDEX = "index";
    private SamplePagerAdapter pagerAdapter;
    private TextView tvIndicate;
    String[] photos;
    /**
     * Zero-based start page; stays 0 when the INDEX extra is absent.
     */
    private int index = 0;

    /**
     * index is zero-based: with three photos, index 2 opens the last one.
     */
    public static void showPhotos(Context context, String[] photos, int index) {
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        intent.putExtra(PHOTOS, photos);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_photoview_view_pager);

        Intent intent = getIntent();
        if (intent != null) {
            photos = intent.getStringArrayExtra(PHOTOS);
            index = intent.getIntExtra(INDEX, 0);
        }

        HackyViewPager viewPager = findViewById(R.id.view_pager);
        tvIndicate = findViewById(R.id.tv_indicate);
        pagerAdapter = new SamplePagerAdapter(photos);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The expression is evaluated left to right, so the integer sum comes first: at
                // position 0 of 3, 0 + 1 gives 1, then "1/3".
                tvIndicate.setText(position + 1 + "/" + pagerAdapter.getCount());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applied after the adapter is attached so there is a page count to move within; ViewPager
        // clamps an out-of-range index to the nearest valid page.
        viewPager.setCurrentItem(index);
    }

    /**
     * FLAG_TRANSLUCENT_STATUS dates from API 19, which is why the method carries this target.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Toggle the translucent status bar flag
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Turning it on ORs in just this bit, and turning it off masks out just this bit, so
            // other window flags keep their values.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the params object take effect only once it is handed back through
        // setAttributes.
        win.setAttributes(winParams);

    }

    /**
     * Builds one page per array entry on demand; ViewPager asks instantiateItem for pages near the
     * current one and hands pages it drops to destroyItem.
     */
    static class SamplePagerAdapter extends PagerAdapter {
        String[] photos;

        public SamplePagerAdapter(String[] photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent, so the page's size comes from the MATCH_PARENT params
            // passed to addView below.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_view, null);
            PhotoView photoView = page.findViewById(R.id.pv);

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                public static final String TAG = "setOnLongClickListener";

                @Override
                public boolean onLongClick(View view) {
                    Log.i(TAG, "onLongClick: ");
                    // Returning false leaves the long press unconsumed, so other handling of it
                    // can still run.
                    return false;
                }
            });
            final ContentLoadingProgressBar contentLoadingProgressBar = page.findViewById(R.id.pb);
            // The spinner stays visible until MySimpleTarget receives the drawable or the load fails.
            contentLoadingProgressBar.show();
            // Binding Glide to the PhotoView ties the request to that view's lifecycle.
            Glide.with(photoView)
                    .load(photos[position])
                    .into(new MySimpleTarget(contentLoadingProgressBar, photoView));

            // Now just add PhotoView to ViewPager and return it
            container.addView(page, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same page view instantiateItem returned; this works because
            // isViewFromObject treats the page view itself as the key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Glide target that reports both outcomes. On success it hides the progress bar and shows the
     * drawable. On failure it only hides the bar, which leaves the page blank.
     */
    public static class MySimpleTarget extends SimpleTarget<Drawable> {
        ContentLoadingProgressBar contentLoadingProgressBar;
        ImageView iv;

        public MySimpleTarget(ContentLoadingProgressBar contentLoadingProgressBar, ImageView iv) {

            this.contentLoadingProgressBar = contentLoadingProgressBar;
            this.iv = iv;
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // The null checks let this target be used without a progress bar; iv has no such check
            // and must be non-null.
            if (contentLoadingProgressBar != null)
                contentLoadingProgressBar.hide();
            iv.setImageDrawable(resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (contentLoadingProgressBar != null)
                contentLoadingProgressBar.hide();
        }
    }
}
