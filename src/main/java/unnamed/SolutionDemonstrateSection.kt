/*
 * Builds a list section that shows a solution's demonstrate label accessory as UBB content inside
 * a collapsible SectionRender. The constructor picks the visibility: the section is hidden without
 * content, shown at once for most courses, and for the zhyynl course delayed until membership
 * state reports a member. createSectionFactory returns the view holder creator that is stored in
 * viewHolderCreator.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.business.question.data.accessory.LabelContentAccessory
import com.vallenix.android.exercise.objective.MemberShipState
import com.vallenix.android.question.common.render.SectionRender
import com.vallenix.android.question.common.view.UbbViewFactory
import com.vallenix.android.ubb.UbbView

class SolutionDemonstrateSection(
    tiCourse: String,
    solution: Solution,
    lifecycleOwner: LifecycleOwner,
    memberShipState: MemberShipState,
    ubbMarkProcessorFactory: UbbMarkProcessorFactory
) : ListPresenter(SolutionDemonstrateSection::class.java.hashCode()) {
    init {
        val accessory = AccessoryUtils.findLabelAccessory(solution.solutionAccessories,
            "demonstrate")
        // Content counts only if it is non-null and non-empty; an empty string hides the section
        // just like a missing accessory.
        val hasContent = accessory != null && accessory.getContent() != null && accessory.getContent().length > 0
        if (!hasContent) {
            setVisible(false)
        } else if ("zhyynl" != tiCourse) {
            viewHolderCreator = createSectionFactory(ubbMarkProcessorFactory,
                solution,
                accessory)
            setVisible(true)
        } else {
            // Observation starts only when deferredInit is invoked; a state with isMember false
            // changes nothing, so the section keeps whatever visibility it had.
            deferredInit = { presenter ->
                memberShipState
                    .getMemberState(tiCourse)
                    .observe(lifecycleOwner
                    ) { state ->
                        if (state.isMember) {
                            viewHolderCreator = createSectionFactory(
                                ubbMarkProcessorFactory,
                                solution,
                                accessory
                            )
                            setVisible(true)
                        }
                    }
            }
        }
    }

    fun createSectionFactory(
        ubbMarkProcessorFactory: UbbMarkProcessorFactory,
        solution: Solution,
        labelAccessory: LabelContentAccessory
    ): (ViewGroup) -> RecyclerView.ViewHolder = { group: ViewGroup ->
        val context = group.getContext()
        val id = solution.id
        val processorKey = String.format("%s_%s", id, labelAccessory.label)
        val markProcessor = ubbMarkProcessorFactory.create(id, processorKey!!)
        val isLongContent = labelAccessory.content.length > 100
        val view = SectionRender(
            context,
            LabelContentAccessory.getLabelName("demonstrate"),
            object : ViewProvider {
                override fun createView(): View {
                    val ubbView: UbbView =
                        UbbViewFactory.create(context)
                    UbbHelper.render(ubbView, labelAccessory.content, null, markProcessor)
                    // The parent group is given to the UbbView as its scroll view.
                    ubbView.setScrollView(group)
                    return ubbView
                }
            },
            SectionRender.VisibilityCollapseStyle(),
            isLongContent,
            isLongContent,
            isLongContent
        ).view
        object : RecyclerView.ViewHolder(view) {}
    }
}
