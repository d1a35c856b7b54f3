/*
 * Orders ContacterModel items by sortLetters: "@" first, "#" last, and all others by
 * String.compareTo. Any other argument type throws ClassCastException, and a null sortLetters can
 * throw NullPointerException.
 */
package com.bradelix.view.contact;

import com.bradelix.model.ContacterModel;

import java.util.Comparator;

/**
 * 按字母排序
 */
public class LetterComparator implements Comparator {
	
	@Override
	public int compare(Object lhs, Object rhs) {
		ContacterModel o1 = (ContacterModel) lhs;
		ContacterModel o2 = (ContacterModel) rhs;
		return compareByLetter(o1, o2);
	}

	public int compareByLetter(ContacterModel model1, ContacterModel model2) {
		String o1 = model1.sortLetters;
		String o2 = model2.sortLetters;

		if (o1.equals(o2)) {
			return 0;
		}

		// Example: "@" vs "A" gives -1, "#" vs "A" gives 1, and "B" vs "A" gives a positive
		// compareTo result.
		if (!o1.equals("@") && !o2.equals("#")) {
			if (!o1.equals("#") && !o2.equals("@")) {
				return o1.compareTo(o2);
			} else {
				return 1;// "#"排在最后
			}
		} else {
			return -1;// #排在最后
		}

	}
}
