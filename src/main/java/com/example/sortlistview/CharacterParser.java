/*
 * Converts a string one char at a time through pinyin4j, using one output format that the
 * constructor sets up once and every getSelling call reuses; getInstance hands out one shared
 * instance made when the class loads.
 */
package com.example.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese characters into their pinyin without tones or spaces ("北京" gives "beijing");
 * other characters stay as they are.
 */
public class CharacterParser {
	private static CharacterParser instance = new CharacterParser();
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public static CharacterParser getInstance() {
		return instance;
	}

	CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so for example 绿 comes out as "lv".
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		for (char c : chs.toCharArray()) {
			String[] pinyin;
			try {
				// pinyin4j gives no readings for a char that is not Chinese, so that char falls to
				// the branches below.
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// The format is fixed in the constructor; this checked exception is rethrown
				// unchecked so callers need no catch.
				throw new IllegalStateException(e);
			}
			if (pinyin != null && pinyin.length > 0) {
				// Only the first reading of a polyphonic char is kept.
				sb.append(pinyin[0]);
			} else if (c != ' ') {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
