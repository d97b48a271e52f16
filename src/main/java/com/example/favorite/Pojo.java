package com.example.favorite;

/**
 * Favourite quote. id is the favourites row id, PId is the quote id stored as qid, and PCatid is
 * the category used by getCatImages.
 */
public class Pojo {

    //private variables
    private int id;
    private int PId;
    private String PQuote;
    private int PCatid;

    // Empty constructor
    public Pojo(){

    }
    // constructor

    public Pojo(int PId){
        this.PId = PId;
    }

    /**
     * id is left at 0. AddtoFavorite ignores it anyway and lets SQLite assign the row id.
     */
    public Pojo(int PId,String PQuote,int PCatid){
        this.PId = PId;
        this.PQuote = PQuote;
        this.PCatid = PCatid;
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
    public int getPId(){
        return this.PId;
    }

    // setting PId
    public void setPId(int Pid){
        this.PId = Pid;
    }

    // getting Quote
    public String getPQuote(){
        return this.PQuote;
    }

    // setting Quote
    public void setPQuote(String Pquote){
        this.PQuote = Pquote;
    }

    // getting PCatid
    public int getPCatid(){
        return this.PCatid;
    }

    // setting PCatid
    public void setPCatid(int Pcatid){
        this.PCatid = Pcatid;
    }
}
