package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.data.MemberBenefit
import com.vallenix.android.module.vip.data.MemberConfig

/**
 * The benefits of a member type in the member center's head: a picture and a name each; a tap
 * opens that benefit on the page of all the benefits.
 */
class MemberBenefitsAdapter(
    private val memberConfig: MemberConfig,
    private var userMember: UserMemberState,
    private var benefits: List<MemberBenefit>,
    private val aggregateBenefitUrl: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun updateData(userMember: UserMemberState, benefits: List<MemberBenefit>) {
        this.userMember = userMember
        this.benefits = benefits
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = benefits.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vip_rights_item, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val benefit = benefits[position]
        ViewHelper(holder.itemView)
            .setText(R.id.name, benefit.title)
            .setImage(R.id.icon, benefit.bannerImage)
        holder.itemView.setOnClickListener {
            // The n-th benefit is the n-th part of the page of all the benefits.
            if (!aggregateBenefitUrl.isNullOrEmpty()) {
                Router.getInstance().open(it.context, "$aggregateBenefitUrl/$position")
            }
        }
    }
}
