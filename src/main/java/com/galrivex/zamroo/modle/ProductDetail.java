package com.galrivex.zamroo.modle;

/**
 * Field-only holder with no accessors, so only classes in this package can read these fields.
 */
public class ProductDetail  {

    String product_id,heading,category_id,sub_cat_id,price,Category,productsubcategory,location;

}
