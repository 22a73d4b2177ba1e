/*
 * Wraps single add and remove fragment transactions; add only forwards to addFragment, and
 * removeWithAnim and pop only forward to removeFragment. Every transaction commits allowing state
 * loss, so it may run after the state is saved, at the price that it can be lost on restore.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Adds and removes fragments; an animation of 0 means none. */
public class FragmentUtils {
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, int enterAnim, boolean addToBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Sets only the enter animation; the exit slot is 0, meaning none.
        if (enterAnim != 0) {
            transaction.setCustomAnimations(enterAnim, 0);
        }
        transaction.add(containerId, fragment);
        if (addToBackStack) {
            // The null name means the entry can be popped but not looked up by name.
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void add(FragmentManager fm, Fragment fragment, int containerId, int enterAnim, boolean addToBackStack) {
        addFragment(fm, fragment, containerId, enterAnim, addToBackStack);
    }

    public static void removeFragment(Fragment fragment, int exitAnim) {
        // A null or detached fragment is skipped, since getParentFragmentManager throws for a
        // fragment that is not added.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
        if (exitAnim != 0) {
            transaction.setCustomAnimations(0, exitAnim);
        }
        transaction.remove(fragment).commitAllowingStateLoss();
    }

    public static void removeWithAnim(Fragment fragment, int exitAnim) {
        removeFragment(fragment, exitAnim);
    }

    public static void pop(Fragment fragment, int exitAnim) {
        removeFragment(fragment, exitAnim);
    }
}
