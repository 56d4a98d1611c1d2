/*
 * Binds a PointOfInterestCardViewModel to a motion-layout card made of a header, a restrictions
 * card, a button row, two images, several texts and a recycler list. In the dirty flags, bits 0 to
 * 15 stand for the observable fields registered under matching ids, bit 16 for a new view model
 * and bit 17 for invalidateAll. Each field's mask also carries 0x30000, so a new model or a full
 * invalidation rebinds everything. onFieldChange and setViewModel only set bits and lead to a
 * rebind. executeBindings first computes every value from the flags and the model, then applies
 * the results to the views in a second pass. Bits above 17 record which way a boolean went, and
 * bit 31 marks a visible card and triggers the extra logo read that title visibility needs.
 */
package app.databinding3

import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import dk.ok.android.obrono.R
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import app.valrinix.PointOfInterestCardViewModel

class RestrictionsCardBinding : MotionListBinding {
	@JvmField
	var dirtyFlags: Long = -1L

	@JvmField
	val cardRoot: MaterialCardView

	@JvmField
	val restrictionsCard: CardView

	@JvmField
	val buttonRow: LinearLayout

	@JvmField
	val sideImage: ImageView

	@JvmField
	val titleText: TextView

	@JvmField
	val subtitleText: TextView

	@JvmField
	val iconImage: ImageView

	@JvmField
	var fuelClickHandler: PresenterClickListener? = null

	@JvmField
	var restrictionsClickHandler: PresenterClickListener? = null

	@JvmField
	var headerClickHandler: PresenterClickListener? = null

	private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

	/**
	 * Slots 0 to 13 and 19 of the 20 mapBindings entries become views here. The constructor clears
	 * the binding tags that mapBindings used to find them, sets the root tag and starts with a
	 * full invalidation.
	 */
	private constructor(view: View, component: DataBindingComponent?, os: Array<Any?>) : super(
		component,
		view,
		os[8] as TextView,
		os[19] as View,
		os[1] as MotionLayout,
		os[13] as FrameLayout,
		os[10] as TextView,
		os[9] as TextView,
		os[11] as RecyclerView,
		os[12] as FrameLayout,
	) {
		this.cardRoot = os[0] as MaterialCardView
		this.cardRoot.tag = null
		this.restrictionsCard = os[2] as CardView
		this.restrictionsCard.tag = null
		this.buttonRow = os[3] as LinearLayout
		this.buttonRow.tag = null
		this.sideImage = os[4] as ImageView
		this.sideImage.tag = null
		this.titleText = os[5] as TextView
		this.titleText.tag = null
		this.subtitleText = os[6] as TextView
		this.subtitleText.tag = null
		this.iconImage = os[7] as ImageView
		this.iconImage.tag = null
		this.titleView.tag = null
		this.motionLayout.tag = null
		this.contentFrame.tag = null
		this.subtitleView.tag = null
		this.valueView.tag = null
		this.listView.tag = null
		this.emptyFrame.tag = null
		this.setRootTag(view)
		invalidateAll()
	}

	constructor(view: View, component: DataBindingComponent?) : this(
		view,
		component,
		ViewDataBinding.mapBindings(component, view, 20, null, viewIndices)
	)

