/*
 * Four-string holder (a name, an image id, a downloads value and a downloaded value) with getters
 * and setters; every value starts null and nothing converts or checks it.
 */
package com.example.item;

public class fontshades {
	
	private String Fname;
	private String ImageId;
	private String ImageDowns;
	private String Downloaded;

    public String getFname() {
        return this.Fname;
    }

    public void setFname(String fname) {
        this.Fname = fname;
    }

    public String getImageId() {
        return this.ImageId;
    }

    public void setImageId(String imageId) {
        this.ImageId = imageId;
    }

    public String getImageDowns() {
        return this.ImageDowns;
    }

    public void setImageDowns(String imageDowns) {
        this.ImageDowns = imageDowns;
    }

    /**
     * Downloaded is stored as text rather than a boolean, so any flag meaning depends on the exact
     * string a caller sets.
     */
    public String getDownloaded() {
        return this.Downloaded;
    }

    public void setDownloaded(String downloaded) {
        this.Downloaded = downloaded;
    }
    
}
