package unnamed;

import androidx.fragment.app.Fragment;

/** Finds the host of a fragment: the closest parent fragment, else the activity, of the given type. */
public class HostUtils {

    public static <T> T findHost(Fragment fragment, Class<T> type) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (type.isInstance(parent)) {
                return type.cast(parent);
            }
        }
        return type.isInstance(fragment.getActivity()) ? type.cast(fragment.getActivity()) : null;
    }
}
