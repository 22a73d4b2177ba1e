/*
 * Shows the radio videos of one member type in a list and offers two tab buttons. setupContent
 * runs once the view exists. It wires the tab buttons to the optional index listener and gives the
 * list its adapter, with a tap that plays the video. It then asks RadioApi for the type's videos;
 * on success the adapter takes the whole list, and the empty view shows only when that list is
 * empty. newInstance passes the type in through the arguments bundle.
 */
package com.vallenix.android.module.vip.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.IndexedClickListener
import unnamed.RadioApi
import unnamed.RadioCenterVideoAdapter

/**
 * The radio's video tab: the member type's radio videos from the server; a tap plays one. Its
 * audio tab button hands index 0 to the tab listener.
 */
class RadioVideoFragment : BaseFragment() {

    /**
     * Set from outside; while it is null, tab taps do nothing.
     */
    private var indexClickListener: IndexedClickListener? = null
    private val adapter = RadioCenterVideoAdapter()

    fun setIndexClickListener(listener: IndexedClickListener?) {
        indexClickListener = listener
    }

    override fun useViewBinding(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vip_radio_video_fragment, container, false)

    override fun setupContent() {
        super.setupContent()
        // requireView throws IllegalStateException when no view is present, so this needs
        // onCreateView to have run.
        val root = requireView()
        root.findViewById<View>(R.id.first_tab)!!.setOnClickListener { indexClickListener?.onClick(it, 0) }
        root.findViewById<View>(R.id.second_tab)!!.setOnClickListener { indexClickListener?.onClick(it, 1) }
        root.findViewById<RecyclerView>(R.id.video_list)!!.adapter = adapter
        adapter.setOnItemClickListener { RadioUtil.toPlay(it, fbActivity, viewLifecycleOwner) }
        // requireArguments throws when no arguments were set, so the fragment must be built
        // through newInstance or given an equivalent bundle. A missing key reads as 0.
        val memberType = requireArguments().getInt("memberType")
        RadioApi.getInstance().listVideos(memberType)
            .subscribe(object : BaseRspObserver<List<RadioVideoItemBean>>(viewLifecycleOwner) {
                override fun onSuccess(data: List<RadioVideoItemBean>) {
                    adapter.setData(data)
                    // notifyDataSetChanged redraws every row for the new list.
                    adapter.notifyDataSetChanged()
                    root.findViewById<View>(R.id.empty_view)!!.visibility =
                        if (data.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(articleEntryType: Int, memberType: Int): RadioVideoFragment {
            val fragment = RadioVideoFragment()
            fragment.arguments = Bundle().apply {
                putInt("articleEntryType", articleEntryType)
                putInt("memberType", memberType)
            }
            return fragment
        }
    }
}
