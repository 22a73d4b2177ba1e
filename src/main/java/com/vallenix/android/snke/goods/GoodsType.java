/*
 * A goods category read from the type list: a name, plus the type code that HomeGoodsViewModel
 * passes to listGoods.
 */
package com.vallenix.android.snke.goods;

import com.vallenix.android.common.data.BaseData;

public class GoodsType extends BaseData
{
    private String name;
    private int type;
    
    public String getName() {
        return this.name;
    }
    
    public int getType() {
        return this.type;
    }
}
