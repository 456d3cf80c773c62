/*
 * Shows one onboarding page: onCreate reads an image, a description and a button-label resource id
 * from the fragment arguments into an OnboardingPage, and onViewCreated binds them to the inflated
 * layout and attaches the button's click listener. With no arguments onboardingPage stays null and
 * the view is left unbound with no listener.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class OnboardingFragment extends Fragment {
  public OnboardingPage onboardingPage;
  public DismissAction dismissAction;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = this.getArguments();
    if (args != null) {
      // Bundle.getInt yields 0 for a missing key, so an absent entry becomes resource id 0 rather
      // than an error.
      int imageRes = args.getInt("image_res");
      int descriptionRes = args.getInt("description_res");
      int buttonTextRes = args.getInt("button_text_res");
      this.onboardingPage = new OnboardingPage(imageRes, descriptionRes, buttonTextRes);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_onboarding, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    OnboardingPage page = this.onboardingPage;
    // The page is built in onCreate, which runs before this method, so a null here means no
    // arguments were supplied.
    if (page != null) {
      ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
      TextView tvDescription = (TextView) view.findViewById(R.id.tv_description);
      Button btnNext = (Button) view.findViewById(R.id.btn_next);
      ivImage.setImageResource(page.imageRes);
      tvDescription.setText(page.descriptionRes);
      btnNext.setText(page.buttonTextRes);
      btnNext.setOnClickListener(new ClickListener(1, this));
    }
  }
}
