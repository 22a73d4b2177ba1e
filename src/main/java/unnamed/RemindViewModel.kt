package unnamed

import androidx.lifecycle.ViewModel

/**
 * The reminder page's state holder; the chosen days live on the page's own list.
 */
class RemindViewModel : ViewModel()
