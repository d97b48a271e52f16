/*
 * Process-wide values reached through static members: mutable ints and strings that any class can
 * read or overwrite, plus fixed server addresses and string keys. Because the members are static,
 * implementing Serializable does not carry them, and serializing an instance writes none of these
 * values.
 */
package com.example.util;

import java.io.Serializable;

public class Constant implements Serializable {

    private final static long serialVersionUID = 1L;

    /**
     * Every non-final static here, SHOW_AD and SHOW_ADs included, is shared and writable, so a
     * write by any caller is seen by all later readers; CATEGORY_TITLE starts null and the ints
     * keep their initial values until changed.
     */
    public static int TAB_SELECT = 0;
    public static int CAT_SELECT = 0;

    public static String CATEGORY_TITLE;
    public static int CATEGORY_ID;

    public static int SHOW_AD = 5;
    public static int SHOW_ADs = 1;

    // APP DETAILS
    public static int APP_COUNT;

    // app api
    public static final String MAIN_PAGE_CALL = "http://quotes-server.example/and-apis-tv?mainpage";
    /**
     * Addresses ending in '=' (these two, and MSG_LIKES and MSG_SHARES below) expect the caller to
     * append a value to complete the request.
     */
    public static final String ALL_IMAGELIST_URL = "http://quotes-server.example/and-apis-tv?page_cat_img=";
    public static final String ALL_IMAGECATLIST_URL = "http://quotes-server.example/and-apis-tv?category_img=";

    public static final String SERVER_CATEGORY_IMAGE = "http://quotes-server.example/images/categories/cat";
    public static final String SERVER_IMAGE_CATEGORY = "http://quotes-server.example/upload/thumbs/";
    public static final String SERVER_FINAL_IMAGE_CATEGORY = "http://quotes-server.example/upload/";

    //author, like and share
    public static final String AUTHOR_ARRAY_NAME = "Quotes";
    public static final String AUTHOR_QUOTES_ID = "nid";
    public static final String AUTHOR_QUOTES_SHARES = "sms_shares";
    public static final String AUTHOR_QUOTES_LIKES = "sms_likes";
    public static final String AUTHOR_QUOTES_CAT_ID = "cat_id";
    /**
     * news_image is also the form-field name that both JsonUtils upload methods use for the image
     * part.
     */
    public static final String AUTHOR_QUOTES_IMAGE_URL = "news_image";
    public static final String MSG_LIKES = "http://quotes-server.example/and-like?item_id=";
    public static final String MSG_SHARES = "http://quotes-server.example/and-share?item_id=";

    /**
     * These repeat the values of SERVER_IMAGE_CATEGORY and SERVER_FINAL_IMAGE_CATEGORY as separate
     * constants, so changing one pair leaves the other unchanged.
     */
    public static final String MYSERVER_IMAGE_CATEGORY = "http://quotes-server.example/upload/thumbs/";
    public static final String MYSERVER_FINAL_IMAGE_CATEGORY = "http://quotes-server.example/upload/";

}
