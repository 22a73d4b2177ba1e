/*
 * Screen for creating a new item or editing an existing one, reached by route with an optional
 * brand, product info or item id. onCreate builds the dialog manager and calls initUI, which first
 * prefills the form and then wires each field to date, unit, category and remind pickers. The
 * picked dates live in three millisecond timestamps, where 0 means unset. qualityPeriodMode
 * decides whether the end-date field holds a typed shelf-life number or a picked expiry date.
 * Saving goes through checkRequiredFields and then save, which uploads local images if there are
 * any, collects resource ids, builds the request with buildSaveParams and closes the screen on
 * success.
 */
package com.vallenix.android.module.snmanage.add

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View

import androidx.activity.result.ActivityResult

import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.app.ui.titlebar.TitleBar
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.snmanage.barcode.result.ProductInfo
import com.vallenix.android.module.snmanage.batchnumber.result.BrandData
import com.vallenix.android.module.snmanage.commom.ResourceCleaner
import com.vallenix.android.module.snmanage.commom.category_dialog.CategorySelectDialog
import com.vallenix.android.module.snmanage.databinding.SnManageItemAddActivityBinding
import com.vallenix.android.module.snmanage.feedback.OssUploader
import com.vallenix.android.module.snmanage.manage.ItemCatType
import com.vallenix.android.module.snmanage.manage.ItemManageActivity
import com.vallenix.android.module.snmanage.remind.RemindDay
import com.vallenix.android.module.snmanage.remind.RemindSetActivity
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding

import java.util.LinkedList

import unnamed.AddedItemNotifier
import unnamed.DateSelectDialog
import unnamed.FileUploader
import unnamed.ImageAdapter
import unnamed.ItemApi
import unnamed.ItemRouter
import unnamed.PrefStore
import unnamed.ProducedDateHintDialog
import unnamed.RouteRequest
import unnamed.StatusBarUtils
import unnamed.StringUtils
import unnamed.TimeFormatUtils
import unnamed.UnitSelectDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route("/item_management/edit")
class ItemAddActivity : BaseActivity() {
    /**
     * lateinit, so every method here needs it bound before initUI runs; reading it earlier throws.
     */
    @ViewBinding
    lateinit var binding: SnManageItemAddActivityBinding

    /**
     * Zero counts as no produced date in checkRequiredFields and buildSaveParams, and no open-date
     * section is sent when openTimestamp is 0.
     */
    private var producedTimestamp: Long = 0 // 生产日期时间戳
    private var openTimestamp: Long = 0 // 开封日期时间戳
    /**
     * Only read while qualityPeriodMode is false. It survives mode toggles, so switching back to
     * date mode shows the earlier pick again.
     */
    private var expirationTimestamp: Long = 0 // 到期时间戳

    @RequestParam
    val brand: BrandData? = null

    @RequestParam
    val productInfo: ProductInfo? = null

    @RequestParam
    val itemId: Long = 0

    /**
     * Defaults to reminders on the expiry day and 15 days before. It can become null after the
     * remind screen returns, and getRemindText and getRemindDaysFiltered both tolerate that.
     */
    private var remindDays: ArrayList<RemindDay>? = arrayListOf(
        RemindDay(0, "过期当天", true),
        RemindDay(15, "过期前15天", true)
    )

    /**
     * True means the end-date field takes a number plus a unit. False means it opens a date picker
     * that fills expirationTimestamp.
     */
    private var qualityPeriodMode: Boolean = true // 是否保质期模式
    lateinit var imageAdapter: ImageAdapter

    /**
     * Maps an already-uploaded image URL to its server resource id. It stays null for new items
     * and is filled only by fillFromDetail.
     */
    private var imageUrlMap: ArrayMap<String, String>? = null

    private var category: ItemCatType? = null

