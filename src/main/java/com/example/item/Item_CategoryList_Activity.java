/*
 * Bean for one category entry: name, id and image address as strings plus two int counts, which
 * default to 0 rather than null when never set.
 */
package com.example.item;

public class Item_CategoryList_Activity {

	private String CategoryName;
	private String CategoryId;
	private String CategoryImageUrl;
	/**
	 * The counts are primitives, so a stored zero cannot be told apart from a count that was never
	 * assigned.
	 */
	private int CategoryCount;
	private int CategoryCountImage;

    public String getCategoryName() {
        return this.CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public String getCategoryId() {
        return this.CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getCategoryImageUrl() {
        return this.CategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.CategoryImageUrl = categoryImageUrl;
    }

    public int getCategoryCount() {
        return this.CategoryCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.CategoryCount = categoryCount;
    }

    /**
     * This second count is stored and returned independently of getCategoryCount; neither value is
     * derived from the other.
     */
    public int getCategoryCountImage() {
        return this.CategoryCountImage;
    }

    public void setCategoryCountImage(int categoryCountImage) {
        this.CategoryCountImage = categoryCountImage;
    }
    
   
    
}
