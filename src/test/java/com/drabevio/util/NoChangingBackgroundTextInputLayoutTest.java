/*
 * Checks that the login form's field layout keeps an error from touching the field's background
 * colour filter. A plain TextInputLayout, which does change the filter, serves for comparison.
 */
package com.drabevio.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import com.drabevio.AppTestCase;
import com.drabevio.R;
import com.drabevio.ui.login.Login;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoChangingBackgroundTextInputLayoutTest extends AppTestCase {

    private static final ColorFilter GREEN = new PorterDuffColorFilter(0xFF2E7D32, PorterDuff.Mode.SRC_IN);

    @Test
    public void errorsAndStateChangesKeepTheBackgroundColourFilter() {
        Login login = Robolectric.setupActivity(Login.class);
        EditText field = login.findViewById(R.id.mobilenumber);
        // The EditText sits in an inner frame of its TextInputLayout, hence two steps up.
        TextInputLayout layout = (TextInputLayout) field.getParent().getParent();
        assertSame(NoChangingBackgroundTextInputLayout.class, layout.getClass());
        // The background carries a known filter instance so that it can be compared by identity.
        field.setBackground(filtered());

        layout.setError("Please enter your User Name");
        layout.refreshDrawableState();

        // The very same filter object is still set after the error and the state refresh.
        assertSame(GREEN, field.getBackground().getColorFilter());

        // A plain TextInputLayout tints the field's background on an error.
        TextInputLayout plain = new TextInputLayout(login);
        EditText other = new EditText(login);
        other.setBackground(filtered());
        plain.addView(other);
        plain.setError("Please enter your User Name");
        assertNotNull(other.getBackground().getColorFilter());
        // The plain layout leaves a filter, but a different one from GREEN.
        assertNotSame(GREEN, other.getBackground().getColorFilter());
    }

    /**
     * Each call makes a new drawable, so the two fields never share one.
     */
    private static GradientDrawable filtered() {
        GradientDrawable background = new GradientDrawable();
        background.setColorFilter(GREEN);
        return background;
    }
}
