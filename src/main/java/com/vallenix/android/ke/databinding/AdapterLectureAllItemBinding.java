/*
 * Maps the adapter_lecture_all_item layout, whose root is a LinearLayout, to an object with typed
 * references to twenty-eight required child views plus the root. Both inflate overloads inflate
 * the layout and pass the result to bind, and bind can also be applied to an existing root. bind
 * resolves each child by id in a fixed sequence, aborting with a NullPointerException that names
 * the first id not found, so a returned binding has no null field. The children include title,
 * price and sale views, a bottom info container and three parallel teacher slots, each made of a
 * container, an avatar and a name.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ke.R;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class AdapterLectureAllItemBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Holds the same LinearLayout as rootLayout, since bind hands the root to both constructor
     * parameters.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * The only RelativeLayout among the children; bind casts the view at
     * R.id.bottom_info_container to that type.
     */
    @NonNull
    public final RelativeLayout bottomInfoContainer;
    @NonNull
    public final TextView grouponBtn;
    @NonNull
    public final TextView lectureDetailTime;
    @NonNull
    public final TextView lectureEpisodeCount;
    @NonNull
    public final ImageView lectureItemTimeIcon;
    /**
     * lecturePrice, lecturePriceOrigin, lecturePriceRmb and lecturePriceTip are separate
     * TextViews, each found by its own id, while lecturePriceArea is the LinearLayout looked up
     * under R.id.lecturePriceArea.
     */
    @NonNull
    public final TextView lecturePrice;
    @NonNull
    public final LinearLayout lecturePriceArea;
    @NonNull
    public final TextView lecturePriceOrigin;
    @NonNull
    public final TextView lecturePriceRmb;
    @NonNull
    public final TextView lecturePriceTip;
    @NonNull
    public final LinearLayout lectureSaleArea;
    @NonNull
    public final TextView lectureSaleCount;
    /**
     * lectureSaleStatusEnd is a TextView while lectureSaleStatusNormal is a LinearLayout, so bind
     * casts the two to different types.
     */
    @NonNull
    public final TextView lectureSaleStatusEnd;
    @NonNull
    public final LinearLayout lectureSaleStatusNormal;
    @NonNull
    public final TextView lectureSetLabel;
    @NonNull
    public final TextView lectureTitle;
    @NonNull
    public final ImageView tagXianxia;
    /**
     * The three teacher containers are looked up by the ids teacher1, teacher2 and teacher3, not
     * by ids matching these field names.
     */
    @NonNull
    public final LinearLayout teacher1Container;
    @NonNull
    public final LinearLayout teacher2Container;
    @NonNull
    public final LinearLayout teacher3Container;
    /**
     * The view at each avatar id must be a SelectableRoundedImageView, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final SelectableRoundedImageView teacherAvatar1;
    @NonNull
    public final SelectableRoundedImageView teacherAvatar2;
    @NonNull
    public final SelectableRoundedImageView teacherAvatar3;
    @NonNull
    public final TextView teacherName1;
    @NonNull
    public final TextView teacherName2;
    @NonNull
    public final TextView teacherName3;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final TextView trialSupportBtn;

    /**
     * All thirty parameters are positional and many share a type, including fifteen TextViews, so
     * a swapped pair still compiles; callers must follow this exact order.
     */
    public AdapterLectureAllItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout rootView, @NonNull RelativeLayout bottomInfoContainer,
            @NonNull TextView grouponBtn, @NonNull TextView lectureDetailTime,
            @NonNull TextView lectureEpisodeCount, @NonNull ImageView lectureItemTimeIcon,
            @NonNull TextView lecturePrice, @NonNull LinearLayout lecturePriceArea,
            @NonNull TextView lecturePriceOrigin, @NonNull TextView lecturePriceRmb,
            @NonNull TextView lecturePriceTip, @NonNull LinearLayout lectureSaleArea,
            @NonNull TextView lectureSaleCount, @NonNull TextView lectureSaleStatusEnd,
            @NonNull LinearLayout lectureSaleStatusNormal, @NonNull TextView lectureSetLabel,
            @NonNull TextView lectureTitle, @NonNull ImageView tagXianxia,
            @NonNull LinearLayout teacher1Container, @NonNull LinearLayout teacher2Container,
            @NonNull LinearLayout teacher3Container,
            @NonNull SelectableRoundedImageView teacherAvatar1,
            @NonNull SelectableRoundedImageView teacherAvatar2,
            @NonNull SelectableRoundedImageView teacherAvatar3, @NonNull TextView teacherName1,
            @NonNull TextView teacherName2, @NonNull TextView teacherName3,
            @NonNull LinearLayout titleContainer, @NonNull TextView trialSupportBtn) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.bottomInfoContainer = bottomInfoContainer;
        this.grouponBtn = grouponBtn;
        this.lectureDetailTime = lectureDetailTime;
        this.lectureEpisodeCount = lectureEpisodeCount;
        this.lectureItemTimeIcon = lectureItemTimeIcon;
        this.lecturePrice = lecturePrice;
        this.lecturePriceArea = lecturePriceArea;
        this.lecturePriceOrigin = lecturePriceOrigin;
        this.lecturePriceRmb = lecturePriceRmb;
        this.lecturePriceTip = lecturePriceTip;
        this.lectureSaleArea = lectureSaleArea;
        this.lectureSaleCount = lectureSaleCount;
        this.lectureSaleStatusEnd = lectureSaleStatusEnd;
        this.lectureSaleStatusNormal = lectureSaleStatusNormal;
        this.lectureSetLabel = lectureSetLabel;
        this.lectureTitle = lectureTitle;
        this.tagXianxia = tagXianxia;
        this.teacher1Container = teacher1Container;
        this.teacher2Container = teacher2Container;
        this.teacher3Container = teacher3Container;
        this.teacherAvatar1 = teacherAvatar1;
        this.teacherAvatar2 = teacherAvatar2;
        this.teacherAvatar3 = teacherAvatar3;
        this.teacherName1 = teacherName1;
        this.teacherName2 = teacherName2;
        this.teacherName3 = teacherName3;
        this.titleContainer = titleContainer;
        this.trialSupportBtn = trialSupportBtn;
    }

    /**
     * Returns the root LinearLayout that bind was given.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with no parent and no attachment, so the inflater has no parent from which to
     * build layout params for the root.
     */
    @NonNull
    public static AdapterLectureAllItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLectureAllItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params for the root; attachment is left
        // to addView below so the root is added once at most.
        View root = inflater.inflate(R.layout.adapter_lecture_all_item, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLectureAllItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the id that was not found.
        int id;
        missingId: {
            // The root cast happens before any lookup, so a root that is not a LinearLayout fails
            // with ClassCastException even if all children exist.
            LinearLayout rootLayout = (LinearLayout) rootView;
            // Lookups run in a fixed order; when several views are missing, only the first one in
            // this order is reported.
            id = R.id.bottom_info_container;
            RelativeLayout bottomInfoContainer = (RelativeLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (bottomInfoContainer == null) {
                break missingId;
            }

            id = R.id.groupon_btn;
            TextView grouponBtn = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (grouponBtn == null) {
                break missingId;
            }

            id = R.id.lecture_detail_time;
            TextView lectureDetailTime = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureDetailTime == null) {
                break missingId;
            }

            // The R field names here mix camel case and snake case; each must match the id exactly
            // as declared in the layout.
            id = R.id.lectureEpisodeCount;
            TextView lectureEpisodeCount = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureEpisodeCount == null) {
                break missingId;
            }

            id = R.id.lecture_item_time_icon;
            ImageView lectureItemTimeIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureItemTimeIcon == null) {
                break missingId;
            }

            id = R.id.lecturePrice;
            TextView lecturePrice = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lecturePrice == null) {
                break missingId;
            }

            id = R.id.lecturePriceArea;
            LinearLayout lecturePriceArea = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lecturePriceArea == null) {
                break missingId;
            }

            id = R.id.lecturePriceOrigin;
            TextView lecturePriceOrigin = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lecturePriceOrigin == null) {
                break missingId;
            }

            id = R.id.lecturePriceRmb;
            TextView lecturePriceRmb = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lecturePriceRmb == null) {
                break missingId;
            }

            id = R.id.lecturePriceTip;
            TextView lecturePriceTip = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lecturePriceTip == null) {
                break missingId;
            }

            id = R.id.lectureSaleArea;
            LinearLayout lectureSaleArea = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureSaleArea == null) {
                break missingId;
            }

            id = R.id.lectureSaleCount;
            TextView lectureSaleCount = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureSaleCount == null) {
                break missingId;
            }

            id = R.id.lectureSaleStatusEnd;
            TextView lectureSaleStatusEnd = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureSaleStatusEnd == null) {
                break missingId;
            }

            id = R.id.lectureSaleStatusNormal;
            LinearLayout lectureSaleStatusNormal = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureSaleStatusNormal == null) {
                break missingId;
            }

            id = R.id.lecture_set_label;
            TextView lectureSetLabel = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureSetLabel == null) {
                break missingId;
            }

            id = R.id.lectureTitle;
            TextView lectureTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (lectureTitle == null) {
                break missingId;
            }

            id = R.id.tag_xianxia;
            ImageView tagXianxia = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tagXianxia == null) {
                break missingId;
            }

            // For example, teacher1Container is resolved from R.id.teacher1; renaming the field
            // does not change which id is used.
            id = R.id.teacher1;
            LinearLayout teacher1Container = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacher1Container == null) {
                break missingId;
            }

            id = R.id.teacher2;
            LinearLayout teacher2Container = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacher2Container == null) {
                break missingId;
            }

            id = R.id.teacher3;
            LinearLayout teacher3Container = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacher3Container == null) {
                break missingId;
            }

            // If the view at this id exists but is not a SelectableRoundedImageView, a
            // ClassCastException is thrown rather than the missing-view exception.
            id = R.id.teacher_avatar1;
            SelectableRoundedImageView teacherAvatar1 = (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacherAvatar1 == null) {
                break missingId;
            }

            id = R.id.teacher_avatar2;
            SelectableRoundedImageView teacherAvatar2 = (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacherAvatar2 == null) {
                break missingId;
            }

            id = R.id.teacher_avatar3;
            SelectableRoundedImageView teacherAvatar3 = (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacherAvatar3 == null) {
                break missingId;
            }

            id = R.id.teacher_name1;
            TextView teacherName1 = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacherName1 == null) {
                break missingId;
            }

            id = R.id.teacher_name2;
            TextView teacherName2 = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacherName2 == null) {
                break missingId;
            }

            id = R.id.teacher_name3;
            TextView teacherName3 = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (teacherName3 == null) {
                break missingId;
            }

            id = R.id.title_container;
            LinearLayout titleContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.trial_support_btn;
            TextView trialSupportBtn = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (trialSupportBtn == null) {
                break missingId;
            }

            // The root is passed first twice, once cast inline and once as rootLayout, then the
            // twenty-eight children in constructor order.
            return new AdapterLectureAllItemBinding((LinearLayout) rootView, rootLayout,
                    bottomInfoContainer, grouponBtn, lectureDetailTime, lectureEpisodeCount,
                    lectureItemTimeIcon, lecturePrice, lecturePriceArea, lecturePriceOrigin,
                    lecturePriceRmb, lecturePriceTip, lectureSaleArea, lectureSaleCount,
                    lectureSaleStatusEnd, lectureSaleStatusNormal, lectureSetLabel, lectureTitle,
                    tagXianxia, teacher1Container, teacher2Container, teacher3Container,
                    teacherAvatar1, teacherAvatar2, teacherAvatar3, teacherName1, teacherName2,
                    teacherName3, titleContainer, trialSupportBtn);
        }
        // For example, if only trial_support_btn is absent, all earlier lookups succeed, id is
        // R.id.trial_support_btn at the break, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
