/*
 * Fills a drawer's extra container with a return panel. The drawer stays locked closed until the
 * user reaches the last question page. "Browse again" clears the answers and goes back to the
 * first page, and the other button acts as back. setup must be called once the drawer exists.
 * Position updates are observed with the activity as lifecycle owner.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.exercise.objective.exercise.practice.PracticeQuestionsAdapter
import com.vallenix.android.gwy.question.R
import com.vallenix.android.gwy.question.databinding.QuestionReturnFragmentBinding

class ReturnPanelController(
        val positionState: ExercisePositionState,
        val userAnswerState: UserAnswerState,
        val questionsAdapter: PracticeQuestionsAdapter,
        val baseActivity: BaseActivity) {
    // The drawer can only be opened once the last page is reached
    private fun onPositionChanged(drawerLayout: DrawerLayout, it: Int) {
        // With 10 items, position 9 unlocks the drawer and position 8 locks it. With 0 items the
        // bound is -1, so any position unlocks.
        if (it >= questionsAdapter.itemCount - 1)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        else
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun onBrowseAgainClick(drawerLayout: DrawerLayout) {
        drawerLayout.closeDrawers()
        // Answers are cleared before the move to position 0. Then the adapter rebinds all pages so
        // none shows an old answer. The new position also relocks the drawer when there is more
        // than one item.
        userAnswerState.reset()
        positionState.setPosition(0)
        questionsAdapter.notifyDataSetChanged()
    }

    private fun onBackClick() {
        baseActivity.onBackPressed()
    }

    fun setup(drawerLayout: DrawerLayout, extraContainer: ViewGroup) {
        // Locked until the first position value arrives.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Clearing first keeps a repeated setup from stacking a second panel, since inflate
        // attaches to the container.
        extraContainer.removeAllViews()
        QuestionReturnFragmentBinding.inflate(LayoutInflater.from(drawerLayout.context), extraContainer, true).apply {
            positionState.positionData().observe(baseActivity) {
                onPositionChanged(drawerLayout, it)
            }
            tvAgain.setText(baseActivity.getString(R.string.browse_again))
            tvAgain.setOnClickListener { onBrowseAgainClick(drawerLayout) }
            tvReturn.setText("返回上一级")
            tvReturn.setOnClickListener { onBackClick() }
        }
    }
}
