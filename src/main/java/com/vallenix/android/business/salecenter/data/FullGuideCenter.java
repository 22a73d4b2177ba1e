package com.vallenix.android.business.salecenter.data;

/**
 * A guide center whose guides carry their product description.
 */
public class FullGuideCenter extends GuideCenter {

    public static class SaleGuide extends GuideCenter.SaleGuide {
        private ProductDescription productDescription;

        public ProductDescription getProductDescription() {
            return productDescription;
        }
    }
}