    /**
     * Reveals the open-date and opened-shelf-life fields and hides the button itself.
     * fillFromDetail triggers it through performClick so edited items always show these fields.
     */
    private fun onExpandClick(it: View) {
        val binding = binding
        binding.openDate.setVisibility(View.VISIBLE)
        binding.openExpirationDate.setVisibility(View.VISIBLE)
        it.setVisibility(View.GONE)
    }

    private fun onSaveClick(it: View) {
        saveItem()
    }

    /**
     * prefillFromBrand runs first, before imageAdapter exists. Item detail arrives asynchronously,
     * so fillFromDetail can still use the adapter once it is created below.
     */
    fun initUI() {
        prefillFromBrand()
        val binding = binding

        binding.titleBar.setListener(object : TitleBar.Listener {
            override fun onRightClick() {
                ItemRouter.openBarCodeScan(this@ItemAddActivity)
            }
        })

        // The adapter's path list is what save and getImagesToUpload read. Changes are reported to
        // onImagesChanged.
        imageAdapter = ImageAdapter(
            activityLauncher, ResourceCleaner(
                this
            ), true
        ) { list ->
            onImagesChanged(
                list
            )
        }
        imageAdapter.attachTo(binding.imageList)

        binding.producedDate.inputClickListener = {
            DateSelectDialog(this, dialogManager) {
                producedTimestamp = it
                binding.producedDate.text = TimeFormatUtils.formatyyyyMMdd(it)
                // Clear dates that no longer come after the produced date
                if (!qualityPeriodMode && producedTimestamp >= expirationTimestamp) {
                    binding.expirationDate.text = ""
                    expirationTimestamp = 0L
                }
                // The range starts at 1 so an unset open date (0) is left alone. Example: with
                // produced 1000, an open date of 800 or 1000 is cleared, while 1200 is kept.
                if (openTimestamp in 1..producedTimestamp) {
                    binding.openDate.text = ""
                    openTimestamp = 0L
                }
            }.show()
        }

        // Tapping the field's name flips the mode. Entering shelf-life mode clears any typed text
        // through renderEndDateType.
        binding.expirationDate.nameClickListener = {
            qualityPeriodMode = !qualityPeriodMode
            renderEndDateType()
        }
        renderEndDateType()

        binding.adventReminds.inputClickListener = {
            activityLauncher.launch(
                this,
                RouteRequest.Builder()
                    .path("/item_management/remind")
                    .param("selectedRemind", remindDays).build()
            ) { result: ActivityResult ->
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // getParcelableArrayListExtra returns null when the key is missing. In that
                    // case remindDays becomes null and the label renders empty.
                    remindDays = result.getData()!!.getParcelableArrayListExtra<RemindDay>(
                        RemindSetActivity.getSelectedDateKey()
                    )
                    this.binding.adventReminds.text = getRemindText()
                }
            }
        }

        binding.openDate.inputClickListener = {
            DateSelectDialog(
                this,
                dialogManager,
                producedTimestamp
            ) {
                openTimestamp = it
                binding.openDate.text = TimeFormatUtils.formatyyyyMMdd(it)
            }.show()
        }

        binding.openExpirationDate.unitClickListener = {
            UnitSelectDialog(this, dialogManager, binding.openExpirationDate.unit.toString()) { s: String ->
                binding.openExpirationDate.unit = s
            }.show()
        }
        binding.more.setOnClickListener(::onExpandClick)

        // EDIT mode supplies a second callback that removes the category, so buildSaveParams then
        // sends no category list.
        binding.cat.inputClickListener = {
            CategorySelectDialog(
                this,
                dialogManager,
                category,
                { select: ItemCatType ->
                    category = select
                    binding.cat.text = getCategoryTitle()
                },
                CategorySelectDialog.SelectMode.EDIT,
                {
                    category = null
                    binding.cat.text = ""
                }
            ).show()

        }

