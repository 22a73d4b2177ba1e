package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacher;
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacherResult;

/** The sales grid's teacher row, shown by the pre-selected teacher row of the sales labels. */
public class TeacherViewHolder extends RecyclerView.ViewHolder {
    private final SalesLabelPreSelectTeacherHolder holder;

    public TeacherViewHolder(@NonNull ViewGroup parent) {
        this(new SalesLabelPreSelectTeacherHolder(parent));
    }

    private TeacherViewHolder(SalesLabelPreSelectTeacherHolder holder) {
        super(holder.itemView);
        this.holder = holder;
    }

    /** The chosen teacher's result names no teacher, so the row shows the content's default one. */
    public void bind(SelectTeacher defaultTeacher, SelectTeacherResult chosenTeacher, SaleContentListener listener) {
        holder.bindTeacher(defaultTeacher, null, listener);
    }
}
