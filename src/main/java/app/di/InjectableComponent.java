package app.di;

/**
 * Declares no members; subclasses must implement every listed interface.
 */
public abstract class InjectableComponent implements oy.a_2, sy.a_2.a_3, sy.c_2.c_3, vy.a_2 {}
