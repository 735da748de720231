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
        int defaultIndex = ProductDetailsFragment.DEFAULT_INDEX6;
        nj.Intrinsics.g(fragment, "this$0");
        nj.Intrinsics.g(details, "$details");
        if (enabled) {
            final var variations = ((app.viewmodel2.ProductViewModel) fragment.getViewModel()).getVariations();
            if (fragment.isVariableProduct && !variations.isEmpty()) {
                final var validationResult =
                        ((app.viewmodel2.ProductViewModel) fragment.getViewModel())
                                .validateVariations(fragment.requireContext());
                if ((Boolean) validationResult.s) {
                    fragment.addToCart(details);
                } else {
                    final var shake =
                            android.view.animation.AnimationUtils.loadAnimation(
                                    fragment.requireContext(),
                                    R.anim.error_animation
                            );
                    ((app.databinding.ProductDetailsBinding) fragment.getBinding())
                            .variationLayout.startAnimation(shake);
                    toast.ToastUtils.error(
                            fragment.requireContext(),
                            fragment.getString(R.string.variation_data_empty) + (String) validationResult.t
                    ).show();
                }
            } else if (nj.Intrinsics.areEqual(
                    ((app.viewmodel2.ProductViewModel) fragment.getViewModel()).getProduct().getType(),
                    "external"
            ) && ((app.viewmodel2.ProductViewModel) fragment.getViewModel())
                    .getProduct().getExternal_url().length() > 0) {
                final var customWebFragment = new CustomWebFragment();
                final var bundle = new Bundle();
                bundle.putString("url",
                        ((app.viewmodel2.ProductViewModel) fragment.getViewModel()).getProduct().getExternal_url());
                customWebFragment.setArguments(bundle);
                fragment.navigateTo(customWebFragment);
            } else {
                fragment.addToCart(details);
            }
        }
    }
}
