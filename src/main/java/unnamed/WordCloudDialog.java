/*
 * Shows a landscape dialog with a keyword cloud drawn from the SVG string of a KeyWordSheet. For
 * sheets whose award rule has a positive total, it adds a second tab with the user's award, score
 * and beat rate. showSheet reuses or creates the dialog and calls bindSheet, which picks one of
 * two layouts, inflates it only when the current binding is the other type, and fills it.
 * renderSvg parses through parseSvg, where text elements are drawn by DialogSpanDrawer, and shows
 * a toast when parsing fails. Both close buttons dismiss the dialog and then record the click with
 * the analytics helper.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.graphics.svg.SVGView;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoWordCloudAndRewardDialogBinding;
import com.vallenix.android.module.video.databinding.VideoWordCloudDialogBinding;
import com.vallenix.android.module.video.play.common.ketangexercise.statistics.KeyWordSheet;
import com.vallenix.android.module.video.play.common.ketangexercise.statistics.TikuKeyWordSheet;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.internal.Util;

import org.xmlpull.v1.XmlPullParser;

public class WordCloudDialog extends BaseDialog {
    public RootViewProvider viewBinding;
    public KeyWordSheet keywordSheet;

    /**
     * Does nothing for a null sheet. DialogFactory.getOrCreate receives dialogRef and a creator
     * lambda, and its result is cast to WordCloudDialog before the sheet is bound.
     */
    public static void showSheet(final FbActivity activity, KeyWordSheet sheet, AtomicReference<Dialog> dialogRef) {
        if (sheet == null) {
            return;
        }

        final WordCloudDialog dialog = (WordCloudDialog) DialogFactory.getOrCreate(dialogRef, WordCloudDialog.class,
                params -> WordCloudDialog.create(activity, params));
        dialog.bindSheet(sheet);
    }

    /**
     * Returns null instead of throwing on any failure, and renderSvg treats null as the failure
     * signal. The string is encoded with the platform default charset, and the parser gets a null
     * encoding, which makes it work out the encoding itself. The finally block closes the stream
     * on both paths.
     */
    public static SvgDocument parseSvg(String svg) {
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            XmlPullParser newPullParser = Xml.newPullParser();
            byteArrayInputStream = new ByteArrayInputStream(svg.getBytes());
            newPullParser.setInput(byteArrayInputStream, null);
            SvgNodeReader reader = SvgNodeReader.parse(newPullParser);
            SvgDocument svgDocument = new SvgDocument();
            svgDocument.setRootNode(reader);
            ElementFactory elementFactory = ElementFactory.create();
            // Maps elements named text to DialogSpanDrawer.
            elementFactory.register("text", DialogSpanDrawer.class);
            svgDocument.setElementFactory(elementFactory);
            return svgDocument;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            Util.closeQuietly(byteArrayInputStream);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reapplies the stored keywordSheet, and returns at once if none has been set yet.
        bindSheet(keywordSheet);
    }

    public WordCloudDialog(@NonNull FbActivity activity, BaseDialog.DialogParams params) {
        super(activity, activity.getDialogManager(), params);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so constructing the dialog switches the
        // host activity to landscape.
        activity.setRequestedOrientation(0);
    }

    public static WordCloudDialog create(FbActivity activity, BaseDialog.DialogParams listener) {
        return new WordCloudDialog(activity, listener);
    }

    /**
     * Stores the sheet so that onCreate can bind it again. The award layout is chosen only for a
     * TikuKeyWordSheet whose keywordAwardRule is non-null and has totalAwardQuantity above 0.
     */
    public void bindSheet(KeyWordSheet sheet) {
        if (sheet == null) {
            return;
        }
        keywordSheet = sheet;

        boolean hasAward = false;
        if ((sheet instanceof TikuKeyWordSheet)) {
            TikuKeyWordSheet.KeywordAwardRule rule = ((TikuKeyWordSheet) sheet).keywordAwardRule;
            if (rule != null && rule.totalAwardQuantity > 0) {
                hasAward = true;
            }
        }

        if (hasAward) {
            // Inflation and setContentView happen only on a layout change, so repeated binds of
            // the same kind reuse the existing views and just refresh their contents.
            if (!(viewBinding instanceof VideoWordCloudAndRewardDialogBinding)) {
                viewBinding = VideoWordCloudAndRewardDialogBinding.inflate(getLayoutInflater());
                setContentView(viewBinding.getRoot());
            }

            VideoWordCloudAndRewardDialogBinding dialogBinding
                    = (VideoWordCloudAndRewardDialogBinding) viewBinding;
            renderSvg(sheet, dialogBinding.svgView);
            bindRewardInfo((TikuKeyWordSheet) sheet, dialogBinding);
            dialogBinding.closeView.setOnClickListener(v -> {
                onConfirmClick(v);
            });
        } else {
            if (!(viewBinding instanceof VideoWordCloudDialogBinding)) {
                viewBinding = VideoWordCloudDialogBinding.inflate(getLayoutInflater());
                setContentView(viewBinding.getRoot());
            }

            VideoWordCloudDialogBinding dialogBinding = (VideoWordCloudDialogBinding) viewBinding;
            renderSvg(sheet, dialogBinding.svgView);
            dialogBinding.closeView.setOnClickListener(v -> {
                onDismissClick(v);
            });
        }
    }

    /**
     * Both close handlers do the same thing: they dismiss first and then report the click to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDismissClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A missing userKeywordAward is replaced with a new UserKeywordAward, so the reads below never
     * dereference null. getAward picks between the two title texts and the two icons.
     */
    public final void bindRewardInfo(TikuKeyWordSheet sheet, VideoWordCloudAndRewardDialogBinding binding) {
        TikuKeyWordSheet.UserKeywordAward award;
        if (sheet.userKeywordAward != null) {
            award = sheet.userKeywordAward;
        } else {
            award = new TikuKeyWordSheet.UserKeywordAward();
        }
        boolean getAward = award.userAwardQuantity > 0;

        // SpanUtils applies a style to the segment appended just before it, so only the award
        // quantity gets this colour.
        binding.awardTitleText.setText(getAward ? new SpanUtils()
                .append("恭喜你获得 ")
                .append(String.valueOf(award.userAwardQuantity))
                .setForegroundColor(0xffe53821)
                .append(" 粉币奖励！")
                .create() : "很遗憾未获得奖励");
        // Requires sheet.keywordAwardRule to be non-null, which bindSheet checks before calling
        // this method.
        binding.awardRuleText.setText(String.format(
                "本次%s人分数在%s分以上，平分%s粉币奖励",
                sheet.keywordAwardRule.totalAwardUser,
                NumberFormatter.format(sheet.keywordAwardRule.awardScore, 1),
                sheet.keywordAwardRule.totalAwardQuantity
        ));

        // The colour and the 0.6363636 font proportion apply to the trailing 分 suffix, so the
        // suffix is drawn smaller than the score.
        binding.scoreText.setText(new SpanUtils()
                .append(NumberFormatter.format(award.score, 1))
                .append("分")
                .setForegroundColor(0xff957f67)
                .setFontProportion(0.6363636f)
                .create());
        // beatRate is scaled by 100 before formatting, so 0.87 is passed as 87, and the %% in the
        // pattern produces a literal percent sign.
        binding.beatRateText.setText(String.format(
                "%s%%",
                NumberFormatter.format(award.beatRate * 100f, 0)
        ));

        binding.awardIcon.setImageResource(getAward ? R.drawable.video_award_exist_icon : R.drawable.video_award_unexist_icon);

        binding.rewardTab.setOnClickListener(v -> showRewardTab(binding, v));
        binding.wordCloudTab.setOnClickListener(v -> showWordCloudTab(binding, v));
        // Clicking the reward tab in code opens the dialog on the reward page through
        // showRewardTab, and that click is tracked too.
        binding.rewardTab.performClick();
    }


    /**
     * Hides the other page with INVISIBLE rather than GONE, so it keeps its space and switching
     * tabs does not resize the layout. showWordCloudTab swaps the selected flags and text colours
     * back.
     */
    @SensorsDataInstrumented
    public static void showRewardTab(VideoWordCloudAndRewardDialogBinding binding, View v) {
        binding.rewardLayout.setVisibility(View.VISIBLE);
        binding.wordCloudLayout.setVisibility(View.INVISIBLE);
        binding.rewardTab.setSelected(true);
        binding.rewardTab.setTextColor(0xff5f2b11);
        binding.wordCloudTab.setSelected(false);
        binding.wordCloudTab.setTextColor(0xffffffff);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void showWordCloudTab(VideoWordCloudAndRewardDialogBinding binding, View v) {
        binding.rewardLayout.setVisibility(View.INVISIBLE);
        binding.wordCloudLayout.setVisibility(View.VISIBLE);
        binding.rewardTab.setSelected(false);
        binding.rewardTab.setTextColor(0xffffffff);
        binding.wordCloudTab.setSelected(true);
        binding.wordCloudTab.setTextColor(0xff000000);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns without touching the view when there is no sheet or its SVG string is empty. On
     * success it gives the root element and view box to the view, and postInvalidate requests a
     * redraw.
     */
    public final void renderSvg(KeyWordSheet sheet, SVGView svgView) {
        if (sheet == null || StringUtils.isEmpty(sheet.getKeywordsSvg())) {
            return;
        }
        SvgDocument document = parseSvg(sheet.getKeywordsSvg());
        if (document != null) {
            svgView.setSvg(document.getRootElement(), document.getViewBox());
            svgView.postInvalidate();
        } else {
            ToastUtils.showShort("词云解析失败");
        }
    }

    /**
     * Registered in parseSvg as the drawer for text elements.
     */
    public static class DialogSpanDrawer extends SpanDrawer {
        // Draws with the span's style when it applies, then restores the paint's colour and alpha.
        @Override
        public void draw(CanvasMatrixState canvasState, PositionedTextElement element, SpanPaintStyle s, Paint paint) {
            // With no style, the element is drawn with the paint unchanged.
            if (s == null) {
                drawElement(canvasState, element, paint);
                return;
            }
            // apply changes the shared Paint, so colour and alpha are saved first. They are
            // restored even when apply returns false and nothing is drawn.
            int color = paint.getColor();
            int alpha = paint.getAlpha();
            if (s.apply(paint, true)) {
                drawElement(canvasState, element, paint);
            }
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
    }
}
