/*
 * Base for a data-binding class whose root is a RelativeLayout. It hands the binding component and
 * root to ViewDataBinding with zero observed fields, and keeps rootLayout as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public SearchBarBaseBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
