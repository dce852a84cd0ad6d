/*
 * Turns ProtocolViewModel state into the protocol screen. onFieldChange sets a field's dirty bit
 * when that observable changes, and executeBindings reads only the dirty fields and writes only
 * the views they feed. Four click listeners are created once in the constructor and look up the
 * current view model at tap time. They and the link handling are attached only on full
 * invalidation: the first bind after construction or any later invalidateAll.
 */
package com.garmedex.frame.app.databinding;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

/**
 * Binds ProtocolViewModel to frame_activity_protocol. Local fields: 0 protocolVisible,
 * 1 detainVisible, 2 titleText, 3 privacyText, 4 agreementText. Dirty bits: 0x1-0x10 those
 * fields, 0x20 view model swap, 0x40 full invalidation.
 */
public class FrameActivityProtocolBindingImpl extends FrameActivityProtocolBinding {
  /**
   * -1 sets every bit until the constructor's invalidateAll replaces it with 0x40.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final View.OnClickListener mCallbackAgree;

  @NonNull
  private final View.OnClickListener mCallbackDisagree;

  @NonNull
  private final View.OnClickListener mCallbackDetainAgree;

  @NonNull
  private final View.OnClickListener mCallbackDetainExit;

  public FrameActivityProtocolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // With no id table, all ten views are found through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
  }

  private FrameActivityProtocolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tags the layout put on the views, now that they have been collected.
    for (int i = 0; i < 10; i++) {
      ((View) bindings[i]).setTag(null);
    }
    setRootTag(root);
    // Reads mProtocolViewModel at click time, so a later view model swap takes effect without
    // reattaching the listener; taps before any view model is set do nothing.
    mCallbackAgree = v -> {
      ProtocolViewModel viewModel = mProtocolViewModel;
      if (viewModel != null) {
        viewModel.onAgree();
      }
    };
    mCallbackDisagree = v -> {
      ProtocolViewModel viewModel = mProtocolViewModel;
      if (viewModel != null) {
        viewModel.onDisagree();
      }
    };
    mCallbackDetainAgree = v -> {
      ProtocolViewModel viewModel = mProtocolViewModel;
      if (viewModel != null) {
        viewModel.onDetainAgree();
      }
    };
    mCallbackDetainExit = v -> {
      ProtocolViewModel viewModel = mProtocolViewModel;
      if (viewModel != null) {
        viewModel.onDetainExit();
      }
    };
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.protocolViewModel == variableId) {
      setProtocolViewModel((ProtocolViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setProtocolViewModel(@Nullable ProtocolViewModel protocolViewModel) {
    this.mProtocolViewModel = protocolViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.protocolViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-field notifications (BR._all) for slots 0 to 4 count. For example, slot 2
    // (titleText) sets 1L << 2 = 0x4, which the 0x64 test in executeBindings picks up.
    if (fieldId != BR._all || localFieldId < 0 || localFieldId > 4) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The snapshot and the reset happen under one lock, so a change arriving during binding sets
      // a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProtocolViewModel viewModel = mProtocolViewModel;
    int protocolVisibility = View.GONE;
    int detainVisibility = View.GONE;
    SpannableString title = null;
    SpannableString privacy = null;
    SpannableString agreement = null;

    // 0x61 is 0x1 (protocolVisible changed) plus 0x20 (view model swapped) plus 0x40 (full
    // rebind). Each later mask follows the same pattern with its own field bit, e.g. 0x70 = 0x10 |
    // 0x20 | 0x40.
    if ((dirtyFlags & 0x61L) != 0) {
      ObservableField<Boolean> field = viewModel != null ? viewModel.protocolVisible : null;
      // Registering again on each pass moves the listener from the old view model's field to the
      // new one after a swap; a null field just unregisters slot 0.
      updateRegistration(0, field);
      // safeUnbox turns a null Boolean into false, so an unset field hides the panel.
      protocolVisibility = safeUnbox(field != null ? field.get() : null) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x62L) != 0) {
      ObservableField<Boolean> field = viewModel != null ? viewModel.detainVisible : null;
      updateRegistration(1, field);
      detainVisibility = safeUnbox(field != null ? field.get() : null) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x64L) != 0) {
      ObservableField<SpannableString> field = viewModel != null ? viewModel.titleText : null;
      updateRegistration(2, field);
      title = field != null ? field.get() : null;
    }
    if ((dirtyFlags & 0x68L) != 0) {
      ObservableField<SpannableString> field = viewModel != null ? viewModel.privacyText : null;
      updateRegistration(3, field);
      privacy = field != null ? field.get() : null;
    }
    if ((dirtyFlags & 0x70L) != 0) {
      ObservableField<SpannableString> field = viewModel != null ? viewModel.agreementText : null;
      updateRegistration(4, field);
      agreement = field != null ? field.get() : null;
    }

    // Attached only on full invalidation because the listener objects never change.
    if ((dirtyFlags & 0x40L) != 0) {
      // The ClickableSpans of the agreement texts receive taps only through LinkMovementMethod.
      this.protocolContent.setMovementMethod(LinkMovementMethod.getInstance());
      this.detainContent.setMovementMethod(LinkMovementMethod.getInstance());
      this.protocolAgree.setOnClickListener(mCallbackAgree);
      this.protocolDisagree.setOnClickListener(mCallbackDisagree);
      this.detainAgree.setOnClickListener(mCallbackDetainAgree);
      this.detainExit.setOnClickListener(mCallbackDetainExit);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.protocolLayout.setVisibility(protocolVisibility);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.detainLayout.setVisibility(detainVisibility);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      TextViewBindingAdapter.setText(this.protocolTitle, title);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      // privacyText fills protocolContent and agreementText fills detainContent, so each panel's
      // text follows a different field.
      TextViewBindingAdapter.setText(this.protocolContent, privacy);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      TextViewBindingAdapter.setText(this.detainContent, agreement);
    }
  }
}
