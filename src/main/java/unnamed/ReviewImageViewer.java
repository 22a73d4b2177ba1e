package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;

import java.util.List;

/**
 * Shows one photo of a hand-written answer full size: the teacher's marked copy when there is one,
 * else the user's own, with who marked it and which photo of how many it is.
 */
public class ReviewImageViewer {
    public final Context context;
    public final DialogManager dialogManager;

    public ReviewImageViewer(Context context, DialogManager dialogManager) {
        this.context = context;
        this.dialogManager = dialogManager;
    }

    public Dialog show(Teacher teacher, List<PrimeManualUserAnswer.ImgAnswerReview> reviews, int index) {
        PrimeManualUserAnswer.ImgAnswerReview review = reviews.get(index);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView caption = new TextView(context);
        String position = (index + 1) + "/" + reviews.size();
        caption.setText(review.imgReview != null && teacher != null ? position + " " + teacher.getName() + "批改" : position);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        Glide.with(image).load(review.imgReview != null ? review.imgReview : review.imgAnswer).into(image);
        root.addView(caption);
        root.addView(image);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
