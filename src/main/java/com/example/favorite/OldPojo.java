/*
 * Data holder whose fields are all Strings except the int row id, including the identifier and
 * category fields that Pojo keeps as ints. Values are stored as given with no parsing or checking.
 * Each field has a getter and setter, and the constructors fill everything except id, which
 * changes only through setId.
 */
package com.example.favorite;

public class OldPojo {
    //private variables
    private int id;
    /**
     * Held as text, so comparing it with an int id needs an explicit conversion.
     */
    private String PId;
    private String PQuote;
    private String PAuthor;
    private String PUserid;
    private String PCatid;
    /**
     * The accessors for the three PMsg_ fields drop the underscore: getPMsglike/setPMsglike,
     * getPMsgfav/setPMsgfav and getPMsgimage/setPMsgimage.
     */
    private String PMsg_like;
    private String PMsg_fav;
    private String PMsg_image;

    // Empty constructor
    public OldPojo(){

    }
    // constructor

    public OldPojo(String PId){
        this.PId = PId;
    }

    /**
     * Arguments are assigned in this order with no conversion; id keeps its default of 0.
     */
    public OldPojo(String PId,String PQuote,String PAuthor,String PUserid,String PCatid,String PMsg_like,String PMsg_fav,String PMsg_image){
        this.PId = PId;
        this.PQuote = PQuote;
        this.PAuthor = PAuthor;
        this.PUserid = PUserid;
        this.PCatid = PCatid;
        this.PMsg_like = PMsg_like;
        this.PMsg_fav = PMsg_fav;
        this.PMsg_image = PMsg_image;
    }
    // getting ID
    public int getId(){
        return this.id;
    }

    // setting id
    public void setId(int id){
        this.id = id;
    }

    // getting PId
    public String getPId(){
        return this.PId;
    }

    // setting PId
    public void setPId(String Pid){
        this.PId = Pid;
    }

    // getting Userid
    public String getPUserid(){
        return this.PUserid;
    }

    // setting Userid
    public void setPUserid(String Puserid){
        this.PUserid = Puserid;
    }

    // getting Quote
    public String getPQuote(){
        return this.PQuote;
    }

    // setting Quote
    public void setPQuote(String Pquote){
        this.PQuote = Pquote;
    }

    // getting Author
    public String getPAuthor(){
        return this.PAuthor;
    }

    // setting Author
    public void setPAuthor(String Pauthor){
        this.PAuthor = Pauthor;
    }

    // getting PCatid
    public String getPCatid(){
        return this.PCatid;
    }

    // setting PCatid
    public void setPCatid(String Pcatid){
        this.PCatid = Pcatid;
    }

    // getting Msg_like
    public String getPMsglike(){
        return this.PMsg_like;
    }

    // setting Msg_like
    public void setPMsglike(String Mlike){
        this.PMsg_like = Mlike;
    }

    // getting PMsgfav
    public String getPMsgfav(){
        return this.PMsg_fav;
    }

    // setting Pmsgfav
    public void setPMsgfav(String Mfav){
        this.PMsg_fav = Mfav;
    }

    // getting Pimage
    public String getPMsgimage(){
        return this.PMsg_image;
    }

    // setting Pmsgimage
    public void setPMsgimage(String Mimage){
        this.PMsg_image = Mimage;
    }
}
