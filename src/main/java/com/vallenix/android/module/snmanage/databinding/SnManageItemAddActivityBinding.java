/*
 * Holds typed references to every child view of the sn_manage_item_add_activity layout, a
 * LinearLayout root with twenty-five required children, so screen code reads fields instead of
 * searching by id. The two inflate overloads create the view tree from the layout and pass its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves the
 * children one at a time in a fixed order, sets id before each lookup, and stops at the first
 * lookup that returns null, turning that id into the exception message. It calls the constructor
 * only after all twenty-five resolve, so a returned binding has every field set.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.module.snmanage.add.ItemAddOptionView;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageItemAddActivityBinding implements RootViewProvider {

    /**
     * The view bind was given, cast to LinearLayout; getRoot hands it back unchanged.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ItemAddOptionView adventReminds;

    @NonNull
    public final ShadowFrameLayout bottom;

    @NonNull
    public final ShadowConstraintLayout brandCard;

    /**
     * Declared as a plain View, so bind applies no cast and accepts any view class under
     * brand_line.
     */
    @NonNull
    public final View brandLine;

    @NonNull
    public final ItemAddOptionView cat;

    @NonNull
    public final TextView dateTitle;

    @NonNull
    public final ItemAddOptionView expirationDate;

    @NonNull
    public final ShadowLinearLayout explainCard;

    @NonNull
    public final TextView explainTitle;

    @NonNull
    public final ScrollView feedbackScroll;

    /**
     * bind only finds this list; it sets no adapter or layout manager, so the code that uses the
     * binding must supply both.
     */
    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final TextView imageName;

    @NonNull
    public final TextView inputHint;

    @NonNull
    public final ItemAddOptionView itemName;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView more;

    @NonNull
    public final ItemAddOptionView openDate;

    @NonNull
    public final ItemAddOptionView openExpirationDate;

    @NonNull
    public final ShadowLinearLayout problemCard;

    @NonNull
    public final ItemAddOptionView producedDate;

    @NonNull
    public final ItemAddOptionView quantity;

    /**
     * The only EditText in this binding; the other text-bearing fields are TextView or
     * ItemAddOptionView.
     */
    @NonNull
    public final EditText remarks;

    @NonNull
    public final TextView remarksName;

    @NonNull
    public final TextView submit;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Stores each argument as given, with no null checks of its own, so a direct caller gets none
     * of the guarantees bind enforces. The argument order must match the call at the end of bind,
     * because many parameters share a type. For example, explainCard and problemCard are both
     * ShadowLinearLayout, so swapping them would still compile.
     */
    public SnManageItemAddActivityBinding(@NonNull LinearLayout rootLayout,
                                          @NonNull ItemAddOptionView adventReminds,
                                          @NonNull ShadowFrameLayout bottom,
                                          @NonNull ShadowConstraintLayout brandCard, @NonNull View brandLine,
                                          @NonNull ItemAddOptionView cat, @NonNull TextView dateTitle,
                                          @NonNull ItemAddOptionView expirationDate,
                                          @NonNull ShadowLinearLayout explainCard, @NonNull TextView explainTitle,
                                          @NonNull ScrollView feedbackScroll,
                                          @NonNull RecyclerView imageList,
                                          @NonNull TextView imageName, @NonNull TextView inputHint,
                                          @NonNull ItemAddOptionView itemName, @NonNull TextView message,
                                          @NonNull TextView more, @NonNull ItemAddOptionView openDate,
                                          @NonNull ItemAddOptionView openExpirationDate,
                                          @NonNull ShadowLinearLayout problemCard,
                                          @NonNull ItemAddOptionView producedDate,
                                          @NonNull ItemAddOptionView quantity, @NonNull EditText remarks,
                                          @NonNull TextView remarksName, @NonNull TextView submit,
                                          @NonNull TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.adventReminds = adventReminds;
        this.bottom = bottom;
        this.brandCard = brandCard;
        this.brandLine = brandLine;
        this.cat = cat;
        this.dateTitle = dateTitle;
        this.expirationDate = expirationDate;
        this.explainCard = explainCard;
        this.explainTitle = explainTitle;
        this.feedbackScroll = feedbackScroll;
        this.imageList = imageList;
        this.imageName = imageName;
        this.inputHint = inputHint;
        this.itemName = itemName;
        this.message = message;
        this.more = more;
        this.openDate = openDate;
        this.openExpirationDate = openExpirationDate;
        this.problemCard = problemCard;
        this.producedDate = producedDate;
        this.quantity = quantity;
        this.remarks = remarks;
        this.remarksName = remarksName;
        this.submit = submit;
        this.titleBar = titleBar;
    }


    /**
     * Returns the concrete LinearLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static SnManageItemAddActivityBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that the code after the block can read the id that
        // was tried last.
        int id;
        missingId:
        {
            id = R.id.advent_reminds;
            ItemAddOptionView adventReminds = (ItemAddOptionView) ViewFinder2.findChildViewById(view, id);
            if (adventReminds == null) {
                break missingId;
            }

            id = R.id.bottom;
            ShadowFrameLayout bottom = (ShadowFrameLayout) ViewFinder2.findChildViewById(view, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.brand_card;
            // The null check only covers a missing view. If the view found under brand_card is
            // some other class, this cast throws ClassCastException instead of the missing-view
            // error.
            ShadowConstraintLayout brandCard = (ShadowConstraintLayout) ViewFinder2.findChildViewById(view, id);
            if (brandCard == null) {
                break missingId;
            }

            id = R.id.brand_line;
            // No cast here because the field is a plain View.
            View brandLine = ViewFinder2.findChildViewById(view, id);
            if (brandLine == null) {
                break missingId;
            }

            // Lookups run in declaration order. If cat and quantity are both absent, the block
            // breaks at cat, so the message names cat and quantity is never searched.
            id = R.id.cat;
            ItemAddOptionView cat = (ItemAddOptionView) ViewFinder2.findChildViewById(view, id);
            if (cat == null) {
                break missingId;
            }

            id = R.id.date_title;
            TextView dateTitle = (TextView) ViewFinder2.findChildViewById(view, id);
            if (dateTitle == null) {
                break missingId;
            }

            id = R.id.expiration_date;
            ItemAddOptionView expirationDate = (ItemAddOptionView) ViewFinder2.findChildViewById(view, id);
            if (expirationDate == null) {
                break missingId;
            }

            id = R.id.explain_card;
            ShadowLinearLayout explainCard = (ShadowLinearLayout) ViewFinder2.findChildViewById(view, id);
            if (explainCard == null) {
                break missingId;
            }

            id = R.id.explain_title;
            TextView explainTitle = (TextView) ViewFinder2.findChildViewById(view, id);
            if (explainTitle == null) {
                break missingId;
            }

            id = R.id.feedback_scroll;
            ScrollView feedbackScroll = (ScrollView) ViewFinder2.findChildViewById(view, id);
            if (feedbackScroll == null) {
                break missingId;
            }

            id = R.id.image_list;
            RecyclerView imageList = (RecyclerView) ViewFinder2.findChildViewById(view, id);
            if (imageList == null) {
                break missingId;
            }

            id = R.id.image_name;
            TextView imageName = (TextView) ViewFinder2.findChildViewById(view, id);
            if (imageName == null) {
                break missingId;
            }

            id = R.id.input_hint;
            TextView inputHint = (TextView) ViewFinder2.findChildViewById(view, id);
            if (inputHint == null) {
                break missingId;
            }

            id = R.id.item_name;
            ItemAddOptionView itemName = (ItemAddOptionView) ViewFinder2.findChildViewById(view, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = (TextView) ViewFinder2.findChildViewById(view, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.more;
            TextView more = (TextView) ViewFinder2.findChildViewById(view, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.open_date;
            ItemAddOptionView openDate = (ItemAddOptionView) ViewFinder2.findChildViewById(view, id);
            if (openDate == null) {
                break missingId;
            }

            id = R.id.open_expiration_date;
            ItemAddOptionView openExpirationDate = (ItemAddOptionView) ViewFinder2.findChildViewById(view, id);
            if (openExpirationDate == null) {
                break missingId;
            }

            id = R.id.problem_card;
            ShadowLinearLayout problemCard = (ShadowLinearLayout) ViewFinder2.findChildViewById(view, id);
            if (problemCard == null) {
                break missingId;
            }

            id = R.id.produced_date;
            ItemAddOptionView producedDate = (ItemAddOptionView) ViewFinder2.findChildViewById(view, id);
            if (producedDate == null) {
                break missingId;
            }

            id = R.id.quantity;
            ItemAddOptionView quantity = (ItemAddOptionView) ViewFinder2.findChildViewById(view, id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.remarks;
            // remarks must be an EditText in the layout. A TextView under this id would be found
            // but would fail the cast.
            EditText remarks = (EditText) ViewFinder2.findChildViewById(view, id);
            if (remarks == null) {
                break missingId;
            }

            id = R.id.remarks_name;
            TextView remarksName = (TextView) ViewFinder2.findChildViewById(view, id);
            if (remarksName == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = (TextView) ViewFinder2.findChildViewById(view, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout is unchecked. A root of another class throws
            // ClassCastException here, after all twenty-five child lookups have already succeeded.
            return new SnManageItemAddActivityBinding((LinearLayout) view, adventReminds, bottom, brandCard,
                    brandLine, cat, dateTitle, expirationDate, explainCard, explainTitle, feedbackScroll, imageList,
                    imageName, inputHint, itemName, message, more, openDate, openExpirationDate, problemCard,
                    producedDate, quantity, remarks, remarksName, submit, titleBar);
        }
        // getResourceName returns the full package:type/entry name for the id, for example one
        // ending in id/quantity, so the message says which child the layout lacks. It throws
        // Resources.NotFoundException itself if the id is unknown to these resources.
        String missingId = view.getResources().getResourceName(id);
        // bind throws rather than returning null, so callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SnManageItemAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageItemAddActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. LayoutInflater would otherwise return the parent, and
        // bind needs the layout's own root, so attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.sn_manage_item_add_activity, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a child is missing, the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }
}
