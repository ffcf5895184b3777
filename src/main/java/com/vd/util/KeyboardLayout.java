/*
 * Holds the character tables for an on-screen Devanagari keyboard. sL, cL and nS are arrays of key
 * label strings, and extraKeys maps a label string to the extra strings offered for that key.
 * Every field is public, static and mutable, so all users share one copy. extraKeys is filled
 * once, in the static block, when the class is first loaded.
 */
package com.vd.util;

import java.util.HashMap;

public class KeyboardLayout {

    public static String[] sL = {
            "ौ",
            "ै",
            "ा",
            "ी",
            "ू",
            "ब",
            "ह",
            "ग",
            "द",
            "ज",
            "ो",
            "े",
            "्",
            "ि",
            "ु",

            "प",
            "र",
            "क",
            "त",
            "च",
            "ॉ",
            "ं",
            "म",
            "न",
            "व",
            "ल",
            "स",
            "य",
            "़",


            "ड",
            "ट",
            ",",

    };

    public static String[] cL = {
            "औ",
            "ऐ",
            "आ",
            "ई",
            "ऊ",
            "भ",
            "ः",
            "घ",
            "ध",
            "झ",
            "ओ",
            "ए",
            "अ",
            "इ",
            "उ",


            "फ",
            "ऱ",
            "ख",
            "थ",
            "छ",
            "ऑ",
            "ँ",
            "ण",
            ".",
            "ळ",
            "श",
            "ष",
            "ृ",
            "ञ",

            "ढ",
            "ठ",

            ",",

    };


    public static String[] nS = {
            "१", //1
            "२",  //2
            "३",
            "४",
            "५",
            "६",
            "७",
            "८",
            "९",
            "०", //10

            "!",
            ")",
            "'",
            "#",
            "$",
            "%",
            "&",
            "*",
            "?", //19

            "/",
            "+",
            "-", //22
            "@",
            "(",
            "\"",
            "_",
            "=",
            "]",
            "[",
            "<",
            ">",
            "|"

    };

    /**
     * Keys are the label strings themselves, so a lookup must pass a string equal to an array
     * entry. Putting an equal key again replaces the earlier value, so the map holds one entry per
     * key.
     */
    public static HashMap<String, String[]> extraKeys = new HashMap<>();


    static {
        // Entries are chosen by array index, so reordering sL or cL changes which label gets which
        // extras. For example, index 7 of sL gets two extras: the digit 8 and a conjunct.
        extraKeys.put(sL[0], new String[]{"1"});
        extraKeys.put(sL[1], new String[]{"2"});
        extraKeys.put(sL[2], new String[]{"3"});
        extraKeys.put(sL[3], new String[]{"4"});
        extraKeys.put(sL[4], new String[]{"5"});
        extraKeys.put(sL[5], new String[]{"6"});
        extraKeys.put(sL[6], new String[]{"7"});
        extraKeys.put(sL[7], new String[]{"8", "ज्ञ"});
        extraKeys.put(sL[8], new String[]{"9"});
        extraKeys.put(sL[9], new String[]{"0"});
        extraKeys.put(sL[16], new String[]{"ऋ"});
        extraKeys.put(sL[17], new String[]{"त्र"});
        extraKeys.put(sL[17], new String[]{"त्र"});

        // None of these cL strings equals an sL key used above, so these puts add new entries
        // instead of replacing any.
        extraKeys.put(cL[0], new String[]{"ऍ"});
        extraKeys.put(cL[1], new String[]{"ॅ"});
        extraKeys.put(cL[2], new String[]{"्र"});
        extraKeys.put(cL[3], new String[]{"र्"});
        extraKeys.put(cL[4], new String[]{"क्ष्"});
        extraKeys.put(cL[5], new String[]{"श्र", "ङ"});


    }


}
