/*
 * Pairs a display name with an int resource id (Morearraylist passes a drawable id); both are set
 * by the constructor and can be replaced through the setters.
 */
package com.example.item;

public class ItemMore {
	
	 private String MoreName;
	 private int ImageId;
	 
	public ItemMore(String name, int ImageId) {
		this.MoreName = name;
		this.ImageId = ImageId;
	}
 
    public String getMoreName() {
        return this.MoreName;
    }

    public void setMoreName(String moreName) {
        this.MoreName = moreName;
    }

    public int getImageId() {
        return this.ImageId;
    }

    public void setImageId(int ImageId) {
        this.ImageId = ImageId;
    }
    
}
