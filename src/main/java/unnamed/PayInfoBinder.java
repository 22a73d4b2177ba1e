package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.module.pay.huabei.HuabeiPayView;
import com.vallenix.android.module.pay.huabei.view.channel.PayChannelVerticalView;

/**
 * Keeps a pay screen's channel list in step with the channels its discount info allows.
 */
public class PayInfoBinder {

    public PayInfoBinder(LifecycleOwner owner, HuabeiPayView payView, PayChannelVerticalView channelView) {
        payView.getDiscountInfoObservable().observe(owner, info -> channelView.setChannels(info.tradeChannels));
    }
}
