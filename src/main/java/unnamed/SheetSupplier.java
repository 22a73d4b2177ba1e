package unnamed;

import com.vallenix.android.business.question.data.Sheet;

/** The sheet of a chaptered (type 3) exercise, whose solution page heads each chapter. */
public class SheetSupplier {
    public final String tiCourse;
    public final Sheet sheet;

    public SheetSupplier(String tiCourse, Sheet sheet) {
        this.tiCourse = tiCourse;
        this.sheet = sheet;
    }
}
