/*
 * Rewrites Unicode Tamil text into ASCII codes through one chain of literal String.replace passes,
 * each working on the text the previous pass left. One block of passes handles each consonant: its
 * vowel-sign forms first, then its pulli form, then the bare letter. The independent vowels and ஃ
 * are handled after all the consonant blocks. No state is kept between calls. Characters that
 * match no pattern, such as Latin letters, digits and spaces, are carried through unchanged.
 */
package com.example.util;

/**
 * Has no fields, so the output depends only on the argument and one instance can serve any number
 * of calls.
 */
public class TamilFontUtil {


    // Maps Unicode Tamil text to the character codes of a legacy Tamil font;
    // combined letters are replaced before their base letters.
    public String convertTamilString(String tamilTxt)
    {
        // A null argument throws NullPointerException at the first replace, and an empty string
        // comes back empty. There are 301 replace calls in all, and each one scans the whole
        // current text.
        String vSriKrishnaTxt = tamilTxt;

        // This runs before the ஸ and ர blocks. If those ran first, ஸ்ரீ would already be split
        // into the ஸ் and ரீ codes and this combined pattern could no longer match.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸ்ரீ","=");
        // Commas are rewritten before the vowel step that maps இ to a comma, so only commas coming
        // from இ remain. For example, "அ, இ" becomes "அ> இ" here and "m> ," at the end.
        vSriKrishnaTxt = vSriKrishnaTxt.replace(",",">");

        // Inside each block the order is ௌ, ோ, ொ, then the single vowel signs, then the pulli
        // form, and the bare consonant last. The bare letter is a prefix of every other entry. If
        // it ran first, ஜா would become "[" followed by a leftover ா sign that no later step
        // converts.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜௌ","n[s");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜோ","N[h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜொ","n[h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜா","[h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜி","[p");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜீ","[P");
        // For ஜ, and likewise ஹ, ஷ and ஸ below, the உ and ஊ signs become a separate code after the
        // base, '{' or '_'. The other consonants use other codes for these two signs.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜு","[{");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜூ","[_");
        // The ெ, ே and ை signs put their code, "n", "N" or "i", before the consonant's code. The
        // two-part signs above reuse that prefix and add "h" or "s" after the consonant, so ஜொ is
        // "n" + "[" + "h".
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜெ","n[");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜே","N[");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜை","i[");
        // Every pulli entry in the method is the consonant's base code followed by ";".
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜ்","[;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஜ","[");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("கௌ","nfs");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கோ","Nfh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கொ","nfh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கா","fh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கி","fp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கீ","fP");
        // The உ and ஊ outputs do not follow the base code the way the other signs do, so each one
        // has to be read from its own line. Here both are single codes, not built from "f".
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கு","F");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கூ","$");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கெ","nf");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கே","Nf");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("கை","if");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("க்","f;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("க","f");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙௌ","nqs");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙோ","Nqh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙொ","nqh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙா","qh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙி","qp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙீ","qP");
        // ஙு and ஙூ both give "*", as do ஞு, ஞூ and ழூ, so these inputs cannot be told apart in
        // the result.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙு","*");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙூ","*");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙெ","nq");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙே","Nq");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஙை","iq");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ங்","q;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ங","q");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("சௌ","nrs");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சோ","Nrh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சொ","nrh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சா","rh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சி","rp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சீ","rP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சு","R");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சூ","R+");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("செ","nr");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சே","Nr");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("சை","ir");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ச்","r;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ச","r");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞௌ","nQs");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞோ","NQh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞொ","nQh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞா","Qh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞி","Qp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞீ","QP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞு","*");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞூ","*");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞெ","nQ");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞே","NQ");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞை","iQ");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞ்","Q;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஞ","Q");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("டௌ","nls");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டோ","Nlh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டொ","nlh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டா","lh");
        // டி and டீ use the single codes "b" and "B". Every other consonant writes இ and ஈ as its
        // base code plus "p" or "P".
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டி","b");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டீ","B");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டு","L");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டூ","^");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டெ","nl");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டே","Nl");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("டை","il");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ட்","l;");
        // Worked trace for "கொடி": the கொ step turns it into "nfhடி", and this block's டி step
        // then gives "nfhb". Each pass sees the text already rewritten, and once the comma step is
        // done no ASCII output can match a later Tamil pattern.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ட","l");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணௌ","nzs");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணோ","Nzh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணொ","nzh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணா","zh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணி","zp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணீ","zP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணு","Z");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணூ","Z}");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணெ","nz");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணே","Nz");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ணை","iz");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ண்","z;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ண","z");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("தௌ","njs");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தோ","Njh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தொ","njh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தா","jh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தி","jp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தீ","jP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("து","J");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தூ","J}");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தெ","nj");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தே","Nj");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("தை","ij");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("த்","j;");
        // Worked trace for "தமிழ்": த becomes "j" here, then the later blocks turn மி into "kp"
        // and ழ் into "o;", giving "jkpo;".
        vSriKrishnaTxt = vSriKrishnaTxt.replace("த","j");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("நௌ","nes");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நோ","Neh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நொ","neh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நா","eh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நி","ep");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நீ","eP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நு","E");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நூ","E}");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நெ","ne");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நே","Ne");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("நை","ie");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ந்","e;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ந","e");

        // The order of the consonant blocks does not change the result. Every pattern starts with
        // its own consonant, and no earlier output contains Tamil characters. The one exception,
        // ஸ்ரீ, is handled first.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னௌ","nds");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னோ","Ndh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னொ","ndh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னா","dh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னி","dp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னீ","dP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னு","D");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னூ","D}");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னெ","nd");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னே","Nd");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("னை","id");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ன்","d;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ன","d");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("பௌ","ngs");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("போ","Ngh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பொ","ngh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பா","gh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பி","gp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பீ","gP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பு","G");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பூ","G+");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பெ","ng");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பே","Ng");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("பை","ig");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ப்","g;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ப","g");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("மௌ","nks");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மோ","Nkh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மொ","nkh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மா","kh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மி","kp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மீ","kP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மு","K");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மூ","%");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மெ","nk");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மே","Nk");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("மை","ik");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ம்","k;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ம","k");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("யௌ","nas");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யோ","Nah");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யொ","nah");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யா","ah");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யி","ap");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யீ","aP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யு","A");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யூ","A+");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யெ","na");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யே","Na");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("யை","ia");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ய்","a;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ய","a");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரௌ","nus");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரோ","Nuh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரொ","nuh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரா","uh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரி","up");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரீ","uP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரு","U");
        // In Java source "\\&" is two characters, a backslash and "&". String.replace treats its
        // arguments literally, so the backslash is written out as is.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரூ","\\&");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரெ","nu");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரே","Nu");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ரை","iu");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ர்","u;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ர","u");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("லௌ","nys");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லோ","Nyh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லொ","nyh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லா","yh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லி","yp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லீ","yP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லு","Y");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லூ","Y}");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லெ","ny");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லே","Ny");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("லை","iy");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ல்","y;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ல","y");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளௌ","nss");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளோ","Nsh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளொ","nsh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளா","sh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளி","sp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளீ","sP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளு","S");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளூ","Sh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளெ","ns");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளே","Ns");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ளை","is");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ள்","s;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ள","s");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("வௌ","nts");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வோ","Nth");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வொ","nth");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வா","th");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வி","tp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வீ","tP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வு","T");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வூ","T+");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வெ","nt");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வே","Nt");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வை","it");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வ்","t;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("வ","t");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழௌ","nos");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழோ","Noh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழொ","noh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழா","oh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழி","op");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழீ","oP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழு","O");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழூ","*");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழெ","no");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழே","No");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழை","io");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழ்","o;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ழ","o");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("றௌ","nws");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றோ","Nwh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றொ","nwh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றா","wh");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றி","wp");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றீ","wP");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("று","W");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றூ","W}");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றெ","nw");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றே","Nw");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("றை","iw");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ற்","w;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ற","w");

        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹௌ","n`s");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹோ","N`h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹொ","n`h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹா","`h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹி","`p");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹீ","`P");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹு","`{");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹூ","`_");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹெ","n`");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹே","N`");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹை","i`");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹ்","`;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஹ","`");

        // "\\" is a single backslash in Java. Every ஷ entry uses it as the base code, and it
        // shares that character with the ரூ code.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷௌ","n\\s");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷோ","N\\h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷொ","n\\h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷா","\\h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷி","\\p");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷீ","\\P");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷு","\\{");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷூ","\\_");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷெ","n\\");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷே","N\\");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷை","i\\");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷ்","\\;");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஷ","\\");

        // Only ஸ that is not part of ஸ்ரீ is still present here, because the opening step already
        // rewrote that sequence to "=".
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸௌ","n]s");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸோ","N]h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸொ","n]h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸா","]h");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸி","]p");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸீ","]P");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸு","]{");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸூ","]_");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸெ","n]");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸே","N]");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸை","i]");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸ்","];");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஸ","]");

        // Independent vowels are separate code points from the vowel signs matched above, so only
        // standalone vowels match here. ஔ gives "xs", which is the ஒ code plus the same "s" used
        // for the ௌ sign.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("அ","m");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஆ","M");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("இ",",");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஈ","<");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("உ","c");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஊ","C");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("எ","v");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஏ","V");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஐ","I");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஒ","x");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஓ","X");
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஔ","xs");
        // Written "\"" in Java, the replacement is a single double-quote character.
        vSriKrishnaTxt = vSriKrishnaTxt.replace("ஃ","\"");

        // The result still holds anything no step matched, such as Tamil digits or a vowel sign
        // with no consonant before it. Latin letters already in the input are left as they are and
        // share the code range of the output.
        return  vSriKrishnaTxt;
    }
}
