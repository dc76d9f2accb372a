/*
 * Holds a label and an optional value, with a type that records whether a value is present.
 */
package com.alrelor.android.app.listen.bean;

/** 键值对 */
public final class KeyValuePair {
	/** 项目标题 */
	private String key = null;
	/** 项目值 */
	private Object value = null;
	/** 类型，0：纯标题，1：包含值 */
	private int type = 0;

	public KeyValuePair(String key, Object value) {
		// The type is derived here from whether value is null, and it has no public setter, so it
		// always matches the value given at construction.
		if (value == null) {
			setType(0);
			this.key = key;
		} else {
			setType(1);
			this.key = key;
			this.value = value;
		}
	}

	private void setType(int type) {
		this.type = type;
	}

	private void setValue(Object value) {
		this.value = value;
	}

	private void setKey(String key) {
		this.key = key;
	}

	public final String getKey() {
		return key;
	}

	public final Object getValue() {
		return value;
	}

	public final int getType() {
		return type;
	}
}
