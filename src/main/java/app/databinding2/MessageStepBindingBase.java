package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

import shape.dk.okbil.pages.messages.MessageStepViewModel;

/**
 * The base binding of one page of a message (view_message_step): the picture's loading shimmer,
 * the picture and the video button, in the shared base's shimmer overload (seven observed fields),
 * and the step's view model.
 */
public abstract class MessageStepBindingBase extends SharedCardViewsBinding {
    public final ShimmerFrameLayout shimmerView;
    public final ImageView imageView;
    public final ImageButton button;

    @Nullable
    public MessageStepViewModel viewModel;

    protected MessageStepBindingBase(DataBindingComponent bindingComponent, View root, ShimmerFrameLayout shimmerView, ImageView imageView, ImageButton button) {
        super(bindingComponent, root, shimmerView, imageView, button);
        this.shimmerView = shimmerView;
        this.imageView = imageView;
        this.button = button;
    }
}
