/*
 * Decides what happens when the cart's checkout button is pressed. A guest only sees a toast. When
 * login is required and preferences show the user is not logged in, it sets a toggle flag to false
 * and opens the login screen. With a non-empty cart, it first works out whether any item is
 * virtual and reads the ship-to-countries setting. It then fills the cart view model with a
 * shipping flag, the amount parsed from the shown total, the items and a coupon list. Finally it
 * opens the checkout field editor, the address screen or billing details, depending on active
 * plugins and login state. An empty cart shows a toast instead.
 */
package dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.belrenia.android.network.models.asyncDashboard.Value;
import app.belrenia.android.network.models.cart.CartProductItem;
import app.belrenia.android.network.models.defaultData.Active_plugins;
import app.belrenia.android.network.models.defaultData.DefaultData;
import app.belrenia.android.network.models.settings.SettingsData;
import app.belrenia.android.network.models.settings.SettingsDataItem;
import app.belrenia.android.network.models.shipping.Coupons;
import toast.ToastUtil;
import utils.ViewUtils;
import app.viewmodel2.CartViewModel;
import app.viewmodel2.ToggleStateViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ProceedToCheckoutListener implements View.OnClickListener {
    public final boolean isGuest;
    public final CartFragment fragment;
    public final boolean requiresLogin;
    public final SettingsData settings;

    public ProceedToCheckoutListener(
            boolean z,
            CartFragment cartFragment,
            boolean z2,
            SettingsData arrayList
    ) {
        this.isGuest = z;
        this.fragment = cartFragment;
        this.requiresLogin = z2;
        this.settings = arrayList;
    }

    @Override
    public final void onClick(View view) {
        final int defaultindex=CartFragment.DEFAULT_INDEX;
       final CartFragment cartFragment=this.fragment;
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        // A guest tap ends at the toast, and no view model is changed.
        if (isGuest) {
            ToastUtil.makeToast(cartFragment.requireContext(),"Please login and proceed to checkout",0).show();

        } else {
             if (requiresLogin){
                 final Context requireContext = cartFragment.requireContext();
                 Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                 // Login state is read from shared preferences under "isLoggedIn" and defaults to
                 // false when unset.
                 SharedPreferences sp = requireContext.getSharedPreferences("CMS_SHARED_PREFERENCES", 0);
                 boolean isLoggedIn = sp.getBoolean("isLoggedIn", false);

                 if (!isLoggedIn) {
                     // The toggle flag is set to false before the login screen opens, and the
                     // handler stops there.
                     cartFragment.getToggleStateViewModel().getFlagB().setValue(Boolean.FALSE);
                     cartFragment.navigateTo(new LoginFragment());
                     return;
                 }
             }
             if (!cartFragment.getCartProducts().isEmpty()){
                 // A null settings object falls back to an empty list, which leaves the
                 // ship-to-countries check false.
                 final ArrayList settingslist=this.settings != null ? this.settings : new ArrayList();
                 if (settingslist != null) {
                     final ArrayList<CartProductItem> cartProductItemList = cartFragment.getCartProducts();
                     boolean z = cartProductItemList instanceof Collection && cartProductItemList.isEmpty();
                     // z2 ends true if some item's original product is virtual and false
                     // otherwise, and the loop stops at the first virtual item. Example: flags
                     // false, true, false give true after two items.
                     boolean z2 = true;
                     if (!z) {
                         Iterator it2 = cartProductItemList.iterator();
                         while (true) {
                             if (it2.hasNext()) {
                                 Value originalProduct = ((CartProductItem) it2.next()).getOriginalProduct();
                                 Boolean isVirtual = (originalProduct != null) ? originalProduct.getVirtual() : null;
                                 // An item with no original product, or with no virtual flag,
                                 // throws here instead of counting as non-virtual.
                                 Intrinsics.checkNotNull(isVirtual);
                                 if (((Boolean) isVirtual).booleanValue()) {
                                     break;
                                 }
                             } else {
                                 z2 = false;
                                 break;
                             }
                         }
                     }
                     final Iterable iterable = settingslist;
                     ArrayList arrayList = new ArrayList();
                     for (Object next: iterable) {
                         if (Intrinsics.areEqual(((SettingsDataItem) next).getId(), "woocommerce_ship_to_countries")) {
                             arrayList.add(next);
                         }
                     }
                     // Only the first setting with that id is checked. The result is true only
                     // when its value is exactly "disabled".
                     final boolean isShipToAllCountriesDisabled = !arrayList.isEmpty() && Intrinsics.areEqual(((SettingsDataItem) arrayList.get(0)).getValue(), "disabled");
                     ViewUtils.logValue("ValueOfCartData",cartFragment.getCartProducts().toString());
                     // With no virtual item, flagF becomes false. When any item is virtual, each
                     // remaining branch sets it to true, whatever the ship-to setting or the
                     // shipping state.
                     if (!z2) {
                         cartFragment.getCartViewModel().getFlagF().setValue(false);
                     } else if (isShipToAllCountriesDisabled) {
                         cartFragment.getCartViewModel().getFlagF().setValue(true);
                     } else if (!cartFragment.getShippingDisabled()) {
                         cartFragment.getCartViewModel().getFlagF().setValue(true);
                     } else {
                         cartFragment.getCartViewModel().getFlagF().setValue(true);
                     }

                     String obj = cartFragment.getBinding().tvTotalAmount.getText().toString();
                     DefaultData cartDefaultData3=cartFragment.defaultData;
                     if (cartDefaultData3 != null) {
                         String currencySymbol = cartDefaultData3.getCurrency_symbol();

                         if (currencySymbol == null) {
                             currencySymbol = "";
                         }
                         // The currency symbol, after HTML decoding, is removed from the shown
                         // total, and the rest must parse as a float or a NumberFormatException
                         // ends the handler. Example: "$42.50" with symbol "$" gives 42.5, stored
                         // as the discount.
                         final float parcedtext=Float.parseFloat(obj.replace(Html.fromHtml(currencySymbol, 63).toString(),""));
                         cartFragment.getCartViewModel().getDiscount().setValue(parcedtext);

                     } else {
                         Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                         throw null;
                     }

                     final CartViewModel cartViewModel=cartFragment.getCartViewModel();
                     final ArrayList<CartProductItem> cartProducts=cartFragment.getCartProducts();
                     Intrinsics.checkNotNullParameter(cartProducts,"array");
                     // Publishes the fragment's cart item list to the view model.
                     cartViewModel.getCartItems().setValue(cartProducts);

                     final ArrayList<Coupons> couponList=new ArrayList<>();
                     // The list handed to the observer is the same instance set as the coupons
                     // value on the next line, so both refer to one list.
                     cartFragment.getCartViewModel().getCouponList().observe(cartFragment.getViewLifecycleOwner(), new FreeShippingCouponObserver(couponList));
                     cartFragment.getCartViewModel().getCoupons().setValue(couponList);
                     DefaultData defaultData4 = cartFragment.defaultData;
                      if (defaultData4 != null) {
                    Collection arrayList2 = new ArrayList();
                    // Collects the active plugins whose path matches the checkout field editor
                    // plugin; only whether any match matters.
                    Iterator it = defaultData4.getActive_plugins().iterator();
                    while (true) {
                       if (!it.hasNext()) {
                          break;
                         }
                         Active_plugins next = (Active_plugins) it.next();
                         if (Intrinsics.areEqual(next.getPlugin(), "woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php")) {
                          arrayList2.add(next);
                          }
                          }
                         // Without that plugin, logged-in users go to the address screen and
                         // everyone else to billing details. Both screens get "from_cart_screen"
                         // set to true.
                         if (arrayList2.isEmpty()) {
                        final Context requireContext2 = cartFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        SharedPreferences sp2 = requireContext2.getSharedPreferences("CMS_SHARED_PREFERENCES", 0);
                        boolean isLoggedIn2 = sp2.getBoolean("isLoggedIn", false);
                        if (isLoggedIn2) {
                           AddressFragment addressFragment = new AddressFragment();
                           final Bundle bundle4 = new Bundle();
                           bundle4.putBoolean("from_cart_screen", true);
                           addressFragment.setArguments(bundle4);
                           cartFragment.navigateTo(addressFragment);
                           return;
                         }
                        BillingDetailsFragment billingDetailsFragment = new BillingDetailsFragment();
                        final Bundle bundle5 = new Bundle();
                        bundle5.putBoolean("from_cart_screen", true);
                        billingDetailsFragment.setArguments(bundle5);
                        cartFragment.navigateTo(billingDetailsFragment);
                        return;
                      }
                       // With the plugin active, the checkout field editor screen opens, with no
                       // arguments.
                       cartFragment.navigateTo(new CheckoutFieldEditorFragment());
                        return;
                 }
                     // Reached only when defaultData is null, which throws.
                     Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                     throw null;


                 }


             }
                // Shown when the cart has no products, after any login checks have passed.
                ToastUtil.makeToast(cartFragment.requireContext(), "Add Products to cart", 0).show();

        }


            }
    }
