/*
 * Runs a microphone check screen. On the first resume it asks for RECORD_AUDIO permission. If
 * granted, it starts the engine's mic test and a timer that passes each sampled input level to
 * updateBars; if denied, it shows a failure dialog that cannot be dismissed. The dialog's retry
 * button asks for permission again, and its exit button returns result -100 and closes the
 * activity. levelTimer and micTesting are shared between startMicTest and stopMicTest, and
 * onDestroy always ends with stopMicTest.
 */
package com.vallenix.android.module.video.devicetest

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.common.fragment.FbFragment
import com.vallenix.android.module.video.databinding.DeviceTestMicrophoneFragmentBinding
import com.vallenix.android.truman.engine.LiveEngine
import unnamed.LiveTestViewModel
import unnamed.PermissionRequest
import android.os.CountDownTimer

class DeviceTestMicrophoneFragment : FbFragment() {
    private lateinit var binding: DeviceTestMicrophoneFragmentBinding

    private lateinit var deviceTestViewModel: LiveTestViewModel

    /**
     * The !! throws while the ViewModel's engine data holds no value, so every start, stop and
     * level read needs the engine published first.
     */
    val liveEngine: LiveEngine
        get() = deviceTestViewModel.engineData.value!!

    /**
     * This is set before the request is shown, so the onResume that follows the system permission
     * prompt does not ask again. Retries go through requestMicPermission directly.
     */
    private var permissionRequested: Boolean = false
    private var levelTimer: CountDownTimer? = null
    /**
     * True only between startMicTest and stopMicTest. The binding.c click handler reads it to
     * decide whether a test must be stopped.
     */
    private var micTesting: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceTestMicrophoneFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resetViews()

        // Scoping to fbActivity makes this fragment share one LiveTestViewModel instance with
        // anything else using that activity's provider.
        deviceTestViewModel = ViewModelProvider(fbActivity)[LiveTestViewModel::class.java]

        binding.c.setOnClickListener {
            // Stopping first means neither the timer ticks nor the engine capture keep running
            // behind the dialog.
            if (micTesting) {
                stopMicTest()
            }
            showFailDialog(deviceTestViewModel.microphoneTestFailedMsg)
        }
        binding.d.setOnClickListener {
            deviceTestViewModel.incrementCounter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs even if no test was started. Cancelling and clearing the timer is harmless
        // when levelTimer is already null.
        stopMicTest()
    }

    override fun onResume() {
        super.onResume()
        if (!permissionRequested) {
            requestMicPermission()
        }
    }

    fun requestMicPermission() {
        permissionRequested = true
        PermissionRequest
            .with(this)
            .permission(Manifest.permission.RECORD_AUDIO)
            .callback { allow ->
                if (allow) {
                    startMicTest()
                } else {
                    showFailDialog(deviceTestViewModel.microphoneTestFailedMsg)
                }
            }
    }

    fun startMicTest() {
        liveEngine.startTestMic()

        // startLevelTimer does nothing if a timer already exists, so a repeated start does not
        // stack a second poller.
        startLevelTimer()
        micTesting = true
    }

    fun stopMicTest() {
        levelTimer?.cancel()
        levelTimer = null

        liveEngine.stopTestMic()

        micTesting = false
    }

    // Polls the microphone input level every 100 ms until cancelled
    fun startLevelTimer() {
        if (levelTimer == null) {
            // A total of Int.MAX_VALUE ms is about 24.8 days, so onFinish is never reached in
            // practice and only cancel() ends the polling.
            levelTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 100) {
                override fun onTick(l: Long) {
                    val level = liveEngine.testSpeechInputLevel
                    showVolumeLevel(level)
                }

                override fun onFinish() {}
            }
            levelTimer!!.start()
        }
    }

    fun showVolumeLevel(value: Int) {
        binding.q.updateBars(value)
    }

    fun showFailDialog(msg: String) {
        ConfirmDialog
            .Builder(requireActivity())
            .setTitle("麦克风测试失败")
            .setMessage(msg)
            .setNegativeText("退出测试")
            .setPositiveText("重新测试")
            .setCancelable(false)
            .setDialogManager(dialogManager)
            .setListener(object : ConfirmDialog.DialogListener {
                override fun onNegativeClick() {
                    // The launching activity receives result code -100 before this screen closes.
                    fbActivity.setResult(-100)
                    fbActivity.finish()
                }

                override fun onPositiveClick() {
                    // A retry goes through the permission path again, and a grant restarts the
                    // engine test and the level timer.
                    requestMicPermission()
                }

            })
            .build()
            .show()
    }

    fun resetViews() {
        binding.h.text = ""
        binding.h.isActivated = true
        binding.k.isActivated = true
        binding.j.setTextColor(Color.parseColor("#8A9095"))
        binding.l.setTextColor(Color.parseColor("#3C7CFC"))
        binding.i.visibility = View.VISIBLE
        binding.n.setBackgroundColor(Color.parseColor("#3C7CFC"))
    }
}
