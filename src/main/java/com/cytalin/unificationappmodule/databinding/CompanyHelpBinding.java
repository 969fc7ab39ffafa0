/*
 * Declares the company_help binding's back view and the bindable showInfoMap.
 * CompanyHelpBindingImpl implements the setter, which also schedules the texts' update.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

/** Binding for R.layout.company_help: the help texts come from the showInfoMap variable. */
public abstract class CompanyHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  /**
   * Raw Map: the subclass looks up fixed string keys and turns each value into text with
   * String.valueOf.
   */
  @Bindable
  protected Map mShowInfoMap;

  protected CompanyHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
  }

  public abstract void setShowInfoMap(@Nullable Map showInfoMap);

  @Nullable
  public Map getShowInfoMap() {
    return mShowInfoMap;
  }
}