        binding.remarks.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the current character count and bolds the text only while it is non-empty.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    binding.inputHint.setText(s.length.toString())
                    binding.remarks.getPaint().setFakeBoldText(s.length > 0)
                }
            }
        })
        binding.submit.setOnClickListener(::onSaveClick)
    }

    /**
     * Returns false for a blank name, with a toast. When the produced date is missing, or both the
     * expiry timestamp and the end-date text are empty, it returns false and may show a hint
     * dialog. The dialog appears only while the stored flag is still true. Its callback calls save
     * directly, skipping this check. Unticking "keep" stores false, so the hint never shows again
     * and the save goes ahead without it. In shelf-life mode expirationTimestamp stays 0, so only
     * the typed text counts there.
     */
    fun checkRequiredFields(): Boolean {
        val binding = binding
        if (StringUtils.isBlank(binding.itemName.text.toString())) {
            ToastUtils.showShort("物品名称不能为空")
            return false
        }
        if ((producedTimestamp == 0L
                    || (expirationTimestamp == 0L && StringUtils.isBlank(
                binding.expirationDate.text.toString()
            )))
            && PrefStore.get(
                "com.vallenix.android.module.snmanage",
                "item_add_no_produced_date_hint_type",
                true
            ) as Boolean
        ) {
            ProducedDateHintDialog(this, dialogManager) { keepTip: Boolean ->
                if (!keepTip) {
                    PrefStore.put(
                        "com.vallenix.android.module.snmanage",
                        "item_add_no_produced_date_hint_type",
                        false
                    )
                }
                save()
            }.show()
            return false
        }
        return true
    }

    private fun renderEndDateType() {
        val endDate = binding.expirationDate
        if (qualityPeriodMode) {
            endDate.name = "保质期"
            // Typed shelf-life text is discarded on each switch to this mode, but
            // expirationTimestamp is not reset.
            endDate.text = ""
            endDate.hint = "请输入"
            endDate.inputType = InputType.TYPE_CLASS_NUMBER
            endDate.unit = "月"
            endDate.unitClickListener = {
                UnitSelectDialog(
                    this,
                    dialogManager,
                    endDate.unit.toString()
                ) { s: String -> endDate.unit = s }.show()
            }
            endDate.inputClickListener = null
        } else {
            endDate.name = "过期日期"
            endDate.text = if (expirationTimestamp > 0) TimeFormatUtils.formatyyyyMMdd(expirationTimestamp) else ""
            endDate.hint = "请选择"
            // Input type 0 leaves no keyboard type, since this mode fills the text only through
            // the picker.
            endDate.inputType = 0
            endDate.unit = ""
            endDate.unitClickListener = null
            endDate.inputClickListener = {
                // Earliest selectable expiration is one day after the produced date
                DateSelectDialog(
                    this, dialogManager, producedTimestamp + 86400 * 1000, true,
                ) {
                    expirationTimestamp = it
                    endDate.text = TimeFormatUtils.formatyyyyMMdd(it)
                }.show()
            }
        }
    }

    /**
     * The server returns shelf lives in days, so the unit is forced to "天". qualityPeriodMode is
     * not changed, so the end date is shown as a number.
     */
    private fun fillFromDetail(detail: ItemDetail) {
        val binding = binding
        binding.itemName.text = detail.title
        imageAdapter.setPaths(detail.images)
        if (detail.productionDateTime > 0) {
            producedTimestamp = detail.productionDateTime
            binding.producedDate.text = TimeFormatUtils.formatyyyyMMdd(producedTimestamp)
        }
        if (detail.qualityPeriod > 0) {
            binding.expirationDate.text = detail.qualityPeriod.toString()
            binding.expirationDate.unit = "天"
        }
        remindDays = toRemindDays(detail.noticeOffsetDays)
        binding.adventReminds.text = getRemindText()
        binding.more.performClick()
        if (detail.openDateTime > 0) {
            openTimestamp = detail.openDateTime
            binding.openDate.text = TimeFormatUtils.formatyyyyMMdd(openTimestamp)
        }
        if (detail.openedQualityPeriod > 0) {
            binding.openExpirationDate.text = detail.openedQualityPeriod.toString()
            binding.openExpirationDate.unit = "天"
        }
        // Only the first category of the detail is kept.
        category = if (detail.cats != null && !detail.cats!!.isEmpty()
        ) detail.cats!!.get(0) else null
        binding.cat.text = getCategoryTitle()
        if (detail.quantity > 0) {
            binding.quantity.text = detail.quantity.toString()
        }
        binding.remarks.setText(detail.comment)
        binding.submit.setText("保存")

        // Map image URLs to resource ids so unchanged images are not uploaded again
        detail.images?.let { images ->
            imageUrlMap = ArrayMap()
            // URLs and ids are paired by index. An image past the end of imageResourceIds gets no
            // map entry and is later dropped or skipped when saving.
            for (i in images.indices) {
                if (i < detail.imageResourceIds!!.size) {
                    imageUrlMap!![images.get(i)] = detail.imageResourceIds!!
                        .get(i)
                }
            }
        }

    }

    /**
     * Precedence is item id, then brand, then product info. Only one source ever prefills the
     * form.
     */
    fun prefillFromBrand() {
        val binding = binding
        binding.adventReminds.text = getRemindText()
        if (itemId > 0) {
            loadItemDetail()
        } else if (brand != null) {
            brand?.let {
                producedTimestamp = it.productionDateTime
                binding.producedDate.text = TimeFormatUtils.formatyyyyMMdd(it.productionDateTime)
                // Brand data carries a concrete end date, so the form switches to date mode before
                // rendering the end-date field.
                qualityPeriodMode = false
                expirationTimestamp = it.qualityEndDateTime
                renderEndDateType()
                // A brand prefill always assigns this fixed category.
                category = ItemCatType(1L, 1, "化妆品")
                binding.cat.text = getCategoryTitle()
            }
        } else if (productInfo != null) {
            binding.itemName.text = productInfo!!.getTitle()
        }
    }

    private fun getCategoryTitle(): String {
        return category?.title ?: ""
    }

    /**
     * Negative days, such as the -1 "no reminder" entry, are dropped. Example: [-1] gives an empty
     * list, and [0, 15] stays [0, 15].
     */
    fun getRemindDaysFiltered(): List<Int>? =
        remindDays?.map { it.day }?.filter { it >= 0 }

    /**
     * Example: days [0, 15] render as "当前/前15天", and [-1] renders as "不提醒".
     */
    private fun getRemindText(): String {
        return remindDays?.joinToString("/") {
            when {
                it.day < 0 -> "不提醒"
                it.day == 0 -> "当前"
                else -> "前${it.day}天"
            }
        } ?: ""
    }

    fun saveItem() {
        if (!checkRequiredFields()) {
            return
        }
        save()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(window)
        // Created before initUI because every picker dialog wired there takes this manager.
        dialogManager = DialogManager(lifecycle, false)
        initUI()
    }

    override fun getPageId(): String {
        return "shouna.add.input"
    }

    /**
     * The produced section is sent only when a produced date exists. It carries the parsed
     * shelf-life number in shelf-life mode, or the expiry timestamp in date mode, with 0 for the
     * other one. Non-numeric shelf-life text becomes 0, and blank or non-numeric quantity becomes
     * 1, so "abc" saves as quantity 1.
     */
    fun buildSaveParams(imageList: List<String>): SaveItemReqParams {
        val binding = binding
        val pParam: SaveItemDateParams? = if (producedTimestamp > 0) {
            SaveItemDateParams(
                producedTimestamp,
                binding.expirationDate.unit.toString(),
                if (qualityPeriodMode) binding.expirationDate.text.toString().trim().toIntOrNull() ?: 0 else 0,
                if (!qualityPeriodMode) expirationTimestamp else 0,
            )
        } else {
            null
        }
        val pOpen: SaveItemDateParams? = if (openTimestamp > 0) {
            SaveItemDateParams(
                openTimestamp,
                binding.openExpirationDate.unit.toString(),
                binding.openExpirationDate.text.toString().trim().toIntOrNull() ?: 0
            )
        } else {
            null
        }
        return SaveItemReqParams(
            itemId, binding.itemName.text.toString(),
            imageList,
            category?.let { listOf(it) },
            pParam,
            pOpen,
            getRemindDaysFiltered(),
            binding.quantity.text.toString().trim().toIntOrNull() ?: 1,
            binding.remarks.getText().toString(),
            productInfo,
        )
    }

    /**
     * Keeps only paths found in imageUrlMap and returns their resource ids in adapter order. With
     * no map the result is empty. save uses it only when the adapter reports no local paths.
     */
    fun getImagesToUpload(): List<String> {
        return imageAdapter.paths
            .filter { imageUrlMap?.containsKey(it) ?: false }
            .map { imageUrlMap!!.get(it)!! }
    }

    /**
     * A null or empty list becomes a single "no reminder" entry with day -1. Otherwise each day
     * gets an entry with an empty label, since getRemindText builds labels from the day alone.
     */
    fun toRemindDays(dayList: List<Int>?): ArrayList<RemindDay> {
        val days = ArrayList<RemindDay>()
        if (dayList.isNullOrEmpty()) {
            days.add(RemindDay(-1, "不提醒", true))
        } else {
            dayList.forEach {
                days.add(RemindDay(it, "", true))
            }
        }
        return days
    }

    /**
     * Two paths: with local images it first fetches one upload URL per local path and then saves.
     * Otherwise it saves straight away with the ids of known URLs.
     */
    private fun save() {
        val observer = if (imageAdapter.countLocalPaths() > 0) {
            // observeOn(io) before flatMap puts the upload loop on an IO thread, off the main
            // thread.
            ItemApi.getInstance().getUploadUrls(imageAdapter.countLocalPaths()).observeOn(
                Schedulers.io())
                .flatMap { uploadUrls ->
                    val list = LinkedList<String>()
                    val uploader = FileUploader()
                    var i = 0
                    // Walks paths in display order so the resulting id list matches the on-screen
                    // image order.
                    for (it in imageAdapter.paths) {
                        // Remote URLs reuse their stored resource id instead of being uploaded
                        // again. With no map they are skipped.
                        if (it.startsWith("http")) {
                            if (imageUrlMap == null)
                                continue
                            val id = imageUrlMap!!.get(it)!!
                            list.add(id)
                        } else {
                            // i counts only local paths, so the n-th local image takes the n-th
                            // upload URL returned for the count requested above.
                            val ossUploader = uploadUrls.getData()[i] as OssUploader
                            i++
                            uploader.upload(it, ossUploader.resourceUploadUrl)
                            list.add(ossUploader.resourceId)
                        }
                    }
                    ItemApi.getInstance().saveItem(buildSaveParams(list))
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            ItemApi.getInstance().saveItem(buildSaveParams(getImagesToUpload()))
        }

        observer.subscribe(object : BaseRspObserver<Int>() {
            override fun onFailed(code: Int, e: Throwable?) {
                super.onFailed(code, e)
            }

            // Signals the list screen to refresh, opens the user's item list and closes this
            // screen. The added-item notice is sent only for new items (itemId 0).
            override fun onSuccess(id: Int) {
                ToastUtils.showShort(if (itemId > 0) "修改成功" else "添加成功")
                ItemManageActivity.refreshSignal?.setValue(true)
                ItemRouter.openUserItemList(this@ItemAddActivity)
                if (itemId == 0L) {
                    AddedItemNotifier.notifyAdded(category?.title)
                }
                finish()
            }
        })
    }

    fun loadItemDetail() {
        // Handed on on the main thread, so the detail fills the form once initUI has set it up.
        ItemApi.getInstance().getItemDetail(itemId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<ItemDetail>() {
                override fun onSuccess(data: ItemDetail) {
                    fillFromDetail(data)
                }
            })

    }

    private fun onImagesChanged(list: List<*>?) {
    }
}
