package mapping;

import pointer.PointerHandler;

/** Makes a handler on the default data, with no range (flags.FlagValueProvider). */
public interface ListMapper {
    PointerHandler createSerializer();
}
