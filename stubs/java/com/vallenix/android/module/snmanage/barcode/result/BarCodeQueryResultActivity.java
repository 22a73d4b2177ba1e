// Stand-in for the bar code result page of the larger program (not in this code) that VallenixRouter_snmanage
// names and ItemRouter.openBarCodeResult opens with the productInfo that the scan page's query answered: it
// shows the product's code, name, brand, manufacturer and standard in the first commit's
// SnManageBarCodeResultActivityBinding, and its action adds the product to the item management.
package com.vallenix.android.module.snmanage.barcode.result;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.snmanage.databinding.SnManageBarCodeResultActivityBinding;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.ItemRouter;

public class BarCodeQueryResultActivity extends BaseActivity {
    @ViewBinding
    public SnManageBarCodeResultActivityBinding binding;

    @RequestParam
    public ProductInfo productInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.barCode.setText(productInfo.getBarCode());
        binding.nameText.setText(productInfo.getTitle());
        binding.brand.setText(productInfo.getBrand());
        binding.manufacturer.setText(productInfo.getManufacturer());
        binding.standard.setText(productInfo.getStandard());
        binding.action.setOnClickListener(v -> {
            ItemRouter.Companion.openEditItem(this, productInfo);
            finish();
        });
    }
}
