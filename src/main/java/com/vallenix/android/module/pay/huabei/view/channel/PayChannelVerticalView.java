package com.vallenix.android.module.pay.huabei.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.vallenix.android.business.pay.PayApis;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay channels of an order, one under another; the first is picked until the user picks
 * another.
 */
public class PayChannelVerticalView extends RadioGroup {

    private final List<PayApis.TradeChannel> channels = new ArrayList<>();

    public PayChannelVerticalView(Context context) {
        this(context, null);
    }

    public PayChannelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setChannels(List<PayApis.TradeChannel> tradeChannels) {
        PayApis.TradeChannel picked = getPayChannel();
        // The group forgets the old buttons' pick, so that check below marks the new button.
        clearCheck();
        removeAllViews();
        channels.clear();
        if (tradeChannels != null) {
            channels.addAll(tradeChannels);
        }
        for (int i = 0; i < channels.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(i + 1);
            button.setText(nameOf(channels.get(i)));
            addView(button);
        }
        if (!channels.isEmpty()) {
            check(channels.indexOf(picked) + 1 > 0 ? channels.indexOf(picked) + 1 : 1);
        }
    }

    /** The channel picked, or null while the order has none. */
    public PayApis.TradeChannel getPayChannel() {
        int index = getCheckedRadioButtonId() - 1;
        return index >= 0 && index < channels.size() ? channels.get(index) : null;
    }

    private static String nameOf(PayApis.TradeChannel channel) {
        switch (channel) {
            case WEIXIN:
                return "微信支付";
            case ALIPAY_HB:
                return "花呗分期";
            default:
                return "支付宝";
        }
    }
}
