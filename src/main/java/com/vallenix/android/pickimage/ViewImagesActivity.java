/*
 * Opens ViewImagesFragment with the intent's extras and waits for its result callback. On that
 * callback it returns the result's first value under Image's class name with RESULT_OK, and then
 * closes. ImagePagerAdapter supplies one full-size ImageView per image for a ViewPager.
 */
package com.vallenix.android.pickimage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback2;

/**
 * Shows the images it is opened with (params images, initIndex, action) in ViewImagesFragment
 * and, when that closes, hands the images left back as its result.
 */
@Route("/moment/images/view")
public class ViewImagesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewImagesFragment fragment = new ViewImagesFragment();
        // Passes every extra unchanged, so the fragment reads images, initIndex and action itself.
        fragment.setArguments(getIntent().getExtras());
        fragment.setResultCallback(result -> {
            setResult(RESULT_OK, new Intent().putExtra(Image.class.getName(), result.first));
            finish();
        });
        // The fragment goes straight into the window's content container; the activity has no
        // layout of its own.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    /** One page per image, fitted to the screen; a tap on a page closes the viewer. */
    public static class ImagePagerAdapter extends PagerAdapter {
        private final List<Image> images;
        private final Callback2<Void> onTap;

        public ImagePagerAdapter(List<Image> images, Callback2<Void> onTap) {
            // Works on its own copy, so later changes to the caller's list don't change the page
            // count.
            this.images = new ArrayList<>(images);
            this.onTap = onTap;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The callback takes Void, so a tap passes null.
            imageView.setOnClickListener(v -> onTap.accept(null));
            // Glide loads the path string into the page.
            Glide.with(imageView).load(images.get(position).getPath()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the ImageView that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
