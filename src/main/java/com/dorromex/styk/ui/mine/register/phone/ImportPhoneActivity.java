/*
 * Adds nothing to TitleActivity; every behaviour it has is inherited.
 */
package com.dorromex.styk.ui.mine.register.phone;

import com.dorromex.styk.base.TitleActivity;

public class ImportPhoneActivity extends TitleActivity {
}
