/*
 * Feeds ReasoningSvgLoader an accessory parsed from JSON that lists main and filling figure paths,
 * and collects every callback result in a list. One readable file and one absent path must give
 * one svg and one failure in either order. A load started just before its view leaves the window
 * must then never call back. Results arrive asynchronously, so the test polls with await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.accessory.TranslationReasoningSVGAccessory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A reasoning question's figures load for its view; a load still running when the view leaves the window reaches it no more. */
@RunWith(RobolectricTestRunner.class)
public class ReasoningSvgLoaderTest {

    /**
     * Callback results in arrival order: the svg text on success, "failed" on failure.
     */
    private final List<String> loaded = new ArrayList<>();

    private final SvgLoadCallback callback = new SvgLoadCallback() {
        @Override
        public void onLoaded(SvgResult svgResult) {
            loaded.add(svgResult.svg);
        }

        @Override
        public void onFailed() {
            loaded.add("failed");
        }
    };

    /**
     * Polls at most 200 times with 10 ms between rounds, about two seconds in all, and idles the
     * main looper each round so posted callbacks run. It returns quietly on timeout and leaves it
     * to the assertions to catch a shortfall.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && loaded.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void figuresLoadUntilTheViewDetaches() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        File main = File.createTempFile("main", ".svg");
        Files.write(main.toPath(), "<svg id=\"main\"/>".getBytes(StandardCharsets.UTF_8));
        // A path in the same temp folder that is never written, so loading it fails.
        File missing = new File(main.getParentFile(), "missing-figure.svg");
        TranslationReasoningSVGAccessory svgs = JsonUtils.fromJson("{\"mainSvgs\":[\"" + main.getPath() + "\"],\"fillingSvgs\":[\""
                + missing.getPath() + "\"]}", TranslationReasoningSVGAccessory.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View figure = new View(activity);
        root.addView(figure);
        ReasoningSvgLoader loader = new ReasoningSvgLoader(figure);

        loader.loadSvgs(svgs, callback);
        await(2);
        assertEquals(2, loaded.size());
        assertEquals(true, loaded.contains("<svg id=\"main\"/>"));
        assertEquals(true, loaded.contains("failed"));

        File later = File.createTempFile("later", ".svg");
        Files.write(later.toPath(), "<svg id=\"later\"/>".getBytes(StandardCharsets.UTF_8));
        loader.loadSvgs(JsonUtils.fromJson("{\"mainSvgs\":[\"" + later.getPath() + "\"]}", TranslationReasoningSVGAccessory.class), callback);
        // The view is removed right after this load starts, so await(3) runs its full two seconds
        // and the count must still be 2.
        root.removeView(figure);
        await(3);
        assertEquals(2, loaded.size());
    }
}