	public override fun executeBindings() {
		// Flags are read and zeroed under the lock. With a null view model every state reads as
		// null, so texts clear, listeners detach, safeUnbox turns missing booleans into false and
		// a missing int into 0.
		var flags: Long = synchronized(this) {
			val dirtyFlags = this.dirtyFlags
			this.dirtyFlags = 0L
			dirtyFlags
		}
		val viewModel = this.viewModel

		var headerListener: PresenterClickListener? = null
		var fuelListener: PresenterClickListener? = null
		var restrictionsListener: PresenterClickListener? = null
		// The onLayout callback and the three click listeners are refreshed only on a new model or
		// a full invalidation, because none of them is observed.
		val onLayout = if ((flags and 0x30000L) != 0L && viewModel != null) viewModel.onLayout else null
		if ((flags and 0x30000L) != 0L && viewModel != null) {
			// Each listener is created once with its own fixed argument and reused, and only its
			// presenter is repointed to the current model.
			headerListener = this.headerClickHandler
			if (headerListener == null) {
				headerListener = PresenterClickListener(2)
				this.headerClickHandler = headerListener
			}
			headerListener.presenter = viewModel
			fuelListener = this.fuelClickHandler
			if (fuelListener == null) {
				fuelListener = PresenterClickListener(0)
				this.fuelClickHandler = fuelListener
			}
			fuelListener.presenter = viewModel
			restrictionsListener = this.restrictionsClickHandler
			if (restrictionsListener == null) {
				restrictionsListener = PresenterClickListener(1)
				this.restrictionsClickHandler = restrictionsListener
			}
			restrictionsListener.presenter = viewModel
		}

		var footerText: String? = null
		if ((flags and 0x30001L) != 0L) {
			val footerTextState = viewModel?.footerTextState
			// updateRegistration ties id 0 to this field, replacing any earlier observable under
			// that id or dropping it when null, so a later change sets bit 0 through
			// onFieldChange.
			updateRegistration(0, footerTextState)
			footerText = footerTextState?.get()
		}

		var showOperatorLogoState: ObservableField<Boolean>? = null
		var showOperatorLogo: Boolean? = null
		var sideImageVisibility = 0
		if ((flags and 0x30002L) != 0L) {
			showOperatorLogoState = viewModel?.showOperatorLogoState
			updateRegistration(1, showOperatorLogoState)
			showOperatorLogo = showOperatorLogoState?.get()
			// safeUnbox turns a null Boolean into false, so the side image is GONE until the state
			// holds true.
			val showLogo = ViewDataBinding.safeUnbox(showOperatorLogo)
			flags = flags or (if (showLogo) 0x200000000L else 0x100000000L)
			sideImageVisibility = if (showLogo) View.VISIBLE else View.GONE
		}

		var restrictionsCardVisibility = 0
		if ((flags and 0x30004L) != 0L) {
			val showHeaderLogo = viewModel?.showHeaderLogo
			updateRegistration(2, showHeaderLogo)
			val show = ViewDataBinding.safeUnbox(showHeaderLogo?.get())
			flags = flags or (if (show) 8388608L else 4194304L)
			restrictionsCardVisibility = if (show) View.VISIBLE else View.GONE
		}

		val listDirty = (flags and 0x30080L) != 0L
		// The list is rebound on bit 7, where items is observed, or on a new model, and stateStore
		// supplies its item binding.
		val itemBinding = if (listDirty && viewModel != null) viewModel.stateStore else null
		val items = if (listDirty && viewModel != null) viewModel.items else null
		if (listDirty) {
			updateRegistration(7, items)
		}

		var titleValue: String? = null
		if ((flags and 0x30008L) != 0L) {
			val titleState = viewModel?.titleState
			updateRegistration(3, titleState)
			titleValue = titleState?.get()
		}

		var iconImageVisibility = 0
		if ((flags and 0x30010L) != 0L) {
			val showRestrictedOrganizationNameState = viewModel?.showRestrictedOrganizationNameState
			updateRegistration(4, showRestrictedOrganizationNameState)
			val show = ViewDataBinding.safeUnbox(showRestrictedOrganizationNameState?.get())
			flags = flags or (if (show) 524288L else 262144L)
			iconImageVisibility = if (show) View.VISIBLE else View.GONE
		}

		var imageBitmap: Bitmap? = null
		if ((flags and 0x30020L) != 0L) {
			val restrictedOrganizationNameState = viewModel?.restrictedOrganizationNameState
			updateRegistration(5, restrictedOrganizationNameState)
			imageBitmap = restrictedOrganizationNameState?.get()
		}

		var subtitleTextVisibility = 0
		if ((flags and 0x30040L) != 0L) {
			val showRestrictedOrganizationLogoState = viewModel?.showRestrictedOrganizationLogoState
			updateRegistration(6, showRestrictedOrganizationLogoState)
			val show = ViewDataBinding.safeUnbox(showRestrictedOrganizationLogoState?.get())
			flags = flags or (if (show) 2097152L else 1048576L)
			subtitleTextVisibility = if (show) View.VISIBLE else View.GONE
		}

		var cardVisible = false
		if ((flags and 0x30102L) != 0L) {
			val isCardVisible = viewModel?.isCardVisible
			updateRegistration(8, isCardVisible)
			cardVisible = ViewDataBinding.safeUnbox(isCardVisible?.get())
			// Bit 31 is set only for a visible card, and the block below uses it to decide whether
			// the operator-logo state has to be read for title visibility.
			flags = flags or (if (cardVisible) 0x80000000L else 0x40000000L)
		}

		var headerLogoUrl: String? = null
		if ((flags and 0x30200L) != 0L) {
			val headerLogoUrlState = viewModel?.headerLogoUrlState
			updateRegistration(9, headerLogoUrlState)
			headerLogoUrl = headerLogoUrlState?.get()
		}

		var subtitleValue: String? = null
		if ((flags and 0x30400L) != 0L) {
			val subtitleState = viewModel?.subtitleState
			updateRegistration(10, subtitleState)
			subtitleValue = subtitleState?.get()
		}

		var buttonRowVisibility = 0
		if ((flags and 0x30800L) != 0L) {
			val showRestrictedLocationHeaderState = viewModel?.showRestrictedLocationHeaderState
			updateRegistration(11, showRestrictedLocationHeaderState)
			val show = ViewDataBinding.safeUnbox(showRestrictedLocationHeaderState?.get())
			flags = flags or (if (show) 134217728L else 67108864L)
			buttonRowVisibility = if (show) View.VISIBLE else View.GONE
		}

		var cardRootVisibility = 0
		if ((flags and 0x31000L) != 0L) {
			val showCardState = viewModel?.showCardState
			updateRegistration(12, showCardState)
			val show = ViewDataBinding.safeUnbox(showCardState?.get())
			// The root uses INVISIBLE rather than GONE, so a hidden card keeps its layout space.
			cardRootVisibility = if (show) View.VISIBLE else View.INVISIBLE
			flags = flags or (if (show) 536870912L else 268435456L)
		}

		var headerTextValue: String? = null
		if ((flags and 0x32000L) != 0L) {
			val headerTextState = viewModel?.headerTextState
			updateRegistration(13, headerTextState)
			headerTextValue = headerTextState?.get()
		}

		var motionState = 0
		if ((flags and 0x34000L) != 0L) {
			val headerLogoUrlTagState = viewModel?.headerLogoUrlTagState
			updateRegistration(14, headerLogoUrlTagState)
			// A null tag state unboxes to 0, so the motion layout is sent to state id 0.
			motionState = ViewDataBinding.safeUnbox(headerLogoUrlTagState?.get())
		}

		var headerLogoValue: String? = null
		if ((flags and 0x38000L) != 0L) {
			val headerLogoState = viewModel?.headerLogoState
			updateRegistration(15, headerLogoState)
			headerLogoValue = headerLogoState?.get()
		}

		// The title text is only shown while the card is visible and the operator logo is hidden.
		var hideOperatorLogo = false
		// With the card visible, the operator-logo state is read again even when bit 1 was not
		// dirty, falling back to the value read above; for example, a visible card with a false
		// logo gives hideOperatorLogo true.
		if ((flags and 0x80000000L) != 0L) {
			if (viewModel != null) {
				showOperatorLogoState = viewModel.showOperatorLogoState
			}
			updateRegistration(1, showOperatorLogoState)
			val showLogo = ViewDataBinding.safeUnbox(
				if (showOperatorLogoState != null) showOperatorLogoState.get() else showOperatorLogo
			)
			hideOperatorLogo = !showLogo
			if ((flags and 0x30002L) != 0L) {
				flags = flags or (if (showLogo) 0x200000000L else 0x100000000L)
			}
		}
		var titleTextVisibility = 0
		// The mask holds both inputs, bits 1 and 8, so a change to either recomputes the title
		// visibility, and a hidden card yields GONE whatever the logo state.
		if ((flags and 0x30102L) != 0L) {
			val showTitle = cardVisible && hideOperatorLogo
			flags = flags or (if (showTitle) 33554432L else 16777216L)
			titleTextVisibility = if (showTitle) View.VISIBLE else View.GONE
		}

		if ((flags and 0x30008L) != 0L) {
			TextViewBindingAdapter.setText(this.titleView, titleValue)
		}
		if ((flags and 0x34000L) != 0L) {
			this.motionLayout.transitionToState(motionState)
		}
		if ((flags and 0x30000L) != 0L) {
			this.contentFrame.setOnClickListener(fuelListener)
			this.emptyFrame.setOnClickListener(restrictionsListener)
			// The previous layout listener is removed before a new one is added, so rebinds do not
			// stack listeners on the root's tree observer, and without onLayout none remains.
			this.globalLayoutListener?.let { this.cardRoot.viewTreeObserver.removeOnGlobalLayoutListener(it) }
			this.globalLayoutListener = null
			if (onLayout != null) {
				val layoutListener = com.google.firebase.perf.util.a_2(onLayout, this.cardRoot, 1)
				this.globalLayoutListener = layoutListener
				this.cardRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
			}
			this.restrictionsCard.setOnClickListener(headerListener)
		}
		if ((flags and 0x30001L) != 0L) {
			TextViewBindingAdapter.setText(this.subtitleView, footerText)
		}
		if ((flags and 0x30400L) != 0L) {
			TextViewBindingAdapter.setText(this.valueView, subtitleValue)
		}
		if ((flags and 0x30080L) != 0L) {
			// The adapter receives the item binding built from stateStore and the observed items,
			// and the four nulls leave the remaining adapter options unset.
			BindingRecyclerViewAdapters.setAdapter(
				this.listView,
				BindingCollectionAdapters.toItemBinding(itemBinding),
				items,
				null,
				null,
				null,
				null
			)
		}
		if ((flags and 0x31000L) != 0L) {
			this.cardRoot.visibility = cardRootVisibility
		}
		if ((flags and 0x30004L) != 0L) {
			this.restrictionsCard.visibility = restrictionsCardVisibility
		}
		if ((flags and 0x30800L) != 0L) {
			this.buttonRow.visibility = buttonRowVisibility
		}
		if ((flags and 0x30200L) != 0L) {
			// Both images take the header logo URL as their tag.
			this.sideImage.tag = headerLogoUrl
			this.iconImage.tag = headerLogoUrl
		}
		if ((flags and 0x30002L) != 0L) {
			this.sideImage.visibility = sideImageVisibility
		}
		if ((flags and 0x30020L) != 0L) {
			// A null bitmap leaves both images showing whatever bitmap they already had.
			if (imageBitmap != null) {
				this.sideImage.setImageBitmap(imageBitmap)
			}
			if (imageBitmap != null) {
				this.iconImage.setImageBitmap(imageBitmap)
			}
		}
		if ((flags and 0x32000L) != 0L) {
			TextViewBindingAdapter.setText(this.titleText, headerTextValue)
		}
		if ((flags and 0x30102L) != 0L) {
			this.titleText.visibility = titleTextVisibility
		}
		if ((flags and 0x38000L) != 0L) {
			TextViewBindingAdapter.setText(this.subtitleText, headerLogoValue)
		}
		if ((flags and 0x30040L) != 0L) {
			this.subtitleText.visibility = subtitleTextVisibility
		}
		if ((flags and 0x30010L) != 0L) {
			this.iconImage.visibility = iconImageVisibility
		}
	}

