/*
 * Runs a camera check step: on resume it checks that the device has a camera, asks for camera
 * permission, and on grant restarts the engine's video preview. Meanwhile a listener pushes each
 * YUV frame from the engine into the mirrored video view. The engine comes from a
 * LiveTestViewModel scoped to the host activity, so onViewCreated must fetch that view model
 * before anything reads liveEngine. A missing camera, a denied permission or the fail button opens
 * a non-cancelable dialog, whose buttons either finish the activity or rerun the camera check.
 */
package com.vallenix.android.module.video.devicetest

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.common.fragment.FbFragment
import com.vallenix.android.module.video.databinding.DeviceTestCameraFragmentBinding
import com.vallenix.android.truman.common.data.YUVData
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import unnamed.DensityUtils
import unnamed.LiveTestViewModel
import unnamed.PermissionRequest

class DeviceTestCameraFragment : FbFragment() {

    private lateinit var binding: DeviceTestCameraFragmentBinding
    private lateinit var deviceTestViewModel: LiveTestViewModel
    /**
     * Set as soon as a permission request starts, so onResume runs the check only once; later
     * checks come from the dialog's retry button.
     */
    private var cameraPermissionRequested = false
    /**
     * Starts false for each fragment instance and is sent to the engine on every switch click.
     */
    private var selfieSegEnabled = false

    /**
     * Requires deviceTestViewModel to be assigned and engineData to hold a non-null engine,
     * otherwise it throws.
     */
    val liveEngine: LiveEngine get() = deviceTestViewModel.engineData.value!!

    /** Added to the engine with the view and removed with it in onDestroyView. */
    private val frameListener = object : CallbackListener {
        override fun onVideoYUV(roomId: Int, scalingMode: Int, yuvFrameView: YUVData.Frame?) {
            // Runs for every frame and uses binding, which is valid only while the view exists;
            // that is why onDestroyView removes this listener.
            binding.videoView.pushFrame(yuvFrameView)
        }
    }

    fun registerCallbacks() {
        liveEngine.addCallbackListener(frameListener)
    }
    /**
     * return true: 设备有相机，并已开始申请相机权限
     */
    private fun checkCameraFeature(): Boolean {
        return if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            requestCameraPermission()
            true
        } else {
            showErrorDialog("当前设备没有相机")
            false
        }
    }

    fun requestCameraPermission() {
        cameraPermissionRequested = true
        PermissionRequest
            .with(this)
            .permission(Manifest.permission.CAMERA)
            .request { granted -> handleCameraPermissionResult(granted) }
    }

    /**
     * called with the result of the camera permission request
     */
    private fun handleCameraPermissionResult(granted: Boolean) {
        if (granted) {
            // Posting to the video view defers the preview restart to the view's message queue, so
            // it runs after this callback returns.
            binding.videoView.post {
                postRestartPreview()
            }
        } else {
            showErrorDialog(deviceTestViewModel.cameraTestFailedMsg)
        }
    }

    private fun postRestartPreview() {
        restartVideoPreview()
    }

    private fun onSelfieSegClick(view: View) {
        // The flag flips before it is sent, so the first click sends true.
        selfieSegEnabled = !selfieSegEnabled
        liveEngine.setUpSelfieSeg(selfieSegEnabled)
    }

    private fun onShowErrorClick(view: View) {
        showErrorDialog(deviceTestViewModel.cameraTestFailedMsg)
    }

    private fun onRetestClick(view: View) {
        // Only increments the counter held by the shared view model.
        deviceTestViewModel.incrementCounter()
    }

    fun resetViewStyles() {
        // Puts the step indicator into its first-step state: step one is numbered and active, step
        // two is inactive, and the check mark is hidden.
        binding.stepOneIndex.let { indexView ->
            indexView.text = "1"
            indexView.isActivated = true
        }
        binding.stepTwoIndex.isActivated = false
        binding.stepOneLabel.setTextColor(Color.parseColor("#3C7CFC"))
        binding.stepTwoLabel.setTextColor(Color.parseColor("#8A9095"))
        binding.stepOneCheck.visibility = View.GONE
        binding.stepDivider.setBackgroundColor(Color.parseColor("#DDE0E5"))
    }

    fun showErrorDialog(message: String) {
        ConfirmDialog.Builder(requireActivity())
            .setTitle("前置摄像头测试失败")
            .message(message)
            .setNegativeButton("退出测试")
            .positiveButton("重新测试")
            .cancelable(false)
            .dialogManager(dialogManager)
            .listener(object: ConfirmDialog.DialogListener {
                // Sets result code -100 on the host activity and closes it, which ends the whole
                // test.
                override fun onNegativeClick() {
                    fbActivity.setResult(-100)
                    fbActivity.finish()
                }

                override fun onPositiveClick() {
                    // Reruns the feature check, which asks for permission again and, on grant,
                    // restarts the preview.
                    checkCameraFeature()
                }
            })
            .build()
            .show()
    }

    fun restartVideoPreview() {
        // Always closes before opening, so every call goes through a close-then-open pair.
        liveEngine.closeVideoPreview()
        liveEngine.openVideoPreview()
    }

    fun stopVideoPreview() {
        liveEngine.closeVideoPreview()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeviceTestCameraFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        liveEngine.removeCallbackListener(frameListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The preview is closed only when the fragment itself is destroyed, not when just its view
        // is torn down.
        stopVideoPreview()
    }

    override fun onResume() {
        super.onResume()
        if (!cameraPermissionRequested) {
            checkCameraFeature()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resetViewStyles()
        // Scoped to the activity, so the engine is shared with anything else using that activity's
        // view model. This must come before registerCallbacks, which reads liveEngine.
        deviceTestViewModel = ViewModelProvider(fbActivity).get(LiveTestViewModel::class.java)
        if (deviceTestViewModel.virtualBackgroundEnable) {
            binding.selfieSegTitle.visibility = View.VISIBLE
            binding.selfieSegTip.visibility = View.VISIBLE
            binding.selfieSegSwitch.visibility = View.VISIBLE
            // With the segmentation controls shown the bottom padding is 10.5dp; when they are
            // hidden it is 51.5dp.
            binding.contentContainer.setPadding(
                DensityUtils.dp2px(15f),
                DensityUtils.dp2px(15f),
                DensityUtils.dp2px(15f),
                DensityUtils.dp2px(10.5f)
            )
            binding.selfieSegSwitch.setOnClickListener {
                onSelfieSegClick(it)
            }
        } else {
            binding.selfieSegTitle.visibility = View.GONE
            binding.selfieSegTip.visibility = View.GONE
            binding.selfieSegSwitch.visibility = View.GONE
            binding.contentContainer.setPadding(
                DensityUtils.dp2px(15f),
                DensityUtils.dp2px(15f),
                DensityUtils.dp2px(15f),
                DensityUtils.dp2px(51.5f),
            )
        }
        binding.cameraFailButton.setOnClickListener {
            onShowErrorClick(it)
        }
        binding.cameraOkButton.setOnClickListener {
            onRetestClick(it)
        }
        registerCallbacks()
        binding.videoView.setMirror(true)
    }
}
