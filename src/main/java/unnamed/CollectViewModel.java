package unnamed;

import androidx.lifecycle.ViewModel;

/** The collect (favourite) state of a solution screen's questions, kept for the screen's life. */
public class CollectViewModel extends ViewModel {
}
