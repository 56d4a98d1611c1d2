package app.reflect.descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * Presents a type parameter as owned by another declaration. Everything is delegated to the
 * original except the owner, the index, K() and toString.
 */
public final class TypeParameterInnerCopy implements TypeParameterDescriptor {

    public final TypeParameterDescriptor original;
    public final ClassifierDescriptorWithTypeParameters containingDeclaration;
    public final int indexOffset;

    /**
     * indexOffset is added to every getIndex result; an offset of 0 keeps the original index.
     */
    public TypeParameterInnerCopy(TypeParameterDescriptor original, ClassifierDescriptorWithTypeParameters containingDeclaration, int indexOffset) {
        this.original = original;
        this.containingDeclaration = containingDeclaration;
        this.indexOffset = indexOffset;
    }

    @Override
    public final TypeParameterDescriptor a() {
        return this.original.a();
    }

    @Override
    public final Annotations getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final SourceElement getSource() {
        return this.original.getSource();
    }

    @Override
    public final TypeConstructor f() {
        return this.original.f();
    }

    @Override
    public final Variance h() {
        return this.original.h();
    }

    @Override
    public final boolean K() {
        // Always true for the copy, whatever the original reports.
        return true;
    }

    @Override
    public final DeclarationDescriptor d_3() {
        // The owner is the declaration passed in, not the original's owner.
        return this.containingDeclaration;
    }

    @Override
    public final boolean s() {
        return this.original.s();
    }

    @Override
    public final Object t(DeclarationDescriptorVisitor visitor, Object data) {
        return this.original.t(visitor, data);
    }

    @Override
    public final Name getName() {
        return this.original.getName();
    }

    // The copy's index is shifted by the offset within the containing declaration.
    @Override
    public final int getIndex() {
        // Example: original index 1 with offset 2 gives index 3.
        return this.original.getIndex() + this.indexOffset;
    }

    @Override
    public final List getUpperBounds() {
        return this.original.getUpperBounds();
    }

    @Override
    public final SimpleType m() {
        return this.original.m();
    }

    @Override
    public final StorageManager G() {
        return this.original.G();
    }

    @Override
    public final String toString() {
        // The suffix tells the copy apart from the original in debug output.
        return this.original + "[inner-copy]";
    }
}
