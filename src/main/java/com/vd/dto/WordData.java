/*
 * Plain holder for one idiom row: the no-argument constructor and setters let a loader fill it
 * field by field, while the two-argument constructor carries only the text and id.
 */
package com.vd.dto;

/**
 * One idiom: its text, meaning, example sentence ("-" when there is none) and row id.
 */
public class WordData {

    private String word;
    private String meaning;
    private String sentence;
    private int wordId;

    public WordData() {
    }

    /**
     * Meaning and sentence stay null here until their setters are called, so callers that show
     * them must set them first.
     */
    public WordData(String word, int wordId) {
        this.word = word;
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }
}
