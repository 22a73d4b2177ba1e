package unnamed;

import com.vallenix.android.common.data.BaseData;

/**
 * The price of the order being paid, as the pay view shows it.
 */
public class OrderPrice extends BaseData {
}
