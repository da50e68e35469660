// Stand-in for the ShareSDK OnekeyShare library (not served by any registry): only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/** Shares through the system chooser: title as subject, text and link as body. The image and title link are ignored. */
public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private String site;

    public void disableSSOWhenAuthorize() {}
    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) {}
    public void setText(String text) { this.text = text; }
    public void setImageUrl(String imageUrl) {}
    public void setUrl(String url) { this.url = url; }
    public void setSite(String site) { this.site = site; }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + "\n") + url);
        context.startActivity(Intent.createChooser(send, site));
    }
}
