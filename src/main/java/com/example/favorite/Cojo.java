package com.example.favorite;

import java.io.Serializable;

/**
 * Category entry with a row id, a category number and a display name. Only this class of the set
 * is Serializable, so it can be passed whole inside a Bundle or an Intent.
 */
public class Cojo implements Serializable {

    //private variables
    private int id;
    private int CId;
    private String Catname;

    // Empty constructor
    public Cojo(){

    }
    // constructor

    public Cojo(int CId){
        this.CId = CId;
    }

    /**
     * Leaves id at 0. The table assigns the real id on insert.
     */
    public Cojo(int CId,String Catname){
        this.CId = CId;
        this.Catname = Catname;
    }

    // getting ID
    public int getId(){
        return this.id;
    }

    // setting id
    public void setId(int id){
        this.id = id;
    }

    // getting CId
    public int getCId(){
        return this.CId;
    }

    // setting CId
    public void setCId(int CId){
        this.CId = CId;
    }

    // getting Catname
    public String getCatname(){
        return this.Catname;
    }

    // setting Catname
    public void setCatname(String Catname){
        this.Catname = Catname;
    }
}
