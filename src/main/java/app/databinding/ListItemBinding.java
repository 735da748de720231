/*
 * Binds one item whose RelativeLayout root holds two parallel arrangements. One is rlGrid with
 * ivGridPost, tvGridDate and tvGridPostDescription; the other is rlList with the list
 * counterparts. bind fetches all eight children by id from an inflated item root and calls the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.belrenia.android.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGridPost;

  @NonNull
  public final ImageView ivListPost;

  @NonNull
  public final RelativeLayout rlGrid;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final TextView tvGridDate;

  @NonNull
  public final TextView tvGridPostDescription;

  @NonNull
  public final TextView tvListDate;

  @NonNull
  public final TextView tvListPostDescription;

  /**
   * The item arrives as two ImageViews, two RelativeLayouts and four TextViews, all positional. A
   * swap within a same-typed pair, such as grid and list, compiles and binds crosswise.
   */
  public ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGridPost,
      @NonNull ImageView ivListPost, @NonNull RelativeLayout rlGrid,
      @NonNull RelativeLayout rlList, @NonNull TextView tvGridDate, @NonNull TextView tvGridPostDescription,
      @NonNull TextView tvListDate, @NonNull TextView tvListPostDescription) {
    this.rootView = rootView;
    this.ivGridPost = ivGridPost;
    this.ivListPost = ivListPost;
    this.rlGrid = rlGrid;
    this.rlList = rlList;
    this.tvGridDate = tvGridDate;
    this.tvGridPostDescription = tvGridPostDescription;
    this.tvListDate = tvListDate;
    this.tvListPostDescription = tvListPostDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // The root must be a RelativeLayout or the cast throws ClassCastException. The arguments
    // follow the constructor order exactly: images, then containers, then grid texts, then list
    // texts. Any id absent from the layout leaves its field null.
    return new ListItemBinding((RelativeLayout) rootView,
        rootView.findViewById(R.id.iv_grid_post), rootView.findViewById(R.id.iv_list_post),
        rootView.findViewById(R.id.rl_grid), rootView.findViewById(R.id.rl_list),
        rootView.findViewById(R.id.tv_grid_date), rootView.findViewById(R.id.tv_grid_post_description),
        rootView.findViewById(R.id.tv_list_date), rootView.findViewById(R.id.tv_list_post_description));
  }

}
