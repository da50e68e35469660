/*
 * Binds the views of a VideoDetailsActivity layout onto the activity's fields and routes four
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each id
 * under a root view and casts it to the field's type. The four click-bearing views are also kept
 * in this object's own fields so that unbind can detach their listeners. unbind then clears
 * everything it set, and it may run only once: target is nulled at the start, so a second call
 * throws.
 */
package com.dorromex.styk.ui.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.styk.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private VideoDetailsActivity target;

  /**
   * Held only so unbind can remove this view's listener without going through the activity's
   * fields.
   */
  private View tvBuyView;

  private View llIndex1View;

  private View llIndex2View;

  private View tvRightBlueView;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in the
    // window; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // For click targets, lookup and cast are split so the same raw View can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, so that method must tell the clicked
        // views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.tvPuyCount = Utils.findRequiredViewAsType(source, R.id.tv_puy_count, "field 'tvPuyCount'", TextView.class);
    target.tvClassClount = Utils.findRequiredViewAsType(source, R.id.tv_class_clount, "field 'tvClassClount'", TextView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvIndex1 = Utils.findRequiredViewAsType(source, R.id.tv_index_1, "field 'tvIndex1'", TextView.class);
    target.tvIndex11 = Utils.findRequiredViewAsType(source, R.id.tv_index_1_1, "field 'tvIndex11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_index_1, "field 'llIndex1' and method 'onViewClicked'");
    target.llIndex1 = Utils.castView(view, R.id.ll_index_1, "field 'llIndex1'", LinearLayout.class);
    llIndex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndex2 = Utils.findRequiredViewAsType(source, R.id.tv_index_2, "field 'tvIndex2'", TextView.class);
    target.tvIndex21 = Utils.findRequiredViewAsType(source, R.id.tv_index_2_1, "field 'tvIndex21'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_index_2, "field 'llIndex2' and method 'onViewClicked'");
    target.llIndex2 = Utils.castView(view, R.id.ll_index_2, "field 'llIndex2'", LinearLayout.class);
    llIndex2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    target.ll_index = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'll_index'", LinearLayout.class);
    target.ll_dase = Utils.findRequiredViewAsType(source, R.id.ll_dase, "field 'll_dase'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_dag = Utils.findRequiredViewAsType(source, R.id.ll_dag, "field 'll_dag'", LinearLayout.class);
    target.tv_d = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tv_d'", TextView.class);
    // This view gets a listener but no activity field, so tvRightBlueView is the only reference
    // this class keeps to it.
    view = Utils.findRequiredView(source, R.id.tv_right_blue, "method 'onViewClicked'");
    tvRightBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvLook = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.tvPuyCount = null;
    target.tvClassClount = null;
    target.tvLookCount = null;
    target.tvIndex1 = null;
    target.tvIndex11 = null;
    target.llIndex1 = null;
    target.tvIndex2 = null;
    target.tvIndex21 = null;
    target.llIndex2 = null;
    target.tvContent = null;
    target.ll_count = null;
    target.ll_index = null;
    target.ll_dase = null;
    target.scrollView = null;
    target.ll_dag = null;
    target.tv_d = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    llIndex1View.setOnClickListener(null);
    llIndex1View = null;
    llIndex2View.setOnClickListener(null);
    llIndex2View = null;
    tvRightBlueView.setOnClickListener(null);
    tvRightBlueView = null;
  }
}
