/*
 * Application class that stores user text-styling choices and applies them to views. Each
 * preference key has its own SharedPreferences file named "pref_" plus the key, and the literal
 * string "null" is the default that means nothing has been saved. Fonts, shade images and a
 * background image are read from the .font, .shades and .bg_image folders under the app's files
 * directory, and the setSaved methods combine those files with the stored paths and colors to
 * style TextViews and layouts. It also copies files, saves bitmaps as JPEG, resolves content Uris
 * to file paths and maps the three alignment codes to gravity.
 */
package com.belralia.tamilvanakkam.data;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.multidex.MultiDexApplication;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GlobalVariable extends MultiDexApplication {

    public static final String I_KEY_FONT_COLOR = "i_key_font_color";
    public static final String S_KEY_SHADES = "s_key_shade";
    public static final String S_KEY_FONT = "s_key_font";
    public static final String S_KEY_COLOR = "s_key_color";
    public static final String B_KEY_BG_IMAGE = "b_key_bg_image";
    public static final String S_KEY_TEXT_1 = "s_key_text_1";
    public static final String S_KEY_TEXT_2 = "s_key_text_2";
    public static final String S_KEY_FONT_COLOR = "s_key_font_color";
    public static final String I_KEY_Q_ALIGN = "i_key_q_align";
    public static final String I_KEY_A_ALIGN = "i_key_a_align";
    public static final String I_KEY_SIZE_QUOTE = "i_key_size_quote";
    public static final String I_KEY_SIZE_AUTH = "i_key_size_auth";

    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_RIGHT = 3;

    /**
     * Every preference lives alone in a file named "pref_" plus its key; for example
     * getIntPref("i_key_q_align", 1) reads the file pref_i_key_q_align.
     */
    public boolean getBooleanPref(String key, boolean def) {
        return this.getSharedPreferences("pref_" + key, MODE_PRIVATE).getBoolean(key, def);
    }

    public void setBooleanPref(String key, boolean value) {
        // clear runs before the put, so each file holds only this one key; commit writes it
        // synchronously before returning.
        SharedPreferences.Editor editor = this.getSharedPreferences("pref_" + key, MODE_PRIVATE).edit();
        editor.clear();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public int getIntPref(String key, int def) {
        return this.getSharedPreferences("pref_" + key, MODE_PRIVATE).getInt(key, def);
    }

    public void setIntPref(String key, int value) {
        SharedPreferences.Editor editor = this.getSharedPreferences("pref_" + key, MODE_PRIVATE).edit();
        editor.clear();
        editor.putInt(key, value);
        editor.commit();
    }

    public String getStringPref(String key, String def) {
        return this.getSharedPreferences("pref_" + key, MODE_PRIVATE).getString(key, def);
    }

    public void setStringPref(String key, String value) {
        SharedPreferences.Editor editor = this.getSharedPreferences("pref_" + key, MODE_PRIVATE).edit();
        editor.clear();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Format 1 gives day/month/year, 2 the default locale's medium date with short time, 3
     * day-month-year with a 12-hour clock; any other value returns an empty string.
     */
    public String generateCurrentDate(int format) {
        //INITIALIZE CURRENT TIME
        Date currentTime = new Date();

        //DECLARING VARIABLE
        String date = "";

        switch (format) {
            case 1:
                date = new SimpleDateFormat("dd/MM/yyy").format(currentTime);
                break;
            case 2:
                date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(currentTime);
                break;
            case 3:
                date = new SimpleDateFormat("dd-M-yyyy hh:mm:ss").format(currentTime);
                break;
        }

        return date;
    }

    public List<File> getListFont() {
        // Keeps only names ending in .ttf, .TTF, .otf or .OTF, so a mixed-case ending such as .Ttf
        // is skipped; each path is rebuilt from the folder and the file name.
        File[] files = (new File(getFilesDir().getAbsolutePath() + File.separator + ".font")).listFiles();
        List<File> list = new ArrayList<>();
        for (File file : files) {
            if (file.getName().endsWith(".ttf") | file.getName().endsWith(".TTF") | file.getName().endsWith(".otf") | file.getName().endsWith(".OTF")) {
                list.add(new File(getFilesDir().getAbsolutePath() + File.separator + ".font" + File.separator + file.getName()));
            }
        }

        return list;
    }

    public List<File> getListShades() {
        File[] files = (new File(getFilesDir().getAbsolutePath() + File.separator + ".shades")).listFiles();
        List<File> list = new ArrayList<>();
        for (File file : files) {
            // Only lowercase .jpg files count as shades.
            if (file.getName().endsWith(".jpg")) {
                list.add(new File(getFilesDir().getAbsolutePath() + File.separator + ".shades" + File.separator + file.getName()));
            }
        }

        return list;
    }

    /**
     * Each name is cut at its first dot, so "sky.blue.jpg" becomes "sky"; getListShades is called
     * again on every use, so each call reads the folder afresh.
     */
    public String[] getListNameShades() {
        String[] listName = new String[getListShades().size()];

        for (int i = 0; i < getListShades().size(); i++) {
            if (getListShades().get(i).getName().contains(".")) {
                listName[i] = getListShades().get(i).getName().split("\\.")[0];
            } else {
                listName[i] = getListShades().get(i).getName();
            }
        }

        return listName;
    }

    public String[] getListNameFont() {
        String[] listName = new String[getListFont().size()];

        for (int i = 0; i < getListFont().size(); i++) {
            if (getListFont().get(i).getName().contains(".")) {
                listName[i] = getListFont().get(i).getName().split("\\.")[0];
            } else {
                listName[i] = getListFont().get(i).getName();
            }
        }

        return listName;
    }

    /**
     * Returns the same files as getListShades, copied into a new list.
     */
    public List<File> getListFileNewShades() {
        List<File> list = new ArrayList<>();

        for (int i = 0; i < getListShades().size(); i++) {
            list.add(getListShades().get(i));
        }

        return list;
    }

    public List<File> getListFileNewFont() {
        List<File> list = new ArrayList<>();

        for (int i = 0; i < getListFont().size(); i++) {
            list.add(getListFont().get(i));
        }

        return list;
    }

    public List<String> getListNewFont() {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < getListFont().size(); i++) {
            if (getListFont().get(i).getName().contains(".")) {
                list.add(getListFont().get(i).getName().split("\\.")[0]);
            } else {
                list.add(getListFont().get(i).getName());
            }
        }

        return list;
    }

    public List<String> getListNewShade() {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < getListShades().size(); i++) {
            if (getListShades().get(i).getName().contains(".")) {
                list.add(getListShades().get(i).getName().split("\\.")[0]);
            } else {
                list.add(getListShades().get(i).getName());
            }
        }

        return list;
    }

    /**
     * The font file is always applied in its bold style.
     */
    public void setFontTv(TextView item, String fileName) {
        Typeface myTypeface = Typeface.createFromFile(fileName);
        item.setTypeface(myTypeface,Typeface.BOLD);
    }

    /**
     * The image repeats only horizontally and is set as the TextView background, not as a fill for
     * the letters.
     */
    public void setShadesTv(TextView item, String fileName) {
        Bitmap bmp = BitmapFactory.decodeFile(fileName, new BitmapFactory.Options());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bmp);
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);

        setBg(item, bitmapDrawable);
    }

    /**
     * Below API 16 setBackground does not exist, so the older setBackgroundDrawable is called
     * there.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setBg(TextView tv, BitmapDrawable bitmapDrawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackgroundDrawable(bitmapDrawable);
        } else {
            tv.setBackground(bitmapDrawable);
        }
        // setBackground(X) == setBackgroundDrawable(X);
    }

    /**
     * A saved shade path becomes a shader on the text paint, so the image repeats in both
     * directions inside the letters; with no saved path the shader is removed and the plain text
     * color shows again.
     */
    public void setSavedShades(TextView item) {
        if (!getStringPref(S_KEY_SHADES, "null").equals("null")){
            Bitmap shade = BitmapFactory.decodeFile(getStringPref(S_KEY_SHADES, "null"));
            BitmapShader bitmapShader = new BitmapShader(shade, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            item.getPaint().setShader(bitmapShader);
        } else {
            item.getPaint().setShader(null);
        }
    }

    /**
     * The bundled asset font is the default; a saved font file path replaces it, and either is
     * applied bold.
     */
    public void setSavedFont(TextView item) {
        Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/uniAmma-11.ttf");
        if (!getStringPref(S_KEY_FONT, "null").equals("null")) {
            myTypeface = Typeface.createFromFile(getStringPref(S_KEY_FONT, "null"));
        }
        item.setTypeface(myTypeface,Typeface.BOLD);

    }

    /**
     * In image mode the first entry listed in .bg_image becomes the background, and listing order
     * depends on the file system. Otherwise the default color is set first and a saved color
     * replaces it; the saved string must be something Color.parseColor accepts, such as "#RRGGBB".
     */
    public void setSavedColor(LinearLayout layout) {
        if (getBooleanPref(B_KEY_BG_IMAGE, false)) {
            File dir = new File(getFilesDir().getAbsolutePath() + File.separator + ".bg_image");
            if (dir.listFiles().length >= 1) {
                String path = dir.listFiles()[0].getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                layout.setBackgroundDrawable(new BitmapDrawable(bitmap));

            }

        } else {
            layout.setBackgroundColor(Color.parseColor("#1FAEFF"));
            if (!getStringPref(S_KEY_COLOR, "null").equals("null")) {
                layout.setBackgroundColor(Color.parseColor(getStringPref(S_KEY_COLOR, "null")));
            }
        }
    }

    public boolean isImageMode() {
        return getBooleanPref(B_KEY_BG_IMAGE, false);
    }

    /**
     * Removes the files inside .bg_image but leaves the folder in place.
     */
    public void deleteImageFile() {

        File dir = new File(getFilesDir().getAbsolutePath() + File.separator + ".bg_image");

        if (dir.exists()) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }

    }

    /**
     * Reads the DATA column from the first row returned for the Uri; the cursor is closed in the
     * finally block even when a lookup throws.
     */
    public String getRealPathFromUri(Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.MediaColumns.DATA};
            cursor = getContentResolver().query(uri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies in 1024-byte chunks; FileOutputStream truncates any existing destination before
     * writing.
     */
    public void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // A read returning 0 or -1 ends the loop. Both streams are closed, on an exception too.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    public void saveimg(Bitmap bm, File f) throws IOException {
        // An existing file is deleted first, so the new JPEG replaces it.
        if (f.exists()) {
            f.delete();
        }
        try (FileOutputStream out = new FileOutputStream(f)) {

            // Quality 100 is the maximum JPEG quality. Write failures are printed and then thrown
            // to the caller; the stream is closed either way.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Both alignments default to ALIGN_LEFT until a value has been saved.
     */
    public int getQuoAlign() {
        return getIntPref(I_KEY_Q_ALIGN, ALIGN_LEFT);
    }

    public void setQuoAlign(int align) {
        setIntPref(I_KEY_Q_ALIGN, align);
    }

    public int getAuthAlign() {
        return getIntPref(I_KEY_A_ALIGN, ALIGN_LEFT);
    }

    public void setAuthAlign(int align) {
        setIntPref(I_KEY_A_ALIGN, align);
    }

    /**
     * Codes 1 to 3 map to left, center and right gravity; any other value leaves the gravity
     * unchanged.
     */
    public void setTextViewAlign(TextView tv, int align) {
        switch (align) {
            case ALIGN_LEFT:
                tv.setGravity(Gravity.LEFT);
                break;
            case ALIGN_CENTER:
                tv.setGravity(Gravity.CENTER);
                break;
            case ALIGN_RIGHT:
                tv.setGravity(Gravity.RIGHT);
                break;
        }
    }
}
