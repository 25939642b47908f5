package com.galrivex.zamroo.modle;

/**
 * One tile of a home page gallery (trending ads), filled through setters. The latest and recently
 * viewed galleries hold the same data and extend this class.
 */
public class ModelGallerySpotLight {

    /**
     * Category and subcategory are names, used to pick the detail screen for the ad.
     */
    String Category,SubCategory,AdId,Title,Price,Image;

    /**
     * False when the server sent no image name; Image then holds an address that does not load.
     */
    boolean imageExist;

    public String getCategory() {
        return Category;
    }

    /**
     * These fields are null until their setter runs.
     */
    public void setCategory(String category) {
        Category = category;
    }

    public String getSubCategory() {
        return SubCategory;
    }

    public void setSubCategory(String subCategory) {
        SubCategory = subCategory;
    }

    public String getAdId() {
        return AdId;
    }

    public void setAdId(String adId) {
        AdId = adId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * Image is always an address here, even when imageExist is false. Check that flag before
     * loading it.
     */
    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * Defaults to false until setImageExist is called, so a tile that was never given this flag
     * counts as having no image.
     */
    public boolean isImageExist() {
        return imageExist;
    }

    public void setImageExist(boolean imageExist) {
        this.imageExist = imageExist;
    }
}
