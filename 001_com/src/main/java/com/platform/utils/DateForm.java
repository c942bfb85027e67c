/*
 * Converts between Date and text in four fixed patterns: seconds, seconds without spaces or
 * colons, minutes, and days. SimpleDateFormat is not thread-safe, so each pattern has its own
 * ThreadLocal that holds one formatter per thread. The formatter is created on first use and
 * shared by that pattern's formatting and parsing methods. Null input yields null, and the parse
 * methods also return null for blank or non-matching text.
 */
package com.platform.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateForm {

	private final static String date_format_second = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Underscore and hyphens replace the space and colons, so the result contains no spaces or
	 * colons.
	 */
	private final static String date_format_second_non = "yyyy-MM-dd_HH-mm-ss";

	private final static String data_format_min = "yyyy-MM-dd HH:mm";

	private final static String data_format_day = "yyyy-MM-dd";

	/**
	 * Shared by date2StringBysecond and string2DateBysecond, so each thread creates at most one
	 * formatter for this pattern.
	 */
	private static ThreadLocal<DateFormat> threadLocal_second = new ThreadLocal<DateFormat>();

	private static ThreadLocal<DateFormat> threadLocal_second_non = new ThreadLocal<DateFormat>();
	
	private static ThreadLocal<DateFormat> threadLocal_min = new ThreadLocal<DateFormat>();

	private static ThreadLocal<DateFormat> threadLocal_day = new ThreadLocal<DateFormat>();

	public static String date2StringBysecond(Date date) {

		if (date == null)
			return null;

		// A null value means this thread has not used the pattern yet, so a formatter is created
		// and stored for later calls.
		DateFormat df = threadLocal_second.get();

		if (df == null) {
			df = new SimpleDateFormat(DateForm.date_format_second);

			threadLocal_second.set(df);
		}
		return df.format(date);
	}
	
	public static String date2StringBysecondNon(Date date) {

		if (date == null)
			return null;

		DateFormat df = threadLocal_second_non.get();

		if (df == null) {
			df = new SimpleDateFormat(DateForm.date_format_second_non);

			threadLocal_second_non.set(df);
		}
		return df.format(date);
	}
	

	public static String date2StringByMin(Date date) {

		if (date == null)
			return null;

		DateFormat df = threadLocal_min.get();

		if (df == null) {
			df = new SimpleDateFormat(DateForm.data_format_min);

			threadLocal_min.set(df);
		}
		return df.format(date);
	}

	public static String date2StringByDay(Date date) {

		if (date == null)
			return null;

		DateFormat df = threadLocal_day.get();

		if (df == null) {
			df = new SimpleDateFormat(DateForm.data_format_day);

			threadLocal_day.set(df);
		}
		return df.format(date);
	}

	public static Date string2DateBysecond(String date) {

		if (date == null)
			return null;
		
		// Trimming first makes surrounding whitespace harmless and sends an all-space string into
		// the empty check.
		date = date.trim();
		
		if (date.isEmpty())
			return null;

		DateFormat df = threadLocal_second.get();

		try {
			if (df == null) {
				df = new SimpleDateFormat(DateForm.date_format_second);

				threadLocal_second.set(df);
			}
			// DateFormat.parse may stop before the end of the text, so trailing characters after a
			// valid match are accepted. It is lenient by default, so an out-of-range field such as
			// month 13 rolls over instead of failing.
			return df.parse(date);
		} catch (ParseException e) {
			
			// The exception is printed and swallowed, so callers see only the null returned below.
			e.printStackTrace();
		}

		return null;
	}

	public static Date string2DateByMin(String date) {

		if (date == null)
			return null;

		date = date.trim();

		if (date.isEmpty())
			return null;

		DateFormat df = threadLocal_min.get();

		try {
			if (df == null) {
				df = new SimpleDateFormat(DateForm.data_format_min);

				threadLocal_min.set(df);
			}
			return df.parse(date);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return null;
	}

	public static Date string2DateByDay(String date) {

		if (date == null)
			return null;

		date = date.trim();
		
		if (date.isEmpty())
			return null;

		DateFormat df = threadLocal_day.get();

		try {
			if (df == null) {
				df = new SimpleDateFormat(DateForm.data_format_day);

				threadLocal_day.set(df);
			}
			// With no time fields in the pattern, the result is midnight in the default time zone.
			return df.parse(date);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return null;
	}

}
