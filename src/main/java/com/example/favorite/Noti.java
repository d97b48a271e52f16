/*
 * Plain data holder for one notification record: a row id plus ten descriptive fields, each with a
 * getter and setter. NotiDatabaseHandler writes each field into its own column and fills them back
 * from query results. No constructor sets id, so it stays 0 until setId is called, as the handler
 * does when it reads rows back.
 */
package com.example.favorite;

public class Noti {
    //private variables
    private int id;
    /**
     * Stored in the itemid column; reading uses position 3, which differs from the order these
     * fields are declared in.
     */
    private int PItemid;
    /**
     * Kept as an int in the type column; the shown code gives no meaning to particular values.
     */
    private  int PType;
    private String PHeading;
    private String PFilename;
    private int PCatid;
    /**
     * updatestatus sets this to 1 and getnewcount counts rows where it is 0, so a new record
     * starts counted unless it is created with a different value.
     */
    private int PStatus;
    /**
     * Kept as free text; nothing here parses or checks the format.
     */
    private String PDate;
    private String PMessage;
    /**
     * Written to and read from the authorid column, not a column named userid.
     */
    private int PUserid;
    private String PAuthor;

    // Empty constructor
    public Noti(){

    }
    // constructor

    public Noti(int PItemid){
        this.PItemid = PItemid;
    }

    /**
     * The parameter order (heading, message, filename, type, itemid, catid, date, status, author,
     * userid) matches neither the field order nor the table order, so arguments must be passed by
     * this list. id is left 0 because the database assigns it on insert.
     */
    public Noti(String PHeading,String PMessage,String PFilename,int PType,int PItemid,int PCatid,String PDate,int PStatus,String PAuthor,int PUserid){
        this.PItemid = PItemid;
        this.PHeading = PHeading;
        this.PFilename = PFilename;
        this.PType = PType;
        this.PCatid = PCatid;
        this.PDate = PDate;
        this.PStatus = PStatus;
        this.PMessage = PMessage;
        this.PAuthor = PAuthor;
        this.PUserid = PUserid;
    }
    // getting ID
    public int getId(){
        return this.id;
    }

    // setting id
    public void setId(int id){
        this.id = id;
    }

    // getting ItemID
    public int getPItemid(){
        return this.PItemid;
    }

    // setting ItemID
    public void setPItemid(int itemid){
        this.PItemid = itemid;
    }

    // getting Type
    public int getPType(){
        return this.PType;
    }

    // setting Type
    public void setPType(int type){
        this.PType = type;
    }

    // getting Heading
    public String getPHeading(){
        return this.PHeading;
    }

    // setting Heading
    public void setPHeading(String heading){
        this.PHeading = heading;
    }

    // getting Filename
    public String getPFilename(){
        return this.PFilename;
    }

    // setting Filename
    public void setPFilename(String filename){
        this.PFilename = filename;
    }

    // getting Catid
    public int getPCatid(){
        return this.PCatid;
    }

    // setting Catid
    public void setPCatid(int catid){
        this.PCatid = catid;
    }

    // getting Status
    public int getPStatus(){
        return this.PStatus;
    }

    // setting Status
    public void setPStatus(int status){
        this.PStatus = status;
    }

    // getting Date
    public String getPDate(){
        return this.PDate;
    }
    // setting Date
    public void setPDate(String date){
        this.PDate = date;
    }

    // getting Message
    public String getPMessage(){
        return this.PMessage;
    }
    // setting Message
    public void setPMessage(String message){
        this.PMessage = message;
    }

    // getting UserId
    public int getPUserid(){
        return this.PUserid;
    }

    // setting UserId
    public void setPUserid(int userid){
        this.PUserid = userid;
    }

    // getting Author
    public String getPAuthor(){
        return this.PAuthor;
    }

    // setting Author
    public void setPAuthor(String author){
        this.PAuthor = author;
    }
}
