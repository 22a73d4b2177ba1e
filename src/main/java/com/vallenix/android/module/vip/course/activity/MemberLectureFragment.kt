/*
 * Shows one member-lecture tab as a two-column grid. It reads course, tab and prefix from its
 * arguments, fetches that tab's lecture, and flattens the lecture sets into full-row labels, each
 * followed by its lecture cards. It then stores the lecture in MemberLectureViewModel under its
 * tab id so the host can bind its header. The items list feeds both the adapter and the span
 * lookup, so the two must stay in step.
 */
package com.vallenix.android.module.vip.course.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.module.vip.course.data.MemberLecture
import com.vallenix.android.module.vip.course.ui.MemberLectureLabelView
import com.vallenix.android.module.vip.course.ui.MemberLectureSetCardView
import com.vallenix.android.module.vip.databinding.VipMemberLectureFragmentBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding
import com.drakeet.multitype.MultiTypeAdapter
import unnamed.ArrayUtils
import unnamed.MemberLectureApi
import unnamed.MemberLectureViewModel
import unnamed.StatisticsLogger
import java.util.HashMap

class MemberLectureFragment : BaseFragment() {

    @ViewBinding
    private lateinit var binding: VipMemberLectureFragmentBinding

    private lateinit var viewModel: MemberLectureViewModel

    lateinit var adapter: MultiTypeAdapter

    /**
     * The adapter receives this same list instance, and the span lookup reads it by position. It
     * is cleared and refilled in place on every render.
     */
    private val items: MutableList<Any> = mutableListOf()

    var courseId: Int = 0

    private var tabId: Int = 0

    @JvmField
    var kePrefix: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match those written by newInstance. Without arguments, the fields stay 0
        // and null.
        arguments?.also {
            courseId = it.getInt("course_id")
            tabId = it.getInt("tab_id")
            kePrefix = it.getString("ke_prefix")
        }
        // Scoped to fbActivity rather than this fragment, so a lecture stored through setLecture
        // is visible to anything else using MemberLectureViewModel from the same owner.
        viewModel = ViewModelProvider(fbActivity).get(MemberLectureViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the request below, because onSuccess renders through the lateinit
        // adapter.
        initRecyclerView()
        MemberLectureApi.getInstance().getLecture(courseId, tabId).subscribe(object : BaseRspObserver<MemberLecture>(this) {
            override fun onSuccess(data: MemberLecture) {
                renderLecture(data)
                // Stored after rendering and keyed by tabId; the host looks it up with the tab's
                // id.
                viewModel.setLecture(tabId, data)
            }
        })
    }

    private fun initRecyclerView() {
        adapter = MultiTypeAdapter()
        adapter.register(MemberLectureLabelView.Data::class.java, MemberLectureLabelView())
        adapter.register(MemberLectureSetCardView.LectureSetSummary::class.java, MemberLectureSetCardView())
        val layoutManager = GridLayoutManager(context, 2)
        // Labels take the full row, lecture cards share it two per row
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: items [label, card, card, card, label] give spans 2,1,1,1,2. The rows
                // are then a label, two cards, one card, and a label.
                return if (items[position] is MemberLectureLabelView.Data) 2 else 1
            }
        }
        layoutManager.spanSizeLookup = spanSizeLookup
        binding.b.layoutManager = layoutManager
        // Same lookup instance, so the decoration insets only the items this lookup gives span 1.
        binding.b.addItemDecoration(ItemSpacingDecoration(spanSizeLookup))
        binding.b.adapter = adapter
    }

    private fun renderLecture(data: MemberLecture) {
        val props: MutableMap<String, String> = HashMap()
        // The type property records qualification for event 20014001, which is logged on every
        // successful load.
        props["type"] = if (data.qualified) "会员" else "非会员"
        StatisticsLogger.logEvent("20014001", props)
        items.clear()
        // With no sets, the cleared list is still handed to the adapter, so the grid shows empty
        // instead of an earlier render.
        if (ArrayUtils.isEmpty(data.memberLectureSets)) {
            adapter.items = items
            adapter.notifyDataSetChanged()
            return
        }
        val titles: List<String> = data.memberLectureSets.map { it.title }
        for (lectureSet in data.memberLectureSets) {
            items.add(MemberLectureLabelView.Data(lectureSet.title, lectureSet.brief))
            if (!ArrayUtils.isEmpty(lectureSet.memberLectures)) {
                for (lecture in lectureSet.memberLectures) {
                    // Lectures are modified in place, tagged with this fragment's kePrefix and
                    // their set's title before display.
                    lecture.kePrefix = kePrefix
                    lecture.categoryTitle = lectureSet.title
                }
                // memberLectures is an array, spread so its entries are appended in order right
                // after their set's label.
                items.addAll(listOf(*lectureSet.memberLectures))
            }
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    companion object {

        fun newInstance(
                courseId: Int,
                tabId: Int,
                kePrefix: String?
        ): MemberLectureFragment {
            return MemberLectureFragment().apply {
                // These keys are the ones onCreate reads back; a null kePrefix is stored as null.
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putInt("tab_id", tabId)
                    putString("ke_prefix", kePrefix)
                }
            }
        }
    }

}
