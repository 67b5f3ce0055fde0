/*
 * Serializable label/value item with id, parent id, type and a check flag, built through chained
 * setters or from JSON. fromJson reads each key with optString, falling back to "name" when
 * "label" is empty, and toJson writes back the five keys but not check. equals matches by label
 * and/or value text instead of identity.
 */
package com.velderen.runsen.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Label implements Serializable {
    public String id;
    public String parentId;
    public String type;
    public String label;
    public String value;

    /**
     * Not written by toJson and ignored by equals.
     */
    public boolean check;

    /**
     * Each setter returns this so calls can be chained.
     */
    public Label setLabel(String label) {
        this.label = label;
        return this;
    }

    public Label setValue(String value) {
        this.value = value;
        return this;
    }

    public Label setType(String type) {
        this.type = type;
        return this;
    }

    public Label setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public Label setId(String id) {
        this.id = id;
        return this;
    }

    public Label setCheck(boolean check) {
        this.check = check;
        return this;
    }

    /**
     * Null input yields null, and missing keys become empty strings via optString.
     */
    public static Label fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Label label = new Label();
        label.label = json.optString("label");
        label.value = json.optString("value");
        label.type = json.optString("type");
        label.parentId = json.optString("parentId");
        label.id = json.optString("id");
        if (TextUtils.isEmpty(label.label)) {
            label.label = json.optString("name");
        }
        return label;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("label", this.label);
        json.put("value", this.value);
        json.put("type", this.type);
        json.put("parentId", this.parentId);
        json.put("id", this.id);
        return json;
    }

    @Override
    public String toString() {
        // May return null for a Label built without a label.
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        // Both labels set: if either value is empty, labels alone decide, so ("A","1") equals
        // ("A",""); otherwise both must match, so ("A","1") differs from ("A","2"). If either
        // label is missing, non-empty values on both sides decide. Otherwise identity is used.
        if (obj instanceof Label) {
            Label label = (Label) obj;
            if (!TextUtils.isEmpty(this.label) && !TextUtils.isEmpty(label.label)) {
                if (TextUtils.isEmpty(this.value) || TextUtils.isEmpty(label.value)) {
                    return this.label.equals(label.label);
                }
                return this.label.equals(label.label) && this.value.equals(label.value);
            } else if (!TextUtils.isEmpty(this.value) && !TextUtils.isEmpty(label.value)) {
                return this.value.equals(label.value);
            }
        }
        return super.equals(obj);
    }
}
