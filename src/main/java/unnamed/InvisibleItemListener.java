package unnamed;

import com.vallenix.android.moment.invisible.Invisible;

/** Told when the row of content that can no longer be seen is tapped. */
public interface InvisibleItemListener {
    void onInvisibleClick(Invisible invisible);
}
