/*
 * Activity that shows one of three bundled HTML asset pages, chosen by the integer "PAGE_ID"
 * extra. It reads the whole asset into memory and hands it to a WebView as inline data.
 */
package com.example.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.belralia.tamilvanakkam.R;

import java.io.IOException;
import java.io.InputStream;

public class policy  extends Activity {
    String summary="";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);


        String fileToLoad = "content.html";
        Intent intent = getIntent();

        // A missing extra defaults to 3, the privacy page, and any value other than 1, 2 or 3
        // keeps content.html.
        int page =   intent.getIntExtra("PAGE_ID", 3);
        if(page == 1)
            fileToLoad = "content.html";
        else if(page == 2)
            fileToLoad = "term.html";
        else if(page == 3)
            fileToLoad = "privacy.html";

        // show the chosen asset page in a WebView that replaces the layout
        WebView browser = new WebView(this);
        setContentView(browser);
        try {
            InputStream is = getAssets().open(fileToLoad);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();



            // The bytes are decoded with the platform default charset before they are passed in.
            browser.loadData(new String(buffer), "text/html", "UTF-8");

        } catch (IOException e) {
            // On a read failure only the stack trace is printed and the WebView stays blank.
            e.printStackTrace();
        }
    }
}
