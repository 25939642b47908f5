package com.galrivex.zamroo.modle;

import android.text.SpannableStringBuilder;

/**
 * One search suggestion: its id, the value searched for and the label shown, with the typed text
 * highlighted.
 */
public class ModelAutoSearch {

    /**
     * Id and Value are plain text and are null until their setters run.
     */
    String Id,Value;

    /**
     * Kept as a SpannableStringBuilder so the label can carry highlight spans over the typed text.
     */
    SpannableStringBuilder Label;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public SpannableStringBuilder getLabel() {
        return Label;
    }

    public void setLabel(SpannableStringBuilder label) {
        Label = label;
    }
}
