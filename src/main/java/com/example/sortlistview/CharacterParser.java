package com.example.sortlistview;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into their pinyin without tones or spaces ("北京" gives "beijing");
 * other characters stay as they are.
 */
public class CharacterParser {
	private static CharacterParser instance = new CharacterParser();
	private Transliterator hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static CharacterParser getInstance() {
		return instance;
	}

	public String getSelling(String chs) {
		return hanToLatin.transliterate(chs).replace(" ", "");
	}
}
