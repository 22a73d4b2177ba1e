package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.question.common.render.SectionRender;

/** View holders of a list's section views. */
public final class ViewHolders {
    private ViewHolders() {
    }

    public static RecyclerView.ViewHolder create(View view) {
        // A row made without layout params fills its list's width, not the list's wrap-content default.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public static RecyclerView.ViewHolder create(SectionRender sectionRender) {
        return create(sectionRender.getView());
    }
}
