/*
 * Loads exam types from the network when the screen is created, then fills a content pager with
 * one page per exam query config, links a tab layout to it, and shows slide banners and an entry
 * view. All four steps run in the success callback, and the content adapter must be set before the
 * tabs are bound, because the tabs are built from its page titles. The selected tab's text is bold
 * and dark, and the others are gray. Banner and entry clicks open a URL and log an event that
 * names the config of the content page showing at click time.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.moment.databinding.MomentPositionAssistActivityBinding
import com.vallenix.android.moment.home.feed.data.RecommendBanner
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExamType
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.StatusBarUtils
import unnamed.TagApi
import unnamed.Tracker
import unnamed.UrlJumper
import unnamed.ViewPagerHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

@Route("/moment/position/assist/home", "/moment/positionAssistant")
class PositionAssistActivity: BaseActivity() {
    @ViewBinding
    lateinit var binding: MomentPositionAssistActivityBinding

    override fun setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(window)
        StatusBarUtils.setStatusBarColor(window, Color.TRANSPARENT)
        StatusBarUtils.setLightStatusBar(window, false)
    }

    fun bindTabLayout() {
        // Tabs are created from getPageTitle of the content adapter. The current tab is styled by
        // hand because the listener is added afterwards and does not fire for the tab that is
        // already selected.
        binding.tabLayout.setupWithViewPager(binding.contentPager)
        styleTabText(binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition), true)
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Each selection change restyles both the old tab and the new tab, so exactly one tab
            // looks selected.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTabText(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                styleTabText(tab, true)
            }
        })
    }

    fun bindBanners(examType: PositionAssistExamType) {
        // INVISIBLE rather than GONE keeps the banner area's space in the layout, so the page does
        // not shift when there are no banners.
        if (examType.slideBanners.isNullOrEmpty()) {
            binding.banners.visibility = View.INVISIBLE
            binding.bannerIndicator.visibility = View.INVISIBLE
        } else {
            // The not-null assertion relies on the null-or-empty check just above.
            binding.banners.adapter = BannerPagerAdapter(examType, examType.slideBanners!!)
            ViewPagerHelper().setup(binding.banners)
            binding.banners.visibility = View.VISIBLE
            // The indicator is attached only after the adapter is set, so it can read the page
            // count.
            binding.bannerIndicator.attach(binding.banners)
            binding.bannerIndicator.visibility = View.VISIBLE
        }
        if (null == examType.entryBanner) {
            binding.entryView.visibility = View.INVISIBLE
        } else {
            binding.entryView.setOnClickListener {
                UrlJumper.open(this@PositionAssistActivity, examType.entryBanner!!.jumpUrl)
                // The current item is read when the click happens, so job_type names the tab being
                // viewed at that moment, not the one shown at bind time.
                Tracker.create()
                    .put("job_type", examType.examQueryConfigs[binding.contentPager.currentItem].name)
                    .put("job_counsellor", "true")
                    .withCourseList()
                    .track("fb_job_assistant")
            }
            binding.entryView.visibility = View.VISIBLE
        }
    }

    fun styleTabText(tab: TabLayout.Tab?, selected: Boolean) {
        // getTabAt returns null for an invalid index, for example when the selected position is -1
        // and there are no tabs.
        if (null == tab || null == tab.text) {
            return
        }
        val span = SpanUtils()
        // toString drops any earlier spans, so calling this again replaces the style instead of
        // stacking bold or colour on top of it.
        span.append(tab.text.toString())

        if (selected) {
            span.setBold().setForegroundColor(Color.parseColor("#1B2126"))
        } else {
            span.setForegroundColor(Color.parseColor("#868EA8"))
        }
        tab.text = span.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is bound until this request succeeds, and no failure handling is shown here.
        TagApi.get().fetchExamTypes()
            .subscribe(object: BaseRspObserver<PositionAssistExamType>(this) {
                override fun onSuccess(data: PositionAssistExamType) {
                    binding.contentPager.adapter = ExamQueryPagerAdapter(data)
                    ViewPagerHelper().setup(binding.contentPager)
                    bindTabLayout()
                    bindBanners(data)
                }
            })
    }

    /**
     * Gives one page per entry in examQueryConfigs, and each page title is that config's name. For
     * example, three configs give three pages and three tabs.
     */
    inner class ExamQueryPagerAdapter(val data: PositionAssistExamType): PagerAdapter() {
        override fun getCount(): Int {
            return data.examQueryConfigs.size
        }
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return `object` === view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = PositionAssistItemView(container.context)
            // Each page gets the whole exam type data and its own position, and uses the position
            // to choose its config.
            view.setData(this@PositionAssistActivity, data, position)
            container.addView(view)
            return view
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return data.examQueryConfigs[position].name
        }
    }

    inner class BannerPagerAdapter(val examType: PositionAssistExamType, val data: List<RecommendBanner>): PagerAdapter() {
        override fun getCount(): Int {
            return data.size
        }
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return `object` === view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val banner = data[position]
            val view = ImageView(container.context)
            // The width fills the pager, and adjustViewBounds lets the height follow the image's
            // aspect ratio.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.adjustViewBounds = true
            // The image is center-cropped first, then its corners are rounded with a 20-pixel
            // radius.
            Glide.with(view)
                .load(banner.picUrl)
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(view)
            view.setOnClickListener {
                UrlJumper.open(this@PositionAssistActivity.getActivity(), banner.jumpUrl)
                // The event records the clicked banner's id together with the config name of the
                // content tab in view.
                Tracker.create()
                    .put("job_type", examType.examQueryConfigs[binding.contentPager.currentItem].name)
                    .put("click_banner", banner.id)
                    .withCourseList()
                    .track("fb_job_assistant")
            }
            container.addView(view)
            return view
        }
    }
}
