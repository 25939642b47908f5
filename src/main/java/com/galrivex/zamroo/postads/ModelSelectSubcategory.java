package com.galrivex.zamroo.postads;

/**
 * Plain holder for one subcategory row of the category sheet: category and subcategory names with
 * their ids, filled through setters.
 */
public class ModelSelectSubcategory {

    /**
     * Every field starts null. The getters return whatever the setters stored, null included. The
     * capitalised names are only used inside this class, since callers go through the accessors.
     */
    String Category,Selectsubcategory,CategoryId,SubCategoryId;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getSelectsubcategory() {
        return Selectsubcategory;
    }

    public void setSelectsubcategory(String selectsubcategory) {
        Selectsubcategory = selectsubcategory;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        SubCategoryId = subCategoryId;
    }
}
