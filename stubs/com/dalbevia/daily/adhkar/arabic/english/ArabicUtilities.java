// Stand-in for the outside Arabic reshaper: hands the work to the platform's ArabicShaping,
// which turns Arabic letters into their joined presentation forms.
package com.dalbevia.daily.adhkar.arabic.english;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

public class ArabicUtilities {

	public static String reshape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
