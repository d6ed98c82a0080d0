/*
 * Implements WrapperFactory by wrapping each given KeyedSet in a new WrappedKeyedSet, and reports
 * WrappedPrimitive as both its wrapped and primitive class.
 */
package app.adapter;

import java.util.logging.Logger;

public final class FactoryProvider implements WrapperFactory {
	static {
		Logger.getLogger(FactoryProvider.class.getName());
	}

	@Override
	public final Object create(KeyedSet set) {
		// Each call returns a fresh wrapper around the passed set.
		return new WrappedKeyedSet(set);
	}

	@Override
	public final Class<WrappedPrimitive> getWrappedClass() {
		return WrappedPrimitive.class;
	}

	@Override
	public final Class<WrappedPrimitive> getPrimitiveClass() {
		return WrappedPrimitive.class;
	}
}
