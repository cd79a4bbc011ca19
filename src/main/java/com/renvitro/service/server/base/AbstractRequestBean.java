/*
 * Builds a request's JSON body by reflection, walking from the concrete class up to, but not
 * including, Object. It adds each public field annotated @JSONValue under its own name, and writes
 * a null value as JSONObject.NULL.
 */
package com.renvitro.service.server.base;

import com.renvitro.utils.json.annotation.JSONValue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serialises the public fields marked with @JSONValue, inherited ones included.
 */
public abstract class AbstractRequestBean implements IRequsetBean {

	public JSONObject getJsonObject() {
		JSONObject json = new JSONObject();
		for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Subclasses are visited first, so a subclass field hides a superclass field of
				// the same name.
				if (!field.isAnnotationPresent(JSONValue.class) || !Modifier.isPublic(field.getModifiers())
						|| json.has(field.getName())) {
					continue;
				}
				try {
					Object value = field.get(this);
					json.put(field.getName(), value == null ? JSONObject.NULL : value);
				} catch (IllegalAccessException e) {
				} catch (JSONException e) {
				}
			}
		}
		return json;
	}
}
