/*
 * Shows a dialog whose image is loaded by Glide. Tapping the backdrop or the close button
 * dismisses it, records the promotion id as shown and sends a close event. The image's own click
 * is set up only once the image has loaded. It also dismisses and records, then either lets
 * linkHandler take the link or opens the link through the router and sends an enter event.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.home.dialog.HomeDialogManager;
import com.vallenix.android.home.dialog.image.ImageDialogInfo;
import com.vallenix.android.module.home.databinding.HomeDialogImageBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Provider;

public class ImageDialog extends BaseDialog {

    public final ImageDialogInfo info;
    public final boolean showButton;
    public final long promotionId;
    public final LinkInterceptor linkHandler;
    /**
     * Read in onCreate after super.onCreate and assigned nowhere in this class, so it must be
     * populated before then.
     */
    @ViewBinding public HomeDialogImageBinding binding;
    public final Provider<Tracker> trackerProvider;

    public ImageDialog(Context context, DialogManager manager, LinkInterceptor linkHandler, ImageDialogInfo info,
                       boolean showButton, long promotionId, Provider<Tracker> trackerProvider) {
        super(context, manager, null);
        this.info = info;
        this.showButton = showButton;
        this.promotionId = promotionId;
        this.linkHandler = linkHandler;
        this.trackerProvider = trackerProvider;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Dismisses first, then records the promotion as shown, then fetches a tracker from the
        // provider for this one event.
        dismiss();
        recordShown();
        trackerProvider.get().put("floating_layer_operate", "关闭")
                .track("fb_floating_layer_click");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View.OnClickListener clickListener = this::onCloseClick;
        // The dialog root and the close button share one handler, so both count as a close.
        binding.getRoot().setOnClickListener(clickListener);
        binding.close.setOnClickListener(clickListener);
        Glide.with(binding.image)
          .load(info.backgroundImage)
          .listener(new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                      boolean isFirstResource) {
                  // Returning false leaves failure handling to Glide; the close button and the
                  // image click are then never set up.
                  return false;
              }

              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                      boolean isFirstResource) {
                  // The close button, optional button and image click are only set up in onResourceReady. Until
                  // it runs, the image cannot be clicked and the close button stays as laid out.
                  binding.close.setVisibility(View.VISIBLE);
                  // The optional button only becomes visible here, and only when showButton was
                  // passed as true.
                  binding.button.setVisibility(showButton ? View.VISIBLE : View.GONE);
                  binding.image.setOnClickListener((View view) -> {
                      dismiss();
                      recordShown();
                      // linkHandler may be null. When it accepts the link, the router and the
                      // enter event are skipped, but the click is still tracked.
                      if (linkHandler != null && linkHandler.intercept(info.link)) {
                          SensorsDataAutoTrackHelper.trackViewOnClick(view);
                          return;
                      }
                      Router.getInstance().open(getContext(), info.link);
                      trackerProvider.get().put("floating_layer_operate", "进入页面")
                              .track("fb_floating_layer_click");
                      SensorsDataAutoTrackHelper.trackViewOnClick(view);
                  });
                  // Returning false lets Glide put the drawable into the target itself.
                  return false;
              }
          }).into(binding.image);
    }

    public final void recordShown() {
        // Both click paths call this right after dismiss(), keyed by the promotionId given at
        // construction.
        HomeDialogManager.getInstance().recordShown(promotionId);
    }
}
