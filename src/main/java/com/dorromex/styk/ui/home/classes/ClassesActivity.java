/*
 * A screen showing only TitleActivity's title bar and back button.
 */
package com.dorromex.styk.ui.home.classes;

import com.dorromex.styk.base.TitleActivity;

public class ClassesActivity extends TitleActivity {
}
