/*
 * A goods record with an extra flag, set by HomeGoodsViewModel, that marks goods of the first
 * goods type.
 */
package com.vallenix.android.snke.goods;

public class Goods extends com.vallenix.android.business.ke.data.Goods
{
    private transient boolean isPublicClass;
    
    public boolean isPublicClass() {
        return this.isPublicClass;
    }
    
    public void setPublicClass(final boolean isPublicClass) {
        this.isPublicClass = isPublicClass;
    }
}
