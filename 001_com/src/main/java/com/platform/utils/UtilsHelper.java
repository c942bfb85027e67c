/*
 * Helpers for reflection and maps: building an object from string values by calling setters named
 * after its declared fields, merging one map into another, and checking whether one map's entries
 * appear in another.
 */
package com.platform.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

/**
 * 工具类
 * 
 */
public class UtilsHelper {

	/**
	 * 通过对象的类和一个map参数来创建该对象并且通过map参数给该对象赋值
	 * 
	 * @param clazz
	 * @param paramMap
	 * @return
	 */
	public static Object newObjAndSetAttrsByClass(Class<?> clazz,
			Map<String, String> paramMap) {

		Object object = null;

		try {
			// Needs an accessible no-argument constructor. Any reflective failure is printed, and
			// the method returns whatever object it has so far, which may be null or only partly
			// filled.
			object = clazz.newInstance();

			// Only fields declared by clazz itself are considered, not inherited ones.
			Field[] fileds = clazz.getDeclaredFields();

			for (Field fs : fileds) {
				String fieldName = fs.getName();

				// A primitive gives "int", while "class java.lang.Integer" becomes
				// "java.lang.Integer" once the prefix is removed.
				String fieldType = fs.getGenericType().toString()
						.replace("class ", "");

				if (paramMap.containsKey(fieldName)) {

					// The setter must be declared on clazz and take exactly the field's type; for
					// example, a field age of type int needs setAge(int).
					Method method = clazz.getDeclaredMethod(
							getAttributeSetName(fs), fs.getType());

					String value = paramMap.get(fieldName);

					// Only Integer and int fields are converted; every other setter receives the
					// raw String value.
					if ("java.lang.Integer".equals(fieldType) || "int".equals(fieldType)) {
						method.invoke(object, Integer.valueOf(value));
					} else
						method.invoke(object, value);
				}
			}

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return object;
	}

	/**
	 * 通过对象的一个实例和一个map参数来创建该对象并且通过map参数给该对象赋值
	 * 
	 * @param object
	 * @param mapParam
	 * @return
	 */
	public static Object newObjAndSetAttrsByInstance(Object object,
			Map<String, String> mapParam) {

		// Only the instance's class is used, so the given instance is left unchanged and a new
		// object is returned.
		return newObjAndSetAttrsByClass(object.getClass(), mapParam);
	}

	/**
	 * 构造一个设置该属性值的方法名
	 * 
	 * @param fs
	 * @return
	 */
	private static String getAttributeSetName(Field fs) {

		String fieldName = fs.getName();

		char[] cs = fieldName.toCharArray();

		// Subtracting 32 turns an ASCII lowercase first letter into uppercase, so name becomes
		// Name and the result is setName. This holds only when the field name starts with a
		// lowercase ASCII letter.
		cs[0] -= 32;

		return "set" + String.valueOf(cs);
	}

	/**
	 * 用第2个map的数据更新第一个map
	 * 
	 * @param map1
	 * @param map2
	 */
	public static <K, V> Map<K, V> updateMap(Map<K, V> map1, Map<K, V> map2) {

		// A null or empty map1 is not filled; map2 itself is returned, so the caller may get
		// either map back.
		if (map1 == null || map1.size() <= 0)
			return map2;

		Iterator<Map.Entry<K, V>> iter = map2.entrySet().iterator();

		while (iter.hasNext()) {

			Map.Entry<K, V> entry = iter.next();

			// map1 is changed in place, and keys it shares with map2 take map2's values.
			map1.put(entry.getKey(), entry.getValue());
		}
		
		return map1;
	}

	/**
	 * 判断map1 在不在map2中 前提都是map只有一个key,一个value
	 * 
	 * @param map1
	 * @param map2
	 * @return
	 */
	public static <K, V> boolean isSubMap(Map<K, V> map1, Map<K, V> map2) {

		// An empty map1 with a non-empty map2 returns true, because the loop never clears this
		// flag.
		boolean flag = true;

		if (map2 == null || map2.size() <= 0)
			return false;

		if (map1 == null)
			return false;

		Iterator<Map.Entry<K, V>> iter = map1.entrySet().iterator();

		while (iter.hasNext()) {
			Map.Entry<K, V> entry = iter.next();

			// Key and value are checked separately, which matches them as a pair only under the
			// one-entry precondition. For example, {a=1} against {a=1} gives true, and against
			// {a=2} gives false.
			if (!map2.containsKey(entry.getKey())
					|| !map2.containsValue(entry.getValue())) {

				flag = false;
				break;
			}

		}

		return flag;
	}
}
