package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.question.common.render.SectionRender;

/** View holders of a list's section views. */
public final class ViewHolders {
    private ViewHolders() {
    }

    public static RecyclerView.ViewHolder create(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public static RecyclerView.ViewHolder create(SectionRender sectionRender) {
        return create(sectionRender.getView());
    }
}
