/*
 * Provider whose create() builds a ReportManager from the locator's context and Tracker, plus the
 * settings and scheduler taken from its Component.
 */
package unnamed;

public class ValueFactory extends ServiceLocator.Provider {
    public final ServiceLocator source;

    public ValueFactory(ServiceLocator source) {
        // Provider is an inner class of ServiceLocator, so its constructor needs an enclosing
        // instance, supplied here as source.
        source.super(null);
        this.source = source;
    }

    @Override
    public Object create() {
        Component component = this.source.get(Component.class);
        return new ReportManager(this.source.context, this.source.get(Tracker.class), component.settings(), component.scheduler());
    }
}
