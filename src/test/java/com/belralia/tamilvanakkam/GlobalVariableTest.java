/*
 * Tests the application class GlobalVariable. It checks the typed preference accessors, the font
 * and shade listings built from folders under the app's files directory, and the saved colour or
 * image background. It also covers alignment, the saved font, and the copy and delete helpers for
 * image files. Robolectric gives each test a fresh application with empty preferences and files,
 * so the tests do not depend on each other's order.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.tamilvanakkam.data.GlobalVariable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GlobalVariableTest {

    /**
     * The cast relies on GlobalVariable being the application class Robolectric creates.
     */
    private GlobalVariable app;

    @Before
    public void setUp() {
        app = (GlobalVariable) RuntimeEnvironment.getApplication();
    }

    /**
     * mkdirs leaves an existing folder as it is. The text is written as UTF-8 and replaces any
     * earlier content of the file.
     */
    private File file(String folder, String name, String text) throws IOException {
        File dir = new File(app.getFilesDir(), folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }

    @Test
    public void eachKeyKeepsItsOwnPreference() {
        app.setStringPref(GlobalVariable.S_KEY_FONT, "/fonts/a.ttf");
        app.setStringPref(GlobalVariable.S_KEY_COLOR, "#FF0000");
        app.setBooleanPref(GlobalVariable.B_KEY_BG_IMAGE, true);
        app.setIntPref(GlobalVariable.I_KEY_SIZE_QUOTE, 18);
        // Each key reads back its own value. The default passed in, here "null", comes back for a
        // key never set, as with S_KEY_SHADES.
        assertEquals("/fonts/a.ttf", app.getStringPref(GlobalVariable.S_KEY_FONT, "null"));
        assertEquals("#FF0000", app.getStringPref(GlobalVariable.S_KEY_COLOR, "null"));
        // isImageMode reflects the B_KEY_BG_IMAGE flag set just above.
        assertTrue(app.isImageMode());
        assertEquals(18, app.getIntPref(GlobalVariable.I_KEY_SIZE_QUOTE, 0));
        assertEquals("null", app.getStringPref(GlobalVariable.S_KEY_SHADES, "null"));
    }

    @Test
    public void fontAndShadeListsKeepOnlyTheirKinds() throws IOException {
        // In the font folder, "B.OTF" is kept despite its upper-case extension and "c.txt" is
        // dropped. Names come back without their extension.
        file(".font", "a.ttf", "x");
        file(".font", "B.OTF", "x");
        file(".font", "c.txt", "x");
        file(".shades", "sky.jpg", "x");
        file(".shades", "sea.png", "x");
        String[] fonts = app.getListNameFont();
        // Sorting removes any dependence on directory order; upper case sorts before lower case,
        // giving {"B", "a"}.
        Arrays.sort(fonts);
        assertArrayEquals(new String[]{"B", "a"}, fonts);
        // Of the two shade files only "sky" is listed, so "sea.png" is not picked up, and the name
        // is again without its extension.
        assertEquals(Arrays.asList("sky"), app.getListNewShade());
        // The file listing counts the same two font files that the name listing returned.
        assertEquals(2, app.getListFileNewFont().size());
    }

    @Test
    public void savedColourAndImageBackground() throws IOException {
        LinearLayout layout = new LinearLayout(app);
        // With no colour saved, the layout gets a ColorDrawable of the default #1FAEFF.
        app.setSavedColor(layout);
        assertEquals(Color.parseColor("#1FAEFF"), ((ColorDrawable) layout.getBackground()).getColor());
        app.setStringPref(GlobalVariable.S_KEY_COLOR, "#FF0000");
        app.setSavedColor(layout);
        assertEquals(Color.RED, ((ColorDrawable) layout.getBackground()).getColor());
        // Once a file is in the background image folder and the image flag is on, the same call
        // switches the background to a BitmapDrawable.
        file(".bg_image", "bg.jpg", "x");
        app.setBooleanPref(GlobalVariable.B_KEY_BG_IMAGE, true);
        app.setSavedColor(layout);
        assertTrue(layout.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void alignmentIsSavedAndApplied() {
        // Quote alignment is left before anything is saved.
        assertEquals(GlobalVariable.ALIGN_LEFT, app.getQuoAlign());
        app.setQuoAlign(GlobalVariable.ALIGN_CENTER);
        app.setAuthAlign(GlobalVariable.ALIGN_RIGHT);
        assertEquals(GlobalVariable.ALIGN_CENTER, app.getQuoAlign());
        assertEquals(GlobalVariable.ALIGN_RIGHT, app.getAuthAlign());
        TextView text = new TextView(app);
        app.setTextViewAlign(text, app.getQuoAlign());
        // A centre alignment maps to Gravity.CENTER on the TextView.
        assertEquals(Gravity.CENTER, text.getGravity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedFontLoadsTheBundledTamilFont() {
        TextView text = new TextView(app);
        app.setSavedFont(text);
        assertNotNull(text.getTypeface());
        assertTrue(text.getTypeface().isBold());
    }

    @Test
    public void copyAndDeleteImageFiles() throws IOException {
        File src = file("in", "a.jpg", "picture");
        File dst = new File(app.getFilesDir(), "copy.jpg");
        // The copy holds the same bytes as the source, checked by reading it back as UTF-8 text.
        app.copy(src, dst);
        assertEquals("picture", new String(Files.readAllBytes(dst.toPath()), "UTF-8"));
        for (int i = 0; i < 4; i++) {
            file(".bg_image", i + ".jpg", "x");
        }
        // All four files are removed but the folder itself stays, since listFiles() returns an
        // empty array rather than null.
        app.deleteImageFile();
        assertEquals(0, new File(app.getFilesDir(), ".bg_image").listFiles().length);
    }
}
