/*
 * A data type with no fields of its own, so it carries only what BaseData gives it.
 */
package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;

public class PrimeHistoryEntrance extends BaseData {
}
