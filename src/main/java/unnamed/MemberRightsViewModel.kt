package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The member center's state shared by its pages: the member type whose rights show.
 */
class MemberRightsViewModel : ViewModel() {

    private val memberType = MutableLiveData<Int>()

    fun getMemberTypeLiveData(): LiveData<Int> = memberType

    fun setMemberType(type: Int) {
        if (memberType.value != type) {
            memberType.value = type
        }
    }
}
