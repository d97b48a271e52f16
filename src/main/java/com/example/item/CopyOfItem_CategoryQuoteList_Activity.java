/*
 * Plain holder of seven string values for one category-list entry, filled through setters and read
 * back through the matching getters; there is no constructor logic or validation, so every field
 * stays null until its setter runs.
 */
package com.example.item;

public class CopyOfItem_CategoryQuoteList_Activity {

	/**
	 * All fields are strings, including the Id, Userid, Catid, Msglike and Msgfav values, so any
	 * numeric comparison or arithmetic is left to callers, who must parse them and handle null.
	 */
	private String CategryListName;
	private String CategryListId;
	private String CategryListUserid;
	private String CategryListCatid;
	private String CategryListMsglike;
	private String CategryListMsgfav;
	private String CategryListMsgimage;

	public String getCategryListName() {
		return CategryListName;
	}

	public void setCategryListName(String categryListName) {
		this.CategryListName = categryListName;
	}

	public String getCategryListId() {
		return CategryListId;
	}

	public void setCategryListId(String categryListId) {
		this.CategryListId = categryListId;
	}

	public String getCategryListUserid() {
		return CategryListUserid;
	}

	public void setCategryListUserid(String categryListUserid) {
		this.CategryListUserid = categryListUserid;
	}

	public String getCategryListCatid() {
		return CategryListCatid;
	}

	public void setCategryListCatid(String categryListCatid) {
		this.CategryListCatid = categryListCatid;
	}

	public String getCategryListMsglike() {
		return CategryListMsglike;
	}

	public void setCategryListMsglike(String categryListMsglike) {
		this.CategryListMsglike = categryListMsglike;
	}

	public String getCategryListMsgfav() {
		return CategryListMsgfav;
	}

	public void setCategryListMsgfav(String categryListMsgfav) {
		this.CategryListMsgfav = categryListMsgfav;
	}

	public String getCategryListMsgimage() {
		return CategryListMsgimage;
	}

	public void setCategryListMsgimage(String categryListMsgimage) {
		this.CategryListMsgimage = categryListMsgimage;
	} 
    
}
