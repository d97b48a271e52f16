/*
 * String-only bean for one author entry: a name, a total count, an id and an image address, each
 * null until set and returned unchanged by its getter.
 */
package com.example.item;

public class Item_AuthorList_Activity {

	private String AuthorName;
	private String TotalSMS;
	private String AuthorId;
	private String AuthorImageUrl;

    public String getAuthorName() {
        return this.AuthorName;
    }

    public void setAuthorName(String AuthorName) {
        this.AuthorName = AuthorName;
    }

    /**
     * TotalSMS is kept as a String, so a caller wanting a number must parse it and handle a null
     * or non-numeric value.
     */
    public String getTotalSMS() {
        return this.TotalSMS;
    }

    public void setTotalSMS(String TotalSMS) {
        this.TotalSMS = TotalSMS;
    }

    public String getAuthorId() {
        return this.AuthorId;
    }

    public void setAuthorId(String AuthorId) {
        this.AuthorId = AuthorId;
    }

    public String getAuthorImageurl() {
        return this.AuthorImageUrl;
    }

    public void setAuthorImageurl(String AuthorImageurl) {
        this.AuthorImageUrl = AuthorImageurl;
    }
    
}
