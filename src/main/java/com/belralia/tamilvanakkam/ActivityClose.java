/*
 * Shows a brief closing screen and finishes itself one second later; a one-shot Timer runs the
 * finishing task on its own background thread, and the system bar is styled through Tools.
 */
package com.belralia.tamilvanakkam;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.util.Tools;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityClose extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 1000);
        Tools.systemBarLolipop(ActivityClose.this);
    }

}
