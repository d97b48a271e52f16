/*
 * Mutable bean with five string fields for one image entry; each getter returns exactly what its
 * setter last stored, or null before that.
 */
package com.example.item;

public class ItemLatest {
	
	private String ImageUrl;
	private String ImageID;
	private String Imageshares;
	private String Imagelikes;
	private String Catid;

    /**
     * Accessor names use other spellings than the fields (getImageurl for ImageUrl, getImageid for
     * ImageID), so callers must bind to the method names.
     */
    public String getImageurl() {
        return this.ImageUrl;
    }

    public void setImageurl(String Imageurl) {
        this.ImageUrl = Imageurl;
    }

    public String getImageid() {
        return this.ImageID;
    }

    public void setImageid(String Imageid) {
        this.ImageID = Imageid;
    }

    public String getImageshares() {
        return this.Imageshares;
    }

    public void setImageshares(String Imageshares) {
        this.Imageshares = Imageshares;
    }

    public String getImagelikes() {
        return this.Imagelikes;
    }

    public void setImagelikes(String Imagelikes) {
        this.Imagelikes = Imagelikes;
    }

    public String getCatid() {
        return this.Catid;
    }

    public void setCatid(String catid) {
        this.Catid = catid;
    }
    
}
