/*
 * Binds MyTreeListActivity's webView field to the web_view view in its window and clears the field
 * on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.velderen.runsen.ui.mine;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velderen.runsen.R;

public class MyTreeListActivity_ViewBinding implements Unbinder {
  private MyTreeListActivity target;

  @UiThread
  public MyTreeListActivity_ViewBinding(MyTreeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTreeListActivity_ViewBinding(MyTreeListActivity target, View source) {
    this.target = target;

    // A required lookup: if web_view is missing or is not a WebView, binding fails here with the
    // field named in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTreeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
