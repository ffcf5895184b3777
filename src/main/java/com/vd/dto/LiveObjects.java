/*
 * Holds app-wide mutable state in static fields, such as the word whose meaning is shown and the
 * saved-word list.
 */
package com.vd.dto;

import java.util.ArrayList;

public class LiveObjects {

    public static WordData currWordData;
    public static WordData notificationObj;
    public static ArrayList<String> savedWords = new ArrayList<String>();
    public static int nextPrevClick = 0;
    public static int noMeaningsSeen = 0;

    public static int SCREEN_HEIGHT = 1080;
    public static int BUTTON_HEIGHT = 1080;
}
