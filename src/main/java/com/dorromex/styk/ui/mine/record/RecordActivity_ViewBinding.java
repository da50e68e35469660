/*
 * Butter Knife binding for RecordActivity. The constructor finds each bound view by id inside the
 * source view and assigns it to its field; the one-argument form uses the window's decor view as
 * the source. unbind clears those fields and can succeed only once.
 */
package com.dorromex.styk.ui.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.styk.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // The decor view covers the whole window content, so every id set through setContentView can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail. The quoted text names the
    // field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.layoutNoDatas = Utils.findRequiredViewAsType(source, R.id.layout_no_datas, "field 'layoutNoDatas'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.pullLoadMoreRecyclerView = null;
    target.layoutNoDatas = null;
  }
}
