/*
 * Carries one quote row as seven strings (quote text, id, author name, author id, category id,
 * share count and like count) plus an int viewType. Setters overwrite and getters return the
 * stored value; nothing links the fields to each other, so a caller must fill every field it later
 * reads.
 */
package com.example.item;

public class Item_Latest_QuoteList_Activity {
	 
	private String AllListQuotes;
	private String AllListId;
	private String AllListAuthorName;
	private String AllListshares;
	private String AllListlikes;
	private String AllListAuthorid;
	private String AllListCatid;  
	  
	/**
	 * viewType is the only non-string field; it starts at 0, so a row whose type is never set
	 * reads as type 0 wherever the value is checked.
	 */
	private int viewType;

    public String getAllListQuotes() {
        return this.AllListQuotes;
    }

    public void setAllListQuotes(String allListQuotes) {
        this.AllListQuotes = allListQuotes;
    }

    public String getAllListId() {
        return this.AllListId;
    }

    public void setAllListId(String allListId) {
        this.AllListId = allListId;
    }

    public String getAllListAuthorName() {
        return this.AllListAuthorName;
    }

    public void setAllListAuthorName(String allListAuthorName) {
        this.AllListAuthorName = allListAuthorName;
    }

    public String getAllListshares() {
        return this.AllListshares;
    }

    public void setAllListshares(String allListshares) {
        this.AllListshares = allListshares;
    }

    public String getAllListlikes() {
        return this.AllListlikes;
    }

    public void setAllListlikes(String allListlikes) {
        this.AllListlikes = allListlikes;
    }

    public String getAllListAuthorid() {
        return this.AllListAuthorid;
    }

    public void setAllListAuthorid(String allListAuthorid) {
        this.AllListAuthorid = allListAuthorid;
    }

    public String getAllListCatid() {
        return this.AllListCatid;
    }

    public void setAllListCatid(String allListCatid) {
        this.AllListCatid = allListCatid;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }  
    
}
