/*
 * Keeps the EditText background's color filter as it was when the layout shows an error or changes
 * drawable state. Each override reads the current filter, lets TextInputLayout run, and then puts
 * the saved filter back.
 */
package com.drabevio.util;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

public class NoChangingBackgroundTextInputLayout extends TextInputLayout {
    public NoChangingBackgroundTextInputLayout(Context context) {
        super(context);
    }

    public NoChangingBackgroundTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoChangingBackgroundTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(@Nullable CharSequence errorText) {
        ColorFilter filter = getBackgroundDefaultColorFilter();
        super.setError(errorText);
        // Restoring a null filter clears any tint that super applied, so a background without a
        // filter stays unfiltered.
        updateBackgroundColorFilter(filter);
    }

    @Override
    protected void drawableStateChanged() {
        ColorFilter filter = getBackgroundDefaultColorFilter();
        super.drawableStateChanged();
        updateBackgroundColorFilter(filter);
    }

    private void updateBackgroundColorFilter(ColorFilter filter) {
        // With no EditText or no background there is nothing to restore, and the getter below then
        // returns null.
        if (getEditText() != null
                && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(filter);
        }
    }

    private ColorFilter getBackgroundDefaultColorFilter() {
        ColorFilter filter = null;
        if (getEditText() != null && getEditText().getBackground() != null) {
            // DrawableCompat reads the filter across API levels.
            filter = DrawableCompat.getColorFilter(getEditText().getBackground());
        }
        return filter;
    }
}
