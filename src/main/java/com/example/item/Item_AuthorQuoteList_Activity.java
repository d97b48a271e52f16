/*
 * Holds one row of an author's quote list as five strings (quote text, id, author name, share
 * count, like count), set and read through plain accessors with no checks.
 */
package com.example.item;

public class Item_AuthorQuoteList_Activity {

	private String AuthorListQuotes;
	private String AuthorListId;
	private String AuthorListAuthorName;
	/**
	 * Shares and likes are strings, so changing either count means parsing it, updating the number
	 * and setting the new text back.
	 */
	private String AuthorListshares;
	private String AuthorListlikes;

    public String getAuthorListQuotes() {
        return this.AuthorListQuotes;
    }

    public void setAuthorListQuotes(String authorListQuotes) {
        this.AuthorListQuotes = authorListQuotes;
    }

    public String getAuthorListId() {
        return this.AuthorListId;
    }

    public void setAuthorListId(String authorListId) {
        this.AuthorListId = authorListId;
    }

    public String getAuthorListAuthorName() {
        return this.AuthorListAuthorName;
    }

    public String getAuthorListshares() {
        return this.AuthorListshares;
    }

    public void setAuthorListshares(String authorListshares) {
        this.AuthorListshares = authorListshares;
    }

    public String getAuthorListlikes() {
        return this.AuthorListlikes;
    }

    public void setAuthorListlikes(String authorListlikes) {
        this.AuthorListlikes = authorListlikes;
    } 

    /**
     * This setter sits apart from its getter but behaves like the others: it simply replaces the
     * stored author name.
     */
    public void setAuthorListAuthorName(String authorListAuthorName) {
        this.AuthorListAuthorName = authorListAuthorName;
    }
    
    
}
