/*
 * Supplies ElementImpl instances as Element2 builders, either from a given context and config or
 * with no arguments.
 */
package app.factory;

import dao.LocalPackageKlassOrderDaoImpl;

public final class ElementFactory implements Factory {
    @Override public final LocalPackageKlassOrderDaoImpl.Builder<Element2> create(Context2 context, Config config) {
        return new ElementImpl(context, config);
    }

    /**
     * Takes no context or config, unlike create.
     */
    @Override public final LocalPackageKlassOrderDaoImpl.Builder<Element2> createDefault() {
        return new ElementImpl();
    }
}
