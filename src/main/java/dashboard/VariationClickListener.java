/*
 * Add-to-cart click handler for the product details screen, which does nothing unless enabled. A
 * variable product with a non-empty variation list must pass attribute validation before it is
 * added. If validation fails, the variation list shakes and an error toast shows the reason. An
 * external product with a non-empty link opens that link in an in-app web screen instead. Every
 * other case adds details to the cart directly.
 */
package dashboard;

import android.os.Bundle;
import android.view.View;

import app.belrenia.android.R;
import app.belrenia.android.network.models.asyncDashboard.Value;

public final class VariationClickListener
        implements View.OnClickListener {

    public final boolean enabled;
    public final ProductDetailsFragment fragment;
    public final Value details;

    public VariationClickListener(
            boolean enabled,
            ProductDetailsFragment fragment,
            Value details
    ) {
        this.enabled = enabled;
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        int defaultIndex = ProductDetailsFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(details, "$details");
        if (enabled) {
            final var variations = ((app.viewmodel2.ProductDetailsViewModel) fragment.getViewModel()).getVariationList();
            // A variable product whose variation list is empty skips validation and falls through
            // to the checks below.
            if (fragment.isVariableProduct() && !variations.isEmpty()) {
                final var validationResult =
                        ((app.viewmodel2.ProductDetailsViewModel) fragment.getViewModel())
                                .validateAttributes(fragment.requireContext());
                // validateAttributes returns a pair: the first element says whether the chosen
                // attributes pass, and the second is text added to the error message.
                if ((Boolean) validationResult.getFirst()) {
                    fragment.addToCart(details);
                } else {
                    final var shake =
                            android.view.animation.AnimationUtils.loadAnimation(
                                    fragment.requireContext(),
                                    R.anim.error_animation
                            );
                    ((app.databinding.PostDetailBinding) fragment.getBinding())
                            .rvVariations.startAnimation(shake);
                    // The toast text is the fixed variation message followed by the pair's second
                    // element, shown for the long duration.
                    toast.ToastUtil.INSTANCE.error(
                            fragment.requireContext(),
                            fragment.getString(R.string.variation_data_empty) + (String) validationResult.getSecond(),
                            android.widget.Toast.LENGTH_LONG
                    ).show();
                }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(
                    ((app.viewmodel2.ProductDetailsViewModel) fragment.getViewModel()).getProduct().getType(),
                    "external"
            ) && ((app.viewmodel2.ProductDetailsViewModel) fragment.getViewModel())
                    .getProduct().getExternal_url().length() > 0) {
                final var customWebFragment = new CustomWebFragment();
                final var bundle = new Bundle();
                // The link is stored under "url" so the web screen can read it from its arguments.
                bundle.putString("url",
                        ((app.viewmodel2.ProductDetailsViewModel) fragment.getViewModel()).getProduct().getExternal_url());
                customWebFragment.setArguments(bundle);
                fragment.navigateTo(customWebFragment);
            } else {
                // Simple products, and variable products with no variations, are added without
                // validation.
                fragment.addToCart(details);
            }
        }
    }
}
