package com.drabevio.ui.setting;

import com.drabevio.ui.forgotpassword.ForgotPassword;

/**
 * The change-password screen of the settings dialog: the same form and call as ForgotPassword.
 */
public class ChangePassword extends ForgotPassword {
}
