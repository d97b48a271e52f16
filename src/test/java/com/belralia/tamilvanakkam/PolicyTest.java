/*
 * Checks that the policy activity, opened with PAGE_ID 1, 2 and 3, loads HTML into the WebView
 * that is the first child of the content view, and that each page holds its own heading.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.util.policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Test
    public void showsContentTermsAndPrivacyForPages1To3() {
        String[] headings = {"<h2>Tamil Vanakkam</h2>", "<h2>Terms of use</h2>", "<h2>Privacy</h2>"};
        // Pages are numbered from 1, so the heading for page n sits at index n - 1. For example,
        // page 2 must contain the terms-of-use heading.
        for (int page = 1; page <= 3; page++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), policy.class).putExtra("PAGE_ID", page);
            policy activity = Robolectric.buildActivity(policy.class, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            WebView browser = (WebView) content.getChildAt(0);
            assertTrue(shadowOf(browser).getLastLoadData().data.contains(headings[page - 1]));
        }
    }
}
