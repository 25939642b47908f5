package com.galrivex.zamroo.postads;

/**
 * Plain holder for one brand of the product-type list, with the brand's server id.
 */
public class ModelPostAdProductType {

    /**
     * Both fields stay null until the setters fill them; nothing here checks the values.
     */
    String productType,brandId;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
