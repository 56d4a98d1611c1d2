/*
 * Binds a row made of a LinearLayout, an arrow ImageView, a title TextView and a chevron ImageView
 * to an ItemViewModel. Observable changes and setViewModel only set bits in dirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose mask matches. The arrow follows viewModel.canPanUp, the chevron follows
 * canPanDown and the title follows getText(). Click, long-click and touch listeners are kept in
 * fields and pointed at the current view model; the bits are 0x1 canPanUp, 0x2 text, 0x4
 * canPanDown, 0x8 view model replaced and 0x10 full invalidation.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.brarono.okbilistkit.R;

import app.bindingadapters.ImageViewKt;

import app.parking.ui.ItemViewModel;
import app.parking.ui.PickerTouchListener;

public final  class ArrowToggleBinding extends ArrowToggleBindingBase
{

  public CardClickListener textClickListener;
  public CardClickListener chevronClickListener;
  public ValuePickerLongClickListener chevronLongClickListener;
  public CardClickListener arrowClickListener;
  public ValuePickerLongClickListener arrowLongClickListener;
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
   */
  public long dirtyFlags = -1;


  @NonNull
  public final ImageView arrowImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView chevronImage;


  public ArrowToggleBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent)
  {
    // The 3 reserves observable slots 0 to 2, which match the updateRegistration indices and the
    // onFieldChange cases below.
    super(bindingComponent, root, 3);


    // mapBindings returns the four tagged views in index order (root layout, arrow, title,
    // chevron); their tags were only needed for this lookup, so each one is cleared.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.arrowImage = (ImageView) bindings[1];
    this.arrowImage.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.chevronImage = (ImageView) bindings[3];
    this.chevronImage.setTag(null);

    setRootTag(root);
    // Schedules the first complete bind, so the views show the view model's values before any
    // field has changed.
    invalidateAll();
  }


  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so this bit alone
      // makes all four sections run.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean variableSet = true;
    // Id 5 is the only variable this layout accepts; any other id returns false, so the caller can
    // tell the variable was not taken.
    if (5 == variableId)
    {
      setViewModel((ItemViewModel) variable);
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable ItemViewModel ViewModel)
  {
    this.viewModel = ViewModel;
    synchronized (this)
    {
      // 0x8 is in every mask, so a new view model re-reads all three fields and re-targets every
      // listener.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }


  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the slot passed to updateRegistration; ids outside 0 to 2 are ignored and
    // report no change.
    switch (localFieldId)
    {
      case 0:
      {
        return onChangeViewModelArrowExpanded((ObservableField) object, fieldId);
      }
      case 1:
      {
        return onChangeViewModelTitle((ObservableField) object, fieldId);
      }
      case 2:
      {
        return onChangeViewModelChevronExpanded((ObservableField) object, fieldId);
      }
    }
    return false;
  }


  private boolean onChangeViewModelArrowExpanded(ObservableField ViewModelArrowExpanded, int fieldId)
  {
    // ObservableField reports a set() with fieldId 0, so only that marks slot 0 dirty; returning
    // true tells the base class that a rebind is needed.
    if (fieldId == 0)
    {
      synchronized (this)
      {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelChevronExpanded(ObservableField ViewModelChevronExpanded, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Copying and zeroing under the lock means a change that arrives while the views are being
      // updated sets fresh bits for another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ItemViewModel viewModel = this.viewModel;
    boolean viewModelArrowExpanded = false;
    int arrowDrawable;
    String viewModelTitle;
    PickerTouchListener viewModelPickerListener;
    CardClickListener textListener;
    CardClickListener chevronListener;
    ValuePickerLongClickListener chevronLongListener;
    CardClickListener arrowListener;
    ValuePickerLongClickListener arrowLongListener;
    int chevronDrawable;
    boolean viewModelChevronExpanded;


    // Example: a title change alone leaves 0x2. Then 0x2 & 0x19, 0x2 & 0x18 and 0x2 & 0x1c are all
    // 0, but 0x2 & 0x1a is not, so only the title is re-read and only setText runs.
    if ((dirtyFlags & 0x1fL) != 0)
    {
      if ((dirtyFlags & 0x19L) != 0)
      {
        ObservableField arrowExpandedField = null;
        if (viewModel != null)
        {
          arrowExpandedField = viewModel.canPanUp;
        }
        // Moves slot 0 onto the current canPanUp field, or drops it when there is none, so a later
        // set() on that field reaches onFieldChange case 0.
        updateRegistration(0, arrowExpandedField);
        // safeUnbox turns a null Boolean, from a missing view model or an unset field, into false;
        // that gives a disabled arrow with the deselected image.
        viewModelArrowExpanded = ViewDataBinding.safeUnbox(arrowExpandedField != null ? (Boolean) arrowExpandedField.get() : null);


        if ((dirtyFlags & 0x19L) != 0)
        {
          if (viewModelArrowExpanded)
          {
            dirtyFlags |= 0x100L;
          }
          else
          {
            dirtyFlags |= 0x80L;
          }
        }


        arrowDrawable = viewModelArrowExpanded ? R.drawable.arrow_up : R.drawable.arrow_up_deselected;
      }
      else
      {
        viewModelArrowExpanded = false;
        arrowDrawable = 0;
      }


      if ((dirtyFlags & 0x1aL) != 0)
      {
        ObservableField titleField = null;
        if (viewModel != null)
        {
          titleField = viewModel.getText();
        }
        updateRegistration(1, titleField);
        if (titleField != null)
        {
          viewModelTitle = (String) titleField.get();
        }
        else
        {
          viewModelTitle = null;
        }
      }
      else
      {
        viewModelTitle = null;
      }


      // Each listener object is created on the first pass that has a view model and is then
      // reused, with only its target changed. With no view model all of them stay null, which
      // removes the views' handlers.
      if ((dirtyFlags & 0x18L) != 0 && viewModel != null)
      {
        viewModelPickerListener = viewModel.pickerListener;
        textListener = this.textClickListener;
        if (textListener == null)
        {
          textListener = new CardClickListener(2);
          this.textClickListener = textListener;
        }
        textListener.setTarget(viewModel);
        chevronListener = this.chevronClickListener;
        if (chevronListener == null)
        {
          chevronListener = new CardClickListener(0);
          this.chevronClickListener = chevronListener;
        }
        chevronListener.setTarget(viewModel);
        chevronLongListener = this.chevronLongClickListener;
        if (chevronLongListener == null)
        {
          chevronLongListener = new ValuePickerLongClickListener(1);
          this.chevronLongClickListener = chevronLongListener;
        }
        chevronLongListener.setPicker(viewModel);
        arrowListener = this.arrowClickListener;
        if (arrowListener == null)
        {
          arrowListener = new CardClickListener(1);
          this.arrowClickListener = arrowListener;
        }
        arrowListener.setTarget(viewModel);
        arrowLongListener = this.arrowLongClickListener;
        if (arrowLongListener == null)
        {
          arrowLongListener = new ValuePickerLongClickListener(0);
          this.arrowLongClickListener = arrowLongListener;
        }
        arrowLongListener.setPicker(viewModel);
      }
      else
      {
        viewModelPickerListener = null;
        textListener = null;
        chevronListener = null;
        chevronLongListener = null;
        arrowListener = null;
        arrowLongListener = null;
      }


      if ((dirtyFlags & 0x1cL) != 0)
      {
        ObservableField chevronExpandedField = null;
        if (viewModel != null)
        {
          chevronExpandedField = viewModel.canPanDown;
        }
        // Slot 2 follows canPanDown in the same way that slot 0 follows canPanUp, and a null value
        // again gives a disabled, deselected chevron.
        updateRegistration(2, chevronExpandedField);
        viewModelChevronExpanded = ViewDataBinding.safeUnbox(chevronExpandedField != null ? (Boolean) chevronExpandedField.get() : null);


        if ((dirtyFlags & 0x1cL) != 0)
        {
          if (viewModelChevronExpanded)
          {
            dirtyFlags |= 0x40L;
          }
          else
          {
            dirtyFlags |= 0x20L;
          }
        }


        chevronDrawable = viewModelChevronExpanded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_down_deselected;
      }
      else
      {
        viewModelChevronExpanded = false;
        chevronDrawable = 0;
      }
    }
    else
    {
      viewModelChevronExpanded = false;
      chevronDrawable = 0;
      arrowDrawable = 0;
      viewModelTitle = null;
      viewModelPickerListener = null;
      textListener = null;
      chevronListener = null;
      chevronLongListener = null;
      arrowListener = null;
      arrowLongListener = null;
    }
    // Each update below runs only when its mask matches, so the null or 0 placeholders computed
    // for a skipped section are never applied to a view.
    if ((dirtyFlags & 0x19L) != 0)
    {
      this.arrowImage.setEnabled(viewModelArrowExpanded);
      ImageViewKt.setImageResourceId(this.arrowImage, arrowDrawable);
    }
    if ((dirtyFlags & 0x18L) != 0)
    {
      this.arrowImage.setOnClickListener(arrowListener);
      this.arrowImage.setOnLongClickListener(arrowLongListener);
      this.titleText.setOnClickListener(textListener);
      // The title takes the view model's PickerTouchListener for touch events in addition to its
      // click listener.
      this.titleText.setOnTouchListener(viewModelPickerListener);
      this.chevronImage.setOnClickListener(chevronListener);
      this.chevronImage.setOnLongClickListener(chevronLongListener);
    }
    if ((dirtyFlags & 0x1aL) != 0)
    {
      TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x1cL) != 0)
    {
      this.chevronImage.setEnabled(viewModelChevronExpanded);
      ImageViewKt.setImageResourceId(this.chevronImage, chevronDrawable);
    }
  }
}
