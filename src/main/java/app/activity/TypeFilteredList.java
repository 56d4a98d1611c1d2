/*
 * An ArrayList whose lookup and removal by object only search when the argument is a DialogButton.
 * Any other argument reports "not found" without scanning the list. The stored variant picks a
 * switch branch, but every branch in each method runs the same check, so all variants give the
 * same results.
 */
package app.activity;

import java.util.ArrayList;

import dialogs.DialogButton;

/**
 * Only contains, indexOf, lastIndexOf and remove(Object) are overridden. Adding, getting and
 * index-based removal behave as in ArrayList, so elements of any type can still be stored.
 */
public final class TypeFilteredList<E> extends ArrayList<E> {
    /**
     * Set once in the constructor. It only selects among switch branches that behave identically.
     */
    public final int variant;

    public TypeFilteredList(int i) {
        this.variant = i;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        // A null or non-DialogButton argument fails instanceof and returns false. For example,
        // with a button b stored, contains(b) is true, but contains("b") and contains(null) are
        // false even if the list holds a null element.
        switch (this.variant) {
            case 0:
                if (obj instanceof DialogButton) {
                    return super.contains((DialogButton) obj);
                }
                return false;
            case 1:
                if (obj instanceof DialogButton) {
                    return super.contains((DialogButton) obj);
                }
                return false;
            case 2:
                if (obj instanceof DialogButton) {
                    return super.contains((DialogButton) obj);
                }
                return false;
            case 3:
                if (obj instanceof DialogButton) {
                    return super.contains((DialogButton) obj);
                }
                return false;
            default:
                if (obj instanceof DialogButton) {
                    return super.contains((DialogButton) obj);
                }
                return false;
        }
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final int indexOf(Object obj) {
        // Returns the first matching position from ArrayList, for example 0 when b is the first
        // element. Any non-DialogButton argument, including null, gives -1 without a scan.
        switch (this.variant) {
            case 0:
                if (obj instanceof DialogButton) {
                    return super.indexOf((DialogButton) obj);
                }
                return -1;
            case 1:
                if (obj instanceof DialogButton) {
                    return super.indexOf((DialogButton) obj);
                }
                return -1;
            case 2:
                if (obj instanceof DialogButton) {
                    return super.indexOf((DialogButton) obj);
                }
                return -1;
            case 3:
                if (obj instanceof DialogButton) {
                    return super.indexOf((DialogButton) obj);
                }
                return -1;
            default:
                if (obj instanceof DialogButton) {
                    return super.indexOf((DialogButton) obj);
                }
                return -1;
        }
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final int lastIndexOf(Object obj) {
        // Same rule as indexOf, but searching from the end. If b sits at positions 0 and 3, the
        // result is 3. A non-DialogButton argument gives -1.
        switch (this.variant) {
            case 0:
                if (obj instanceof DialogButton) {
                    return super.lastIndexOf((DialogButton) obj);
                }
                return -1;
            case 1:
                if (obj instanceof DialogButton) {
                    return super.lastIndexOf((DialogButton) obj);
                }
                return -1;
            case 2:
                if (obj instanceof DialogButton) {
                    return super.lastIndexOf((DialogButton) obj);
                }
                return -1;
            case 3:
                if (obj instanceof DialogButton) {
                    return super.lastIndexOf((DialogButton) obj);
                }
                return -1;
            default:
                if (obj instanceof DialogButton) {
                    return super.lastIndexOf((DialogButton) obj);
                }
                return -1;
        }
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        // Removes only the first equal DialogButton and returns whether one was removed. A call
        // with an int literal binds to remove(int index) instead, which is not filtered here.
        switch (this.variant) {
            case 0:
                if (obj instanceof DialogButton) {
                    return super.remove((DialogButton) obj);
                }
                return false;
            case 1:
                if (obj instanceof DialogButton) {
                    return super.remove((DialogButton) obj);
                }
                return false;
            case 2:
                if (obj instanceof DialogButton) {
                    return super.remove((DialogButton) obj);
                }
                return false;
            case 3:
                if (obj instanceof DialogButton) {
                    return super.remove((DialogButton) obj);
                }
                return false;
            default:
                if (obj instanceof DialogButton) {
                    return super.remove((DialogButton) obj);
                }
                return false;
        }
    }
}
