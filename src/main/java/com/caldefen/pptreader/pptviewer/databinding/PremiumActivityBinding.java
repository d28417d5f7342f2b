/*
 * Gives typed, non-null handles to the views of the premium_activity layout, so callers need no
 * findViewById calls or casts of their own. Control enters through one of the two inflate
 * overloads, which build the tree from R.layout.premium_activity, or through bind when the tree
 * already exists, and both paths end in bind. bind looks up every required id under the root. It
 * then either passes all the found views to the private constructor, which stores them in final
 * fields, or throws an exception naming the first id it could not find. Once built, the object
 * holds no other state, and getRoot returns the same root view that was bound.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class. Instances come only from the static factories, because the constructor is private.
 */
public final class PremiumActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type means bind's cast of
   * the root must succeed before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final CardView cardsub;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout diamond;

  @NonNull
  public final TextView diamondprice;

  @NonNull
  public final TextView diamontitle;

  @NonNull
  public final TextView dollar3;

  @NonNull
  public final TextView dollar6;

  @NonNull
  public final TextView dollar9;

  @NonNull
  public final ImageView endimage;

  @NonNull
  public final TextView hAcknowledDetailTv;

  @NonNull
  public final CardView hAcknowledgeCv;

  @NonNull
  public final TextView hAutoRenewDetailsTv;

  @NonNull
  public final ImageView hCloseIv;

  @NonNull
  public final AppCompatButton hConfirmB;

  @NonNull
  public final LinearLayout hCounterLL;

  @NonNull
  public final TextView hDaysDetailTv;

  @NonNull
  public final TextView hDaysTv;

  @NonNull
  public final ImageView hGradientIv;

  @NonNull
  public final TextView hHoursDetailsTv;

  @NonNull
  public final TextView hHoursTv;

  @NonNull
  public final TextView hMinutesDetailsTv;

  @NonNull
  public final TextView hMinutesTv;

  @NonNull
  public final ConstraintLayout hNonPremiumCL;

  @NonNull
  public final ConstraintLayout hPremiumCL;

  @NonNull
  public final ImageView hPremiumheader;

  @NonNull
  public final TextView hPurchaseDateDetailsTv;

  @NonNull
  public final TextView hRemainingTimeTv;

  @NonNull
  public final TextView hSecondsDetailsTv;

  @NonNull
  public final TextView hSecondsTv;

  @NonNull
  public final TextView hSubscriptionTypeDetailsTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView12;

  /**
   * Bound from R.id.iv_header, so the layout and the field use different spellings of the same
   * name.
   */
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout onemonth;

  @NonNull
  public final ConstraintLayout oneyear;

  @NonNull
  public final ConstraintLayout platinum;

  @NonNull
  public final TextView platinumprice;

  @NonNull
  public final TextView platinumtitle;

  @NonNull
  public final TextView premium;

  @NonNull
  public final ConstraintLayout silver;

  @NonNull
  public final TextView silverprice;

  @NonNull
  public final TextView silvertitle;

  @NonNull
  public final ConstraintLayout sixmonth;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView tickDiamond;

  @NonNull
  public final ImageView tickPlatinum;

  @NonNull
  public final ImageView tickSilver;

  @NonNull
  public final TextView tvContinueWithAds;

  @NonNull
  public final TextView txtinfo;

  @NonNull
  public final TextView txttitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, whatever class
   * the layout uses for this id.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Many
   * parameters share a type, so the call in bind must list its arguments in exactly this order.
   * Swapping two TextViews would still compile but leave the fields pointing at the wrong views.
   */
  private PremiumActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubscribe,
      @NonNull CardView cardsub, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout diamond, @NonNull TextView diamondprice,
      @NonNull TextView diamontitle, @NonNull TextView dollar3, @NonNull TextView dollar6,
      @NonNull TextView dollar9, @NonNull ImageView endimage, @NonNull TextView hAcknowledDetailTv,
      @NonNull CardView hAcknowledgeCv, @NonNull TextView hAutoRenewDetailsTv,
      @NonNull ImageView hCloseIv, @NonNull AppCompatButton hConfirmB,
      @NonNull LinearLayout hCounterLL, @NonNull TextView hDaysDetailTv, @NonNull TextView hDaysTv,
      @NonNull ImageView hGradientIv, @NonNull TextView hHoursDetailsTv,
      @NonNull TextView hHoursTv, @NonNull TextView hMinutesDetailsTv,
      @NonNull TextView hMinutesTv, @NonNull ConstraintLayout hNonPremiumCL,
      @NonNull ConstraintLayout hPremiumCL, @NonNull ImageView hPremiumheader,
      @NonNull TextView hPurchaseDateDetailsTv, @NonNull TextView hRemainingTimeTv,
      @NonNull TextView hSecondsDetailsTv, @NonNull TextView hSecondsTv,
      @NonNull TextView hSubscriptionTypeDetailsTv, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView12, @NonNull ImageView ivHeader,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout onemonth,
      @NonNull ConstraintLayout oneyear, @NonNull ConstraintLayout platinum,
      @NonNull TextView platinumprice, @NonNull TextView platinumtitle, @NonNull TextView premium,
      @NonNull ConstraintLayout silver, @NonNull TextView silverprice,
      @NonNull TextView silvertitle, @NonNull ConstraintLayout sixmonth,
      @NonNull TextView subtext, @NonNull TextView textView, @NonNull TextView textView22,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull ImageView tickDiamond,
      @NonNull ImageView tickPlatinum, @NonNull ImageView tickSilver,
      @NonNull TextView tvContinueWithAds, @NonNull TextView txtinfo, @NonNull TextView txttitle,
      @NonNull View view) {
    // Plain assignments with no checks. The non-null guarantee on every field comes entirely from
    // bind having checked each view first.
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.cardsub = cardsub;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.diamond = diamond;
    this.diamondprice = diamondprice;
    this.diamontitle = diamontitle;
    this.dollar3 = dollar3;
    this.dollar6 = dollar6;
    this.dollar9 = dollar9;
    this.endimage = endimage;
    this.hAcknowledDetailTv = hAcknowledDetailTv;
    this.hAcknowledgeCv = hAcknowledgeCv;
    this.hAutoRenewDetailsTv = hAutoRenewDetailsTv;
    this.hCloseIv = hCloseIv;
    this.hConfirmB = hConfirmB;
    this.hCounterLL = hCounterLL;
    this.hDaysDetailTv = hDaysDetailTv;
    this.hDaysTv = hDaysTv;
    this.hGradientIv = hGradientIv;
    this.hHoursDetailsTv = hHoursDetailsTv;
    this.hHoursTv = hHoursTv;
    this.hMinutesDetailsTv = hMinutesDetailsTv;
    this.hMinutesTv = hMinutesTv;
    this.hNonPremiumCL = hNonPremiumCL;
    this.hPremiumCL = hPremiumCL;
    this.hPremiumheader = hPremiumheader;
    this.hPurchaseDateDetailsTv = hPurchaseDateDetailsTv;
    this.hRemainingTimeTv = hRemainingTimeTv;
    this.hSecondsDetailsTv = hSecondsDetailsTv;
    this.hSecondsTv = hSecondsTv;
    this.hSubscriptionTypeDetailsTv = hSubscriptionTypeDetailsTv;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView12 = imageView12;
    this.ivHeader = ivHeader;
    this.linearLayout = linearLayout;
    this.onemonth = onemonth;
    this.oneyear = oneyear;
    this.platinum = platinum;
    this.platinumprice = platinumprice;
    this.platinumtitle = platinumtitle;
    this.premium = premium;
    this.silver = silver;
    this.silverprice = silverprice;
    this.silvertitle = silvertitle;
    this.sixmonth = sixmonth;
    this.subtext = subtext;
    this.textView = textView;
    this.textView22 = textView22;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tickDiamond = tickDiamond;
    this.tickPlatinum = tickPlatinum;
    this.tickSilver = tickSilver;
    this.tvContinueWithAds = tvContinueWithAds;
    this.txtinfo = txtinfo;
    this.txttitle = txttitle;
    this.view = view;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The very object bind received and cast, so it is the top of the whole inflated or supplied
    // tree that the other fields live in.
    return rootView;
  }

  /**
   * Covers the case with no parent. With a null parent the inflater has no ViewGroup to generate
   * LayoutParams from, so the layout_ attributes on the layout's root element are not turned into
   * LayoutParams.
   */
  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which is what keeps the null parent from reaching
    // parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent
    // instead of the new root, and bind needs the new root. A non-null parent is still used to
    // build LayoutParams that match it.
    View root = inflater.inflate(R.layout.premium_activity, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if bind then throws for a missing view, the new root stays
      // attached to parent.
      parent.addView(root);
    }
    // Binds the freshly inflated root, never parent, so getRoot on the result is the layout's own
    // top element.
    return bind(root);
  }

  /**
   * Works on a tree from any source, as long as its root is a ConstraintLayout and every id below
   * exists beneath it. All lookups run before construction, so a binding is never half filled.
   */
  @NonNull
  public static PremiumActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A labeled block used as an early exit. Any failed lookup breaks out past the return, skips
    // construction and falls through to the throw below. Lookups run in field order, so if both
    // btnSubscribe and cardsub are absent, only btnSubscribe is reported.
    missingId: {
      id = R.id.btnSubscribe;
      // findChildViewById is generic, so its result is cast to the declared variable type at this
      // assignment. A view with this id but of an unrelated class throws ClassCastException here
      // instead of yielding null.
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries the id. That is the only case this
      // block treats as missing.
      if (btnSubscribe == null) {
        break missingId;
      }

      // Each following block repeats the same three steps: record the id, look it up and break on
      // null. Each new block added for a layout view also needs a matching field and constructor
      // parameter in the same position.
      id = R.id.cardsub;
      CardView cardsub = ViewBindings.findChildViewById(rootView, id);
      if (cardsub == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.diamond;
      ConstraintLayout diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.diamondprice;
      TextView diamondprice = ViewBindings.findChildViewById(rootView, id);
      if (diamondprice == null) {
        break missingId;
      }

      id = R.id.diamontitle;
      TextView diamontitle = ViewBindings.findChildViewById(rootView, id);
      if (diamontitle == null) {
        break missingId;
      }

      id = R.id.dollar3;
      TextView dollar3 = ViewBindings.findChildViewById(rootView, id);
      if (dollar3 == null) {
        break missingId;
      }

      id = R.id.dollar6;
      TextView dollar6 = ViewBindings.findChildViewById(rootView, id);
      if (dollar6 == null) {
        break missingId;
      }

      id = R.id.dollar9;
      TextView dollar9 = ViewBindings.findChildViewById(rootView, id);
      if (dollar9 == null) {
        break missingId;
      }

      id = R.id.endimage;
      ImageView endimage = ViewBindings.findChildViewById(rootView, id);
      if (endimage == null) {
        break missingId;
      }

      id = R.id.hAcknowledDetailTv;
      TextView hAcknowledDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (hAcknowledDetailTv == null) {
        break missingId;
      }

      id = R.id.hAcknowledgeCv;
      CardView hAcknowledgeCv = ViewBindings.findChildViewById(rootView, id);
      if (hAcknowledgeCv == null) {
        break missingId;
      }

      id = R.id.hAutoRenewDetailsTv;
      TextView hAutoRenewDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hAutoRenewDetailsTv == null) {
        break missingId;
      }

      id = R.id.hCloseIv;
      ImageView hCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (hCloseIv == null) {
        break missingId;
      }

      id = R.id.hConfirmB;
      // The view with this id must be an AppCompatButton instance. A plain Button that is not one
      // fails the implicit cast here, not the null check.
      AppCompatButton hConfirmB = ViewBindings.findChildViewById(rootView, id);
      if (hConfirmB == null) {
        break missingId;
      }

      id = R.id.hCounterLL;
      LinearLayout hCounterLL = ViewBindings.findChildViewById(rootView, id);
      if (hCounterLL == null) {
        break missingId;
      }

      id = R.id.hDaysDetailTv;
      TextView hDaysDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (hDaysDetailTv == null) {
        break missingId;
      }

      id = R.id.hDaysTv;
      TextView hDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (hDaysTv == null) {
        break missingId;
      }

      id = R.id.hGradientIv;
      ImageView hGradientIv = ViewBindings.findChildViewById(rootView, id);
      if (hGradientIv == null) {
        break missingId;
      }

      id = R.id.hHoursDetailsTv;
      TextView hHoursDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hHoursDetailsTv == null) {
        break missingId;
      }

      id = R.id.hHoursTv;
      TextView hHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (hHoursTv == null) {
        break missingId;
      }

      id = R.id.hMinutesDetailsTv;
      TextView hMinutesDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hMinutesDetailsTv == null) {
        break missingId;
      }

      id = R.id.hMinutesTv;
      TextView hMinutesTv = ViewBindings.findChildViewById(rootView, id);
      if (hMinutesTv == null) {
        break missingId;
      }

      id = R.id.hNonPremiumCL;
      ConstraintLayout hNonPremiumCL = ViewBindings.findChildViewById(rootView, id);
      if (hNonPremiumCL == null) {
        break missingId;
      }

      id = R.id.hPremiumCL;
      ConstraintLayout hPremiumCL = ViewBindings.findChildViewById(rootView, id);
      if (hPremiumCL == null) {
        break missingId;
      }

      id = R.id.hPremiumheader;
      ImageView hPremiumheader = ViewBindings.findChildViewById(rootView, id);
      if (hPremiumheader == null) {
        break missingId;
      }

      id = R.id.hPurchaseDateDetailsTv;
      TextView hPurchaseDateDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hPurchaseDateDetailsTv == null) {
        break missingId;
      }

      id = R.id.hRemainingTimeTv;
      TextView hRemainingTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (hRemainingTimeTv == null) {
        break missingId;
      }

      id = R.id.hSecondsDetailsTv;
      TextView hSecondsDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hSecondsDetailsTv == null) {
        break missingId;
      }

      id = R.id.hSecondsTv;
      TextView hSecondsTv = ViewBindings.findChildViewById(rootView, id);
      if (hSecondsTv == null) {
        break missingId;
      }

      id = R.id.hSubscriptionTypeDetailsTv;
      TextView hSubscriptionTypeDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hSubscriptionTypeDetailsTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      // The id constant is iv_header while the variable is ivHeader. If this lookup fails,
      // getResourceName reports the id spelling, iv_header, not the field name.
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.onemonth;
      ConstraintLayout onemonth = ViewBindings.findChildViewById(rootView, id);
      if (onemonth == null) {
        break missingId;
      }

      id = R.id.oneyear;
      ConstraintLayout oneyear = ViewBindings.findChildViewById(rootView, id);
      if (oneyear == null) {
        break missingId;
      }

      id = R.id.platinum;
      ConstraintLayout platinum = ViewBindings.findChildViewById(rootView, id);
      if (platinum == null) {
        break missingId;
      }

      id = R.id.platinumprice;
      TextView platinumprice = ViewBindings.findChildViewById(rootView, id);
      if (platinumprice == null) {
        break missingId;
      }

      id = R.id.platinumtitle;
      TextView platinumtitle = ViewBindings.findChildViewById(rootView, id);
      if (platinumtitle == null) {
        break missingId;
      }

      id = R.id.premium;
      TextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.silver;
      ConstraintLayout silver = ViewBindings.findChildViewById(rootView, id);
      if (silver == null) {
        break missingId;
      }

      id = R.id.silverprice;
      TextView silverprice = ViewBindings.findChildViewById(rootView, id);
      if (silverprice == null) {
        break missingId;
      }

      id = R.id.silvertitle;
      TextView silvertitle = ViewBindings.findChildViewById(rootView, id);
      if (silvertitle == null) {
        break missingId;
      }

      id = R.id.sixmonth;
      ConstraintLayout sixmonth = ViewBindings.findChildViewById(rootView, id);
      if (sixmonth == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // textView, textView6, textView7 and textView22 are separate ids matched to fields only by
      // name. Renaming one of them in the layout breaks compilation here, because R.id would no
      // longer have the old constant.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tickDiamond;
      ImageView tickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tickDiamond == null) {
        break missingId;
      }

      id = R.id.tickPlatinum;
      ImageView tickPlatinum = ViewBindings.findChildViewById(rootView, id);
      if (tickPlatinum == null) {
        break missingId;
      }

      id = R.id.tickSilver;
      ImageView tickSilver = ViewBindings.findChildViewById(rootView, id);
      if (tickSilver == null) {
        break missingId;
      }

      id = R.id.tvContinueWithAds;
      TextView tvContinueWithAds = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWithAds == null) {
        break missingId;
      }

      id = R.id.txtinfo;
      TextView txtinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtinfo == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as View, so any view class carrying this id is accepted, and this lookup can fail
      // only by returning null.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout. Because it runs last, a tree
      // that is missing a view reports the missing id rather than the wrong root type.
      return new PremiumActivityBinding((ConstraintLayout) rootView, btnSubscribe, cardsub,
          constraintLayout4, constraintLayout5, constraintLayout6, diamond, diamondprice,
          diamontitle, dollar3, dollar6, dollar9, endimage, hAcknowledDetailTv, hAcknowledgeCv,
          hAutoRenewDetailsTv, hCloseIv, hConfirmB, hCounterLL, hDaysDetailTv, hDaysTv,
          hGradientIv, hHoursDetailsTv, hHoursTv, hMinutesDetailsTv, hMinutesTv, hNonPremiumCL,
          hPremiumCL, hPremiumheader, hPurchaseDateDetailsTv, hRemainingTimeTv, hSecondsDetailsTv,
          hSecondsTv, hSubscriptionTypeDetailsTv, imageView, imageView1, imageView12, ivHeader,
          linearLayout, onemonth, oneyear, platinum, platinumprice, platinumtitle, premium, silver,
          silverprice, silvertitle, sixmonth, subtext, textView, textView22, textView6, textView7,
          tickDiamond, tickPlatinum, tickSilver, tvContinueWithAds, txtinfo, txttitle, view);
    }
    // Reached only when a lookup broke out, so id holds the first missing view's id.
    // getResourceName gives the full "package:type/entry" form, e.g. a missing btnSubscribe yields
    // "com.caldefen.pptreader.pptviewer:id/btnSubscribe".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a binding with absent views. The
    // message is the fixed prefix followed by the full resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
