/*
 * Turns a title, description, optional icon and button list into observable fields for a
 * data-bound message dialog layout. The init block resolves colour resources and, from the icon's
 * drawable type, picks a bitmap icon, a vector icon or no icon. A callback keeps the description's
 * visibility in step with its text. The setters recolour the dialog after construction, and the
 * loading calls switch the view state between loading and content.
 */
package dialogs

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.databinding5.MessageWithActionsBinding
import dk.brarono.okbilistkit.R

open class MessageDialogViewModel (
        var context: Context,
        var buttonViewModels: List<DialogButton>?,
        var dismissButton: DialogButton?,
        var isCancelable: Boolean,
        @DrawableRes drawableId: Int,
        titleString: String?,
        descriptionString: String?,
        titleAtStart: Boolean,
        useTitlePadding: Boolean
) : Identifiable {

    /**
     * Starts on the content view; startLoading and stopLoading are the only methods here that
     * change it.
     */
    val viewState = ObservableField<ViewIdSet>(DialogViewIds.CONTENT)
    private val dimAnimation = ObservableBoolean(false)
    override val id: AndroidAutoBottomSheetBase = AndroidAutoBottomSheetBase

    /**
     * Stays null when drawableId is 0, so the layout receives no drawable in that case.
     */
    val dialogDrawable = ObservableField<Int>()
    val showVectorImageIcon = MutableLiveData<Boolean>()
    val showBitmapImageIcon = MutableLiveData<Boolean>(false)
    val underImagePadding = ObservableField<Boolean>(false)
    val extraPaddingTop = ObservableInt()
    val extraPaddingBottom = ObservableInt()
    val extraPaddingTitleBottom = ObservableInt(0)
    val titleStringGravity = ObservableInt(Gravity.CENTER)
    val titleTextColor = ObservableInt()
    val descriptionTextColor = ObservableInt()
    val borderColor = ObservableInt()
    val loadingColor = ObservableInt()
    val cardBackgroundColor = ObservableInt()
    val halfImageHeight = ObservableField<Int>(0)

    val titleString = ObservableField<String>()
    val secondaryString = ObservableField<String>()
    val descriptionSpannableString = ObservableField<SpannableString>()
    val descriptionString = ObservableField<String>()
    val isDescriptionSpanned = ObservableField<Boolean>(false)
    val descriptionMovementMethod = ObservableField<MovementMethod>()
    val showTitleString = ObservableBoolean()
    val showSecondaryTitleString = ObservableBoolean()
    val showDescriptionString = ObservableBoolean()
    val hasButtons = ObservableBoolean(true)
    val setTitlePadding = ObservableBoolean(true)
    val animateDown = ObservableField<Boolean>()

    val showLoading = ObservableBoolean()

    init {
        titleTextColor.set(ContextCompat.getColor(context, R.color.black))
        descriptionTextColor.set(ContextCompat.getColor(context, R.color.message_dialog_description_text_color))
        borderColor.set(ContextCompat.getColor(context, R.color.border_color))
        loadingColor.set(ContextCompat.getColor(context, R.color.ok_grey_text_color))
        cardBackgroundColor.set(ContextCompat.getColor(context, R.color.white))
        // Registered before the description is first set, so the initial set at the end of init
        // already passes through this callback.
        this.descriptionString.addOnPropertyChangedCallback(DescriptionChangedCallback())
        if (buttonViewModels == null) {
            hasButtons.set(false)
        } else {
            // Copies the caller's list, so later changes to it do not reach the dialog; hasButtons
            // is false for a null or empty list.
            buttonViewModels = ArrayList(buttonViewModels!!)
            hasButtons.set(!buttonViewModels!!.isEmpty())
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing title never gets title
        // padding.
        setTitlePadding.set(useTitlePadding && !TextUtils.isEmpty(titleString))
        if (drawableId != 0) {
            // The safe cast yields null for a non-bitmap drawable such as a vector, and also when
            // getDrawable returns null; both cases take the vector branch.
            val bitmapDrawable = ContextCompat.getDrawable(context, drawableId) as? BitmapDrawable

            if (bitmapDrawable != null) {
                showVectorImageIcon.value = false
                showBitmapImageIcon.value = true
                underImagePadding.set(false)

                if (titleAtStart) {
                    titleStringGravity.set(Gravity.START)
                    // Integer division runs before the multiplication: a bitmap 101 px high gives
                    // 101 / 2 = 50, then 50 * 0.55 = 27.5, which truncates to 27.
                    extraPaddingTop.set((bitmapDrawable.bitmap.height / 2 * 0.55).toInt())
                }
            } else {
                showVectorImageIcon.value = true
                showBitmapImageIcon.value = false
                underImagePadding.set(true)
            }

            dialogDrawable.set(drawableId)
        } else {
            showVectorImageIcon.value = false
            showBitmapImageIcon.value = false
            underImagePadding.set(false)
        }
        this.descriptionString.set(descriptionString)
        // Also set directly, because ObservableField.set sends no change notification when the
        // value is unchanged, for example a null description on a field that is still null.
        showDescriptionString.set(!TextUtils.isEmpty(descriptionString))
        this.titleString.set(titleString)
        showTitleString.set(!TextUtils.isEmpty(titleString))
    }

    /**
     * The parent is not used; the view is inflated detached, and the binding receives this model.
     */
    open fun bindView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val mBinding = DataBindingUtil.inflate<MessageWithActionsBinding>(inflater, R.layout.dialog_message_with_actions, null, false)
        val view = mBinding.root
        mBinding.bindModel(this)
        return view
    }

    fun setActions(actions: List<DialogButton>) {
        // Replaces the list as given, without copying it, and leaves hasButtons as computed in
        // init.
        buttonViewModels = actions
    }

    /**
     * Each colour setter takes a colour resource id and stores the resolved colour int.
     */
    fun setBackroundColor(colorRes: Int) {
        cardBackgroundColor.set(ContextCompat.getColor(context, colorRes))
    }

    fun setBorderColor(colorRes: Int) {
        borderColor.set(ContextCompat.getColor(context, colorRes))
    }

    fun setDescriptionFontColor(colorRes: Int) {
        descriptionTextColor.set(ContextCompat.getColor(context, colorRes))
    }

    fun setLoadingColor(colorRes: Int) {
        loadingColor.set(ContextCompat.getColor(context, colorRes))
    }

    fun setTitleFontColor(colorRes: Int) {
        titleTextColor.set(ContextCompat.getColor(context, colorRes))
    }

    fun startLoading() {
        viewState.set(DialogViewIds.LOADING)
    }

    fun stopLoading() {
        viewState.set(DialogViewIds.CONTENT)
    }

    /** The dialog was cancelled (back or a touch outside): runs the dismiss button's action, if any. */
    fun onCancel() {
        dismissButton?.action?.execute()
    }

    /** Keeps the description shown exactly while it has text, also when it is set again later. */
    inner class DescriptionChangedCallback : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            showDescriptionString.set(!TextUtils.isEmpty(descriptionString.get()))
        }
    }
}
