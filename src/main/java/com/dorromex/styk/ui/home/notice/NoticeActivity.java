/*
 * A TitleActivity screen with nothing beyond the title bar and back button.
 */
package com.dorromex.styk.ui.home.notice;

import com.dorromex.styk.base.TitleActivity;

public class NoticeActivity extends TitleActivity {
}
