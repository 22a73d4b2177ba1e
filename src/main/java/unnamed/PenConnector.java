package unnamed;

import android.content.Context;

import com.dalrilor.bpen.command.BiBiCommand;
import com.vallenix.android.smartpen.manager.Pen;
import com.vallenix.android.smartpen.manager.PenDeviceHolder;

/** Connects to the pen that was last paired (the one PenDeviceHolder keeps), if there is one. */
public class PenConnector {
    private final Context context;

    public PenConnector(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean connect() {
        Pen device = PenDeviceHolder.getDevice();
        return device != null && device.macAddress != null && BiBiCommand.connect(context, device.macAddress);
    }
}
