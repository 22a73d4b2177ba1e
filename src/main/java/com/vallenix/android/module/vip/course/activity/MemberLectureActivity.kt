/*
 * Shows a course's member lectures as one pager page per tab fetched from MemberLectureApi, with a
 * header that follows the lecture of the selected page. Each page's MemberLectureFragment loads
 * its own lecture and stores it in the shared MemberLectureViewModel under its tab id. The
 * activity observes that map and, on every map change or page switch, binds the header from the
 * entry for the current tab. Nothing is bound until the selected tab's lecture has been stored,
 * and membership tracking runs once the tab list has arrived.
 */
package com.vallenix.android.module.vip.course.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.course.data.MemberLecture
import com.vallenix.android.module.vip.course.data.MemberLectureTab
import com.vallenix.android.module.vip.databinding.VipMemberLectureActivityBinding
import com.vallenix.android.module.vip.utils.VipEventUtils
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.MemberLectureApi
import unnamed.MemberLectureViewModel
import unnamed.RouteRequest
import unnamed.Router
import unnamed.StatisticsLogger
import unnamed.StringUtils
import unnamed.StatusBarUtils

@Route("/{kePrefix}/member/lecture/{courseId}")
class MemberLectureActivity : BaseActivity() {

    @ViewBinding
    private lateinit var binding: VipMemberLectureActivityBinding

    @RequestParam
    private var memberTypes: IntArray? = null

    @PathVariable
    private var kePrefix: String? = null

    @PathVariable
    private var courseId = 0

    private lateinit var viewModel: MemberLectureViewModel

    override fun setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(window)
        StatusBarUtils.setStatusBarColor(window, Color.TRANSPARENT)
        StatusBarUtils.setLightStatusBar(window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MemberLectureViewModel::class.java)
        // All setup below runs only inside onSuccess, so no observer, page listener or pager
        // adapter exists until the tab list has arrived.
        MemberLectureApi.getInstance().getLectureTabs(courseId)
                .subscribe(object : BaseApiObserver<BaseRsp<List<MemberLectureTab>>>() {
                    override fun onSuccess(rsp: BaseRsp<List<MemberLectureTab>>) {
                        var tabs = rsp.data
                        if (tabs.isNullOrEmpty()){
                            // 后端接口返回空，前端增加一个不展示的默认tab
                            binding.c.visibility = View.GONE
                            // The fallback has id 0 and an empty name, so the pager still gets one
                            // page whose fragment requests tab 0 of this course, and its stored
                            // lecture matches tabs[0].id when the header is looked up.
                            tabs = mutableListOf(MemberLectureTab(0, courseId, ""))
                        } else {
                            binding.c.visibility = View.VISIBLE
                        }
                        // Re-binds for the page currently shown, not for the tab whose lecture
                        // just arrived, so a neighbouring page finishing its load only repeats the
                        // current binding. tabs is never empty here, so index 0 is valid even if
                        // this fires before the adapter is set.
                        viewModel.lectureMap.observe(this@MemberLectureActivity,
                                Observer { map -> loadTabLecture(tabs, binding.f.currentItem, map) }
                        )
                        binding.f.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                            }

                            // Uses the map's latest value. If the newly selected tab's lecture is
                            // not stored yet, nothing is bound and the header keeps the previous
                            // tab's content until the map observer fires.
                            override fun onPageSelected(position: Int) {
                                loadTabLecture(
                                        tabs,
                                        position,
                                        viewModel.lectureMap.value
                                )
                            }

                            override fun onPageScrollStateChanged(state: Int) {

                            }
                        })
                        binding.c.setupWithViewPager(binding.f)
                        binding.f.adapter = TabPagerAdapter(supportFragmentManager, tabs, kePrefix)
                        // Runs only when memberTypes is non-null.
                        memberTypes?.let {
                            trackMemberTypes(it)
                        }
                    }

                })
    }

    private fun loadTabLecture(tabs: List<MemberLectureTab>, currentItem: Int, map: Map<Int, MemberLecture>?) {
        // Example: tabs with ids [5, 7] and currentItem 1 look up map[7]. A null map or a missing
        // key leaves the header untouched.
        val tab = tabs[currentItem]
        val memberLecture = map?.get(tab.id)
        memberLecture?.let {
            bindLecture(it)
        }
    }

    fun bindLecture(data: MemberLecture) {
        // Non-qualified users get the join prompt and binding.b.e shown with a click handler.
        // Qualified users get the member greeting, and binding.b.e is hidden.
        val unqualified = !data.qualified
        val tikuPrefix = data.tikuPrefix
        binding.b.f.text = if (unqualified) {
            "开通会员观看相应会员课程"
        } else {
            "亲爱的会员，这是你专属的课程权益"
        }
        if (unqualified) {
            binding.b.e.run {
                visibility = View.VISIBLE
                // The click logs event 20014001 and routes to /member/pay, carrying tikuPrefix
                // both as tiCourse and as the suffix of fb_source. For example, tikuPrefix "x"
                // gives fb_source "member_lecture_x".
                setOnClickListener { v: View? ->
                    StatisticsLogger.logEvent("20014001")
                    Router.getInstance().navigate(baseContext, RouteRequest.Builder()
                            .path("/member/pay")
                            .param("tiCourse", tikuPrefix)
                            .param("fb_source", "member_lecture_$tikuPrefix")
                            .build())
                }
            }
        } else {
            // The click listener set in an earlier call stays attached; only the visibility
            // changes.
            binding.b.e.visibility = View.GONE
        }
    }

    private fun trackMemberTypes(memberTypes: IntArray) {
        // Returns early on an empty array before memberTypes[0] is read. Only the first type's
        // state is fetched, and the pageview is tracked from inside the callback.
        if (StringUtils.isEmpty(memberTypes)) {
            return
        }
        VipEventUtils.fetchMemberState(memberTypes[0]) { state: UserMemberState? ->
            VipEventUtils.buildVipRightsProps("会员课程", state).track("fb_vip_class_pageview")
        }
    }

    /**
     * Builds one MemberLectureFragment per tab from that tab's own courseId and id plus the
     * activity's kePrefix, and uses tab names as page titles. The fallback tab's empty name gives
     * an empty title.
     */
    class TabPagerAdapter(fragmentManager: FragmentManager,
                          val lectureTabs: List<MemberLectureTab>,
                          val kePrefix: String?) : FragmentPagerAdapter(fragmentManager) {

        override fun getPageTitle(position: Int): CharSequence? {
            return lectureTabs[position].name
        }

        override fun getItem(position: Int): Fragment {
            return MemberLectureFragment.newInstance(
                    lectureTabs[position].courseId,
                    lectureTabs[position].id,
                    kePrefix)
        }

        override fun getCount(): Int {
            return lectureTabs.size
        }
    }
}
