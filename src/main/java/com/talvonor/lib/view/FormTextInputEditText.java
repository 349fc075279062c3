package com.talvonor.lib.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A form field that checks its text with the validator a screen gives it.
 */
public class FormTextInputEditText extends TextInputEditText {
    /** The fewest characters validateCount accepts (passwords). */
    public static final int MIN_COUNT = 6;

    /**
     * Uses FormEditText's validator type, so one validator works for both kinds of field.
     */
    private FormEditText.FormValidator mValidator;

    public FormTextInputEditText(Context context) {
        super(context);
    }

    public FormTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFormValidator(FormEditText.FormValidator validator) {
        mValidator = validator;
    }

    /** True when there is no validator or it takes the text. */
    public boolean validate() {
        // A null text is passed as an empty Editable, so the validator never gets null.
        return mValidator == null || mValidator.isValid(getText() == null ? Editable.Factory.getInstance().newEditable("") : getText());
    }

    /** True when the text is at least MIN_COUNT characters long. */
    public boolean validateCount() {
        // Ignores the validator, and a null text fails. With MIN_COUNT 6, "abcde" fails and
        // "abcdef" passes.
        return getText() != null && getText().length() >= MIN_COUNT;
    }
}
