/*
 * Splits text on newline characters into a list of lines; String.split drops trailing empty
 * strings, so a final newline adds no empty entry.
 */
package com.platform.utils;

import java.util.ArrayList;
import java.util.List;

public class TestSupport {	

	public List<String> strToList(String str) {
		List<String> list = new ArrayList<String>();

		for (String one : str.split("\n")) {
			list.add(one);
		}

		return list;
	}	
}