	override fun setViewModel(viewModel: PointOfInterestCardViewModel?) {
		// Marks bit 16, which every field mask contains, so the next pass re-reads every field of
		// the new model and moves each registration over to it.
		this.viewModel = viewModel
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 0x10000L
		}
		notifyPropertyChanged(5)
		super.requestRebind()
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (this.dirtyFlags == 0L) {
				return false
			}
		}
		return true
	}

	/**
	 * Replaces any pending bits, including the initial -1, with bit 17 alone.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 0x20000L
		}
		requestRebind()
	}

	public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		// Ids outside 0..15 have no dirty bit. Only a whole-object notification, fieldId 0, marks
		// a bit; for example, titleState registered as 3 sets 0x8, and the mask 0x30008 then
		// rebinds just the title text. Returning true lets the base class schedule the rebind.
		if (localFieldId !in 0..15) {
			return false
		}
		// Each observed field marks the dirty bit matching its registration id.
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or (1L shl localFieldId)
			}
			return true
		}
		return false
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		// Variable id 5 is routed to setViewModel, and every other id is rejected.
		if (5 == variableId) {
			setViewModel(variable as PointOfInterestCardViewModel?)
			return true
		}
		return false
	}

	/**
	 * viewIndices places these layout ids at slots 14 to 19 of the 20-slot binding array.
	 */
	companion object {
		@JvmField
		val viewIndices = SparseIntArray()

		init {
			viewIndices.put(R.id.restrictionsButton, 14)
			viewIndices.put(R.id.restrictionsButtonText, 15)
			viewIndices.put(R.id.header, 16)
			viewIndices.put(R.id.etaAndDistanceDivider, 17)
			viewIndices.put(R.id.buttonRow, 18)
			viewIndices.put(R.id.buttonDivider, 19)
		}
	}
}
