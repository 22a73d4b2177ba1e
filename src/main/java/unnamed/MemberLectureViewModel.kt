package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.module.vip.course.data.MemberLecture

/**
 * The member lectures that the tab pages have loaded, by tab id, shared with their activity.
 */
class MemberLectureViewModel : ViewModel() {
    val lectureMap = MutableLiveData<Map<Int, MemberLecture>>()

    fun setLecture(tabId: Int, lecture: MemberLecture) {
        lectureMap.value = (lectureMap.value ?: emptyMap()) + (tabId to lecture)
    }
}
