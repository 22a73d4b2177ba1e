package unnamed;

import com.vallenix.android.business.question.data.Sheet;

public class SheetHelper {
    /** A sheet made from a paper: it names the paper. */
    public static boolean isPaperSheet(Sheet sheet) {
        return sheet != null && sheet.getPaperId() > 0;
    }
}
