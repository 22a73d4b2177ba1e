package unnamed;

import com.vallenix.android.business.salecenter.data.ContentSPUDetail;

/** Whether a sales page shows its extra row, for which product units, and what the row holds. */
public interface FeatureSwitch {
    boolean isEnabled();

    boolean isEnabledFor(ContentSPUDetail spuDetail);

    String getConfig();
}
