/*
 * Fills a lecture row's text and teacher views: one method turns two millisecond timestamps into a
 * day-range label, and the other shows the first teacher's avatar and joins every teacher's name.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.ke.data.Teacher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared text and teacher views of a lecture row.
 */
public final class LectureViewUtils {

    /** The class period as "MM.dd-MM.dd", e.g. "03.01-04.30". */
    public static String formatClassTime(long startTime, long stopTime) {
        // The pattern has no year, and the default time zone decides the day, so a period crossing
        // a new year reads like "12.20-01.10".
        SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.getDefault());
        return format.format(new Date(startTime)) + "-" + format.format(new Date(stopTime));
    }

    /** The first teacher's avatar and the teachers' names, separated by spaces. */
    public static void showTeachers(List<Teacher> teachers, ImageView avatar, TextView name) {
        // A null or empty list hides the avatar and clears the name, so a reused row keeps no
        // teacher from before.
        if (teachers == null || teachers.isEmpty()) {
            avatar.setVisibility(android.view.View.GONE);
            name.setText("");
            return;
        }
        avatar.setVisibility(android.view.View.VISIBLE);
        Glide.with(avatar).load(teachers.get(0).getAvatar()).into(avatar);
        StringBuilder names = new StringBuilder();
        for (Teacher teacher : teachers) {
            if (names.length() > 0) {
                names.append(' ');
            }
            names.append(teacher.getName());
        }
        name.setText(names);
    }
}
