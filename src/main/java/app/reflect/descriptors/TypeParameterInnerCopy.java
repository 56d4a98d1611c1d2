/*
 * Wraps a type parameter so it reports a different containing classifier and a shifted position,
 * while all other queries go to the wrapped descriptor. Because getOriginal asks the wrapped
 * descriptor for its own original, a copy of a copy still reports the first root, and the type
 * constructor and default type are shared, so types built from a copy are the original's types.
 * isCapturedFromOuterDeclaration is fixed at true for every copy.
 */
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
 * original except the owner, the index, isCapturedFromOuterDeclaration() and toString.
 */
public final class TypeParameterInnerCopy implements TypeParameterDescriptor {

    /**
     * The wrapped descriptor; it is never replaced, and every delegating method reads it.
     */
    public final TypeParameterDescriptor original;
    public final ClassifierDescriptorWithTypeParameters containingDeclaration;
    /**
     * Added to the original's index in getIndex, e.g. original index 1 with offset 2 reports index
     * 3.
     */
    public final int indexOffset;

    public TypeParameterInnerCopy(TypeParameterDescriptor original, ClassifierDescriptorWithTypeParameters containingDeclaration, int indexOffset) {
        this.original = original;
        this.containingDeclaration = containingDeclaration;
        this.indexOffset = indexOffset;
    }

    @Override
    public final TypeParameterDescriptor getOriginal() {
        // Returns the original's own original rather than the wrapped descriptor, so nested copies
        // all resolve to the same root.
        return this.original.getOriginal();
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
    public final TypeConstructor getTypeConstructor() {
        return this.original.getTypeConstructor();
    }

    @Override
    public final Variance getVariance() {
        return this.original.getVariance();
    }

    @Override
    public final boolean isCapturedFromOuterDeclaration() {
        return true;
    }

    @Override
    public final DeclarationDescriptor getContainingDeclaration() {
        return this.containingDeclaration;
    }

    @Override
    public final boolean isReified() {
        return this.original.isReified();
    }

    @Override
    public final <R, D> R accept(DeclarationDescriptorVisitor<R, D> visitor, D data) {
        // Dispatch is left to the wrapped descriptor's accept, not done on this wrapper.
        return this.original.accept(visitor, data);
    }

    @Override
    public final Name getName() {
        return this.original.getName();
    }

    // The copy's index is shifted by the offset within the containing declaration.
    @Override
    public final int getIndex() {
        return this.original.getIndex() + this.indexOffset;
    }

    @Override
    public final List getUpperBounds() {
        return this.original.getUpperBounds();
    }

    @Override
    public final SimpleType getDefaultType() {
        return this.original.getDefaultType();
    }

    @Override
    public final StorageManager getStorageManager() {
        return this.original.getStorageManager();
    }

    @Override
    public final String toString() {
        // The suffix marks copies apart from their originals in debug output.
        return this.original + "[inner-copy]";
    }
}
