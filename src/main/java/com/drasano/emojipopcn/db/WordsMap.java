/*
 * Holds one row's mapping key and its word list; getWordSet breaks the list into unique
 * single-character tiles.
 */
package com.drasano.emojipopcn.db;

import java.util.HashSet;
import java.util.Set;

/**
 * Plain value holder for one words map row. words is a comma-separated list of words.
 */
public class WordsMap {

	private long id;
	private String mapping;
	private String words;
	
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    public String getMapping() {
        return mapping;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }
    
    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
    
    /**
     * The single characters of all the words, each one filler tile.
     */
    public Set<String> getWordSet() {
    	// "春夏,夏秋" gives {春, 夏, 秋}: the set drops duplicates and keeps no order. An empty part such
    	// as ",," adds nothing, and a null words throws NullPointerException.
    	Set<String> wordSet = new HashSet<String>();
    	for (String word : words.split(",")) {
    		for (int i = 0; i < word.length(); i++) {
    			// This takes one UTF-16 unit at a time, so a character outside the Basic
    			// Multilingual Plane, such as an emoji, comes out as two separate half-surrogate
    			// tiles.
    			wordSet.add(word.substring(i, i + 1));
    		}
    	}
    	return wordSet;
    }
}
