/*
 * Converts between JavaBeans and maps through java.beans introspection. convertMap builds a bean
 * by calling each writable property's setter with the map value converted to the property type.
 * convertBean reads every readable property into a map.
 */
package com.platform.utils;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * bean 与 map 的互相转换
 */
public class Bean2MapUtils {

	/**
	 * 由 map 创建 bean, map 的值可以是字符串或数字
	 */
	public static Object convertMap(Class<?> type, Map<String, ?> map) throws Exception {
		// The type needs an accessible no-argument constructor.
		Object bean = type.newInstance();
		// Includes the inherited "class" property, which has no setter and is skipped along with
		// keys missing from the map.
		for (PropertyDescriptor pd : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
			Method setter = pd.getWriteMethod();
			Object value = map.get(pd.getName());
			if (setter == null || value == null) {
				continue;
			}
			Class<?> t = pd.getPropertyType();
			// Converting through the string form lets 40 and "40" both fill an int. Text that does
			// not parse, such as "4.0" for an int, throws NumberFormatException.
			String s = String.valueOf(value);
			if (t == String.class) {
				value = s;
			} else if (t == int.class || t == Integer.class) {
				value = Integer.valueOf(s);
			} else if (t == long.class || t == Long.class) {
				value = Long.valueOf(s);
			} else if (t == double.class || t == Double.class) {
				value = Double.valueOf(s);
			} else if (t == boolean.class || t == Boolean.class) {
				// Any text other than "true", in any case, gives false.
				value = Boolean.valueOf(s);
			}
			// Other property types get the map value unchanged, so it must already have the
			// setter's type.
			setter.invoke(bean, value);
		}
		return bean;
	}

	/**
	 * bean 的属性(包括继承的)转为 map
	 */
	public static Map<String, Object> convertBean(Object bean) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Stopping at Object leaves out the "class" property, and null property values are stored
		// as null.
		for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
			if (pd.getReadMethod() != null) {
				map.put(pd.getName(), pd.getReadMethod().invoke(bean));
			}
		}
		return map;
	}
}
