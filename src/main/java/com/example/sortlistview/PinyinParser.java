package com.example.sortlistview;

/**
 * The pinyin used by the platform filter: the same conversion as CharacterParser.
 */
public class PinyinParser extends CharacterParser {
	private static PinyinParser instance = new PinyinParser();

	public static PinyinParser getInstance() {
		return instance;
	}
}
