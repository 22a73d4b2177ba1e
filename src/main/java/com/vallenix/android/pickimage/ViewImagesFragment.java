/*
 * Shows images in a swipeable pager with a page-number title and a dot indicator, and, depending
 * on the action argument, lets the user delete or save the current image. Builder puts the
 * arguments in a Bundle and adds the fragment to the back stack, and onActivityCreated injects
 * them into the fields. Deletes edit the injected list in place, and a one-second timer that runs
 * while the fragment is resumed adds up viewing time. Closing hands the list and the elapsed
 * milliseconds to the result callback, then pops the back stack.
 */
package com.vallenix.android.pickimage;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.pickimage.R;
import com.vallenix.android.router.annotation.RequestParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.Callback2;
import unnamed.AppContextUtils;
import unnamed.LocalFileUtils;
import unnamed.GlideInitializer;
import unnamed.ImageFileUtils;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import androidx.core.util.Pair;

public class ViewImagesFragment extends FbFragment {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @RequestParam
    private ArrayList<Image> images;
    // 当前看到的是哪张图片
    @RequestParam
    private int initIndex;
    // delete:删除 save:保存
    @RequestParam
    private String action;

    public CountDownTimer countDownTimer;
    public long elapsedMillis;
    public Callback2<Pair<ArrayList<Image>, Long>> resultCallback;

    /**
     * Collects arguments and a result callback; callback and containerId are public fields that
     * must be set directly before show.
     */
    public static class Builder {
        public final FragmentManager fragmentManager;
        public final Bundle arguments = new Bundle();
        public Callback2<Pair<ArrayList<Image>, Long>> callback;
        public int containerId;

        public Builder(@NonNull FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setAction(String action) {
            if (action != null) {
                arguments.putString("action", action);
            }
            return this;
        }

        public Builder setImages(ArrayList<Image> images) {
            arguments.putSerializable("images", images);
            return this;
        }

        public Builder setInitIndex(int initIndex) {
            // Zero and negative indexes are not stored; only a positive index reaches the fragment
            // through the Bundle.
            if (initIndex > 0) {
                arguments.putInt("initIndex", initIndex);
            }
            return this;
        }

        public void show() {
            ViewImagesFragment fragment = new ViewImagesFragment();
            fragment.setResultCallback(callback);
            fragment.setArguments(arguments);
            // A containerId of 0 means none was set, so the fragment covers the activity's content
            // view; adding to the back stack lets close pop it off again.
            fragmentManager.beginTransaction()
                    .add(containerId == 0 ? android.R.id.content : containerId, fragment)
                    .addToBackStack(ViewImagesFragment.class.getName())
                    .commit();
        }
    }

    public final void startCountdown() {
        // Created here but started only in onResume. The Integer.MAX_VALUE duration, about 24.8
        // days in milliseconds, keeps onFinish from being reached in practice, and each tick
        // counts as one full second.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedMillis += 1000;
            }

            @Override
            public void onFinish() {
            }
        };
    }

    /**
     * ImageFileUtils reports the saved file to showSaveResult, which toasts success or failure.
     */
    public final void saveToFile(String imagePath) {
        ImageFileUtils.saveToAlbum(getActivity(), imagePath, file -> showSaveResult(file));
    }

    public void setResultCallback(Callback2<Pair<ArrayList<Image>, Long>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public final void showImages(List<Image> images, int initIndex) {
        // An empty list shows the empty view with a fixed title and hides both the pager and the
        // indicator.
        if (StringUtils.isEmpty(images)) {
            titleBar.setTitle("照片");
            emptyView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }

        // Dots are shown only when there are at least two images.
        if (images.size() < 2) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        // Clamps to the last page: with 5 images and initIndex 9 the pager opens at 4 and the
        // title reads 5/5.
        initIndex = Math.min(initIndex, images.size() - 1);
        titleBar.setTitle(String.format("%s/%s", initIndex + 1, images.size()));
        viewPager.setAdapter(new ViewImagesActivity.ImagePagerAdapter(images, unused -> onCloseCallback(unused)));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                titleBar.setTitle(String.format("%d/%d", position + 1, images.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setCurrentItem comes after the adapter is set, since the pager needs its pages before it
        // can move to one.
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(initIndex);
    }

    /**
     * The callback receives the same list object the fragment edited, so deletions are visible to
     * the caller.
     */
    public final void close() {
        if (resultCallback != null) {
            resultCallback.accept(new Pair<>(images, elapsedMillis));
        }
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Router.getInstance().inject(getArguments(), this);
        // Tied to the view lifecycle, so back handling stops when the view is destroyed, and back
        // presses close through the same path as the title bar.
        getFbActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeFragment(ViewImagesFragment.this);
            }
        });
        GlideInitializer.init(AppContextUtils.getContext(getFbActivity()));
        titleBar.setVisibility(View.VISIBLE);
        if (TextUtils.equals(action, "delete")) {
            titleBar.setRightImage(R.drawable.pick_image_image_delete);
            titleBar.setBarClickListener(new TitleBar.BarClickListener() {
                @Override
                public void onRightClick() {
                    // Removes the current page's image from the list itself and redraws at the
                    // same index, which showImages clamps: deleting the last of 3 images at index
                    // 2 leaves 2 and shows page 2/2. Deleting the only image shows the empty view.
                    if (ViewImagesFragment.getImages(ViewImagesFragment.this).isEmpty()) {
                        return;
                    }
                    ViewImagesFragment.getImages(ViewImagesFragment.this)
                            .remove(viewPager.getCurrentItem());
                    refreshImages(ViewImagesFragment.this, getImages(ViewImagesFragment.this),
                            viewPager.getCurrentItem());

                }

                @Override
                public boolean onLeftClick() {
                    closeFragment(ViewImagesFragment.this);
                    return true;
                }
            });
        } else if (TextUtils.equals(action, "save")) {
            titleBar.setRightImage(R.drawable.pick_image_download_bitmap);
            titleBar.setBarClickListener(new SaveImageAction(ViewImagesFragment.this));
        } else {
            // Any other action, including none, hides the title bar, so there is no delete or save
            // button.
            titleBar.setVisibility(View.GONE);
        }
        showImages(images, initIndex);
        startCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling on pause stops counting while the viewer is not in the foreground;
        // elapsedMillis keeps its total.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling before starting keeps a timer that is still running from being started twice;
        // counting resumes on top of the kept total.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pick_image_view_images_activity, container, false);
    }

    public static void closeFragment(ViewImagesFragment viewImagesFragment) {
        viewImagesFragment.close();
    }

    /**
     * Returns the live list, not a copy; callers that remove from it change what close reports.
     */
    public static ArrayList getImages(ViewImagesFragment viewImagesFragment) {
        return viewImagesFragment.images;
    }

    public static void refreshImages(ViewImagesFragment viewImagesFragment, List list, int initIndex) {
        viewImagesFragment.showImages(list, initIndex);
    }

    public static void saveImage(ViewImagesFragment viewImagesFragment, String imagePath) {
        viewImagesFragment.saveToFile(imagePath);
    }

    public static long addElapsed(ViewImagesFragment viewImagesFragment, long elapsedMillis) {
        viewImagesFragment.elapsedMillis += elapsedMillis;
        return viewImagesFragment.elapsedMillis;
    }

    /**
     * Success is judged only by whether the returned file exists.
     */
    public static void showSaveResult(File resultFile) {
        ToastHelper.show(LocalFileUtils.isFileExists(resultFile) ? "保存成功" : "保存失败");
    }

    private void onCloseCallback(Void unUsed) {
        close();
    }
}
