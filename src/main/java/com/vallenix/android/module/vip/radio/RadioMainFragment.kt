/*
 * A fragment with two child tabs, audio at index 0 and video at index 1, shown one at a time in
 * viewContent. setupContent reads the arguments set by create, takes memberType from the first
 * member type and shows tab 0. switchTab hides the other tab and shows a cached, tag-restored or
 * newly built child. It registers this fragment as the child's click listener and reports through
 * the visibility callback whether tab 0 is showing. Child clicks come back through onClick, which
 * switches tabs and tags the clicked view for analytics. The two create methods are open so
 * subclasses can supply other children.
 */
package com.vallenix.android.module.vip.radio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.article.ArticleAudioFragment
import com.vallenix.android.module.vip.databinding.VipRadioMainFragmentBinding
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.IndexedClickListener
import unnamed.ValueCallback2

open class RadioMainFragment : BaseFragment(), IndexedClickListener {
    @ViewBinding
    private lateinit var binding: VipRadioMainFragmentBinding

    /**
     * Slot 0 caches the audio child and slot 1 the video child. setupContent resets both to null,
     * and switchTab fills them lazily.
     */
    lateinit var radioFragmentArr: Array<Fragment?>

    lateinit var memberTypes: IntArray

    @JvmField
    var memberType = 0

    /**
     * Receives true when tab 0 is shown and false otherwise, on every switchTab call.
     */
    private var visibilityCallback: ValueCallback2<Boolean>? = null

    fun setVisibilityCallback(valueCallback: ValueCallback2<Boolean>?) {
        visibilityCallback = valueCallback
    }

    fun attachTitleBar(view: View) {
        // Only the audio child can show the popup. If setupContent has not run yet, the lateinit
        // array throws; if slot 0 is empty or not an ArticleAudioFragment, nothing happens.
        val fragment = radioFragmentArr[0]
        if (fragment is ArticleAudioFragment) {
            fragment.showPopupMenu(view)
        }
    }

    @JvmField
    var entryType = 1

    override fun getPageId(): String {
        // Entry type 2 is reported under a separate page id; every other value, including the
        // default 1, uses the member center id.
        return if (entryType == 2) "tc_freecourse_radio" else "vip.center_radio"
    }

    override fun setupContent() {
        super.setupContent()
        // With no arguments the entry type is 1. With arguments but no "articleEntryType" key,
        // getInt gives 0.
        entryType = if (arguments == null) 1 else
            requireArguments().getInt("articleEntryType")
        // IntArray(1) holds a single 0, so without the key memberType becomes 0, not 7. The value
        // 7 applies only when an empty array was passed.
        memberTypes = arguments?.getIntArray("memberTypes")
            ?: kotlin.IntArray(1)
        memberType = if (memberTypes.isNotEmpty()) memberTypes[0] else 7
        radioFragmentArr = arrayOfNulls<Fragment>(2)
        switchTab(0)
    }

    /**
     * 切换tab。
     */
    fun switchTab(tab: Int) {
        // The tags are fixed strings, the same for every instance and subclass, so a child
        // restored after recreation can be found by them.
        val fragTag: String = if (tab == 0) "javaClass" + "_Audio" else "javaClass" +
                "_Video"
        val transaction = childFragmentManager.beginTransaction()

        // 隐藏当前fragment
        val currentFragment =
            (if (tab == 1) radioFragmentArr[0] else radioFragmentArr[1])
                ?: childFragmentManager.findFragmentByTag(
                    if (tab == 1) "javaClass" + "_Audio" else "javaClass" + "_Video"
                )
        if (currentFragment != null && currentFragment.isAdded) {
            transaction.hide(currentFragment)
        }
        // Any tab value other than 1 selects the audio slot here and the audio tag above.
        var fragment =
            if (tab == 1) radioFragmentArr[1] else radioFragmentArr[0]
        // 当前fragment=null且内存未保存fragment
        if (fragment == null) {
            fragment = childFragmentManager.findFragmentByTag(fragTag)
            if (fragment == null) {
                if (tab == 0) {
                    var displayLoc: Int
                    // Maps member type to display location: 7 gives 5, 8 gives 6, and anything
                    // else gives 2.
                    when (memberType) {
                        7 -> displayLoc = 5
                        8 -> displayLoc = 6
                        else -> displayLoc = 2
                    }

                    fragment = createArticleAudioFragment(
                        memberTypes,
                        displayLoc,
                        entryType
                    )
                    fragment.setListener(this)
                } else {
                    fragment = createRadioVideoFragment(entryType, memberType)
                    fragment.setIndexClickListener(this)
                }
            }
            // A fragment restored by tag also needs this fragment as its click listener.
            if (fragment is ArticleAudioFragment) {
                fragment.setListener(this)
            } else if (fragment is RadioVideoFragment) {
                fragment.setIndexClickListener(this)
            }
            // Caching the child means the next switch back skips both the tag lookup and creation.
            radioFragmentArr[tab] = fragment
        }
        // 展示一对应tab的fragment
        if (fragment != null) {
            if (!fragment.isAdded) {
                transaction.add(R.id.viewContent, fragment, fragTag)
            }
            // commitAllowingStateLoss lets a switch run even after the state is saved, at the cost
            // that this change may not survive a restore.
            transaction.show(fragment).commitAllowingStateLoss()
        }

            visibilityCallback?.run {
                // The activity uses this value to show the title bar menu only while the audio tab
                // is visible.
                if (tab == 0) {
                    accept(true)
                } else {
                    accept(false)
                }
            }

    }

    open fun createArticleAudioFragment(memberTypes: IntArray, displayLoc: Int, articleEntryType: Int):ArticleAudioFragment{
        return ArticleAudioFragment.newInstance(memberTypes, displayLoc, entryType)
    }

    open fun createRadioVideoFragment(articleEntryType: Int, memberType: Int):RadioVideoFragment{
        return RadioVideoFragment.newInstance(articleEntryType, memberType)
    }

    /**
     * The child passes the tapped tab index. After switching, the view gets an analytics label
     * naming that tab.
     */
    override fun onClick(view: View, index: Int) {
        switchTab(index)
        if (index == 0) {
            RadioUtil.setElementContent(view, "vip.center_radio_listening")
        } else {
            RadioUtil.setElementContent(view, "vip.center_radio_asking")
        }
    }

    companion object {
        @JvmStatic
        fun create(memberTypes: IntArray, articleType: Int): RadioMainFragment {
            val args = Bundle()
            args.putIntArray("memberTypes", memberTypes)
            args.putInt("articleEntryType", articleType)
            val fragment = RadioMainFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
