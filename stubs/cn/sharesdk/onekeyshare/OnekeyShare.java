// Stand-in for the ShareSDK OnekeyShare library (not served by any registry): only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Shares a title, text and link through the system's share chooser. */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String site;

    public OnekeyShare() {
    }

    /** The system chooser has no single-sign-on step to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** A text/plain share carries no image, so the image URL is not used. */
    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /** Opens the chooser with the title as subject and the text followed by the link as body. */
    public void show(Context context) {
        String link = url != null ? url : titleUrl;
        StringBuilder body = new StringBuilder();
        if (text != null) body.append(text);
        if (link != null) body.append(body.length() > 0 ? "\n" : "").append(link);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, site);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
