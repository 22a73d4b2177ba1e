/*
 * A routed screen that hosts one RadioMainFragment in its container and links the title bar to it.
 * onCreate first finds or creates the fragment, passing the memberTypes parameter and entry type
 * 1. It then installs the title bar listener. The fragment reports whether its first tab is
 * showing, and that switches the title bar menu on or off. A menu click asks the fragment to show
 * its popup anchored on the title bar.
 */
package com.vallenix.android.module.vip.radio

import android.graphics.Color
import android.os.Bundle
import com.vallenix.android.app.ui.titlebar.TitleBar
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipRadioMainActivityBinding
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.StatusBarUtils

@Route("/member/radio/list")
class RadioMainActivity : BaseActivity() {

    @ViewBinding
    private lateinit var binding: VipRadioMainActivityBinding

    /**
     * When this is null, loadFragment returns before adding anything. radioMainFragment then stays
     * null and menu clicks do nothing.
     */
    @RequestParam
    private var memberTypes: IntArray? = null

    private var radioMainFragment: RadioMainFragment? = null

    /**
     * Makes the status bar transparent with light-mode icons, so the layout draws behind it.
     */
    override fun setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(window)
        StatusBarUtils.setStatusBarColor(window, Color.TRANSPARENT)
        StatusBarUtils.setLightStatusBar(window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFragment()
        initTitleBar()
    }

    fun loadFragment() {
        val memberTypes = memberTypes ?: return

        // The tag is the class name. Looking it up reuses a fragment the FragmentManager restored
        // after recreation, so a second copy is not added.
        val tag = RadioMainFragment::class.java.name
        radioMainFragment =
            supportFragmentManager.findFragmentByTag(tag) as RadioMainFragment?
        if (radioMainFragment == null) {
            radioMainFragment = RadioMainFragment.create(memberTypes, 1)
        }
        if (radioMainFragment != null) {
            // A restored fragment is already added, so only a newly created one gets a
            // transaction.
            if (!radioMainFragment!!.isAdded) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, radioMainFragment!!, tag)
                    .commit()
            }
        }
        // The callback lives in a plain field of the fragment, so it is set again on every call,
        // including for a restored instance.
        radioMainFragment?.setVisibilityCallback{ visible ->
            if (visible){
                binding.titleBar.setMenuVisible(true)
            }else{
                binding.titleBar.setMenuVisible(false)
            }
        }
    }

    fun initTitleBar() {
        // The listener reads radioMainFragment when the menu is clicked, so it uses whatever
        // loadFragment stored.
        binding.titleBar.setListener(object : TitleBar.Listener {
            override fun onMenuClick() {
                radioMainFragment?.run {
                    attachTitleBar(binding.titleBar)
                }
            }
        })

    }

}
