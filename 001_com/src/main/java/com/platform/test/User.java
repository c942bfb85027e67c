/*
 * An immutable value with a name, a numeric id and a sex, all set only through the constructor.
 */
package com.platform.test;

public class User {
	private String name;
	private int id;
	private String sex;

	public User(String name, int id, String sex) {
		this.name = name;
		this.id = id;
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public String getSex() {
		return sex;
	}
}
