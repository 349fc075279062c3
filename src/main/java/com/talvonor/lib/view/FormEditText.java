package com.talvonor.lib.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A form field that checks its text with the validator a screen gives it.
 */
public class FormEditText extends AppCompatEditText {

    /** Tells whether a field's text is acceptable. */
    public interface FormValidator {
        /**
         * validate never passes null here.
         */
        boolean isValid(Editable input);
    }

    private FormValidator mValidator;

    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormValidator(FormValidator validator) {
        mValidator = validator;
    }

    /** True when there is no validator or it takes the text. */
    public boolean validate() {
        // A null text is passed as an empty Editable, so the validator never gets null.
        return mValidator == null || mValidator.isValid(getText() == null ? Editable.Factory.getInstance().newEditable("") : getText());
    }
}
